/*
 * A sealed type with a Success case that holds one typed value.
 */
package org.ixnorix.lib_net.util.ext

sealed class BooleanExt<out T>

class Success<out T>(val data: T) : BooleanExt<T>()
