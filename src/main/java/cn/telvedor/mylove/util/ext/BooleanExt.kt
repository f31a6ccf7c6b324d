/*
 * Lets a Boolean drive an expression: yes or no runs its block and wraps the result in Success,
 * else gives OtherWise, and otherwise unwraps or runs the fallback.
 */
@file:JvmName("BooleanExtKt")

package cn.telvedor.mylove.util.ext

sealed class BooleanExt<out T>

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = when (this) {
    true -> Success(block())
    else -> OtherWise
}

inline fun <T> Boolean.no(block: () -> T): BooleanExt<T> = when (this) {
    true -> OtherWise
    else -> Success(block())
}

/**
 * For example, (n > 0).yes { "pos" }.otherwise { "neg" } gives "pos" for 5 and "neg" for 0.
 */
inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T =
    when (this) {
        is Success -> data
        OtherWise -> block()
    }
