@file:JvmName("HomeFragmentFactoriesKt")

package cn.telvedor.mylove.ui.fragment

import android.widget.TextView

import androidx.lifecycle.Observer

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.DeviceModel
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.dialog.CustomPartShadowPopupView
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity
import cn.telvedor.mylove.util.ble.getEndUserDay

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary

import kotlinx.coroutines.delay

/**
 * The observers, listeners and callbacks HomeFragment wires up, one factory per use site.
 */

/**
 * BATTERY_NUM_EVENT: battery text and the low-battery / brush-head tips.
 */
fun batteryNumObserver(fragment: HomeFragment): Observer<Any> = BatteryObserver(fragment)

/**
 * DEVIICE_SYNC_DATA_END_EVENT: 0 asks the brush for its records, 1 tidies the synced days.
 */
fun deviceSyncEndObserver(fragment: HomeFragment): Observer<Any> = SyncObserver(fragment)

/**
 * Home's userListener: HomeBleListener's handling plus the connect outcome popups.
 */
fun homeBleListener(fragment: HomeFragment): BleListener = HomeConnectCallback(fragment)

/**
 * Result of the "sync done" write; only logged.
 */
fun looadSendDataCallback(): BleWriteCallback = SyncWriteCallback()

/**
 * The stored brushes: fills the switcher list and starts the reconnect scan.
 */
fun localDevicesObserver(fragment: HomeFragment): Observer<in List<DeviceDto>> = DeviceListObserver(fragment)

/**
 * Completion rate of the brushing plan. The plan cycle of the current brush's settings (weekIndex
 * into cus_weeks: 7, 15 or 21 days; 21 when nothing is stored yet) sets the period; the reports
 * from that many days back to today go to ReportObserver, which shows brushed days / period days.
 */
fun userSettingInfoObserver(fragment: HomeFragment): Observer<CusUserSettingDto?> =
    Observer { setting ->
        val weekIndex = setting?.weekIndex ?: 2
        val days = planDays(fragment.durationUserList.getOrNull(weekIndex), weekIndex)
        LGary.e("xx", "userSettingInfo weekIndex $weekIndex days $days")
        // ReportObserver measures over index + 1 days, today included.
        val index = days - 1
        fragment.mViewModel.getLocalReportByDay(getEndUserDay(index), DateUtil.StringData())
            .observe(fragment, ReportObserver(index, fragment))
    }

/**
 * The number in a cus_weeks label ("7 days" -> 7); 7 / 15 / 21 by index when the label has none.
 */
private fun planDays(label: String?, weekIndex: Int): Int {
    val fromLabel = label?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() }
    if (fromLabel != null && fromLabel > 0) {
        return fromLabel
    }
    return when (weekIndex) {
        0 -> 7
        1 -> 15
        else -> 21
    }
}

/**
 * The device switcher popup's actions.
 */
fun partShadowClickListener(fragment: HomeFragment): CustomPartShadowPopupView.UserClickListener =
    object : CustomPartShadowPopupView.UserClickListener {

        /**
         * Switch to another stored brush: its code and MAC become current, then it is scanned for.
         */
        override fun onConnect(name: String, mac: String) {
            LGary.e("xx", "partShadow onConnect $name $mac")
            fragment.loadConnectFindDevice(mac)
        }

        /**
         * Drop the connected brush; the drop prompt is skipped for this user-made disconnect.
         */
        override fun onDisConnect() {
            LGary.e("xx", "partShadow onDisConnect")
            UserUtil.isUserDisConnect = true
            BleManager.getInstance().disconnectAllDevice()
        }

        override fun onAdd() {
            fragment.customPartShadowPopupView?.dismiss()
            fragment.isPause = true
            fragment.jumpNoFinish(fragment.requireActivity(), SearchingActivity::class.java)
        }

        /**
         * Edit mode: the tapped brush is deleted with its reports and its settings. Deleting the
         * current brush also disconnects it and clears it as the current one.
         */
        override fun onManager(device: DeviceModel?) {
            if (device == null) return
            val mac = device.deviceMac
            LGary.e("xx", "partShadow delete $mac")
            fragment.mViewModel.deleteOneDevice(mac)
            fragment.mViewModel.deleteReport(mac)
            fragment.mViewModel.delUserSettingInfo(mac)

            fragment.customPartShadowPopupView?.loadDelete(device)
            fragment.datas.removeAll { it.deviceMac == mac }

            if (mac == UserSettings.Account.bleMac) {
                if (!UserUtil.isDisConnected) {
                    UserUtil.isUserDisConnect = true
                    BleManager.getInstance().disconnectAllDevice()
                }
                UserSettings.Account.bleMac = ""
                UserSettings.Account.bleName = ""
                UserSettings.Account.BLE_RAMON_CODE = ""
                fragment.loadReportList()
                fragment.loadReport7List()
            }
            if (fragment.datas.isEmpty()) {
                fragment.isNotHasDevice = true
                fragment.view?.findViewById<TextView>(R.id.name_tv)?.text =
                    fragment.resources.getString(R.string.brush_connect_hit_4_2)
            }
            fragment.sendData("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
        }
    }

/**
 * Closes Home's "connected" popup a second after it was shown.
 */
suspend fun showSuccessViewBlock(fragment: HomeFragment) {
    delay(1000)
    fragment.successPopupView?.post {
        fragment.successPopupView?.dismiss()
    }
}
