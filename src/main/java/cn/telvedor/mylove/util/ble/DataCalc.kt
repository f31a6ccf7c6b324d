/*
 * Turns stored brushing-session reports into scored chart data for a per-day view and a per-month
 * view over the last year, keeping the results in top-level mutable lists that every function here
 * shares. reAddList scores each session into reportDayShowModel. calcDayReport folds one day's
 * sessions into a ReporDayModel and, for the daily view, a chart point. getDayReport drives that
 * per day key. getDayReport12 drives it per month key and then averages the month's day entries
 * into reporYearModel. Builders only append, so each entry point first clears the lists it fills;
 * the date helpers read the calendar in the fixed GMT+8 zone.
 */
package cn.telvedor.mylove.util.ble

import cn.telvedor.mylove.AppContext
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.BrushDurationModel
import cn.telvedor.mylove.action.entity.ReporDayModel
import cn.telvedor.mylove.action.entity.ReportDayShowModel
import cn.telvedor.mylove.action.entity.ReportLineModel
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary
import com.jonas.jgraph.models.Jchart
import java.util.Calendar
import java.util.TimeZone
import java.util.TreeSet
import kotlin.math.roundToInt

/**
 * Chart points built here, one per date key, each holding the score (or 0) as its second value and
 * a label cut from the key.
 */
val lines: MutableList<Jchart> = java.util.ArrayList()
/**
 * Scored sessions produced by reAddList, one per report with a nonzero modeAllTime; the day and
 * month builders filter it by date.
 */
var reportDayShowModel: MutableList<ReportDayShowModel> = java.util.ArrayList()
/**
 * Per-day aggregates appended by calcDayReport, one per call whose session list is not empty.
 */
var reporDayModel: MutableList<ReporDayModel> = java.util.ArrayList()
/**
 * Per-month aggregates, one per month key that has sessions; only getDayReport12 appends to it.
 */
var reporYearModel: MutableList<ReporDayModel> = java.util.ArrayList()
/**
 * Date-key and score pairs added together with each lines entry, so the two lists stay parallel.
 */
var lineDay30: MutableList<ReportLineModel> = java.util.ArrayList()
/**
 * Current date string from DateUtil.StringData, refreshed by each entry point and used as the near
 * end of the twelve-month day span.
 */
var nowDate = ""

/**
 * Keys currently being charted: day keys for the daily view, or month keys in descending order for
 * the yearly view.
 */
var date30Lis = mutableListOf<String>()


/**
 * Returns the date `day` days before now, read in GMT+8 rather than the device zone, as
 * year-month-day with month and day zero-padded to two digits.
 */
fun getEndUserDay(day: Int): String {
    var year: Int
    var monthOfYear: Int
    var dayOfMonth: Int
    var month: Int
    var day1: Int
    var start: String? = ""
    val c = Calendar.getInstance()
    val zoneID = "GMT+8:00"
    c.timeZone = TimeZone.getTimeZone(zoneID)
    year = c.get(Calendar.YEAR)
    monthOfYear = c.get(Calendar.MONTH)
    dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
    // Calendar.add rolls across month and year boundaries, so stepping back past the 1st lands in
    // the previous month.
    c.add(Calendar.DAY_OF_MONTH, -day)
    year = c.get(Calendar.YEAR)
    month = c[Calendar.MONTH] + 1
    day1 = c[Calendar.DAY_OF_MONTH]
    // Calendar months start at 0, hence the +1 above; padding turns month 3 and day 7 into "03"
    // and "07", while 12 stays as is.
    start = "" + year + "-" + (if (("" + month).length == 1) "0$month" else month) + "-" + if (("" + day1).length == 1) "0$day1" else day1 //开始日期

    return start
}

/**
 * Same as getEndUserDay but steps back one calendar month instead of a day count.
 */
fun getEnd30Day(): String {
    var year: Int
    var monthOfYear: Int
    var dayOfMonth: Int
    var month: Int
    var day1: Int
    var start: String? = ""
    val c = Calendar.getInstance()
    val zoneID = "GMT+8:00"
    c.timeZone = TimeZone.getTimeZone(zoneID)
    year = c.get(Calendar.YEAR)
    monthOfYear = c.get(Calendar.MONTH)
    dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
    // Stepping back a month keeps the day of month where it exists and otherwise clamps it, so day
    // 31 moved into a 30-day month becomes day 30.
    c.add(Calendar.MONTH, -1)
    year = c.get(Calendar.YEAR)
    month = c[Calendar.MONTH] + 1
    day1 = c[Calendar.DAY_OF_MONTH]
    start = "" + year + "-" + (if (("" + month).length == 1) "0$month" else month) + "-" + if (("" + day1).length == 1) "0$day1" else day1 //开始日期

    return start
}

/**
 * Date one calendar year before now in GMT+8, in the same zero-padded format; the yearly views use
 * it as the far end of their span.
 */
fun getEnd12Year(): String {
    var year: Int
    var monthOfYear: Int
    var dayOfMonth: Int
    var month: Int
    var day1: Int
    var start: String? = ""
    val c = Calendar.getInstance()
    val zoneID = "GMT+8:00"
    c.timeZone = TimeZone.getTimeZone(zoneID)
    year = c.get(Calendar.YEAR)
    monthOfYear = c.get(Calendar.MONTH)
    dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
    // A day that does not exist in that month a year earlier is clamped to the month's last day.
    c.add(Calendar.YEAR, -1)
    year = c.get(Calendar.YEAR)
    month = c[Calendar.MONTH] + 1
    day1 = c[Calendar.DAY_OF_MONTH]
    start = "" + year + "-" + (if (("" + month).length == 1) "0$month" else month) + "-" + if (("" + day1).length == 1) "0$day1" else day1 //开始日期

    return start
}

/**
 * Clears all shared report lists and refills lines and lineDay30 with score-0 placeholders: one
 * per day key when isDay is true, otherwise one per month key across the last year.
 */
fun getReportDefault(isDay: Boolean) {
    lines.clear()
    reporDayModel.clear()
    reportDayShowModel.clear()
    lineDay30.clear()
    reporYearModel.clear()
    lineDay30.clear()


    nowDate = DateUtil.StringData()
    if (isDay) {
        // Each day key is split on dashes and its third part becomes the chart label.
        date30Lis = DateUtil.get30date(30)
        for (i in date30Lis.indices) {
            val split = date30Lis[i].split("-".toRegex()).toTypedArray()
            lineDay30.add(ReportLineModel(date30Lis[i], 0))
            lines.add(Jchart(0f, 0f, split[2], true))
        }
    } else {
        val yearAgoDate = getEnd12Year()
        // Lists every day key from a year ago to now; the next step collapses them to month keys,
        // and TreeSet both removes repeats and sorts them ascending.
        date30Lis = DateUtil.get30date(DateUtil.getDayDiff(nowDate, yearAgoDate))
        //去重: one "yyyy-MM" key per month
        date30Lis = ArrayList(TreeSet(date30Lis.map { DateUtil.getYM(it) }))
        // Reversing the ascending set leaves month keys in descending order, which puts the latest
        // month first for zero-padded keys.
        date30Lis.reverse()
        for (i in date30Lis.indices) {
            val split = date30Lis[i].split("-".toRegex()).toTypedArray()
            lineDay30.add(ReportLineModel(date30Lis[i], 0))
            // Month keys have two dash-separated parts, so the label is the second.
            lines.add(Jchart(0f, 0f, split[1], true))
        }
    }
}

/**
 * Scores each session and appends it to reportDayShowModel without clearing that list, so callers
 * must clear it first. The score adds four parts weighted at 25 each: time, coverage, uniformity
 * and pressure.
 */
fun reAddList(reports: List<ReportDto>) {
//组装数据
    var score = 0
    var areaAllTime = 0
    var overPress = 0
    var evn = 0
    var average = 0

    var timeScore: Int //时长得分，最高25分
    var evnScore = 0f //得分=覆盖率*25%
    var averageScore = 0f //得分=均匀率*25%
    var pressScore = 0

    LGary.e("xx", "组装 组装数据 start ------")
    //单独处理每一天的数据
    for (report in reports) {

        // Reports with a zero mode time are skipped; they would also make the time-score division
        // below divide by zero.
        if (report.modeAllTime == 0) {
            continue
        }
        // pressScore must be reset each pass because the pressure branch leaves it untouched when
        // overPress is 2 or more, which therefore scores 0.
        score = 0
        areaAllTime = 0
        overPress = 0
        evn = 0
        average = 0
        pressScore = 0

        areaAllTime = report.timeA + report.timeB + report.timeC + report.timeD
        evn = report.scoreCoverage
        average = report.scoreUniformity
        overPress = report.voltageA + report.voltageB + report.voltageC + report.voltageD

        //计分
        timeScore = if (areaAllTime > report.modeAllTime) {
            25
        } else {
            // Integer ratio of zone time to mode time scaled to 25 and truncated: 90 s of 120 s
            // gives 2250 / 120 = 18; zone time equal to mode time gives exactly 25.
            areaAllTime * 25 / report.modeAllTime
        }
        evnScore = evn * 0.25f ///得分=覆盖率*25%
        averageScore = average * 0.25f //得分=均匀率*25%
        // Uses the over-pressure counts summed over the four zones: 0 gives 25, 1 gives 13,
        // anything else keeps 0.
        if (overPress == 0) {
            pressScore = 25
        } else if (overPress == 1) {
            pressScore = 25 - 12
        }

        val scoreSum: Double = timeScore + evnScore + averageScore + pressScore.toDouble()
        // Rounds up: timeScore 18, coverage 80 (20.0), uniformity 70 (17.5) and no over-pressure
        // (25) sum to 80.5, so score becomes 81.
        score = Math.ceil(scoreSum).toInt()

        // The coverage and uniformity part scores are stored truncated (17.5 becomes 17), so the
        // stored parts can add up to less than score.
        val showModel = ReportDayShowModel(
                report.reportTime,
                score,
                areaAllTime,
                evn,
                average,
                overPress,
                timeScore,
                evnScore.toInt(),
                averageScore.toInt(),
                pressScore,
                report.modeAllTime,

                report.timeA,
                report.timeB,
                report.timeC,
                report.timeD,

                report.voltageA,
                report.voltageB,
                report.voltageC,
                report.voltageD
        )
        reportDayShowModel.add(showModel)
        LGary.e("xx", "报告 处理结果哦 " + GsonUtils.toJson(showModel))

    }
    LGary.e("xx", "组装 组装数据 end------")
}


/**
 * Folds one day's sessions into a ReporDayModel appended to reporDayModel and, when isDay is true,
 * adds that day's chart point; an empty list adds no aggregate, only a zero point in the daily
 * view.
 */
fun calcDayReport(dayNewLis: MutableList<ReportDayShowModel>, dateKey: String, remindList: MutableList<RemindDto>, isDay: Boolean) {
    var alltimeA = 0
    var alltimeB = 0

    var alltimeC = 0
    var alltimeD = 0

    var allvoltageA = 0
    var allvoltageB = 0
    var allvoltageC = 0
    var allvoltageD = 0

    var avgmouthwash = 0
    var avgflossing = 0
    var avgcleaning = 0

    var alltimeCount5A = 0
    var alltimeCount5B = 0
    var alltimeCount5C = 0
    var alltimeCount5D = 0
    var dayScore = 0
    var totalOverPress = 0
    var dayBrushCount = 0f/* 计算每天的有多少次刷牙*/
    var dayBrushTime = 0 //累计刷牙总时長
    var dayAverageBrushTime = 0  //每天 平均刷牙时长
    var dayEvn = 0 //每天覆盖率
    var dayAverage = 0 //每天均匀率-平均
    LGary.e("xx", "calcDayReport-------报告 计算日报 " + dateKey + " 数量 为" + dayNewLis.size)

    // With isDay false these parts are never indexed, so getDayReport12 can pass a two-part month
    // key here.
    val ss = dateKey.split("-".toRegex()).toTypedArray()
    if (!dayNewLis.isEmpty()) {
        val durationList: MutableList<BrushDurationModel> = java.util.ArrayList()
        val overPressList: MutableList<BrushDurationModel> = java.util.ArrayList()
        // 每天最多取前4次
        if (dayNewLis.size >= 4) {
            // Only the first four sessions in list order count, and the caller's list itself is
            // cut down to them because it is cleared and refilled in place.
            val firstFour: MutableList<ReportDayShowModel> = java.util.ArrayList()
            for (i in 0..3) {
                firstFour.add(dayNewLis[i])
            }
            dayNewLis.clear()
            dayNewLis.addAll(firstFour)
        }
        // dayBrushCount counts the kept sessions as a float; the sums feed both the day totals and
        // the per-zone totals.
        for (dayNew in dayNewLis) {
            dayBrushCount++
            LGary.e("xx", "报告 计算日报" + dayNew.date)
            dayScore += dayNew.score
            dayBrushTime += dayNew.areaAllTime
            totalOverPress += dayNew.overPress
            dayEvn += dayNew.evn
            dayAverage += dayNew.average
            alltimeA += dayNew.timeA
            alltimeB += dayNew.timeB
            alltimeC += dayNew.timeC
            alltimeD += dayNew.timeD
            allvoltageA += dayNew.voltageA
            allvoltageB += dayNew.voltageB
            allvoltageC += dayNew.voltageC
            allvoltageD += dayNew.voltageD

            // Duration row: time of day as label, zone time as MM:SS text and as value, and the
            // session's mode time as the maximum.
            val bean = BrushDurationModel(
                    DateUtil.getHHMM(dayNew.date),
                    DateUtil.getMMSS(dayNew.areaAllTime),
                    dayNew.areaAllTime,
                    dayNew.modeAllTime
            )
            durationList.add(
                    bean
            )

            // Over-pressure row with the count shown as text followed by RN and a fixed maximum of
            // 5.
            overPressList.add(BrushDurationModel(
                    DateUtil.getHHMM(dayNew.date),
                    "${dayNew.overPress} RN",
                    dayNew.overPress,
                    5
            ))

            LGary.e("xx", "date " + dayNew.date + " 当前时间 overPress " + dayNew.overPress);
            LGary.e("xx", "timeA " + dayNew.timeA + " timeB " + dayNew.timeB + " timeC " + dayNew.timeC + " timeD " + dayNew.timeD);
            // A zone counts for a session when its time reaches 15; these counts are summed per
            // day, not averaged.
            if (dayNew.timeA >= 15) {
                alltimeCount5A++
            }
            if (dayNew.timeB >= 15) {
                alltimeCount5B++
            }
            if (dayNew.timeC >= 15) {
                alltimeCount5C++
            }
            if (dayNew.timeD >= 15) {
                alltimeCount5D++
            }
        }
        // Reminders match on the day part of both dates, so every reminder from the same day adds
        // in whenever the day has at least one session.
        val sizeMouth = remindList.size
        for (i in 0 until sizeMouth) {
            if (DateUtil.getYMD(dateKey) == DateUtil.getYMD(remindList[i].reportTime)) {
                avgmouthwash += remindList[i].mouthwash
                avgflossing += remindList[i].flossing
                avgcleaning += remindList[i].cleaning
            }
        }
        LGary.e("xx", "报告  结果 alltimeCountA " + alltimeCount5A + "  alltimeCountB " + alltimeCount5B + " alltimeCountC " + alltimeCount5C + "  alltimeCountD " + alltimeCount5D);

        LGary.e("xx", "dayUniformit----" + dayEvn + "--dayAverage" + dayAverage);

        // Integer division over at most four sessions truncates: scores 81, 70 and 66 give 217 / 3
        // = 72. The list is non-empty here, so the divisor is never zero.
        dayScore = dayScore / dayNewLis.size
        dayEvn = dayEvn / dayNewLis.size
        dayAverage = dayAverage / dayNewLis.size
        dayAverageBrushTime = dayBrushTime / dayNewLis.size
        LGary.e("xx", "dayUniformit----" + dayEvn + "--dayAverage" + dayAverage + " --dayAverageBrushTime" + dayAverageBrushTime + " ");
        LGary.e("xx", "报告平均  alltimeCountA " + alltimeCount5A + "   " + alltimeCount5B + "  " + alltimeCount5C + "   " + alltimeCount5D);
        LGary.e("xx", "报告  结果 mouthwash " + avgmouthwash + "  flossing " + avgflossing + " cleaning " + avgcleaning + "  it " + dateKey);
        // Brush time and over-pressure go in as day totals, while score, coverage, uniformity and
        // per-session brush time go in as averages.
        reporDayModel.add(ReporDayModel(dateKey,
                dayScore,
                dayBrushTime,
                totalOverPress,
                dayEvn,
                dayAverage,
                alltimeA,
                alltimeB,
                alltimeC,
                alltimeD,
                allvoltageA,
                allvoltageB,
                allvoltageC,
                allvoltageD,
                durationList,
                overPressList,
                dayBrushCount,
                avgmouthwash,
                avgflossing,
                avgcleaning,
                alltimeCount5A,
                alltimeCount5B,
                alltimeCount5C,
                alltimeCount5D,
                dayAverageBrushTime
        ))
        LGary.e("xx", "报告平均  分数 $dayScore");
        LGary.e("xx", "报告     累计时长 $dayBrushTime");
        LGary.e("xx", "报告      累计压力 $totalOverPress");
        LGary.e("xx", "报告平均  均匀率 $dayEvn");
        LGary.e("xx", "报告平均  覆盖率 $dayAverage");

        LGary.e("xx", "口腔  a $alltimeA");
        LGary.e("xx", "口腔  b $alltimeB");
        LGary.e("xx", "口腔  c $alltimeC");
        LGary.e("xx", "口腔  d $alltimeD");

        LGary.e("xx", "过压  a $allvoltageA");
        LGary.e("xx", "过压  b $allvoltageB");
        LGary.e("xx", "过压  c $allvoltageC");
        LGary.e("xx", "过压  d $allvoltageD");

        // Only the daily view adds a point per day here; the yearly view adds one per month in
        // getDayReport12.
        if (isDay) {
            lineDay30.add(ReportLineModel(dateKey, dayScore))
            lines.add(Jchart(0f, dayScore.toFloat(), ss[2], true))
        }
    } else {
        if (isDay) {
            lineDay30.add(ReportLineModel(dateKey, 0))
            lines.add(Jchart(0f, 0f, ss[2], true))
        }
    }
}

/**
 * Builds the daily view: scores all reports, then for each day key gathers the sessions whose
 * getYMD date equals the key and passes them to calcDayReport, so lines and lineDay30 get exactly
 * one entry per key, in key order. reporYearModel is left as it was.
 */
fun getDayReport(reports: List<ReportDto>, remindList: MutableList<RemindDto>) {
    lines.clear()
    reporDayModel.clear()
    reportDayShowModel.clear()
    lineDay30.clear()
    nowDate = DateUtil.StringData()

    date30Lis = DateUtil.get30date(30)
    LGary.e("xx", "报告 " + reports.size);
    LGary.e("xx", "计算每一天数据------")
    // Runs after reportDayShowModel is cleared above; otherwise sessions from an earlier call
    // would be counted twice.
    reAddList(reports)


    LGary.e("xx", "组装 计算日报 ------")
    // Each key rescans every scored session, so the cost grows with keys times sessions.
    for (dialogFormattedDateY in date30Lis) {
        val dayNewLis: MutableList<ReportDayShowModel> = java.util.ArrayList()
        for (report in reportDayShowModel) {
            val formattedDate = DateUtil.getYMD(report.date)
            if (dialogFormattedDateY == formattedDate) {
                dayNewLis.add(report)
            }
        }
        LGary.e("xx", "报告 计算日报 " + dialogFormattedDateY + " 数量 为" + dayNewLis.size);
        calcDayReport(dayNewLis, dialogFormattedDateY, remindList, true)
    }
    LGary.e("xx", "组装 计算日报 完毕------")


}

/**
 * reporDayModel is cleared per month, so each month's averages are taken over that month's days
 * only; reporYearModel is rebuilt on each call.
 */
fun getDayReport12(reports: List<ReportDto>) {
    // Every list this function fills is emptied first, since all builders here only append.
    reporDayModel.clear()
    reporYearModel.clear()
    reportDayShowModel.clear()
    lineDay30.clear()
    lines.clear()
    nowDate = DateUtil.StringData()
    // Month keys come from the same twelve-month day span as getReportDefault's yearly branch, so
    // both produce the same key order.
    val yearAgoDate = getEnd12Year()
    date30Lis = DateUtil.get30date(DateUtil.getDayDiff(nowDate, yearAgoDate))
    //去重: one "yyyy-MM" key per month
    date30Lis = ArrayList(TreeSet(date30Lis.map { DateUtil.getYM(it) }))
    date30Lis.reverse()
    LGary.e("xx", "报告 " + reports.size);
    LGary.e("xx", "计算每一天数据------")
    reAddList(reports)


    LGary.e("xx", "组装 计算月报 ------ date30Lis "+ date30Lis.size);
    // For each month key: collect its sessions, rebuild per-day aggregates with calcDayReport,
    // then average those day aggregates into one month entry.
    for (dialogFormattedDateM in date30Lis) {
        val reportDays: MutableList<String> = java.util.ArrayList()
        val dayNewYearLis: MutableList<ReportDayShowModel> = java.util.ArrayList()
        for (report in reportDayShowModel) {
            val reportMonth = DateUtil.getYM(report.date)
            if (dialogFormattedDateM == reportMonth) {
                dayNewYearLis.add(report)
            }
        }

        // Day keys are collected so the TreeSet below can drop repeats and sort them, giving one
        // calcDayReport call per day that has sessions.
        for (report in dayNewYearLis) {
            reportDays.add(DateUtil.getYMD(report.date))
        }
        //去重
        val monthDays = ArrayList(TreeSet(reportDays))
        LGary.e("xx", "报告 start 计算yue报 " + dialogFormattedDateM + " 数量 为" + dayNewYearLis.size);

        var totalOverPress = 0.0
        var alltimeA = 0
        var alltimeB = 0
        var alltimeC = 0
        var alltimeD = 0

        var allvoltageA = 0
        var allvoltageB = 0
        var allvoltageC = 0
        var allvoltageD = 0

        var avgmouthwash = 0
        var avgflossing = 0
        var avgcleaning = 0


        var dayScore = 0
        var dayBrushCount = 0f/* 计算每天的有多少次刷牙*/
        var dayBrushTime = 0 //累计刷牙总时長
        var dayAverageBrushTime = 0  //每天 平均刷牙时长
        var dayEvn = 0 //每天覆盖率
        var dayAverage = 0 //每天均匀率-平均
        // After the month loop ends, reporDayModel holds only the days of the last month key
        // visited.
        reporDayModel.clear()
        for (dayKey in monthDays) {
            val dayNew: MutableList<ReportDayShowModel> = java.util.ArrayList()
            for (report in reportDayShowModel) {
                val reportDay = DateUtil.getYMD(report.date)
                if (dayKey == reportDay) {
                    dayNew.add(report)
                }
            }


            LGary.e("xx", "报告 计算日报 " + dayKey + " 数量 为" + dayNew.size);
            // Each day gets the month key, an empty reminder list and isDay false, so no chart
            // point is added and reminder sums stay 0; at most four sessions per day are still
            // kept.
            calcDayReport(dayNew, dialogFormattedDateM,mutableListOf(), false);
        }
        LGary.e("xx", "报告 end 计算yue报 " + dialogFormattedDateM + " 数量 为" + dayNewYearLis.size);
        val ss = dialogFormattedDateM.split("-".toRegex()).toTypedArray()
        // A month without sessions gets a zero chart point and no reporYearModel entry.
        if (!dayNewYearLis.isEmpty()) {
            LGary.e("xx", "end 报告 计算月报 " + dialogFormattedDateM + " 数量 为" + dayNewYearLis.size);
            val durationList: MutableList<BrushDurationModel> = java.util.ArrayList()
            val overPressList: MutableList<BrushDurationModel> = java.util.ArrayList()

            LGary.e("xx", "");
            LGary.e("xx", "报告 计算月报 " + dialogFormattedDateM + "  reporDayModel数量 为" + reporDayModel.size);
            // Every day here has at least one session, so reporDayModel.size, the divisor below,
            // is at least 1.
            for (report in reporDayModel) {
                LGary.e("xx", "报告 计算月报 日期 " + report.toString() + "  reporDayModel数量 ");
                dayBrushCount += (report.avgBrushCount)
                dayAverageBrushTime += (report.dayAverageBrushTime)
                totalOverPress += (report.dayOverPress)
                dayEvn += report.dayUniformit
                dayAverage += report.dayAverage
                dayScore += report.dayScore

                dayBrushTime += report.dayBrushTime

                alltimeA += report.alltimeA
                alltimeB += report.alltimeB
                alltimeC += report.alltimeC
                alltimeD += report.alltimeD

                allvoltageA += report.allvoltageA
                allvoltageB += report.allvoltageB
                allvoltageC += report.allvoltageC
                allvoltageD += report.allvoltageD

                avgmouthwash += report.alltimeCount5A
                avgflossing += report.alltimeCount5B
                avgcleaning += report.alltimeCount5C
            }
            LGary.e("xx", "报告平均  --------reporDayModel.size ${reporDayModel.size}-------" );
            LGary.e("xx", "报告平均  --------处理前-------" );
            LGary.e("xx", "报告平均  月平均 分数 $dayScore" );
            LGary.e("xx", "报告平均  月平均刷牙次数  $dayBrushCount" );
            LGary.e("xx", "报告平均  月平均刷牙时间  $dayAverageBrushTime" );
            LGary.e("xx", "报告平均  月平均过压  $totalOverPress" );
            LGary.e("xx", "报告平均  月平均 覆盖率  $dayEvn" );
            LGary.e("xx", "报告平均  月平均 均匀率 $dayAverage" );
            LGary.e("xx", "报告平均  ------处理后---------" );
            // Rounds the mean sessions per day to one decimal: 2, 3 and 3 sessions give 8 / 3 =
            // 2.667, times 10 rounds to 27, so 2.7.
            dayBrushCount = (dayBrushCount / reporDayModel.size * 100 / 100f * 10).roundToInt() / 10f
            // Both operands are Int, so the division truncates before the float step and
            // roundToInt changes nothing: 95, 100 and 110 seconds give 305 / 3 = 101. The score,
            // coverage and uniformity means below work the same way.
            dayAverageBrushTime = (dayAverageBrushTime / reporDayModel.size * 100 / 100f).roundToInt()
            // totalOverPress is a Double, so this is the exact mean: 1, 0 and 2 over three days
            // give 1.0.
            totalOverPress = (totalOverPress / reporDayModel.size * 100) / 100
            dayScore = (dayScore / reporDayModel.size * 100 / 100f).roundToInt()
            dayEvn = (dayEvn / reporDayModel.size * 100 / 100f).roundToInt()
            dayAverage = (dayAverage / reporDayModel.size * 100 / 100f).roundToInt()
            LGary.e("xx", "报告平均  月平均 分数 $dayScore" );
            LGary.e("xx", "报告平均  月平均刷牙次数  $dayBrushCount" );
            LGary.e("xx", "报告平均  月平均刷牙时间  $dayAverageBrushTime" );
            LGary.e("xx", "报告平均  月平均刷牙zong时间  $dayBrushTime" );
            LGary.e("xx", "报告平均  月平均过压  $totalOverPress" );
            LGary.e("xx", "报告平均  月平均 覆盖率  $dayEvn" );
            LGary.e("xx", "报告平均  月平均 均匀率 $dayAverage" );
            // Single duration row holding the month's mean per-day brush time, with 120 as its
            // maximum.
            durationList.add(BrushDurationModel(
                    AppContext.getString(R.string.record_hit_txt_4),
                    DateUtil.getMMSS(dayAverageBrushTime),
                    dayAverageBrushTime,
                    120
            ))
            // String.format without a locale uses the default one, so the decimal separator
            // follows device settings.
            var overPressText = String.format("%.1f",totalOverPress)
            // 小数部分为0时只显示整数部分
            try {
                // Drops a trailing .0, so 1.0 shows as 1 while 0.7 stays; with a separator other
                // than a dot the split has one part, index 1 throws, and the catch leaves the text
                // as formatted.
                if(overPressText.split(".")[1]=="0")
                    overPressText = overPressText.split(".")[0]
            }catch (e:Exception){}
            // The row value is the mean rounded to a whole number, against a maximum of 5.
            overPressList.add(
                BrushDurationModel(
                    AppContext.getString(R.string.record_hit_txt_6),
                    overPressText + " RN",
                    totalOverPress.roundToInt(), 5))

            // The month entry puts the mean per-day brush time where calcDayReport puts the day
            // total, zeros for the reminder sums, and zone counts summed over the month's days.
            reporYearModel.add(ReporDayModel(dialogFormattedDateM,
                    dayScore,
                    dayAverageBrushTime,
                    totalOverPress.roundToInt(),
                    dayEvn,
                    dayAverage,
                    alltimeA,
                    alltimeB,
                    alltimeC,
                    alltimeD,
                    allvoltageA,
                    allvoltageB,
                    allvoltageC,
                    allvoltageD,
                    durationList,
                    overPressList,
                    dayBrushCount,
                    0,
                    0,
                    0,
                    reporDayModel.sumOf { d -> d.alltimeCount5A },
                    reporDayModel.sumOf { d -> d.alltimeCount5B },
                    reporDayModel.sumOf { d -> d.alltimeCount5C },
                    reporDayModel.sumOf { d -> d.alltimeCount5D },
                    dayAverageBrushTime
            ))

            // The label is the second dash-separated part of the month key.
            lineDay30.add(ReportLineModel(dialogFormattedDateM, dayScore))
            lines.add(Jchart(0f, dayScore.toFloat(), ss[1], true))
        } else {
            lineDay30.add(ReportLineModel(dialogFormattedDateM, 0))
            lines.add(Jchart(0f, 0f, ss[1], true))
        }
    }
    LGary.e("xx", "组装 计算月报 完毕------")


}
