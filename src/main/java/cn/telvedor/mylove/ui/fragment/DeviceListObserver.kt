/*
 * Reacts to changes in the stored device list for the home fragment. An empty list marks the
 * fragment as having no device, updates the name label and sends the sync event at once. A
 * non-empty list appends one DeviceModel per device to fragment.datas and copies the account MAC
 * into tempMac. If Bluetooth is on, it then waits 1.5 seconds before loading both report lists,
 * sending the same event and, when a MAC is saved, scanning. A null list only clears
 * isNotHasDevice.
 */
package cn.telvedor.mylove.ui.fragment

import android.os.Handler
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceModel
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.util.ext.showNotOpenBle

import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.LGary

internal class DeviceListObserver(private val fragment: HomeFragment) : Observer<List<DeviceDto>?> {
    override fun onChanged(devices: List<DeviceDto>?) {

        devices?.forEach {
            LGary.e("xx", "device " + it.deviceName)
            LGary.e("xx", "device " + it.deviceNickName)
        }
        LGary.e("xx", "device " + devices?.size)
        // Only a non-null empty list takes this branch; null falls to the else branch, where the
        // inner null check leaves everything except isNotHasDevice untouched.
        if (devices != null && devices.size == 0) {
            // 数据为空
            fragment.isNotHasDevice = true;
            fragment.showNotLatterTime();
            fragment.requireView().findViewById<TextView>(R.id.name_tv).text =
                fragment.mContext?.resources?.getString(R.string.brush_connect_hit_4_2)

            fragment.sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
        } else {
            // 数据不为空
            fragment.isNotHasDevice = false;
            if (devices != null) {
                devices.forEach() {
                    fragment.datas?.add(
                        DeviceModel(
                            it.uid,
                            it.deviceName,
                            it.deviceMac,
                            it.deviceNickName,
                            it.deviceType,
                            0
                        )
                    )
                }
                // tempMac is set before any scan (this one, or one the prompts start once Bluetooth
                // is on) so that onLeScan can match this MAC.
                fragment.tempMac = UserSettings.Account.bleMac
                // With Bluetooth off the user is prompted and the method returns, so the delayed
                // report loading and scan below do not run for this change.
                if (!BleManager.getInstance().isBlueEnable()) {
                    fragment?.activity?.let {
                        showNotOpenBle(it)
                    }
                    return
                }
                // 延时1.5秒后加载报告，并在已绑定设备时开始扫描
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        fragment.loadReportList()
                        fragment.loadReport7List()
                        fragment.sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")

                        if (UserSettings.Account.bleMac.length > 0) {
                            fragment.showConnectView()
                            BleUtil.startScan()
                        }

                    }
                }, 1500)
            }
        }
    }
}
