package cn.telvedor.mylove.util.ext

/**
 * Result of yes or no: Success carries the block's value, OtherWise carries none.
 */
sealed class BooleanExt<out T>
