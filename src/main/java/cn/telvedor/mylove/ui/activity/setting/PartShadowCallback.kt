/*
 * Popup callback that ignores both its show and dismiss events.
 */
package cn.telvedor.mylove.ui.activity.setting

import com.lxj.xpopup.interfaces.SimpleCallback

class PartShadowCallback : SimpleCallback() {
    override fun onShow() {
    }

    override fun onDismiss() {
    }
}
