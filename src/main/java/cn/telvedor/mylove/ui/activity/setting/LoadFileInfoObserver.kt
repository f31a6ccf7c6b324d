/*
 * Stores the fetched file's download URL and its three-part version on the activity, then decides
 * whether that version is newer than the device's. When disconnected, it scans over BLE for the
 * device whose MAC matches the saved account, reads three version bytes from its manufacturer data
 * and compares them. When connected, it compares against the version bytes already held in
 * ConstantUtil. Both paths set isNeedUpdate and toggle the update_iv badge, and show the update or
 * no-update dialog only when isClick is true. Activity flags such as isFound, isScanEnd, isScann
 * and isNeedConnect carry scan state between the callbacks.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.view.View
import android.widget.ImageView
import androidx.core.util.valueIterator
import androidx.lifecycle.Observer
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.util.ble.ScanRecordUtil
import cn.telvedor.mylove.util.ext.mainConnectPopupView
import cn.telvedor.mylove.util.ext.showUserMainTipPop
import com.alibaba.fastjson.JSON
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.MyThread
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.LGary

/**
 * isClick marks a check the user started: it gates the search shadow, the not-found tip and the
 * result dialogs, while false updates flags and the badge silently.
 */
internal class LoadFileInfoObserver(
    private val activity: SettingAboutActivity,
    private val isClick: Boolean
) :
    Observer<FileModel?> {
    override fun onChanged(t: FileModel?) {
        LGary.e("xx", "FileModel  " + JSON.toJSON(t))
        // A null model or null data does nothing at all; no flag or view is touched.
        t?.data?.also {
            activity.mUrl = it.url
            // The version needs at least three dot-separated integer parts, e.g. "1.2.5" gives
            // nowVersionInt [1, 2, 5]; fewer parts throw IndexOutOfBoundsException and non-digits
            // throw NumberFormatException, outside any try here.
            val userVersion = it.version.split(".")
            // Cleared first so a repeated emission replaces the three stored parts instead of
            // appending to them.
            activity.nowVersionInt.clear()
            activity.nowVersionInt.add(userVersion[0].toInt())
            activity.nowVersionInt.add(userVersion[1].toInt())
            activity.nowVersionInt.add(userVersion[2].toInt())
            // Disconnected: the device version can only come from its advertisement, so a scan is
            // started; otherwise the bytes already held in ConstantUtil are used.
            if (UserUtil.isDisConnected) {
                LGary.e("xx", "UserUtil.isNeedUpdate  没有连接 ")
                MyThread.startNewThread {
                    BleManager.getInstance().scan(object : BleScanCallback() {
                        // Runs when the scan ends, whether or not the saved device was matched.
                        override fun onScanFinished(scanResultList: List<BleDevice>) {
                            if (isClick) {
                                // isFound stays false only if onLeScan never saw the saved MAC, so
                                // a user-started check then shows the connect tip; its cancel
                                // button closes the search popup and its OK button closes the tip
                                // itself.
                                if (!activity.isFound) {
                                    showUserMainTipPop(activity)
                                    mainConnectPopupView?.setOnListener(object : OneTxtPopupView.OnListener {
                                        override fun onDis() {
                                            activity.serchPopupView?.dismiss()
                                        }

                                        override fun onOk() {
                                            mainConnectPopupView?.dismiss()
                                        }
                                    })
                                }
                            }

                            // The search popup is closed in every case, found or not.
                            if (activity.serchPopupView != null) {
                                activity.serchPopupView?.dismiss()
                            }
                            // Cleared at the end so the next scan starts fresh; onLeScan sets it
                            // true again for each device seen.
                            activity.isScanEnd = false
                        }

                        override fun onLeScan(bleDevice: BleDevice) {
                            // Set for every reported device, matching or not.
                            activity.isScanEnd = true
                            if (isClick) {
                                // Opens the searching shadow only when none exists yet or the
                                // existing one is hidden, so repeated reports don't stack popups.
                                if (activity.serchPopupView == null) {
                                    activity.showSearchShadow(activity.resources.getString(R.string.brush_connect_hit_5_1))
                                } else if (activity.serchPopupView?.isShow == false) {
                                    activity.showSearchShadow(activity.resources.getString(R.string.brush_connect_hit_5_1))
                                }
                            }
                            LGary.e("xx", "UserUtil. onLeScan  " + (bleDevice.mac == UserSettings.Account.bleMac) + " ")
                            // Only the advertisement of the device whose MAC equals the saved
                            // account's is parsed; all others are ignored.
                            if (bleDevice.mac == UserSettings.Account.bleMac) {
                                activity.isFound = true
                                val scanRecordUtil: ScanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
                                LGary.e("xx", "scanRecordUtil " + scanRecordUtil.toString())
                                LGary.e("xx", "scanRecordUtil " + scanRecordUtil.manufacturerSpecificData.toString())
                                // Any failure while decoding or comparing is caught and printed,
                                // so the scan callback does not throw.
                                try {
                                    val bytesValue: MutableList<Int> = mutableListOf()
                                    val raw = scanRecordUtil.manufacturerSpecificData
                                    // Walks every manufacturer data entry whatever its key; only
                                    // entries of exactly 10 bytes are decoded.
                                    val values = raw.valueIterator()
                                    var str2 = ""
                                    while (values.hasNext()) {
                                        values.next().let {
                                            if (it.size == 10) {
                                                // Emptied before refilling so it holds just the
                                                // three version bytes of this advertisement.
                                                ConstantUtil.byteVersionInt.clear()
                                                // Receives payload bytes 4 to 9; it is only logged
                                                // as hex below.
                                                val out = ByteArray(6)
                                                var byteIndex = 0
                                                it.size.let { end ->
                                                    while (byteIndex < end) {
                                                        run {
                                                            // Turns a signed byte into its unsigned value 0–255,
                                                            // e.g. -1 + 256 = 255, while 5 stays 5.
                                                            if (it[byteIndex] < 0) (it[byteIndex].plus(256)) else it[byteIndex].toInt()
                                                        }.let {
                                                            bytesValue.add(it)
                                                            str2 += it.toString() + ","
                                                            // Bytes 1, 2 and 3 become the device's major, minor
                                                            // and patch in that order; byte 0 is only logged.
                                                            if (byteIndex == 1 || byteIndex == 2 || byteIndex == 3) {
                                                                ConstantUtil.byteVersionInt.add(it)
                                                            }
                                                        }
                                                        // Index 4 maps to out[0] and index 9 to out[5], so
                                                        // the six tail bytes fit exactly.
                                                        if (byteIndex > 3) {
                                                            it.get(byteIndex).let {
                                                                out[byteIndex - 4] = it
                                                            }
                                                        }
                                                        byteIndex++
                                                    }
                                                }
                                                // Reset before comparing; it becomes true only if
                                                // the downloaded version is strictly newer.
                                                activity.isNeedUpdate = false
                                                // Compares major, then minor, then patch. Downloaded
                                                // 1.2.5 against device bytes 1,2,3 has equal major
                                                // and minor and 5 > 3, so an update is needed; 1.1.9
                                                // against 1,2,0 stops at minor 1 < 2 and stays
                                                // false. Each pass repeats the same test, so the
                                                // first pass decides.
                                                for (i in 0 until ConstantUtil.byteVersionInt.size) {
                                                    if (userVersion[0].toInt() > ConstantUtil.byteVersionInt[0]) {
                                                        activity.isNeedUpdate = true
                                                        //升级
                                                        break
                                                    } else if (userVersion[0].toInt() == ConstantUtil.byteVersionInt[0]) {
                                                        if (userVersion[1].toInt() > ConstantUtil.byteVersionInt[1]) {
                                                            activity.isNeedUpdate = true
                                                            break
                                                        } else if (userVersion[1].toInt() == ConstantUtil.byteVersionInt[1]) {
                                                            if (userVersion[2].toInt() > ConstantUtil.byteVersionInt[2]) {
                                                                activity.isNeedUpdate = true
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // INVISIBLE hides the badge but keeps its layout
                                                // space.
                                                activity.findViewById<ImageView>(R.id.update_iv).visibility =
                                                    if (activity.isNeedUpdate) View.VISIBLE else View.INVISIBLE
                                                activity.isScann = false
                                                // Scanning stops once the matching device has been
                                                // decoded.
                                                BleManager.getInstance().cancelScan()
                                                LGary.e("xx", "-----" + "str2 $str2")
                                                LGary.e("xx", "-----" + "HexUtil.encodeHexStr(out) ${HexUtil.encodeHexStr(out)}")
                                                // A pending connect request takes priority: the flag
                                                // is cleared so it fires once, and connection starts
                                                // instead of any result dialog.
                                                if (activity.isNeedConnect) {
                                                    activity.isNeedConnect = false
                                                    BleUtil.toConnectOld()
                                                } else {
                                                    if (activity.serchPopupView != null) {
                                                        activity.serchPopupView?.dismiss()
                                                    }
                                                    // Result dialogs appear only for a user-started
                                                    // check.
                                                    if (isClick) {
                                                        if (activity.isNeedUpdate) {
                                                            activity.showUpdate()
                                                        } else {
                                                            activity.showNotUpdate()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    LGary.e("xx", "-----" + "str2 $str2")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onScanStarted(success: Boolean) {
                            LGary.e("xx", "UserUtil. onScanStarted  " + isClick + " ")
                        }

                        override fun onScanning(bleDevice: BleDevice) {

                        }
                    })
                }
            } else {
                // Connected: the same major/minor/patch rule is run against
                // ConstantUtil.byteVersionInt. isNeedUpdate is not reset first, so with an empty
                // list the loop is skipped and the flag keeps whatever value it had.
                for (i in 0 until ConstantUtil.byteVersionInt.size) {
                    if (userVersion[0].toInt() > ConstantUtil.byteVersionInt[0]) {
                        activity.isNeedUpdate = true
                        //升级
                        break
                    } else if (userVersion[0].toInt() == ConstantUtil.byteVersionInt[0]) {
                        if (userVersion[1].toInt() > ConstantUtil.byteVersionInt[1]) {
                            activity.isNeedUpdate = true
                            break
                        } else if (userVersion[1].toInt() == ConstantUtil.byteVersionInt[1]) {
                            if (userVersion[2].toInt() > ConstantUtil.byteVersionInt[2]) {
                                activity.isNeedUpdate = true
                                break
                            }
                        }
                    }
                }
                // Treated as found because a connected device needs no scan; isScann is cleared
                // just as after a scan match.
                activity.isFound = true
                activity.findViewById<ImageView>(R.id.update_iv).visibility =
                    if (activity.isNeedUpdate) View.VISIBLE else View.INVISIBLE
                activity.isScann = false
                LGary.e("xx", "UserUtil.isNeedUpdate ${activity.isNeedUpdate} ")
                if (activity.serchPopupView != null) {
                    activity.serchPopupView?.dismiss()
                }
                // As in the scan path, only a user-started check shows a dialog.
                if (isClick) {
                    if (activity.isNeedUpdate) {
                        activity.showUpdate()
                    } else {
                        activity.showNotUpdate()
                    }
                }
            }
        }
    }

}
