/*
 * Turns hex byte strings into ints and 8-digit bit strings, and formats second or millisecond
 * counts as clock-style durations.
 */
package com.telvedor.lib_base.ble

/**
 * Throws NumberFormatException on empty or non-hex input.
 */
fun getIntDataFor16(data: String): Int = data.toInt(16)
/**
 * "A5" gives 165, which becomes "10100101"; values below 128 are left-padded, so "03" gives
 * "00000011".
 */
fun getStringDataFor2(data: String): String =
    getStringFor0(Integer.toBinaryString(getIntDataFor16(data)))

/**
 * Left-pads to 8 digits; a length of more than 8 gives "".
 */
fun getStringFor0(data: String): String {
    return when (data.length) {
        1 -> "0000000$data"
        2 -> "000000$data"
        3 -> "00000$data"
        4 -> "0000$data"
        5 -> "000$data"
        6 -> "00$data"
        7 -> "0$data"
        8 -> data
        else -> ""
    }
}

/**
 * Input is in seconds, and hours appear only when nonzero: 125 gives "02:05", 3725 gives
 * "01:02:05".
 */
fun generateSecondTime(time: Long): String {
    val timeSs = time % 60
    val timeMm = time / 60 % 60
    val timeHh = time / 3600
    return if (timeHh > 0) String.format("%02d:%02d:%02d", timeHh, timeMm, timeSs)
    else String.format("%02d:%02d", timeMm, timeSs)
}

fun generateSecondTime(time: Int): String = generateSecondTime(time.toLong())

/**
 * %2d pads single-digit minutes with a space, which trim removes: 125 gives "2m05s", and 3725
 * gives "01h02m05s".
 */
fun generateSecondTime2(time: Int): String {
    val timeSs = time % 60
    val timeMm = time / 60 % 60
    val timeHh = time / 3600
    return if (timeHh > 0) String.format("%02dh%02dm%02ds", timeHh, timeMm, timeSs)
    else String.format("%2dm%02ds", timeMm, timeSs).trim()
}

/**
 * Input is in milliseconds and is truncated to whole seconds, so 125,999 gives "02:05".
 */
fun generateTime(time: Long): String {
    val totalSeconds = (time / 1000).toInt()
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}
