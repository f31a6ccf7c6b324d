package cn.telvedor.mylove.service

import android.app.Activity

import cn.telvedor.mylove.ui.activity.setting.SettingAboutActivity

import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Nordic DFU service started by onUploadClicked. Its progress notification opens the about screen,
 * where the update was started.
 */
class DfuService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> = SettingAboutActivity::class.java
}
