/*
 * Shared log tag and the connectivity-change broadcast action used for receiver registration.
 */
package org.ixnorix.lib_net.receiver;

public class ConstKt {

    public static final String LOG_TAG = "net >>>";

    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
}
