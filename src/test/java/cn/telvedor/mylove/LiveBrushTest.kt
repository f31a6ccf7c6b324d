package cn.telvedor.mylove

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.ui.activity.ble.BrushLiveV2Activity
import cn.telvedor.mylove.ui.activity.ble.BrushLiveV2InitViewBleListener
import cn.telvedor.mylove.util.db.remindDao
import cn.telvedor.mylove.util.db.userSettingDao
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar6
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

/**
 * J13 live brushing and J16 the custom plan after a connect. A FakeBrush bound to the app sends the
 * 00 and 02 frames of notes/area2.md section 0; Home reconnects to it as the program does.
 */
class LiveBrushTest : BleAppTest() {
    private val sync = "55AA030000000000000D0A"
    private lateinit var brush: FakeBrush
    /** The Rx timers (intervals and timers on the computation scheduler) follow this clock. */
    private val rx = TestScheduler()

    @Before
    fun setUpBrush() {
        ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
        UserUtil.nowAreaTime = 0; UserUtil.is30Time = 0; UserUtil.is30down = false
        com.telvedor.lib_base.ble.area = 0
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        ShadowChoreographer.setPaused(true)                     // the endless alpha pulses advance only with idle(ms)
        BleManager.getInstance().bluetoothAdapter.enable()
        brush = FakeBrush.advertise("P80S", mac, 1, 0, 0)
    }

    /** A 02 frame (20 bytes): [4] battery, [5] mode, [6] area, [8] mode time, [9] target, [10] settings, [11] pressure, [13..16] LU RU RD LD s, [17] area status. */
    private fun brushing(mode: Int, area: Int, modeTime: Int, lu: Int = 0, ru: Int = 0, rd: Int = 0, ld: Int = 0,
                         press: Int = 0, status: Int = 1, setting: Int = 0) =
        frame(2, 0, 80, mode, area, 0, modeTime, 120, setting, press, 1, lu, ru, rd, ld, status)

    private fun send(vararg frames: String) = frames.forEach { assertTrue(brush.send(it)); idle(20) }

    /** Moves the Rx clock and the main looper's clock together, 100 ms at a time. */
    private fun advance(ms: Long) = repeat((ms / 100).toInt()) { rx.advanceTimeBy(100, TimeUnit.MILLISECONDS); idle(100) }

    /** Main with the brush bound (its row and MAC saved): Home reconnects to it (scan, connect, notify). */
    private fun boundMain(setting: CusUserSettingDto? = null): ActivityController<MainActivity> {
        bond(code = "010203040506")
        setting?.let { runBlocking { userSettingDao.insertAll(it) } }
        val main = launch(MainActivity::class.java)
        assertTrue(waitFor(30000) { idle(100); brush.isNotifying })
        return main
    }

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /** Waits for the brush to receive [hex] (the app writes from worker threads). */
    private fun written(hex: String) = waitFor { idle(20); brush.writesHex.contains(hex) }

    @Test
    fun routeOpensLiveScreenOnFirstBrushingFrameFramesDriveItAndTheEndSavesReminderAndSyncs() {
        boundMain()
        Account.CLEANING_OPEN = true
        Account.BRUSH_INPORT_RIGHT_TOP = 1
        send(brushing(1, 1, 1, lu = 1))
        val live = next() as BrushLiveV2Activity
        idle(20)
        assertTrue(ListenerUtil.getInstance().brushLiveListener is BrushLiveV2InitViewBleListener)

        send(brushing(1, 1, 5, lu = 5, press = 1, status = 0))
        assertEquals("00:05", text(live, R.id.time_tv))
        assertEquals(live.getString(R.string.brush_other_user_hit_11_1), text(live, R.id.mode_tip_tv))
        assertEquals(5, live.findViewById<CircleProgressBar6>(R.id.cp_1).progress)
        assertTrue(shown(live, R.id.overpress_iv) && shown(live, R.id.area_status_tv) && shown(live, R.id.play_left_top_iv))

        send(brushing(1, 2, 28, lu = 27, ru = 1))               // area change at 28 s: the swap tip
        assertEquals(live.getString(R.string.brush_tip_v2_5), text(live, R.id.status_tv))
        assertFalse(shown(live, R.id.overpress_iv) || shown(live, R.id.area_status_tv))
        advance(900)                                            // back-transition, then the new quadrant
        assertTrue(shown(live, R.id.play_right_top_iv))
        send(brushing(1, 2, 30, lu = 27, ru = 3))               // the special-care tip of the right top
        assertEquals(live.getString(R.string.brush_hit_6_4), text(live, R.id.status_tv))
        assertEquals(3, live.findViewById<CircleProgressBar6>(R.id.cp_2).progress)

        send(brushing(0, 2, 120, 30, 30, 30, 30))               // stopped at the target: the reminders
        val tip = popups<TipPopupView>(live).single()
        assertEquals(live.getString(R.string.brush_hit_6_3), tip.findViewById<TextView>(R.id.title_tv).text.toString())
        tip.findViewById<View>(R.id.ok_tv).performClick()
        assertTrue(written(sync))
        assertTrue(live.isFinishing)
        assertTrue(waitFor { runBlocking { remindDao.getAll(mac) }.isNotEmpty() })
        val remind = runBlocking { remindDao.getAll(mac) }.single()
        assertEquals(listOf(0, 0, 1), listOf(remind.mouthwash, remind.flossing, remind.cleaning))
    }

    @Test
    fun fabOpensLiveScreenAndADisconnectReconnectsTheSavedBrush() {
        val main = boundMain().get()
        main.findViewById<View>(R.id.fab_rl).performClick()
        repeat(10) { idle(100) }                                // the button's bounce, then its checks
        val live = next() as BrushLiveV2Activity
        idle(20)
        assertEquals(live.getString(R.string.brush_tip_v2_3), text(live, R.id.status_tv))
        send(brushing(1, 4, 3, ld = 3))
        assertEquals("00:03", text(live, R.id.time_tv))
        assertTrue(shown(live, R.id.play_left_down_iv))

        brush.disconnect()
        idle(20)
        assertTrue(waitFor { idle(20); brush.isNotifying })
        send(brushing(1, 0, 4, ld = 4))                         // area 0 keeps the last area (left down)
        assertEquals("00:04", text(live, R.id.time_tv))
        assertEquals(4, live.findViewById<CircleProgressBar6>(R.id.cp_4).progress)
    }

    @Test
    fun sessionLeftIdleOver30sEndsOnResumeWithSyncUnder30sReopensTheLiveScreen() {
        val main = boundMain()
        main.pause()                                            // in the background: the route's start is lost
        send(brushing(1, 1, 20, lu = 20))
        assertEquals(BrushLiveV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        send(brushing(0, 1, 20, lu = 20))
        advance(10_000)
        main.resume()
        assertEquals(BrushLiveV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        main.pause()
        send(brushing(0, 1, 20, lu = 20))                       // idle again: a new 30 s count
        advance(31_000)
        brush.clearWrites()
        main.resume()
        assertFalse(ConstantUtil.IS_WORK)
        assertTrue(written(sync))
    }

    @Test
    fun afterConnectTheCustomPlanFromTheSettingRowIsWritten() {
        // weekIndex 0 (7 days), timeIndex 1 (150 s), modeIndex 2, add-on 1 on, areas 12 (both lower), start area 3
        boundMain(CusUserSettingDto(null, 1, 2, 0, 1, 0, 0, mac, 3, 12, 0, 0, 1, 1))
        send("55AA00000000000000000D0A")                        // status 0: not verified
        assertTrue(written("55AA040796030100000C03" + "0D0A"))
        assertEquals("55AA00" + "010203040506" + "0D0A", brush.writesHex[0])
        assertTrue(written(sync))
    }

    @Test
    fun aMainOpenedAfterTheFirstHasEndedWritesThePlan() {
        val first = boundMain(CusUserSettingDto(null, 1, 2, 0, 1, 0, 0, mac, 3, 12, 0, 0, 1, 1))
        first.get().finish(); first.pause().stop().destroy()
        launch(MainActivity::class.java)
        assertTrue(waitFor(30000) { idle(100); brush.isNotifying })
        send("55AA00000000000000000D0A")
        assertTrue(written("55AA040796030100000C03" + "0D0A"))
    }

    @Test
    fun withoutASettingRowTheDefaultRowIsSavedAndItsPlanWritten() {
        boundMain()
        Account.BRUSH_INPORT_START_AREA = 2
        send("55AA00000000000000000D0A")
        assertTrue(written("55AA041578020000000002" + "0D0A"))
        assertTrue(waitFor { runBlocking { userSettingDao.getAll(mac) }.isNotEmpty() })
        val row = runBlocking { userSettingDao.getAll(mac) }.single()
        assertEquals(listOf(0, 1, 2, 2), listOf(row.timeIndex, row.modeIndex, row.weekIndex, row.startArea))
    }

    @Test
    fun aStopBeforeTheTargetCountsDown30sThenReminds() {
        boundMain()
        Account.WASHING_OPEN = true
        send(brushing(1, 3, 1, rd = 1))
        val live = next() as BrushLiveV2Activity
        idle(20)
        // a settings byte with bit 7 set (8 binary digits) on the way
        send(brushing(1, 3, 90, rd = 30, setting = 0x80), brushing(0, 3, 90, rd = 30, setting = 0x80))
        assertEquals(1, popups<ConnectsPopupView>(live).size)   // stopped early: the 30 s countdown
        advance(31_000)
        val tip = popups<TipPopupView>(live).single()
        assertEquals(live.getString(R.string.brush_hit_6_1), tip.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun leavingDuringThe30sCountdownEndsItAndTheNextSessionKeepsItsScreen() {
        boundMain()
        send(brushing(1, 3, 1, rd = 1))
        val first = launch(BrushLiveV2Activity::class.java, shadowOf(app).nextStartedActivity)
        idle(20)
        send(brushing(1, 3, 90, rd = 30), brushing(0, 3, 90, rd = 30))
        assertEquals(1, popups<ConnectsPopupView>(first.get()).size)   // stopped early: the 30 s countdown
        first.get().findViewById<View>(R.id.mode_back_iv).performClick()
        first.pause().stop().destroy()
        send(brushing(1, 1, 1, lu = 1))                         // brushing again: a new live screen
        val live = next() as BrushLiveV2Activity
        idle(20)
        advance(31_000)
        send(brushing(1, 1, 5, lu = 5))
        assertEquals("00:05", text(live, R.id.time_tv))
    }

    @Test
    fun leavingASpecialModeRewindsTheQuadrantLastShown() {
        boundMain()
        send(brushing(1, 3, 1, rd = 1))
        val live = next() as BrushLiveV2Activity
        idle(20)
        send(brushing(1, 3, 2, rd = 2))                         // first area: right down
        send(brushing(6, 3, 3, rd = 2))                         // mode 6 at once; the 2 s pulse of area 3 still comes
        advance(2100)
        send(brushing(7, 3, 4, rd = 2))
        assertTrue(shown(live, R.id.play_right_down_iv))
        assertFalse(shown(live, R.id.play_left_down_iv))
    }
}
