/*
 * LiveData observer that turns a CusUserSettingDto into a hex command string. When connected, it
 * writes the string to the device over BLE and leaves saving to SaveDeviceWriteCallback, which
 * receives the dto, this observer and the builder. When disconnected, it saves the settings
 * directly through the activity.
 */
package cn.telvedor.mylove.ui.activity.ble

import androidx.lifecycle.Observer

import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.LGary

class SaveDeviceCusObserver(val activity: BrushLiveV2Activity, val areaType: Int, val mViewModel: UserViewModel) : Observer<CusUserSettingDto?> {

    override fun onChanged(t: CusUserSettingDto?) {
        LGary.e("getUserSettingInfo", "getUserSettingInfo2 ${GsonUtils.toJson(t)}")
        val build = StringBuilder()
        // A null dto builds nothing, writes nothing and saves nothing.
        t?.let {
            // Each field adds two characters. For example, weekIndex 1, timeIndex 0, modeIndex 2,
            // addMode1 1, other add modes 0, specialArea 5 and start area 3 give
            // "0F78030100000503"; the time values 120 and 150 become "78" and "96".
            build.append(when (it.weekIndex) {
                0 -> "07"
                1 -> "0F"
                else -> "15"
            })
            build.append(when (it.timeIndex) {
                0 -> Integer.toHexString(120)
                else -> Integer.toHexString(150)
            })
            build.append("0" + (it.modeIndex + 1))
            build.append(when (it.addMode1) {
                1 -> "01"
                else -> "00"
            })
            build.append(when (it.addMode2) {
                1 -> "01"
                else -> "00"
            })
            build.append(when (it.addMode3) {
                1 -> "01"
                else -> "00"
            })
            // specialArea is zero-padded in decimal, not hex: 5 gives "05" and 12 gives "12".
            build.append(when (it.specialArea < 10) {
                true -> "0" + it.specialArea
                else -> "" + it.specialArea
            })
            // The dto records areaType before it is saved, while the command string takes its last
            // byte from the stored setting.
            it.startArea = areaType
            build.append("0" + UserSettings.Account.BRUSH_INPORT_START_AREA)
            // 如果断连，则无需调用下面的命令
            when (UserUtil.isDisConnected) {
                true -> {
                    activity.laodUserSave(it, mViewModel)
                }
                else -> {
                    activity.writeSync(build.toString(), SaveDeviceWriteCallback(it, this, build))
                }
            }
        }
    }
}
