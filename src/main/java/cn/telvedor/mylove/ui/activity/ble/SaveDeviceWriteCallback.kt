/*
 * BLE write callback for the settings command built by SaveDeviceCusObserver. On success it logs
 * the bytes written, then saves the dto through the observer's activity and view model. On failure
 * it logs the exception and shows a toast from a string resource, without saving.
 */
package cn.telvedor.mylove.ui.activity.ble

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.util.LGary

import org.ixnorix.lib_net.util.ext.infoToast

class SaveDeviceWriteCallback(
        private val dto: CusUserSettingDto,
        private val observer: SaveDeviceCusObserver,
        private val build: StringBuilder
) : BleWriteCallback() {

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LGary.e(
                "write",
                "  write success, current: " + current
                        + " total: " + total
                        + " justWrite: " + HexUtil.formatHexString(justWrite, true)
        )
        // Saving waits for this success callback, so a failed write leaves the settings unsaved on
        // this path.
        observer.activity.laodUserSave(dto, observer.mViewModel)
    }

    override fun onWriteFailure(exception: BleException) {
        LGary.e("write", "onWriteFailure, exception: $exception")
        observer.activity.resources.getString(R.string.brush_connect_hit_17).infoToast()
    }
}
