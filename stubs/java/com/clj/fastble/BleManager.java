// Stand-in for FastBle's com.clj.fastble.BleManager, written for this project with only the members
// the app calls. It does the library's work against the toothbrush stand-in (FakeBrush): scans report
// the advertising FakeBrushes that pass the scan rule, connect/notify/write go to the FakeBrush with
// that MAC. Bluetooth on/off is the real android.bluetooth.BluetoothAdapter (Robolectric shadows it:
// off until enable() is called).
//
// Threading: the app calls these methods from its own worker threads. Every callback is posted to a
// main-looper Handler (as FastBle does), so under Robolectric the test controls delivery by idling
// the main looper; timeouts (scan time-out, connect time-out, reconnect interval) are postDelayed on
// the same Handler and follow Robolectric's clock (shadowOf(getMainLooper()).idleFor(...)).
//
// The BluetoothGatt passed to onConnectSuccess must list the brush service (the app looks the
// characteristics up by UUID). There is no public way to build one, so the stand-in asks Robolectric
// for it (ShadowBluetoothGatt.newInstance + addDiscoverableService, by reflection so this file does
// not depend on Robolectric); without Robolectric the connection fails with onConnectFail.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private boolean log;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Handler handler;

    private ScanSession scan;
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private static final class ScanSession {
        final BleScanCallback callback;
        final BleScanRuleConfig rule;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        boolean stopped;
        Runnable timeout;

        ScanSession(BleScanCallback callback, BleScanRuleConfig rule) {
            this.callback = callback;
            this.rule = rule;
        }
    }

    private static final class Connection {
        final BleDevice device;
        final BluetoothGatt gatt;
        final BleGattCallback callback;
        BleNotifyCallback notifyCallback;

        Connection(BleDevice device, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.gatt = gatt;
            this.callback = callback;
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private BleManager() {
    }

    // ---- set-up ----

    /** Nothing to set up: the stand-in needs no Context. */
    public void init(Application app) {
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    /** Extra attempts after a failed connection, interval ms apart, before onConnectFail. */
    public synchronized BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = Math.max(0, count);
        this.reConnectInterval = Math.max(0, interval);
        return this;
    }

    /** How long a connection attempt to a device that does not answer lasts before it fails. */
    public synchronized BleManager setConnectOverTime(long time) {
        this.connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    /** Ignored: notify and write never wait here. */
    public synchronized BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public synchronized void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config == null ? new BleScanRuleConfig.Builder().build() : config;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * For tests: stops everything without callbacks, drops pending callbacks, forgets every FakeBrush
     * and restores the defaults.
     */
    public synchronized void reset() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
        scan = null;
        connections.clear();
        FakeBrush.clearRegistry();
        log = false;
        reConnectCount = 0;
        reConnectInterval = 5000;
        connectOverTime = 10000;
        scanRule = new BleScanRuleConfig.Builder().build();
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void post(Runnable r) {
        handler().post(r);
    }

    private void postDelayed(Runnable r, long delay) {
        handler().postDelayed(r, delay);
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    // ---- scan ----

    public synchronized BleScanState getScanSate() {
        return scan != null ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
    }

    /**
     * onScanStarted(true), then onLeScan/onScanning for every advertising FakeBrush whose name passes
     * the scan rule (also brushes that start advertising during the scan), then onScanFinished after
     * the rule's time-out or on cancelScan(). onScanStarted(false) when Bluetooth is off or a scan is
     * running.
     */
    public void scan(final BleScanCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleScanCallback can not be Null!");
        if (!isBlueEnable()) {
            log("scan: Bluetooth not enable!");
            post(() -> callback.onScanStarted(false));
            return;
        }
        synchronized (this) {
            if (scan != null) {
                post(() -> callback.onScanStarted(false));
                return;
            }
            final ScanSession session = new ScanSession(callback, scanRule);
            scan = session;
            post(() -> callback.onScanStarted(true));
            for (FakeBrush b : FakeBrush.inRange()) {
                if (b.isAdvertising() && !connections.containsKey(b.getMac())) report(session, b);
            }
            long time = session.rule.getScanTimeOut();
            if (time > 0) {
                session.timeout = () -> stopScan(session);
                postDelayed(session.timeout, time);
            }
        }
    }

    /** Stops the running scan; its callback gets onScanFinished with the devices found so far. */
    public void cancelScan() {
        ScanSession s;
        synchronized (this) {
            s = scan;
        }
        if (s != null) stopScan(s);
    }

    private void stopScan(final ScanSession session) {
        final List<BleDevice> result;
        synchronized (this) {
            if (scan != session) return;
            scan = null;
            session.stopped = true;
            if (session.timeout != null) handler().removeCallbacks(session.timeout);
            result = new ArrayList<>(session.found.values());
        }
        log("scan finished, " + result.size() + " device(s)");
        post(() -> session.callback.onScanFinished(result));
    }

    /** FakeBrush started advertising (or was disconnected while advertising): a running scan sees it. */
    synchronized void onAdvertising(FakeBrush brush) {
        if (scan != null && !connections.containsKey(brush.getMac())) report(scan, brush);
    }

    private void report(final ScanSession session, FakeBrush brush) {
        if (!session.rule.acceptsName(brush.getName())) return;
        final BleDevice device = brush.toBleDevice();
        final boolean first = session.found.put(device.getMac(), device) == null;
        log("advertisement " + device.getName() + " " + device.getMac());
        post(() -> {
            if (session.stopped) return;
            session.callback.onLeScan(device);
            if (first) session.callback.onScanning(device);
        });
    }

    // ---- connect / disconnect ----

    public void connect(String mac, BleGattCallback callback) {
        FakeBrush brush = FakeBrush.find(mac);
        BleDevice device = brush != null ? brush.toBleDevice()
                : new BleDevice(null, mac == null ? null : mac.toUpperCase(), null);
        connect(device, callback);
    }

    /**
     * onStartConnect, then onConnectSuccess(device, gatt, 0) when a connectable FakeBrush with that MAC
     * is in range, else onConnectFail (after the connect time-out when nothing answers, at once when
     * the brush refuses), after the configured reconnect attempts.
     */
    public void connect(final BleDevice device, final BleGattCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleGattCallback can not be Null!");
        if (!isBlueEnable()) {
            post(() -> callback.onConnectFail(device,
                    new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
            return;
        }
        if (device == null || device.getMac() == null) {
            post(() -> callback.onConnectFail(device,
                    new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!")));
            return;
        }
        post(callback::onStartConnect);
        int retries;
        synchronized (this) {
            retries = reConnectCount;
        }
        attempt(device, callback, retries);
    }

    private void attempt(final BleDevice device, final BleGattCallback callback, final int retriesLeft) {
        FakeBrush brush = FakeBrush.find(device.getMac());
        long delay;
        final BleException error;
        synchronized (this) {
            if (brush != null && brush.isConnectable()) {
                BluetoothGatt gatt = makeGatt(brush);
                if (gatt != null) {
                    BleDevice connected = device.getScanRecord() != null ? device : brush.toBleDevice();
                    connections.put(brush.getMac(), new Connection(connected, gatt, callback));
                    log("connected " + brush.getMac());
                    post(() -> callback.onConnectSuccess(connected, gatt, BluetoothGatt.GATT_SUCCESS));
                    return;
                }
                delay = 0;
                error = new BleException(BleException.ERROR_CODE_OTHER, "no BluetoothGatt available (not running under Robolectric)");
            } else if (brush != null) {
                delay = 0;
                error = new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status 133");
            } else {
                delay = connectOverTime;
                error = new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
            }
        }
        if (retriesLeft > 0) {
            postDelayed(() -> attempt(device, callback, retriesLeft - 1), delay + reConnectInterval);
        } else {
            postDelayed(() -> callback.onConnectFail(device, error), delay);
        }
    }

    private BluetoothGatt makeGatt(FakeBrush brush) {
        try {
            BluetoothAdapter adapter = getBluetoothAdapter();
            BluetoothDevice remote = adapter.getRemoteDevice(brush.getMac());
            Class<?> shadowGatt = Class.forName("org.robolectric.shadows.ShadowBluetoothGatt");
            BluetoothGatt gatt = (BluetoothGatt) shadowGatt.getMethod("newInstance", BluetoothDevice.class)
                    .invoke(null, remote);
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, gatt);
            shadowGatt.getMethod("addDiscoverableService", BluetoothGattService.class)
                    .invoke(shadow, brush.buildService());
            gatt.discoverServices();
            return gatt;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot create a BluetoothGatt for " + brush.getMac(), e);
            return null;
        }
    }

    public synchronized boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public synchronized boolean isConnected(String mac) {
        return mac != null && connections.containsKey(mac.toUpperCase());
    }

    synchronized boolean isNotifying(String mac) {
        Connection c = mac == null ? null : connections.get(mac.toUpperCase());
        return c != null && c.notifyCallback != null;
    }

    /** Disconnects every device; each one's callback gets onDisConnected(true, device, gatt, 0). */
    public void disconnectAllDevice() {
        List<Connection> dropped;
        synchronized (this) {
            dropped = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection c : dropped) {
            log("disconnect " + c.device.getMac());
            post(() -> c.callback.onDisConnected(true, c.device, c.gatt, 0));
            FakeBrush b = FakeBrush.find(c.device.getMac());
            if (b != null && b.isAdvertising()) onAdvertising(b);
        }
    }

    /** The brush dropped the link: onDisConnected(false, device, gatt, 8). */
    void linkLost(FakeBrush brush) {
        Connection c;
        synchronized (this) {
            c = connections.remove(brush.getMac());
        }
        if (c != null) {
            log("link lost " + brush.getMac());
            final Connection lost = c;
            post(() -> lost.callback.onDisConnected(false, lost.device, lost.gatt, 8));
            if (brush.isAdvertising()) onAdvertising(brush);
        }
    }

    // ---- notify / write ----

    private static boolean same(String a, String b) {
        return a != null && b != null && a.equalsIgnoreCase(b);
    }

    /** Subscribes to the brush's notify characteristic; frames then reach onCharacteristicChanged. */
    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        final FakeBrush brush;
        synchronized (this) {
            Connection c = device == null || device.getMac() == null ? null : connections.get(device.getMac().toUpperCase());
            if (c == null) {
                post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
                return;
            }
            brush = FakeBrush.find(device.getMac());
            if (brush == null || !same(serviceUuid, FakeBrush.SERVICE_UUID) || !same(notifyUuid, FakeBrush.NOTIFY_UUID)) {
                post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "this characteristic not support notify!")));
                return;
            }
            c.notifyCallback = callback;
        }
        post(callback::onNotifySuccess);
    }

    synchronized boolean deliverNotification(FakeBrush brush, byte[] frame) {
        Connection c = connections.get(brush.getMac());
        if (c == null || c.notifyCallback == null || frame == null) return false;
        final BleNotifyCallback cb = c.notifyCallback;
        final byte[] data = frame.clone();
        post(() -> cb.onCharacteristicChanged(data));
        return true;
    }

    /**
     * Writes data to the brush's write characteristic: the brush records it, then the callback gets
     * onWriteSuccess(i, n, packet) for each 20-byte packet (one for the app's frames), or
     * onWriteFailure.
     */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, final BleWriteCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        final FakeBrush brush;
        synchronized (this) {
            Connection c = device == null || device.getMac() == null ? null : connections.get(device.getMac().toUpperCase());
            if (data == null || data.length == 0) {
                post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty")));
                return;
            }
            if (c == null) {
                post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
                return;
            }
            brush = FakeBrush.find(device.getMac());
            if (brush == null || !same(serviceUuid, FakeBrush.SERVICE_UUID) || !same(writeUuid, FakeBrush.WRITE_UUID)) {
                post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "this characteristic not support write!")));
                return;
            }
            if (brush.isWriteFails()) {
                post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT,
                        "Gatt Exception Occurred! write failed")));
                return;
            }
        }
        final byte[] copy = data.clone();
        log("write " + brush.getMac() + " " + Arrays.toString(copy));
        final int total = (copy.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int i = 0; i < total; i++) {
            final int current = i + 1;
            final byte[] packet = Arrays.copyOfRange(copy, i * PACKET_SIZE, Math.min(copy.length, (i + 1) * PACKET_SIZE));
            post(() -> callback.onWriteSuccess(current, total, packet));
        }
        // Recorded after the callbacks are queued: a test that waits for the write and then idles the
        // main looper sees them.
        brush.recordWrite(copy);
    }
}
