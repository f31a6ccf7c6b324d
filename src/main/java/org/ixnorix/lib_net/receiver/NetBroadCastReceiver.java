package org.ixnorix.lib_net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.ixnorix.lib_net.util.ext.CommonExtKt;

/**
 * Registered by NetManager.init for {@link ConstKt#ANDROID_NET_CHANGE_ACTION}. On each change it
 * checks whether a network is usable and logs the result under {@link ConstKt#LOG_TAG}.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (ConstKt.ANDROID_NET_CHANGE_ACTION.equalsIgnoreCase(intent.getAction())) {
            boolean available = CommonExtKt.isInternetAvailable(context);
            Log.i(ConstKt.LOG_TAG, "network changed, available: " + available);
        }
    }
}
