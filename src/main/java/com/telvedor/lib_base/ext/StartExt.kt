/*
 * Navigates to an ARouter route, then finishes the calling activity unless isFinish is false; the
 * second overload also sends a LEAD boolean extra.
 */
package com.telvedor.lib_base.ext

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

import org.ixnorix.lib_net.util.ext.yes

inline fun <reified T : Activity> Activity.startActivityAround(
    isFinish: Boolean = true,
    url: String
) {
    ARouter.getInstance().build(url).navigation()
    // finish runs right after navigation is requested. When the receiver is a BaseVMActivity, this
    // also removes it from AppManager and plays the close animation.
    isFinish.yes { finish() }
}

inline fun <reified T : Activity> Activity.startActivityAround(
    isFinish: Boolean = true,
    url: String, isLead: Boolean = true
) {
    ARouter.getInstance().build(url).withBoolean("LEAD",isLead).navigation()
    isFinish.yes { finish() }
}
