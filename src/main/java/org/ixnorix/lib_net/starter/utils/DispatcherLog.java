/*
 * Writes info logs under the tag "task", gated by a static debug flag that starts enabled and can
 * be switched at runtime.
 */
package org.ixnorix.lib_net.starter.utils;

import android.util.Log;

public class DispatcherLog {

    private static boolean sDebug = true;

    public static void i(String msg) {
        if (!sDebug) {
            return;
        }
        Log.i("task", msg);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
