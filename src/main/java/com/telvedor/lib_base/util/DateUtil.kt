package com.telvedor.lib_base.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date strings of the reports: days are "yyyy-MM-dd", report times "yyyy-MM-dd HH:mm:ss" (the form
 * SQLite's strftime reads), months "yyyy-MM".
 *
 * Formats are built per call because SimpleDateFormat is not thread-safe and report times are made
 * on the BLE thread. Locale.US keeps the digits ASCII whatever the app language.
 */
object DateUtil {
    private const val PATTERN_YM = "yyyy-MM"
    private const val PATTERN_YMD = "yyyy-MM-dd"
    private const val PATTERN_YMD_HM = "yyyy-MM-dd HH:mm"
    private const val PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    private fun format(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)

    /**
     * Parses the leading part of [text] that matches [pattern]; whatever follows is ignored, so
     * "yyyy-MM-dd" also reads the day of a full report time. Read in UTC, where every wall-clock
     * time exists (no daylight-saving gaps). Null when the text does not match.
     */
    private fun parseUtc(text: String?, pattern: String): Date? {
        if (text.isNullOrBlank()) return null
        return utc(pattern).apply { isLenient = false }.parse(text.trim(), ParsePosition(0))
    }

    private fun utc(pattern: String): SimpleDateFormat =
        format(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Today, "yyyy-MM-dd". */
    fun StringData(): String = format(PATTERN_YMD).format(Date())

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    fun StringDataTime(): String = format(PATTERN_YMD_HMS).format(Date())

    /** Epoch milliseconds to "yyyy-MM-dd HH:mm:ss". */
    fun changeDate(time: Long): String = format(PATTERN_YMD_HMS).format(Date(time))

    /**
     * The last [days] day keys "yyyy-MM-dd", newest first: index 0 is today, index 1 yesterday.
     * Zero or a negative count gives an empty list.
     */
    fun get30date(days: Int): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        val f = format(PATTERN_YMD)
        val calendar = Calendar.getInstance()
        for (i in 0 until days) {
            list.add(f.format(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        return list
    }

    /**
     * Whole calendar days from [endDate] back to [startDate] ("yyyy-MM-dd", a time part is
     * ignored): positive when the first date is the later one, e.g. ("2024-03-10", "2024-03-01")
     * gives 9, negative the other way round. 0 when either date cannot be read.
     */
    fun getDayDiff(endDate: String, startDate: String): Int {
        val end = parseUtc(endDate, PATTERN_YMD) ?: return 0
        val start = parseUtc(startDate, PATTERN_YMD) ?: return 0
        return ((end.time - start.time) / DAY_MILLIS).toInt()
    }

    /** "HH:mm" of a report time "yyyy-MM-dd HH:mm[:ss]"; "" when it has no readable time. */
    fun getHHMM(date: String): String {
        val parsed = parseUtc(date, PATTERN_YMD_HMS) ?: parseUtc(date, PATTERN_YMD_HM) ?: return ""
        return utc("HH:mm").format(parsed)
    }

    /** Seconds as "mm:ss", e.g. 125 gives "02:05"; negative values count as 0. */
    fun getMMSS(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /** Month key "yyyy-MM" of "yyyy-MM[-dd[ time]]"; the text unchanged when it cannot be read. */
    fun getYM(date: String): String {
        val parsed = parseUtc(date, PATTERN_YM) ?: return date
        return utc(PATTERN_YM).format(parsed)
    }

    /** Day key "yyyy-MM-dd" of "yyyy-MM-dd[ time]"; the text unchanged when it cannot be read. */
    fun getYMD(date: String): String {
        val parsed = parseUtc(date, PATTERN_YMD) ?: return date
        return utc(PATTERN_YMD).format(parsed)
    }

    /**
     * Day key of a value that may not be a String (a report time or a fallback number): a String is
     * read as above, a number as epoch milliseconds, anything else gives "".
     */
    fun getYMD(date: Any?): String = when (date) {
        is String -> getYMD(date)
        is Number -> format(PATTERN_YMD).format(Date(date.toLong()))
        else -> ""
    }
}
