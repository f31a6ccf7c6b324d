/*
 * Application subclass that stores itself in the top-level mApplication on creation and makes the
 * theme follow the system night setting.
 */
package org.ixnorix.lib_net

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

open class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        mApplication = this
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

}

lateinit var mApplication: MultiDexApplication
