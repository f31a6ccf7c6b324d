package org.ixnorix.lib_net.util.ext

/**
 * Receiver form of infoToast(String): `"text".infoToast()`.
 */
fun String.infoToast() {
    infoToast(this)
}
