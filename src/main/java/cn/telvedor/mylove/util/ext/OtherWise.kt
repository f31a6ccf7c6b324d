/*
 * Singleton result for a false branch, usable as any BooleanExt type.
 */
package cn.telvedor.mylove.util.ext

object OtherWise : BooleanExt<Nothing>()
