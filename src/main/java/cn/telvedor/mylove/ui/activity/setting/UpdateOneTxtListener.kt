/*
 * Handles the two buttons of a one-text popup. Cancel just closes it. OK closes it, requests
 * BLUETOOTH and BLUETOOTH_ADMIN through PermissionX and opens the part shadow only when both are
 * granted; a partial grant does nothing.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.Manifest
import cn.telvedor.mylove.dialog.OneTxtPopupView
import com.permissionx.guolindev.PermissionX

class UpdateOneTxtListener(private val view: OneTxtPopupView, private val activity: SettingAboutActivity) :
    OneTxtPopupView.OnListener {
    override fun onDis() {
        view.dismiss()
    }

    override fun onOk() {
        view.dismiss()
        PermissionX.init(activity).permissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN
        ).request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
            if (allGranted) {
                activity.showPartShadow()
            }
        }
    }
}
