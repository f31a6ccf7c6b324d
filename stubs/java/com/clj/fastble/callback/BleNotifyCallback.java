// Stand-in for FastBle's com.clj.fastble.callback.BleNotifyCallback, written for this project.
// All callbacks arrive on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** One notification (frame) sent by the device. */
    public abstract void onCharacteristicChanged(byte[] data);
}
