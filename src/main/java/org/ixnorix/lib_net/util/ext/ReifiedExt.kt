/*
 * Starts an Activity given by its reified type. One form finishes the caller unless isFinish is
 * false; the other adds extras and keeps the caller open.
 */
package org.ixnorix.lib_net.util.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * 具体化类型参数、跳转指定Activity，且可传参
 */
inline fun <reified T : Activity> Activity.startActivity(
    isFinish: Boolean = true
) {
    startActivity(Intent(this, T::class.java))
    isFinish yes { this.finish() }
}

inline fun <reified T : Activity> Activity.startActivity(
    extras: Bundle
) {
    startActivity(Intent(this, T::class.java).putExtras(extras))
}
