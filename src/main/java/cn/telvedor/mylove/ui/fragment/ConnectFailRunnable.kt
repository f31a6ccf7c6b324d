/*
 * Resets the home screen to its unconnected state and decides whether to prompt a reconnect. It
 * closes the connect popup and sets the name, days and duration labels to their zero or
 * unconnected text. It then zeroes the stored device day count, reloads both report lists and
 * sends an update event. After that, callback.scanFinished and fragment.isSwap choose the
 * follow-up. Only an unfinished scan on an unpaused fragment shows the tip popup, whose OK button
 * can start a new scan.
 */
package cn.telvedor.mylove.ui.fragment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.util.ext.mainConnectPopupView
import cn.telvedor.mylove.util.ext.showUserMainTipPop
import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.showLoadingDimss
import com.telvedor.lib_base.umeng.UmengEventRecords
import com.telvedor.lib_base.util.LGary
import org.ixnorix.lib_net.util.ext.infoToast

class ConnectFailRunnable(private val callback: HomeConnectCallback) : Runnable {
    override fun run() {
        callback.fragment.conectPop?.dismiss()
        showLoadingDimss()
        var nameTv = callback.fragment.requireView().findViewById<TextView>(R.id.name_tv)
        // A first attempt shows brush_connect_hit_4 and later failures show brush_connect_hit_2_3.
        // With no mContext the text is set to null.
        nameTv?.setText(
            if (callback.fragment.isFirstConnect) callback.fragment.mContext?.resources?.getString(R.string.brush_connect_hit_4) else callback.fragment.mContext?.resources?.getString(
                R.string.brush_connect_hit_2_3
            )
        )
        // Days read as "0" plus the unit string, and the duration template is filled with "0%" and
        // "0".
        callback.fragment.binding?.daysTv?.setText("0${callback.fragment.resources.getString(R.string.brush_record_hit_3)}")
        callback.fragment.binding?.duartionFinishTv?.setText(
            callback.fragment.context?.resources?.getString(
                R.string.brush_main_data_hit_1, "0%", "0"
            )
        )
        UserSettings.Account.BRUSH_DEVIICE_DAYS = 0
        callback.fragment.loadReportList()
        callback.fragment.loadReport7List()
        callback.fragment.sendData(
            "DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", ""
        )

        LGary.e("HomeFragment", "onConnectFail/..." + callback.fragment.isSwap)

        // With the scan finished, only the swap popup is reset and isSwap is left set. Otherwise
        // isSwap is cleared as well.
        if (callback.scanFinished) {
            if (callback.fragment.isSwap) {
                callback.fragment.customPartShadowPopupView?.setConncet(0)
            }
        } else {
            if (callback.fragment.isSwap) {
                callback.fragment.isSwap = false
                callback.fragment.customPartShadowPopupView?.setConncet(0)
            }
            // A paused fragment gets no prompt.
            if (!callback.fragment.isPause) {
                showUserMainTipPop(callback.fragment.context as AppCompatActivity)
                mainConnectPopupView?.setOnListener(object : OneTxtPopupView.OnListener {
                    override fun onDis() {
                        mainConnectPopupView!!.dismiss()
                        UmengEventRecords(13)
                    }

                    override fun onOk() {
                        mainConnectPopupView!!.dismiss()
                        LGary.e("mainConnectPopupView", "onOk");
                        val bleManager = BleManager.getInstance()
                        // With Bluetooth off only a toast appears and no scan starts.
                        if (!bleManager.isBlueEnable) { //提示手机打开蓝牙
                            callback.fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_2)
                                ?.infoToast()
                        } else {
                            UmengEventRecords(7)
                            callback.fragment.showConnectView()
                            BleUtil.startScan()
                        }
                    }
                })
            }
        }
    }
}
