/*
 * Provides a login check based on the stored token and a network check that picks its API by SDK
 * level.
 */
package org.ixnorix.lib_net.util.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import org.ixnorix.lib_net.config.Settings

/**
 * 是否已登录
 */
fun isLogin() = Settings.Account.token.isNotBlank()

/**
 * 检测网络是否可用
 */
@Suppress("DEPRECATION")
fun isInternetAvailable(context: Context): Boolean {
    // A null ConnectivityManager makes both branches return false.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        cm?.let {
            // From Android M on, the result is true only when the active network reports Wi-Fi,
            // cellular or Ethernet transport; no active network or no capabilities gives false.
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            val isAvailable = nc?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } ?: return@let false
            return isAvailable
        } ?: false
    } else {
        cm?.let {
            // Before M, the deprecated activeNetworkInfo decides: Wi-Fi or mobile type gives true,
            // and a null info gives false.
            cm.activeNetworkInfo?.run {
                (type == ConnectivityManager.TYPE_WIFI) || (type == ConnectivityManager.TYPE_MOBILE)
            }.also { return it == true }
        } ?: false
    }
}
