package com.telvedor.lib_base.util

import android.app.Activity

/**
 * Stack of the running activities: the base activities add themselves when created and remove
 * themselves when they finish or are destroyed. The newest one is on top.
 */
object AppManager {
    private val activityStack: MutableList<Activity> = ArrayList()

    @Synchronized
    fun addActivity(activity: Activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** The newest activity; throws NoSuchElementException when none is running. */
    @Synchronized
    fun currentActivity(): Activity = activityStack.last()

    /** Finishes every running activity of class [cls]. */
    fun clearOne(cls: Class<*>) {
        val matching = synchronized(this) {
            val found = activityStack.filter { it.javaClass == cls }
            activityStack.removeAll(found)
            found
        }
        // finish() calls back into removeActivity, so the loop runs over its own copy.
        matching.forEach { if (!it.isFinishing) it.finish() }
    }

    /** Finishes every running activity and empties the stack. */
    fun removeAll() {
        val all = synchronized(this) {
            val copy = ArrayList(activityStack)
            activityStack.clear()
            copy
        }
        all.forEach { if (!it.isFinishing) it.finish() }
    }
}
