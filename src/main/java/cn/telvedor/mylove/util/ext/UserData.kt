/*
 * Turns a numeric area code into its localized display name.
 */
@file:JvmName("UserDataKt")

package cn.telvedor.mylove.util.ext

import android.content.Context

import cn.telvedor.mylove.R

/**
 * 根据区域固定值输出名称
 */
fun getAreaTxt(context: Context, area: Int): String {
    // Codes 1 to 4 map to string resources; any other value, such as 0, yields an empty string.
    return when (area) {
        1 -> context.resources.getString(R.string.brush_hit_5_6)
        2 -> context.resources.getString(R.string.brush_hit_5_3)
        3 -> context.resources.getString(R.string.brush_hit_5_8)
        4 -> context.resources.getString(R.string.brush_hit_5_10)
        else -> ""
    }
}
