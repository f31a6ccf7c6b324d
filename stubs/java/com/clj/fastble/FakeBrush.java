// Toothbrush stand-in for the FastBle stand-in (com.clj.fastble), written for this project.
// The real product is a BLE toothbrush these machines do not have. A FakeBrush is "a brush in radio
// range": it advertises a name, a MAC and a scan record, offers the GATT layout the app looks for
// (service 6e400001-..., write characteristic ...0002..., notify characteristic ...0003... with a
// CCCD), receives the app's writes and sends frames to the app. It has no protocol logic of its own:
// every frame it sends comes from the caller (a test, or the start command), and every write it
// receives is recorded for the caller to read.
//
// Threading: send() hands the frame to the app's registered BleNotifyCallback by posting to the main
// looper, like every other FastBle stand-in callback, so under Robolectric nothing reaches the app
// until the test idles the main looper (shadowOf(getMainLooper()).idle()). Writes are recorded at
// once on the thread that calls BleManager.write() (the app writes from its own worker threads).
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FakeBrush {
    public static final String SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String WRITE_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String NOTIFY_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String CCCD_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    /** Bluetooth SIG company id reserved for tests; the first two bytes of the 0xFF AD value. */
    public static final int DEFAULT_COMPANY_ID = 0xFFFF;

    private static final List<FakeBrush> IN_RANGE = new CopyOnWriteArrayList<>();

    private final String name;
    private final String mac;
    private final int companyId;
    private final byte[] manufacturerValue;
    private volatile boolean advertising;
    private volatile boolean connectable = true;
    private volatile boolean writeFails;
    private final List<byte[]> writes = new ArrayList<>();

    /**
     * A brush whose manufacturer-specific value (the AD value after the 2-byte company id) is the
     * given 10 bytes: [0] free, [1..3] firmware version major.minor.patch, [4..9] read by the
     * firmware-update screen. Not yet in range: call startAdvertising().
     */
    public FakeBrush(String name, String mac, byte[] manufacturerValue) {
        this(name, mac, DEFAULT_COMPANY_ID, manufacturerValue);
    }

    public FakeBrush(String name, String mac, int companyId, byte[] manufacturerValue) {
        String m = mac == null ? null : mac.toUpperCase(Locale.ROOT);
        if (!BluetoothAdapter.checkBluetoothAddress(m)) {
            throw new IllegalArgumentException("MAC must look like AA:BB:CC:DD:EE:FF: " + mac);
        }
        this.name = name;
        this.mac = m;
        this.companyId = companyId & 0xFFFF;
        this.manufacturerValue = manufacturerValue == null ? new byte[0] : manufacturerValue.clone();
    }

    /** The 10-byte manufacturer value for a firmware version; [4..9] are the MAC bytes. */
    public static byte[] manufacturerValue(int major, int minor, int patch, String mac) {
        byte[] v = new byte[10];
        v[1] = (byte) major;
        v[2] = (byte) minor;
        v[3] = (byte) patch;
        byte[] m = HexUtil.hexStringToBytes(mac.replace(":", ""));
        System.arraycopy(m, 0, v, 4, 6);
        return v;
    }

    /**
     * Creates a brush with firmware major.minor.patch, puts it in range and starts advertising. Like
     * a single-link peripheral, a brush is not seen by scans while it is connected; it is again after
     * a disconnection.
     */
    public static FakeBrush advertise(String name, String mac, int major, int minor, int patch) {
        return advertise(name, mac, manufacturerValue(major, minor, patch, mac));
    }

    /** Creates a brush with the given 10-byte manufacturer value and starts advertising. */
    public static FakeBrush advertise(String name, String mac, byte[] manufacturerValue) {
        FakeBrush b = new FakeBrush(name, mac, manufacturerValue);
        b.startAdvertising();
        return b;
    }

    // ---- registry (brushes in radio range) ----

    /** Brushes currently in range (advertising or connected). */
    public static List<FakeBrush> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    public static FakeBrush find(String mac) {
        if (mac == null) return null;
        for (FakeBrush b : IN_RANGE) if (b.mac.equalsIgnoreCase(mac)) return b;
        return null;
    }

    /** Forgets every brush without any callback (BleManager.reset() calls this). */
    static void clearRegistry() {
        IN_RANGE.clear();
    }

    // ---- advertising ----

    public String getName() { return name; }

    public String getMac() { return mac; }

    /** Enters range (if not yet) and advertises; a running scan reports it at once. */
    public void startAdvertising() {
        if (!IN_RANGE.contains(this)) IN_RANGE.add(this);
        advertising = true;
        BleManager.getInstance().onAdvertising(this);
    }

    /** Stops advertising but stays in range (an existing connection is kept). */
    public void stopAdvertising() {
        advertising = false;
    }

    public boolean isAdvertising() {
        return advertising && IN_RANGE.contains(this);
    }

    /** Leaves radio range: stops advertising and a connection is lost (onDisConnected, not active). */
    public void leave() {
        advertising = false;
        IN_RANGE.remove(this);
        BleManager.getInstance().linkLost(this);
    }

    /** Brush-side link loss (e.g. switched off and on): the app gets onDisConnected(false, ...). */
    public void disconnect() {
        BleManager.getInstance().linkLost(this);
    }

    /**
     * The advertisement as Android delivers it to onLeScan: AD structures [len][type][value]
     * (flags 0x01; complete local name 0x09; manufacturer specific 0xFF = company id little-endian +
     * the 10-byte value), zero-padded to 62 bytes (advertisement + scan response).
     */
    public byte[] getScanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        if (name != null) {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            out.write(n.length + 1);
            out.write(0x09);
            out.write(n, 0, n.length);
        }
        out.write(manufacturerValue.length + 3);
        out.write(0xFF);
        out.write(companyId & 0xFF);
        out.write((companyId >> 8) & 0xFF);
        out.write(manufacturerValue, 0, manufacturerValue.length);
        byte[] rec = out.toByteArray();
        if (rec.length >= 62) return rec;
        byte[] padded = new byte[62];
        System.arraycopy(rec, 0, padded, 0, rec.length);
        return padded;
    }

    BleDevice toBleDevice() {
        return new BleDevice(name, mac, getScanRecord());
    }

    // ---- connection behaviour ----

    /** false: connection attempts fail (onConnectFail, GATT error 133). Default true. */
    public void setConnectable(boolean connectable) { this.connectable = connectable; }

    public boolean isConnectable() { return connectable; }

    /** true: writes are rejected (onWriteFailure) and not recorded. Default false. */
    public void setWriteFails(boolean writeFails) { this.writeFails = writeFails; }

    public boolean isWriteFails() { return writeFails; }

    public boolean isConnected() {
        return BleManager.getInstance().isConnected(mac);
    }

    /** Whether the app has subscribed to the notify characteristic on the current connection. */
    public boolean isNotifying() {
        return BleManager.getInstance().isNotifying(mac);
    }

    /**
     * Waits until the app has subscribed to notifications (it connects and subscribes from worker
     * threads). Safe on the main thread.
     */
    public boolean awaitNotifying(long timeoutMs) throws InterruptedException {
        return poll(this::isNotifying, timeoutMs);
    }

    private static boolean poll(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) return false;
            Thread.sleep(5);
        }
        return true;
    }

    /** The GATT service the app discovers after connecting. */
    BluetoothGattService buildService() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CCCD_UUID),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        return service;
    }

    // ---- frames from the brush ----

    /**
     * Sends one frame to the app (the notify callback's onCharacteristicChanged, posted to the main
     * looper). Returns false, and sends nothing, when the app is not connected and subscribed.
     */
    public boolean send(byte[] frame) {
        return BleManager.getInstance().deliverNotification(this, frame);
    }

    /** send() with a hex string, e.g. "55AA0201..." (spaces allowed). */
    public boolean send(String hex) {
        return send(HexUtil.hexStringToBytes(hex));
    }

    // ---- writes from the app ----

    void recordWrite(byte[] data) {
        synchronized (writes) {
            writes.add(data.clone());
        }
    }

    /** Every write received, oldest first (copies). */
    public List<byte[]> getWrites() {
        synchronized (writes) {
            List<byte[]> copy = new ArrayList<>();
            for (byte[] w : writes) copy.add(w.clone());
            return Collections.unmodifiableList(copy);
        }
    }

    /** getWrites() as upper-case hex strings without spaces. */
    public List<String> getWritesHex() {
        List<String> out = new ArrayList<>();
        for (byte[] w : getWrites()) out.add(HexUtil.encodeHexStr(w));
        return out;
    }

    public void clearWrites() {
        synchronized (writes) {
            writes.clear();
        }
    }
}
