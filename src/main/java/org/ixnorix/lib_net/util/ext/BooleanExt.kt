/*
 * Infix helpers that turn a Boolean into Success or OtherWise. For example, (n > 0) yes { "pos" }
 * otherwise { "neg" } gives "pos" for n = 1 and "neg" for n = 0.
 */
package org.ixnorix.lib_net.util.ext

/**
 * @description:  if else 扩展
 */
inline infix fun <T> Boolean.yes(block: () -> T): BooleanExt<T> {
    return if (this) {
        Success(block())
    } else {
        OtherWise
    }
}

inline infix fun <T> Boolean.no(block: () -> T): BooleanExt<T> {
    return if (this) {
        OtherWise
    } else {
        Success(block())
    }
}

inline infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Success -> this.data
        OtherWise -> block()
    }
}
