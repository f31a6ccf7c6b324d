/*
 * Waits one second in a global coroutine, then posts to the success popup's view to clear
 * UserUtil.isNeedShowConnect and dismiss it; nothing happens if the popup is null.
 */
package cn.telvedor.mylove.ui.activity.setting

import com.telvedor.lib_base.ble.UserUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal fun SettingAboutActivity.showSuccessViewAsync() {
    GlobalScope.async {
        delay(1000)
        successPopupView?.post {
            UserUtil.isNeedShowConnect = false
            successPopupView?.dismiss()
        }
    }
}
