/*
 * Logs the outcome of the sync write started by SyncObserver. Neither success nor failure changes
 * any state.
 */
package cn.telvedor.mylove.ui.fragment

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.util.LGary

class SyncWriteCallback : BleWriteCallback() {
    /**
     * Logs the chunk position as current of total, with the bytes just written in hex.
     */
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LGary.e(
            "xx",
            "同步 结束 write success, current: " + current
                    + " total: " + total
                    + " justWrite: " + HexUtil.formatHexString(
                justWrite, true
            )
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LGary.e("xx", "onWriteFailure, exception: $exception")
    }
}
