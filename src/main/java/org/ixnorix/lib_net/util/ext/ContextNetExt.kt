package org.ixnorix.lib_net.util.ext

import android.content.Context

/**
 * Receiver form of isInternetAvailable(Context).
 */
fun Context.isInternetAvailable(): Boolean {
    return isInternetAvailable(this)
}
