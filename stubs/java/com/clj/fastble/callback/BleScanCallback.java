// Stand-in for FastBle's com.clj.fastble.callback.BleScanCallback, written for this project.
// All callbacks arrive on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    /** success is false when Bluetooth is off or a scan is already running. */
    public abstract void onScanStarted(boolean success);

    /** Every advertisement that passes the scan rule (a device may be reported more than once). */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** The first advertisement of each device in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** After the scan time-out or cancelScan(): every distinct device found. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
