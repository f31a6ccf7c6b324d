/*
 * Seeds report and reminder rows for one brush MAC through the DAOs, opens the Records tab of
 * MainActivity and reads back what the tab draws: graph points, score and comparison texts,
 * progress rings, session lists, reminder counts and zone markers. Each test calls store before
 * openRecords, so the rows are already in the database when the tab loads. The session helpers s1,
 * s2 and s3 carry hand-computed scores, and every expected number in the assertions is traced from
 * them. After a tap, a mode switch or a sync event, the tests wait on a view change and then idle
 * so the score animations settle before reading text.
 */
package cn.telvedor.mylove

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.util.db.remindDao
import cn.telvedor.mylove.util.db.reportDao
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jonas.jgraph.graph.JcoolGraph
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar3
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/**
 * Records tab (J17-J19). Scores by hand with DataCalc's formula: time min(25, sum*25/target) +
 * coverage/4 + uniformity/4 + pressure (25 for 0 flags, 13 for 1, else 0), rounded up.
 */
class RecordTest : AppTest() {
    private val mac = "C0:FF:EE:00:00:01"
    /**
     * In the 30-point day graph, day[i] lands on point 29 - i: day[1] is point 28, which the first
     * test expects selected, and day[2] is point 27, which is "two days ago" in the tapping test.
     */
    private val day = DateUtil.get30date(4)          // today, yesterday, 2 and 3 days ago

    // times A..D, coverage, uniformity, over-pressure flags A..D
    private fun row(time: String, t: IntArray, cov: Int, uni: Int, v: IntArray = IntArray(4)) =
        ReportDto(null, time, 1, 120, cov, uni, t[0], t[1], t[2], t[3], v[0], v[1], v[2], v[3], mac)

    // 135 s, 80, 60, no pressure: 25 + 20 + 15 + 25 = 85
    private fun s1(d: String) = row("$d 09:00:00", intArrayOf(30, 30, 15, 60), 80, 60)
    // 60 s, 70, 50, one flag: 12 + 17.5 + 12.5 + 13 = 55
    private fun s2(d: String) = row("$d 21:00:00", intArrayOf(20, 20, 15, 5), 70, 50, intArrayOf(1, 0, 0, 0))
    // 45 s, 40, 40, two flags: 9 + 10 + 10 + 0 = 29
    private fun s3(d: String) = row("$d 09:00:00", intArrayOf(15, 15, 10, 5), 40, 40, intArrayOf(1, 1, 0, 0))

    /**
     * Inserts on a separate thread and joins it, so the rows exist before the method returns and
     * before the tab or a posted sync event reads them; reports go in before reminders.
     */
    private fun store(reports: List<ReportDto>, reminds: List<RemindDto> = emptyList()) = Thread {
        runBlocking { reportDao.insertAll(*reports.toTypedArray()); remindDao.insertAll(*reminds.toTypedArray()) }
    }.apply { start(); join() }

    /**
     * Set only by openRecords, so every view helper below fails if a test reads views before
     * opening the tab.
     */
    private lateinit var main: MainActivity
    /**
     * The !! turns a missing view into an immediate failure at the lookup instead of a later null
     * error.
     */
    private fun <T : View> v(id: Int): T = main.findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * A getter, so every use looks the graph up again in the current activity.
     */
    private val graph get() = v<JcoolGraph>(R.id.sug_recode_line)
    /**
     * Expects a bound view holder for every adapter position; findViewHolderForAdapterPosition
     * gives null for rows that are not laid out, so a list longer than its visible area fails
     * here. Each row becomes its texts joined by spaces, e.g. "21:00 01:00".
     */
    private fun rows(id: Int) = v<RecyclerView>(id).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { texts(it).joinToString(" ") }
    }
    /**
     * Keeps the order of the ids passed in, so the assertions compare ordered lists of the visible
     * ones.
     */
    private fun shown(vararg ids: Int) = ids.filter { v<View>(it).visibility == View.VISIBLE }
    /**
     * The eight zone markers in the order the shown assertions expect them.
     */
    private val zones = intArrayOf(R.id.top_l_iv, R.id.top_r_iv, R.id.bottom_r_iv, R.id.bottom_l_iv,
        com.thumbsupec.fairywill.R.id.qu, com.thumbsupec.fairywill.R.id.qw,
        com.thumbsupec.fairywill.R.id.co, com.thumbsupec.fairywill.R.id.cm)

    private fun openRecords() {
        // The mac must match the one in every stored row; otherwise the tab has nothing to show
        // for this brush.
        UserSettings.Account.bleMac = mac
        main = start(MainActivity::class.java)
        v<View>(R.id.record_ll).performClick()
        // The comparison tip shows "--" until the data has loaded.
        waitFor { text(R.id.daytip_value_tv) != "--" }
        idle(1500)                                  // score count-up animation
    }

    private fun tap(index: Int) {
        graph.draw(Canvas(Bitmap.createBitmap(graph.width, graph.height, Bitmap.Config.ARGB_8888)))   // scrolls to the selection
        val x = graph.xOf(index)
        // A point scrolled out of view could not be reached by a touch, so the test fails here
        // rather than tapping the wrong place.
        assertTrue("point $index off screen at $x", x in 0f..graph.width.toFloat())
        val t = SystemClock.uptimeMillis()
        // Down and up at the same x, 50 ms apart and at half height, form a tap rather than a
        // drag.
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, graph.height / 2f, 0))
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, graph.height / 2f, 0))
        idle(1500)
    }

    @Test
    fun dayViewShowsTheNewestScoredDayAgainstTheDayBefore() {
        // Two sessions (85 and 55) on yesterday and one (29) two days ago; the two reminders'
        // three flag columns sum to 2, 1 and 1, matching mouthwash +2 and floss and cleaning +1
        // each.
        store(listOf(s1(day[1]), s2(day[1]), s3(day[2])),
            listOf(RemindDto(null, "${day[1]} 09:05:00", 1, 1, 0, mac), RemindDto(null, "${day[1]} 21:05:00", 1, 0, 1, mac)))
        openRecords()

        // One point per day for 30 days; today has no rows, so its point is 0.
        assertEquals(30, graph.data.size)
        assertEquals(listOf(29f, 70f, 0f), graph.data.takeLast(3).map { it.upper })   // (85+55)/2 = 70
        // The selection skips today's empty point and lands on yesterday, the newest day with a
        // score.
        assertEquals(28, graph.getmSelected())
        assertEquals("70", text(R.id.dayscore_tv))
        assertEquals(" +41", text(R.id.daytip_value_tv))                               // 70 - 29
        assertEquals(75, v<CircleProgressBar3>(R.id.cp_one).progress)                  // coverage (80+70)/2
        assertEquals(55, v<CircleProgressBar3>(R.id.cp_two).progress)                  // uniformity (60+50)/2
        // Newest session first: 60 s shows as 01:00 and 135 s as 02:15.
        assertEquals(listOf("21:00 01:00", "09:00 02:15"), rows(R.id.brushtime_rv))
        assertEquals(listOf("21:00 1 RN", "09:00 0 RN"), rows(R.id.overpress_rv))
        // 97.5 s is shown as 1min 37s, so the half second is dropped.
        assertEquals("Average time: 1min 37s", text(R.id.all_avg_tv))                  // (60+135)/2
        assertEquals("Over-pressure: 1 times", text(R.id.all_overpress_tv))
        // sessions >= 15 s: A2 B2 C2 D1 -> D; time sums A50 B50 C30 D65 -> C; pressure on A
        assertEquals(listOf(R.id.bottom_r_iv, R.id.bottom_l_iv, com.thumbsupec.fairywill.R.id.qu), shown(*zones))
        assertEquals(listOf("+1 times", "+2 times", "+1 times"),
            listOf(text(R.id.floss_count_tv), text(R.id.mouthwash_count_tv), text(R.id.cleaning_count_tv)))
        // The brush count row belongs to the month view and stays hidden by day.
        assertEquals(View.GONE, v<View>(R.id.brush_count_ll).visibility)
        assertTrue(v<View>(R.id.dayscore_tv).isShown && v<View>(R.id.brushtime_rv).isShown && v<View>(R.id.floss_count_tv).isShown)
    }

    @Test
    fun dayViewWithoutRowsShowsZeros() {
        openRecords()

        assertEquals(List(30) { 0f }, graph.data.map { it.upper })
        assertEquals("0", text(R.id.dayscore_tv))
        // With both days at 0 the difference is shown with a minus sign.
        assertEquals(" -0", text(R.id.daytip_value_tv))
        // An empty day still lists one placeholder row.
        assertEquals(listOf("0am 00:00"), rows(R.id.brushtime_rv))
        assertEquals(emptyList<Int>(), shown(*zones))
        assertEquals(View.VISIBLE, v<View>(R.id.nodata_rl).visibility)
    }

    @Test
    fun monthViewAveragesEachMonthOverItsOwnDays() {
        val c = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // %<tm reuses the same calendar argument, giving "yyyy-MM" of last month; days 05, 06 and
        // 07 exist in every month.
        val m1 = String.format("%tY-%<tm", c)
        store(listOf(row("${day[0]} 00:00:01", intArrayOf(30, 30, 30, 30), 100, 100),    // 100 this month
            s1("$m1-05"), s2("$m1-05"), s3("$m1-06")))                                   // days 70 and 29
        openRecords()
        v<View>(R.id.date_swap_ll).performClick()
        assertEquals("Month", text(R.id.swap_2_tv))
        v<View>(R.id.swap_2_tv).performClick()
        // The switch to months is complete once the graph holds fewer than 30 points.
        waitFor { graph.data.size < 30 }
        idle(1500)

        // One point per distinct year-month in the day range from today back to end12Year.
        val months = DateUtil.get30date(DateUtil.getDayDiff(DateUtil.StringData(), cn.telvedor.mylove.util.ble.end12Year))
            .map { DateUtil.getYM(it) }.distinct().size
        assertEquals(months, graph.data.size)
        assertEquals(listOf(49f, 100f), graph.data.takeLast(2).map { it.upper })        // (70+29)/2 = 49
        assertEquals("100", text(R.id.dayscore_tv))
        assertEquals(" +51", text(R.id.daytip_value_tv))

        // The second-last point is last month: three sessions over two scored days give the 1.5
        // brushings below.
        tap(months - 2)
        assertEquals("49", text(R.id.dayscore_tv))
        assertEquals("1.5 times", text(R.id.brush_count_tv))                              // (2+1)/2
        assertEquals(listOf(R.id.v_1_oval), shown(R.id.v_1_oval, R.id.v_2_oval, R.id.v_3_oval, R.id.v_4_oval))
        assertEquals(listOf("Brushing time 01:11", "Over-pressure 1.5 RN"),               // (97+45)/2, (1+2)/2
            rows(R.id.brushtime_rv) + rows(R.id.overpress_rv))
        // counts A3 B3 C2 D1 -> D; time sums A65 B65 C40 D70 -> C; pressure A2 B1 C0 D0 over mean 0
        assertEquals(listOf(R.id.bottom_r_iv, R.id.bottom_l_iv, com.thumbsupec.fairywill.R.id.qu,
            com.thumbsupec.fairywill.R.id.qw), shown(*zones))

        // new rows from a sync reload the month view, compared with the month before afresh
        store(listOf(row("$m1-07 09:00:00", intArrayOf(30, 30, 30, 30), 100, 100)))     // days 70, 29, 100
        // The new day-07 row changes last month to days 70, 29 and 100, so the average becomes
        // 199/3, shown as 66 after truncation, and the tip becomes 100 - 66 = +34.
        LiveBus.getDefault().postEvent("DEVIICE_SYNC_DATA_UPDATE_REPORT_EVENT", "")
        // After the reload the selection returns to the current month, whose score 100 appears in
        // othersocre_tv.
        waitFor { text(R.id.othersocre_tv) == "100" }                                   // this month selected again
        idle(1500)
        assertEquals(" +34", text(R.id.daytip_value_tv))                                 // 100 - 199/3
    }

    @Test
    fun tappingADayAndSwitchingModes() {
        store(listOf(s1(day[1]), s2(day[1]), s3(day[2]), s1(day[3])))
        openRecords()

        tap(27)                                                                            // two days ago
        assertEquals(27, graph.getmSelected())
        assertEquals("29", text(R.id.dayscore_tv))
        // Unlike " +41" and " -0", this negative difference carries no leading space.
        assertEquals("-56", text(R.id.daytip_value_tv))                                  // 29 - 85
        assertEquals(listOf("09:00 00:45"), rows(R.id.brushtime_rv))

        // Each tap on the swap row toggles the second option: first open, then closed.
        v<View>(R.id.date_swap_ll).performClick()
        assertEquals(View.VISIBLE, v<View>(R.id.swap_2_tv).visibility)
        v<View>(R.id.date_swap_ll).performClick()
        assertEquals(View.GONE, v<View>(R.id.swap_2_tv).visibility)
        v<View>(R.id.date_swap_ll).performClick()
        // Picking the second option switches the mode, swaps the two labels and closes the option
        // again.
        v<View>(R.id.swap_2_tv).performClick()
        waitFor { graph.data.size < 30 }
        assertEquals(listOf("Month", "Day", "Monthly summary"), listOf(text(R.id.swap_1_tv), text(R.id.swap_2_tv), text(R.id.daytip_tv)))
        assertEquals(View.GONE, v<View>(R.id.swap_2_tv).visibility)

        v<View>(R.id.date_swap_ll).performClick()
        v<View>(R.id.swap_2_tv).performClick()
        // Back in day mode the graph returns to its 30 points and the selection to the newest
        // scored day.
        waitFor { graph.data.size == 30 }
        idle(1500)
        assertEquals(listOf("Day", "Month", "Daily summary"), listOf(text(R.id.swap_1_tv), text(R.id.swap_2_tv), text(R.id.daytip_tv)))
        assertEquals("70", text(R.id.dayscore_tv))                                        // newest scored day again
        assertEquals(28, graph.getmSelected())

        // pulling the sheet up slides the main bar and the fab away; down brings them back
        val sheet = BottomSheetBehavior.from(v<View>(R.id.bottom_sheet))
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        idle(1000)
        // A translation equal to the view's own height moves it fully out of its place.
        assertEquals(v<View>(R.id.bar_rl).height.toFloat(), v<View>(R.id.bar_rl).translationY)
        assertEquals(v<View>(R.id.fab_rl).height.toFloat(), v<View>(R.id.fab_rl).translationY)
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        idle(1000)
        assertEquals(0f, v<View>(R.id.bar_rl).translationY)
    }
}
