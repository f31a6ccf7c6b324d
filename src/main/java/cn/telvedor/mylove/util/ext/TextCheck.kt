@file:JvmName("TextCheckKt")

package cn.telvedor.mylove.util.ext

/**
 * True when [text] is longer than [maxLength] characters (counted as code points, so an emoji or
 * a CJK character is one), i.e. when it must be rejected.
 */
fun checkLength(text: String, maxLength: Int): Boolean {
    return text.codePointCount(0, text.length) > maxLength
}
