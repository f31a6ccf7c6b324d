/*
 * Keeps shared listener slots in one lazily created instance that callers reach through
 * getInstance(). The slots start null and are overwritten on each assignment.
 */
package com.telvedor.lib_base.userlistener

class ListenerUtil {
    var listener: BleListener? = null
    var userListener: BleListener? = null
    var bleDataListener: BleDataListener? = null
    var brushLiveListener: BleListener? = null
    /**
     * JvmName is required because each var already generates a JVM setter with this same
     * signature, which would otherwise clash.
     */
    @JvmName("applyListener") fun setListener(listener: BleListener?) { this.listener = listener }
    @JvmName("applyUserListener") fun setUserListener(listener: BleListener?) { userListener = listener }
    @JvmName("applyBrushLiveListener") fun setBrushLiveListener(listener: BleListener?) { brushLiveListener = listener }
    companion object {
        /**
         * The getter is renamed so it does not clash with getInstance(), and it returns null until
         * that method has run once.
         */
        @get:JvmName("currentInstance")
        var instance: ListenerUtil? = null
            private set
        @Synchronized
        fun getInstance(): ListenerUtil {
            if (instance == null) {
                instance = ListenerUtil()
            }
            return instance!!
        }
    }
}
