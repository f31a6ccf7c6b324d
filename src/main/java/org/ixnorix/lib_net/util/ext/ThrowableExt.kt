package org.ixnorix.lib_net.util.ext

/**
 * Receiver form of handleException(Throwable): the user-facing message for this error.
 */
fun Throwable.handleException(): String {
    return handleException(this)
}
