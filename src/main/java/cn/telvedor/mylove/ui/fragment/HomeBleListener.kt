/*
 * Handles Bluetooth scan and connection callbacks for the home fragment. A scan looks for the
 * device whose MAC equals fragment.tempMac; on a match it stops scanning, collects version bytes
 * from the advertisement into ConstantUtil.byteVersionInt and connects. isLoadConnect is set false
 * when a scan starts and true on a match, and it tells onScanFinished whether to report failure
 * and offer a retry. isSwap decides whether progress goes to the shadow popup or the main connect
 * view. Each UI change is posted with runOnUiThread.
 */
package cn.telvedor.mylove.ui.fragment

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.valueIterator

import cn.telvedor.mylove.R
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.util.ble.ScanRecordUtil
import cn.telvedor.mylove.util.ext.mainConnectPopupView
import cn.telvedor.mylove.util.ext.showUserMainTipPop
import cn.telvedor.mylove.util.ext.showUserMainTipPop2

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.showLoadingDimss
import com.telvedor.lib_base.umeng.UmengEventRecords
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.LGary

import org.ixnorix.lib_net.util.ext.infoToast

class HomeBleListener(private val fragment: HomeFragment) : BleListener {
    /**
     * Set to true by onScanStarted and to false by onStartConnect; nothing else in this class
     * changes it.
     */
    var scanFinished = true

    override fun loadClose() {
        LGary.e("HomeFragment", "loadClose/...")
        showLoadingDimss()
        fragment.activity?.runOnUiThread {
            fragment.customPartShadowPopupView?.dismiss()
        }
    }

    override fun onScanStarted() {
        // Cleared at each scan start; onLeScan sets it when the target MAC is found, and
        // onScanFinished reads it to decide whether the scan failed.
        fragment.isLoadConnect = false
        scanFinished = true;
        LGary.e("HomeFragment", "onScanStarted/..." + fragment.isSwap)
        fragment.activity?.runOnUiThread {
            // isSwap selects where scan progress shows: the shadow popup when true, the main
            // connect view otherwise.
            if (fragment.isSwap) {
                fragment.customPartShadowPopupView?.setConncet(1);
            } else {
                fragment.showConnectView();
            }
        };
    }

    override fun onScanning(bleDevice: BleDevice?) {
        LGary.e(
            "HomeFragment",
            "onScanning ${UserSettings.Account.bleMac}...${bleDevice?.mac == UserSettings.Account.bleMac}"
        )
    }

    override fun onLeScan(bleDevice: BleDevice?) {
        LGary.e(
            "HomeFragment",
            "onLeScan ${UserSettings.Account.bleMac}. ${bleDevice?.mac}..${bleDevice?.mac == UserSettings.Account.bleMac}"
        )
        LGary.e(
            "HomeFragment",
            "onLeScantempMac ${(fragment.tempMac)}. ${bleDevice?.mac}..${bleDevice?.mac == (fragment.tempMac)}"
        )
        // The match is against fragment.tempMac, not the account MAC logged above; isLoadConnect
        // is set before anything else so onScanFinished does not treat this scan as failed.
        if ((bleDevice?.mac == fragment.tempMac)) {
            fragment.isLoadConnect = true
            BleManager.getInstance().cancelScan();
            var scanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice?.getScanRecord())
            LGary.e("xx", "scanRecordUtil " + scanRecordUtil.toString())
            LGary.e("xx", "scanRecordUtil " + scanRecordUtil.manufacturerSpecificData.toString())
            try {
                // The list is cleared first, so it holds only values from this advertisement; each
                // 10-byte manufacturer payload adds its bytes at indices 1, 2 and 3 in that order,
                // and payloads of any other length add nothing.
                ConstantUtil.byteVersionInt.clear()
                for (bytes in scanRecordUtil.manufacturerSpecificData.valueIterator()) {
                    if (bytes.size == 10) {
                        for (i in bytes.indices) {
                            // Converts the signed byte to its unsigned value, e.g. -1 becomes 255
                            // and 16 stays 16.
                            var byte = if (bytes[i] < 0) bytes[i] + 256 else bytes[i].toInt()
                            if (i == 1 || i == 2 || i == 3) {
                                ConstantUtil.byteVersionInt.add(byte)
                            }
                        }
                    }
                }
                LGary.e("xx", "-----str2 " + "")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            LGary.e("xx", "搜搜到。。" + "")
            BleUtil.connectMac(fragment.tempMac)
        }
    }


    override fun onScanFinished() {
        // A scan that ends without a match is treated as a connection failure: the UI is reset
        // through onConnectFail, and the retry prompt appears only while the fragment is not
        // paused.
        if (!fragment.isLoadConnect) {
            onConnectFail()
            if (!fragment.isPause) {
                showUserMainTipPop(fragment.context as AppCompatActivity)
                // The listener is attached to mainConnectPopupView after showUserMainTipPop, and
                // both handlers dereference it with !!, so that popup must be set by then.
                mainConnectPopupView?.setOnListener(object : OneTxtPopupView.OnListener {
                    override fun onDis() {
                        UmengEventRecords(13)
                        mainConnectPopupView!!.dismiss()

                        if (fragment.isSwap) {
                            fragment.isSwap = false;
                            fragment.customPartShadowPopupView?.setConncet(0)
                        }
                    }

                    // A retry needs Bluetooth on, otherwise only a toast is shown. When swapping,
                    // isSwap is cleared and the retry goes through the popup's setReConncet;
                    // otherwise the main connect view is shown and a new scan starts, which comes
                    // back through onScanStarted.
                    override fun onOk() {
                        mainConnectPopupView!!.dismiss()
                        LGary.e("mainConnectPopupView", "onOk")
                        if (!BleManager.getInstance().isBlueEnable()) {
                            fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_2)
                                ?.infoToast()
                        } else {
                            UmengEventRecords(7)
                            UmengEventRecords(12)
                            if (fragment.isSwap) {
                                fragment.isSwap = false;
                                fragment.customPartShadowPopupView?.setReConncet();
                            } else {
                                fragment.showConnectView()
                                BleUtil.startScan();
                            }
                        }

                    }

                })
            }
        }

        LGary.e("HomeFragment", "onScanFinished/...")
    }

    override fun onStartConnect() {
        scanFinished = false;
        LGary.e("HomeFragment", "onStartConnect/..." + fragment.isSwap)
    }

    /**
     * Resets the home screen to its not-connected state: the name label, zero days both in the
     * view and in UserSettings, the battery shown as "--" at 18sp, and a completion line of 0%
     * over 0 days. onDisConnected repeats the same steps, so a change here needs to be made there
     * too.
     */
    override fun onConnectFail() {
        LGary.e("HomeFragment", "onConnectFail/...")
        fragment.isShow = false;

        // Views are reached through fragment.view, so nothing is set if the fragment has no view
        // when this runs.
        fragment.activity?.runOnUiThread {
            fragment.view?.findViewById<TextView>(R.id.name_tv)?.text =
                fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_3)

            fragment.view?.findViewById<TextView>(R.id.days_tv)
                ?.setText("0" + fragment.resources.getString(R.string.brush_record_hit_3));
            UmengEventRecords(8)
            UserSettings.Account.BRUSH_DEVIICE_DAYS = 0;
            if (fragment.view?.findViewById(R.id.battery_tv) as? TextView != null) {
                (fragment.view?.findViewById(R.id.battery_tv) as TextView).text = "--"
            }
            fragment.view?.findViewById<TextView>(R.id.battery_tv)?.setTextSize(18F)
            DrawableUtiil.setDrawRight(
                fragment.mContext,
                fragment.view?.findViewById<TextView>(R.id.battery_tv),
                -1
            )
            // -1 as an ARGB color int is opaque white (0xFFFFFFFF).
            fragment.view?.findViewById<TextView>(R.id.battery_tv)?.setTextColor(-1)

            fragment?.binding?.daysTv?.setText("0" + fragment.resources.getString(R.string.brush_record_hit_3))
            fragment.binding?.duartionFinishTv?.setText(
                fragment.context?.resources?.getString(
                    R.string.brush_main_data_hit_1,
                    "0%", "0"
                )
            )
        }


    }

    override fun onConnectSuccess(bleDevice: BleDevice?) {
        LGary.e("HomeFragment", "onConnectSuccess/...")
        fragment.activity?.runOnUiThread {
            UmengEventRecords(6)
            // Battery state in the view model is reset on each new connection: lastBattery goes to
            // -1 and the battMins list is emptied.
            fragment?.mViewModel?.lastBattery = -1;
            fragment?.mViewModel?.battMins?.clear()
            fragment.view?.findViewById<TextView>(R.id.name_tv)?.text =
                fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_1)
            // 关闭搜索窗口
            fragment.customPartShadowPopupView?.dismiss()
            // With isSwap cleared, later scan callbacks update the main connect view rather than
            // the popup.
            fragment.isSwap = false
        }
    }

    override fun onLoadData(dataString: List<String>) {

    }

    /**
     * Applies the same reset as onConnectFail, and also dismisses the loading indicator first.
     */
    override fun onDisConnected() {
        LGary.e("HomeFragment", "onDisConnected/...")
        showLoadingDimss()
        fragment.activity?.runOnUiThread {
            fragment.view?.findViewById<TextView>(R.id.name_tv)
                ?.setText(fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_3))
            fragment.view?.findViewById<TextView>(R.id.days_tv)
                ?.setText("0" + fragment.resources.getString(R.string.brush_record_hit_3));
            UmengEventRecords(8)
            UserSettings.Account.BRUSH_DEVIICE_DAYS = 0;
            if (fragment.view?.findViewById(R.id.battery_tv) as? TextView != null) {
                (fragment.view?.findViewById(R.id.battery_tv) as TextView).text = "--"
            }
            fragment.view?.findViewById<TextView>(R.id.battery_tv)?.setTextSize(18F)
            DrawableUtiil.setDrawRight(
                fragment.mContext,
                fragment.view?.findViewById<TextView>(R.id.battery_tv),
                -1
            )
            fragment.view?.findViewById<TextView>(R.id.battery_tv)?.setTextColor(-1)

            fragment?.binding?.daysTv?.setText("0" + fragment.resources.getString(R.string.brush_record_hit_3))
            fragment.binding?.duartionFinishTv?.setText(
                fragment.context?.resources?.getString(
                    R.string.brush_main_data_hit_1,
                    "0%", "0"
                )
            )
            LGary.e("xx", "isSwap " + fragment.isSwap)
            // When not swapping, the popup is reset and closed, and the disconnect tip appears
            // only if the user did not start the disconnect (UserUtil.isUserDisConnect) and the
            // fragment is not paused.
            if (!fragment.isSwap) {
                fragment.customPartShadowPopupView?.setConncet(0)
                fragment.customPartShadowPopupView?.dismiss();
                if (!UserUtil.isUserDisConnect
                    && !fragment.isPause
                ) {
                    showUserMainTipPop2(
                        true,
                        (fragment?.context) as AppCompatActivity
                    );

                }
                // The user-disconnect flag is cleared after every non-swap disconnect, so it
                // suppresses the tip for a single disconnect; during a swap it is left as it is.
                UserUtil.isUserDisConnect = false;
            }
        }
    }
}
