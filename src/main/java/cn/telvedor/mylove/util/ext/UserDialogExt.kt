@file:JvmName("UserDialogExtKt")

package cn.telvedor.mylove.util.ext

import android.content.Context
import android.view.View

/**
 * Receiver forms of the UserDialog.kt functions.
 */

/**
 * Double-click guard for this view, see checkViewClick(View).
 */
fun View.checkViewClick(): Boolean {
    return checkViewClick(this)
}

/**
 * "Bluetooth off" prompt, see showNotOpenBle(Context).
 */
fun Context.showNotOpenBle() {
    showNotOpenBle(this)
}

/**
 * Home tip with icon, title and text, see showUserHomeTip(Context, Int, String, String).
 */
fun Context.showUserHomeTip(res: Int, title: String, content: String) {
    showUserHomeTip(this, res, title, content)
}
