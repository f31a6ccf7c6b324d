package com.telvedor.res

import android.content.Context
import org.ixnorix.lib_net.mApplication

/**
 * Whether the user accepted the privacy agreement on first start (the splash screen then goes
 * straight to the main screen). Kept in its own SharedPreferences file.
 */
object MySPUtil {
    private const val PREFS_NAME = "my_sp_util"
    private const val KEY_AGREE = "is_agree"

    fun getAgree(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_AGREE, false)

    /** A null context stores through the application. */
    fun setAgree(context: Context?, agree: Boolean) {
        (context ?: mApplication).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_AGREE, agree)
            .apply()
    }
}
