package com.telvedor.lib_base.util

import android.util.Log

/**
 * Error-level log used for the app's diagnostics; static for the Java callers.
 */
object LGary {
    private const val DEFAULT_TAG = "LGary"

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(if (tag.isNullOrEmpty()) DEFAULT_TAG else tag, msg ?: "null")
    }
}
