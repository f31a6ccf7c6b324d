/*
 * Starts the given runnable on a new Thread and returns that thread.
 */
package com.telvedor.lib_base.ble

object MyThread {
    @JvmStatic
    fun startNewThread(runnable: Runnable?): Thread {
        val thread = Thread(runnable)
        synchronized(thread) { thread.start() }
        return thread
    }
}
