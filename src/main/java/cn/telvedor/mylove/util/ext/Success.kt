/*
 * Result for a taken branch, holding the block's returned value.
 */
package cn.telvedor.mylove.util.ext

class Success<out T>(val data: T) : BooleanExt<T>()
