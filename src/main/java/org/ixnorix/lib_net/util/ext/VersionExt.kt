/*
 * Returns this app's versionName, read from PackageManager for AppContext's own package name.
 */
package org.ixnorix.lib_net.util.ext

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.ixnorix.lib_net.AppContext

fun getVersionName(): String = run {
    var versionName = ""
    // Flags 0 in the call below ask for no optional PackageInfo data; versionName is filled
    // regardless.
    val packageManager: PackageManager = AppContext.packageManager
    // getPackageName()是你当前包信息
    val packageInfo: PackageInfo = packageManager.getPackageInfo(
        AppContext.packageName, 0
    )
    // 版本名
    versionName = packageInfo.versionName
    versionName
}
