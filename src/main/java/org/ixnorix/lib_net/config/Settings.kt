/*
 * Account token and loginUser delegate to Preference under their own keys, each defaulting to an
 * empty string.
 */
package org.ixnorix.lib_net.config

object Settings {

    object Account {
        var token: String by Preference("token", "")
        var loginUser: String by Preference("loginUser", "")
    }
}
