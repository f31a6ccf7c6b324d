/*
 * Starts a Nordic DFU firmware update on the BLE device saved in the user's account, unless an
 * update is already running. onUploadClicked first calls isDfuServiceRunning and returns early if
 * it is true. Otherwise it builds a DfuServiceInitiator from the stored BLE address and name,
 * points it at a zip in the app's external files directory, and hands it to DfuService.
 */
package cn.telvedor.mylove.util.upload

import android.app.ActivityManager
import android.content.Context

import cn.telvedor.mylove.service.DfuService

import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.LGary

import no.nordicsemi.android.dfu.DfuServiceInitiator

/**
 * 固件更新相关的工具类。
 */

/**
 * 上传文件（作为服务）
 * @param context
 */
fun onUploadClicked(context: Context) {
    // Stops a second tap from starting another update while DfuService is still among the running
    // services.
    if (isDfuServiceRunning(context)) {
        LGary.e("xx","isDfuServiceRunning//...")
        return
    }

    // 包接收通知的数据包数量
    var numberOfPackets = 12
    try {
        numberOfPackets = 12.toString().toInt()
    } catch (e: NumberFormatException) {
        // 解析失败时保持默认值
    }

    // Receipt notifications are switched off, so numberOfPackets is passed along but not used for
    // flow control; the bond is dropped and DFU is not forced.
    val starter = DfuServiceInitiator(UserSettings.Account.bleMac)
            .setDeviceName(UserSettings.Account.bleName)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(numberOfPackets)
            .setPrepareDataObjectDelay(400L)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
    // The firmware zip SettingAboutActivity downloads, under the same name in the app's external
    // files directory.
    starter.setZip("${context.getExternalFilesDir(null)}/Acme_upload.zip")
    // The upload itself runs inside DfuService, and this call returns once the service has been
    // asked to start.
    starter.start(context, DfuService::class.java)
}

fun isDfuServiceRunning(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE asks for every entry, and the match is by fully qualified class name.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (DfuService::class.java.name == service.service.className) {
            return true
        }
    }
    return false
}
