/*
 * Runs at startup to configure Umeng analytics and, on Android 8.0 and later, to register the
 * app's notification channels. Analytics logging is switched off before init, and then process
 * events and automatic page collection are enabled. The channel block creates the DFU library's
 * channel plus three silent channels for connected devices, saved files and proximity warnings.
 */
package cn.telvedor.mylove.action.task

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import cn.telvedor.mylove.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import no.nordicsemi.android.dfu.DfuServiceInitiator
import org.ixnorix.lib_net.starter.task.Task

class InitBaseTask : Task() {
    /**
     * These IDs identify the channels to the system; renaming one registers a new channel and
     * leaves the old one visible in the device's notification settings.
     */
    private val CONNECTED_DEVICE_CHANNEL = "connected_device_channel"
    private val PROXIMITY_WARNINGS_CHANNEL = "proximity_warnings_channel"
    private val FILE_SAVED_CHANNEL = "file_saved_channel"

    override fun run() {
        // This is called before init so that logging is already off while the SDK initializes.
        UMConfigure.setLogEnabled(false)
        // The arguments are the context, the app key, the channel name "Umeng", the phone device
        // type and a null push secret.
        UMConfigure.init(
            mContext,
            "UMENG_APP_KEY_PLACEHOLDER",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        UMConfigure.setProcessEvent(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)


        // NotificationChannel only exists from API 26, so on older versions nothing is registered
        // and notifications need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(mContext)

            val channelConnectedDevices = NotificationChannel(
                CONNECTED_DEVICE_CHANNEL,
                mContext.getString(R.string.channel_connected_devices_title),
                NotificationManager.IMPORTANCE_LOW /* no sound */
            )
            channelConnectedDevices.description =
                mContext.getString(R.string.channel_connected_devices_description)
            channelConnectedDevices.setShowBadge(false)
            // With VISIBILITY_PUBLIC, the full content of connected-device notifications shows on
            // the lock screen.
            channelConnectedDevices.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val channelFiles = NotificationChannel(
                FILE_SAVED_CHANNEL,
                mContext.getString(R.string.channel_files_title),
                NotificationManager.IMPORTANCE_LOW /* no sound */
            )
            channelFiles.description = mContext.getString(R.string.channel_files_description)
            channelFiles.setShowBadge(false)
            // With VISIBILITY_PRIVATE, the lock screen hides the content of file notifications,
            // unlike the other two channels.
            channelFiles.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val channelLeScanner = NotificationChannel(
                PROXIMITY_WARNINGS_CHANNEL,
                mContext.getString(R.string.channel_proximity_warnings_title),
                NotificationManager.IMPORTANCE_LOW /* no sound */
            )
            channelLeScanner.description =
                mContext.getString(R.string.channel_proximity_warnings_description)
            channelLeScanner.setShowBadge(false)
            channelLeScanner.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val nm =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists does not duplicate it, so running this on
            // every launch is harmless.
            nm.createNotificationChannel(channelConnectedDevices)
            nm.createNotificationChannel(channelFiles)
            nm.createNotificationChannel(channelLeScanner)
        }
    }
}
