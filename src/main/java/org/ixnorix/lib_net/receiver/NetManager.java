/*
 * Registers a single connectivity-change broadcast receiver on the application context; the static
 * fields mean later init calls do nothing once a receiver exists.
 */
package org.ixnorix.lib_net.receiver;

import android.content.Context;
import android.content.IntentFilter;

public class NetManager {

    private static Context context;

    private static NetBroadCastReceiver netReceiver;

    public static void init(Context context) {
        if (context != null && netReceiver == null) {
            // The static field keeps the application context rather than the caller's, so an
            // activity is not held.
            NetManager.context = context.getApplicationContext();

            netReceiver = new NetBroadCastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConstKt.ANDROID_NET_CHANGE_ACTION);
            NetManager.context.registerReceiver(netReceiver, filter);
        }
    }
}
