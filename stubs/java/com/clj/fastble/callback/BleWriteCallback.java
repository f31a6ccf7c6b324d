// Stand-in for FastBle's com.clj.fastble.callback.BleWriteCallback, written for this project.
// All callbacks arrive on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    /** current/total count packets (data longer than 20 bytes is split); justWrite is this packet. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
