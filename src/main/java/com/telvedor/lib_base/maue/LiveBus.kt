package com.telvedor.lib_base.maue

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Event bus over LiveData: one MutableLiveData per key, or per key + tag when a tag is given
 * ("login" with tag "A" is the key "loginA"). Posting to a key nobody subscribed yet creates it,
 * and a new subscriber gets the key's last value (LiveData is sticky).
 *
 * Every post is delivered, in order: on the main thread the value is set at once, from another
 * thread each post is its own Runnable on the main Handler calling setValue (postValue would keep
 * only the last of a burst, e.g. sync records arriving back-to-back from the BLE thread).
 *
 * Reached as LiveBus.getDefault() or LiveBus.default.
 */
class LiveBus private constructor() {
    private val bus = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    /** The LiveData of [eventKey] (+ [tag]); [tClass] only fixes the value type. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun <T> subscribe(eventKey: Any, tag: String?, tClass: Class<T>?): MutableLiveData<T> {
        return liveData(keyOf(eventKey, tag)) as MutableLiveData<T>
    }

    fun postEvent(eventKey: Any, value: Any?) {
        postEvent(eventKey, null, value)
    }

    fun postEvent(eventKey: Any, tag: String?, value: Any?) {
        val data = liveData(keyOf(eventKey, tag))
        val mainLooper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) {
            data.value = value
        } else {
            Handler(mainLooper).post { data.value = value }
        }
    }

    /** Forgets the key's LiveData (the key as stored, i.e. key + tag for tagged events). */
    fun clear(eventKey: Any) {
        bus.remove(eventKey.toString())
    }

    private fun keyOf(eventKey: Any, tag: String?): String =
        if (tag.isNullOrEmpty()) eventKey.toString() else eventKey.toString() + tag

    private fun liveData(key: String): MutableLiveData<Any?> =
        bus.getOrPut(key) { MutableLiveData<Any?>() }

    companion object {
        private val instance: LiveBus by lazy { LiveBus() }

        @JvmStatic
        fun getDefault(): LiveBus = instance

        /** Same instance as getDefault(); its JVM getter is renamed so the two do not clash. */
        @get:JvmName("defaultInstance")
        val default: LiveBus
            get() = instance
    }
}
