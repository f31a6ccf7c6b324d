/*
 * Drives the offline brushing guide from Main's brush button, through the connect prompt's Cancel,
 * and checks its countdown, pause, end dialogs and mode settings. setUpGuide makes Rx's
 * computation scheduler return a TestScheduler, and advance moves that clock and the main looper's
 * clock together, so each second of the session is in the test's hands. Popups are found with
 * BleAppTest.popups, and each click is followed by a short idle so its posted work runs. The last
 * test saves settings through the popup, waits for the Room row to change, and then starts a
 * second guide to see it begin in the saved area.
 */
package cn.telvedor.mylove

import android.view.View
import android.widget.TextView
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.dialog.ModeSettingTipPopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.ThreeTxtPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.ui.activity.ble.BrushV2Activity
import cn.telvedor.mylove.util.db.userSettingDao
import cn.telvedor.mylove.util.ext.mainConnectPopupView
import com.clj.fastble.BleManager
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.util.view.oval.CircleProgressBar6
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

/** J14 the offline two-minute guide (BrushV2Activity) and J15 its mode-settings popup. */
class BrushGuideTest : BleAppTest() {
    /** The guide's 1 ms Rx ticks follow this clock. */
    private val rx = TestScheduler()

    @Before
    fun setUpGuide() {
        // From here on every Schedulers.computation() request returns the test clock, so interval
        // ticks fire only when advance calls rx.advanceTimeBy; AppTest.tearDown undoes this with
        // RxJavaPlugins.reset.
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        // IO work runs at once on the calling thread instead of a pool thread, so work the guide
        // puts on io() finishes within the same call rather than racing the assertions.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ShadowChoreographer.setPaused(true)   // the endless alpha pulses advance only with idle(ms)
        // An enabled adapter but no advertising brush: Main's button then offers the connect
        // prompt whose Cancel openGuide relies on.
        BleManager.getInstance().bluetoothAdapter.enable()
    }

    /** Moves the Rx clock and the main looper's clock together, 100 ms at a time. */
    private fun advance(ms: Long) = repeat((ms / 100).toInt()) { rx.advanceTimeBy(100, TimeUnit.MILLISECONDS); idle(100) }

    /**
     * Looks the id up under the given view, so the same helper reads the guide's decor view and a
     * popup's own views.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * The 20 ms of looper time lets the click's posted work and short animations run before the
     * next assertion reads the screen.
     */
    private fun click(v: View, id: Int) { v.findViewById<View>(id).performClick(); idle(20) }

    /** Main's brush button with no brush connected: the connect prompt's Cancel opens the guide. */
    private fun openGuide(): BrushV2Activity {
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.fab_rl).performClick()
        // Ten rounds of 100 ms give the button one second of looper time before
        // mainConnectPopupView is read.
        repeat(10) { idle(100) }                               // the button's bounce, then its checks
        // mainConnectPopupView must be set by now, or the !! fails the test before Cancel is
        // clicked.
        click(mainConnectPopupView!!, R.id.cancel_tv)
        // next() creates and resumes the activity the click started; the cast fails if Cancel
        // started anything other than the guide.
        return (next() as BrushV2Activity).also { idle(20) }
    }

    @Test
    fun guideFromTheBrushButtonPausesResumesAndEndsWithResultAndReminder() {
        // With this flag on, ending the session ends with the TipPopupView reminder checked last;
        // the full-time test leaves it alone and goes from the result straight to finishing.
        Account.WASHING_OPEN = true
        val g = openGuide()
        val root = g.window.decorView
        // 15 s of the 120 s session leave 105 s, shown as 01:45, and the status line holds the
        // third entry of start area 1's string array.
        advance(15_000)
        assertEquals("01:45", text(root, R.id.time_tv))
        assertEquals(g.resources.getStringArray(R.array.cus_user_start_area_1)[2], text(root, R.id.status_tv))
        val ring = g.findViewById<CircleProgressBar6>(R.id.cp1)
        assertEquals(ring.max / 2, ring.progress)             // half of the first quadrant's 30 s

        // The same view pauses and resumes; while paused the Rx clock moves 5 s but the display
        // stays at 01:45.
        click(root, R.id.stop_tv)                              // pause
        advance(5_000)
        assertEquals("01:45", text(root, R.id.time_tv))
        click(root, R.id.stop_tv)                              // resume
        advance(5_000)
        // 5 s after resuming leave 100 s, shown as 01:40, so the paused seconds were not counted.
        assertEquals("01:40", text(root, R.id.time_tv))

        click(root, R.id.done_tv)                              // end early: confirm, result, reminder
        val confirm = popups<OneTxtPopupView>(g).single()
        assertEquals(g.getString(R.string.brush_other_hit_5, "100"), text(confirm, R.id.title_tv))
        click(confirm, R.id.ok_tv)
        val result = popups<ThreeTxtPopupView>(g).single()
        // The result is formatted with 00 and 20: 15 s before the pause plus 5 s after it, with
        // the paused 5 s left out.
        assertEquals(g.getString(R.string.brush_other_hit_1, "00", "20"), text(result, R.id.txt_2_tv))
        click(result, R.id.txt_ok_tv)
        val tip = popups<TipPopupView>(g).single()
        assertEquals(g.getString(R.string.brush_hit_6_1), text(tip, R.id.title_tv))
        click(tip, R.id.ok_tv)
        // isFinishing rather than destroyed, since AppTest closes the activity controller only in
        // tearDown.
        assertTrue(g.isFinishing)
    }

    @Test
    fun theFullTwoMinutesEndOnTheirOwnWithTheFullTimeResult() {
        val g = openGuide()
        // Exactly 120 s run the clock to 00:00; the result then appears without done_tv or the
        // confirm popup.
        advance(120_000)
        assertEquals("00:00", text(g.window.decorView, R.id.time_tv))
        val result = popups<ThreeTxtPopupView>(g).single()
        // A completed session uses brush_other_hit_2 rather than brush_other_hit_1, formatted with
        // 02 and 00.
        assertEquals(g.getString(R.string.brush_other_hit_2, "02", "00"), text(result, R.id.txt_2_tv))
        click(result, R.id.txt_ok_tv)
        assertTrue(g.isFinishing)
    }

    @Test
    fun modeSettingsSaveNightMusicAndStartAreaAndTheNextGuideStartsThere() {
        // The settings row and the guide both use the test MAC, so the guide loads this row and
        // saves back to it.
        Account.bleMac = mac
        // Seeds a single row; singleOrNull in the poll below only succeeds if the save updates
        // this row rather than adding another.
        runBlocking { userSettingDao.insertAll(CusUserSettingDto(null, 0, 1, 2, 0, 0, 0, mac, 1, 0, 0, 0, 0, 0)) }
        val g = openGuide()
        click(g.window.decorView, R.id.mode_setting_iv)
        val settings = popups<ModeSettingTipPopupView>(g).single()
        click(settings, R.id.night_sb)                         // night on turns music on with it
        click(settings, R.id.lower_r_tv)                       // start at the lower right (area 3)
        click(settings, R.id.save_tv)
        // The Account flags are set at once on save, while the Room write is checked separately by
        // polling.
        assertTrue(Account.DAYNIAGT_OPEN && Account.MUSIC_OPEN)
        assertEquals(3, Account.BRUSH_INPORT_START_AREA)
        // Each round idles the looper and reads the row again, for up to waitFor's default 20 s,
        // until startArea is 3.
        assertTrue(waitFor { idle(20); runBlocking { userSettingDao.getAll(mac) }.singleOrNull()?.startArea == 3 })

        // The second guide is started directly rather than through Main, so only the saved
        // settings can change where it starts.
        g.finish()
        val next = start(BrushV2Activity::class.java).also { idle(20) }
        // After 5 s the status line holds the second entry of start area 3's array, so the session
        // began in area 3 rather than area 1.
        advance(5_000)
        assertEquals(next.resources.getStringArray(R.array.cus_user_start_area_3)[1], text(next.window.decorView, R.id.status_tv))
    }
}
