@file:JvmName("SettingAboutFactoriesKt")

package cn.telvedor.mylove.ui.activity.setting

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.telvedor.mylove.R
import cn.telvedor.mylove.dialog.OneTxtPopupView

import com.lxj.xpopup.interfaces.SimpleCallback
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.util.LGary

import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

/**
 * The listeners and callbacks SettingAboutActivity wires up.
 */

/**
 * Firmware flashing progress (registered in initView). Progress goes into the update popup. When
 * the flash ends the popup closes; after a success the brush, which restarts with the new
 * firmware, is reconnected, and the "connected" popup follows through DEVIICE_UPDATE_CONNECT.
 * While the screen is in the background only dfuCompleted / dfuError are recorded; onResume then
 * clears the DFU notification. Built in a property initialiser, so nothing here touches the
 * activity before a callback arrives.
 */
fun createDfuProgressListener(activity: SettingAboutActivity): DfuProgressListener =
    object : DfuProgressListenerAdapter() {

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            activity.popupView?.setStatusTip(
                activity.resources.getString(R.string.dfu_uploading_percentage, percent)
            )
        }

        override fun onDfuCompleted(deviceAddress: String) {
            LGary.e("xx", "dfu completed $deviceAddress")
            activity.isUpdateSuccess = true
            activity.popupView?.setStatusTip(
                activity.resources.getString(R.string.dfu_uploading_percentage, 100)
            )
            activity.popupView?.setStatusSuccess()
            activity.popupView?.dismiss()
            if (activity.resumed) {
                cancelDfuNotification(activity)
            } else {
                activity.dfuCompleted = true
            }
            // The brush restarts into the new firmware before it can be connected again.
            Handler(Looper.getMainLooper()).postDelayed({
                BleUtil.toConnectOld()
            }, RECONNECT_DELAY)
        }

        override fun onDfuAborted(deviceAddress: String) {
            LGary.e("xx", "dfu aborted $deviceAddress")
            onFailed(null)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            LGary.e("xx", "dfu error $deviceAddress $error $errorType $message")
            onFailed(message)
        }

        private fun onFailed(message: String?) {
            activity.isUpdateSuccess = false
            activity.popupView?.dismiss()
            if (activity.resumed) {
                cancelDfuNotification(activity)
                if (!message.isNullOrEmpty()) {
                    activity.showNormalToast(message)
                }
            } else {
                activity.dfuError = message ?: ""
            }
        }
    }

private const val RECONNECT_DELAY = 2000L

private fun cancelDfuNotification(activity: SettingAboutActivity) {
    val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.cancel(DfuBaseService.NOTIFICATION_ID)
}

/**
 * "Update available" prompt: OK asks for the Bluetooth permissions, then downloads and flashes.
 */
fun oneTxtListener(view: OneTxtPopupView, activity: SettingAboutActivity): OneTxtPopupView.OnListener =
    UpdateOneTxtListener(view, activity)

/**
 * Popup callback of the firmware check popup.
 */
fun searchShadowCallback(): SimpleCallback = SearchShadowCallback()

/**
 * Popup callback of the download / flash progress popup.
 */
fun partShadowCallback(): SimpleCallback = PartShadowCallback()

/**
 * Closes the about screen's "connected" popup a second after it was shown and ends the wait for
 * the post-update reconnect.
 */
internal fun showSuccessCoroutine(activity: SettingAboutActivity) {
    activity.showSuccessViewAsync()
}
