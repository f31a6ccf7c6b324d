// Stand-in for FastBle's com.clj.fastble.data.BleDevice, written for this project with only the
// members the app calls. A scan result: advertised name, MAC address and the raw scan record.
package com.clj.fastble.data;

public class BleDevice {
    private final String name;
    private final String mac;
    private final byte[] scanRecord;

    public BleDevice(String name, String mac, byte[] scanRecord) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
    }

    public String getName() { return name; }

    public String getMac() { return mac; }

    public byte[] getScanRecord() { return scanRecord == null ? null : scanRecord.clone(); }

    /** Devices are the same device when their MAC addresses are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && mac != null && mac.equalsIgnoreCase(((BleDevice) o).mac);
    }

    @Override
    public int hashCode() { return mac == null ? 0 : mac.toUpperCase().hashCode(); }
}
