/*
 * Carries one day's report values as a data class; only the eight time and voltage fields A to D
 * are var, so they can be reassigned after construction.
 */
package cn.telvedor.mylove.action.entity

data class ReportDayShowModel(
        val date: String,
        val score: Int,
        val areaAllTime: Int,
        val average: Int,
        val evn: Int,
        val overPress: Int,
        val socreTime: Int,
        val socreAverage: Int,
        val socreEven: Int,
        val socreOverPress: Int,
        val modeAllTime: Int,
        var timeA: Int,
        var timeB: Int,
        var timeC: Int,
        var timeD: Int,
        var voltageA: Int,
        var voltageB: Int,
        var voltageC: Int,
        var voltageD: Int)
