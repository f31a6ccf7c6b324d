/*
 * Popup callback with empty show and dismiss hooks, so neither event does anything.
 */
package cn.telvedor.mylove.ui.activity.setting

import com.lxj.xpopup.interfaces.SimpleCallback

class SearchShadowCallback : SimpleCallback() {
    override fun onShow() {

    }

    override fun onDismiss() {

    }
}
