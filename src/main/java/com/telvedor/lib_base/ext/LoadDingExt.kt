/*
 * Keeps at most one loading popup, stored in a shared top-level variable; showing a new one
 * dismisses and replaces the current one.
 */
package com.telvedor.lib_base.ext

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

import org.ixnorix.lib_net.AppContext

var loadingPopup: LoadingPopupView? = null
fun showLoadingTost(txt: String) {
    loadingPopup?.run {
        dismiss()
        loadingPopup = null
    }
    loadingPopup = XPopup.Builder(AppContext)
        .asLoading(txt)
    loadingPopup?.show()


}


/**
 * This dismisses the popup but keeps the reference, so the next show dismisses it again before
 * replacing it.
 */
fun showLoadingDimss() {
    loadingPopup?.run {
        dismiss()
    }
}
