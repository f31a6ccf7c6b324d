package org.ixnorix.lib_net.config

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.ixnorix.lib_net.mApplication

/**
 * Property delegate over the app's SharedPreferences file [FILE_NAME]: `var x by Preference("key",
 * default)`. The type of [default] fixes the stored type: String, Boolean, Int, Long or Float.
 * Reads and writes go to lib_net's mApplication, so it must be set (App.onCreate) before first use.
 * SharedPreferences is thread-safe; writes are applied asynchronously to disk but are visible to
 * the next read at once.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        const val FILE_NAME = "lib_net_preference"

        private val prefs: SharedPreferences
            get() = mApplication.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)

    @Suppress("UNCHECKED_CAST")
    private fun read(): T = with(prefs) {
        val value: Any? = when (default) {
            is String -> getString(key, default) ?: default
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("Preference $key: unsupported type ${default?.let { it::class.java.name }}")
        }
        value as T
    }

    private fun write(value: T) = with(prefs.edit()) {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> throw IllegalArgumentException("Preference $key: unsupported type ${value?.let { it::class.java.name }}")
        }.apply()
    }
}
