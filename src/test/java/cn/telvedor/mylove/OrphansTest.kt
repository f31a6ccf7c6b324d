/*
 * Robolectric tests that open screens and library helpers directly, by starting an activity or
 * calling the helper, and then check views, saved settings or callbacks. Time is driven from two
 * sides. The TestScheduler installed in the @Before hook stands in for Rx's computation scheduler,
 * and idle() drains the main looper. Each clock.advanceTimeBy is therefore followed by idle() so
 * that work posted to the main thread runs before the assertions. The brush tests advertise a
 * FakeBrush whose MAC matches UserSettings.Account.bleMac, connect with BleUtil.toConnectOld, and
 * feed it frames built by live().
 */
package cn.telvedor.mylove

import android.content.ComponentName
import android.graphics.drawable.AnimationDrawable
import android.view.animation.AnimationSet
import android.widget.ImageView
import cn.telvedor.mylove.util.viewutil.FabAnimationUtil
import cn.telvedor.mylove.util.viewutil.UserAnimUtil
import com.telvedor.lib_base.ext.loadingPopup
import com.telvedor.lib_base.ext.showLoadingDimss
import com.telvedor.lib_base.ext.showLoadingTost
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.DateTimeUtil
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.remote.service.aidl.ServiceBinderStub
import app.service.connection.BinderConnection
import app.service.connection.ServiceHolder
import cn.telvedor.mylove.ui.activity.ble.BrushActivity
import cn.telvedor.mylove.ui.activity.ble.BrushLiveActivity
import cn.telvedor.mylove.ui.activity.ble.BrushStandardPostureActivity
import cn.telvedor.mylove.ui.activity.ble.BrushV2Activity
import cn.telvedor.mylove.ui.activity.setting.SettingPrivacysettingActivity
import cn.telvedor.mylove.ui.fragment.TestFragment
import cn.telvedor.mylove.util.ext.getAreaTxt
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.view.SwitchButton
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.ixnorix.lib_net.http.interceptor.RetryNet
import org.ixnorix.lib_net.receiver.ConstKt
import org.ixnorix.lib_net.receiver.NetManager
import org.ixnorix.lib_net.starter.TaskDispatcher
import org.ixnorix.lib_net.starter.task.MainTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Screens nothing opens yet (J30) and library pieces with no caller (J31), each reached by its intent or call. */
class OrphansTest : AppTest() {
    /**
     * Shared by every test through the computation handler. Rx timers move only when a test
     * advances this clock.
     */
    private val clock = TestScheduler()

    /**
     * Runs before each test body, so any scheduler a test uses resolves to these handlers.
     */
    @Before
    fun controlTime() {
        // Rx timers run on a clock the test advances
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Work scheduled on io runs at once on the calling thread, so its results exist before the
        // next assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }


    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun olderGuideCountsDownPausesAndEndsWithTheEnabledReminder() {
        UserSettings.Account.FLOSSING_OPEN = true
        // The older guide counts down from 120 s.
        val a = start(BrushActivity::class.java)
        idle(20)
        // 120 s minus 30 s leaves 90 s, shown as "01:30".
        clock.advanceTimeBy(30_000, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("01:30", text(a, R.id.time_tv))
        assertEquals(a.getString(R.string.brush_hit_5_3), text(a, R.id.status_tv))

        // The first tap pauses the count, so the 10 s below leave "01:30" unchanged. The second
        // tap resumes it, and the 90 s after that reach the end.
        a.findViewById<View>(R.id.stop_tv).performClick()
        clock.advanceTimeBy(10_000, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("01:30", text(a, R.id.time_tv))
        a.findViewById<View>(R.id.stop_tv).performClick()
        clock.advanceTimeBy(90_000, TimeUnit.MILLISECONDS)
        idle()

        // The summary reads "02" minutes and "00" seconds, which is the full 120 s.
        assertEquals(a.getString(R.string.brush_other_hit_2, "02", "00"), text(a, R.id.txt_2_tv))
        a.findViewById<View>(R.id.txt_ok_tv).performClick()
        idle()
        // With FLOSSING_OPEN on, the reminder titled brush_hit_6_2 follows the summary.
        assertEquals(a.getString(R.string.brush_hit_6_2), text(a, R.id.title_tv))
        a.findViewById<View>(R.id.ok_tv).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun olderGuideEndsEarlyThroughItsConfirmPopup() {
        val a = start(BrushActivity::class.java)
        idle(20)
        clock.advanceTimeBy(31_000, TimeUnit.MILLISECONDS)   // 31 s: between two zones' endless pulses
        idle()
        assertEquals("Upper right · outer side", text(a, R.id.status_tv))
        a.findViewById<View>(R.id.fe).performClick()
        idle()
        // 120 s minus 31 s gives the 89 shown.
        assertEquals("89 seconds left. Stop brushing now?", text(a, R.id.title_tv))
        a.findViewById<View>(R.id.ok_tv).performClick()
        idle()
        // The summary counts time brushed up to the confirmed stop, which is 31 s.
        assertEquals("You brushed for 00:31", text(a, R.id.txt_2_tv))
        a.findViewById<View>(R.id.txt_ok_tv).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun olderGuideSkipsTheRemindersThatAreOffAndAskedAgainShowsTheTimeLeftThen() {
        UserSettings.Account.CLEANING_OPEN = true
        val a = start(BrushActivity::class.java)
        idle(20)
        clock.advanceTimeBy(31_000, TimeUnit.MILLISECONDS)
        idle()
        a.findViewById<View>(R.id.fe).performClick()
        idle()
        a.findViewById<View>(R.id.cancel_tv).performClick()  // not yet: brushing goes on
        idle(500)
        // The total is now 31 s plus 30 s, which gives the 59 s left asserted below.
        clock.advanceTimeBy(30_000, TimeUnit.MILLISECONDS)   // 61 s: again between two zones' pulses
        idle()
        a.findViewById<View>(R.id.fe).performClick()
        idle()
        assertEquals("59 seconds left. Stop brushing now?", text(a, R.id.title_tv))
        a.findViewById<View>(R.id.ok_tv).performClick()
        idle()
        a.findViewById<View>(R.id.txt_ok_tv).performClick()
        idle()
        // FLOSSING_OPEN is not set here, so with only CLEANING_OPEN on, the brush_hit_6_3 reminder
        // comes straight after the summary.
        assertEquals(a.getString(R.string.brush_hit_6_3), text(a, R.id.title_tv))
        a.findViewById<View>(R.id.ok_tv).performClick()       // the only reminder on: done
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun olderLiveScreenClockRunsOnAfterALabelTap() {
        val a = start(BrushLiveActivity::class.java)
        idle(20)
        // This screen counts up. 2001 ms passes the second tick and shows "00:02".
        clock.advanceTimeBy(2001, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("00:02", text(a, R.id.time_tv))
        a.findViewById<View>(R.id.tv_2).performClick()
        // The tap does not stop the clock: 3 s more reach "00:05".
        clock.advanceTimeBy(3000, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("00:05", text(a, R.id.time_tv))
    }

    /** The older live screen open and its brush connected and notifying. */
    private fun olderLive(): Pair<ActivityController<BrushLiveActivity>, FakeBrush> {
        BleManager.getInstance().bluetoothAdapter.enable()
        // The saved MAC equals the one advertised below, and BleUtil.toConnectOld is called after
        // this is set.
        UserSettings.Account.bleMac = "C0:FF:EE:00:00:02"
        // is30Time starts from 0 here.
        UserUtil.is30Time = 0
        val brush = FakeBrush.advertise("P80S", "C0:FF:EE:00:00:02", 1, 0, 0)
        val c = launch(BrushLiveActivity::class.java)
        idle(20)
        // The screen is started first, so it is open before the connection is made and the brush
        // starts notifying.
        BleUtil.toConnectOld()
        assertTrue(waitFor { brush.isNotifying })
        return c to brush
    }

    @Test
    fun olderLiveScreenSkipsTheRemindersThatAreOff() {
        UserSettings.Account.CLEANING_OPEN = true
        val (c, brush) = olderLive()
        val a = c.get()
        brush.send(live(1, 2, 10, 40, 0))
        idle()
        // Mode 0 at mode time 120 equals the 120 s target in the frame, so the screen shows the
        // enabled reminder instead of the 30 s countdown.
        brush.send(live(0, 2, 30, 120, 0))
        idle()
        assertEquals(a.getString(R.string.brush_hit_6_3), text(a, R.id.title_tv))
        a.findViewById<View>(R.id.ok_tv).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun olderLiveScreenClosedDuringItsCountdownSavesNoReport() {
        val (c, brush) = olderLive()
        brush.send(live(1, 2, 10, 40, 0))
        idle()
        brush.send(live(0, 2, 10, 40, 0))                     // stopped early: the 30 s countdown
        idle()
        // The screen is closed while the countdown is running. Advancing 31 s afterwards shows
        // that its expiry stores no report.
        c.get().onBackPressed()
        c.pause().stop().destroy()
        clock.advanceTimeBy(31_000, TimeUnit.MILLISECONDS)
        idle()
        // BLE_MAIN_DATA is still at the value it had before this test ran.
        assertEquals("", UserSettings.Account.BLE_MAIN_DATA)
    }

    /** One live frame ("02"): battery 80 %, [mode], area, area time, mode time, target 120 s, over-pressure. */
    private fun live(mode: Int, area: Int, areaTime: Int, modeTime: Int, overPress: Int) =
        "55AA02" + "0150" + String.format("%02X%02X%02X%02X", mode, area, areaTime, modeTime) + "7800" +
            String.format("%02X", overPress) + "01" + "00000000" + "01" + "0D0A"

    @Test
    fun olderLiveScreenFollowsTheBrushFramesToTheReport() {
        BleManager.getInstance().bluetoothAdapter.enable()
        UserSettings.Account.bleMac = "C0:FF:EE:00:00:02"
        val brush = FakeBrush.advertise("P80S", "C0:FF:EE:00:00:02", 1, 0, 0)
        val a = start(BrushLiveActivity::class.java)
        idle(20)
        BleUtil.toConnectOld()
        assertTrue(waitFor { brush.isNotifying })

        // live(1, 2, 10, 40, 1) encodes as 55AA02 0150 01 02 0A 28 7800 01 01 00000000 01 0D0A.
        // Each argument must stay within 0..255, or %02X writes more than two digits and shifts
        // every later byte.
        brush.send(live(1, 2, 10, 40, 1))
        idle()
        assertEquals(getAreaTxt(a, 2), text(a, R.id.status_tv))
        // The time label follows the mode time (40 s), not the area time (10 s).
        assertEquals("00:40", text(a, R.id.time_tv))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.overpress_status_tv).visibility)
        brush.send(live(1, 2, 11, 41, 0))
        idle()
        assertEquals(a.getString(R.string.brush_other_user_hit_11_1), text(a, R.id.mode_tip_tv))
        // An over-pressure byte of 0 hides the warning as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.overpress_status_tv).visibility)

        // Reaching the 120 s target finishes the screen and saves a report whose JSON holds the
        // mode time.
        brush.send(live(0, 2, 30, 120, 0))
        idle()
        assertTrue(a.isFinishing)
        assertTrue(UserSettings.Account.BLE_MAIN_DATA.contains("\"modeAllTime\":120"))
    }

    @Test
    fun postureGuidePagesThroughToTheBrushingScreen() {
        val a = start(BrushStandardPostureActivity::class.java)
        val steps = a.resources.getStringArray(R.array.cus_step_1)
        assertEquals(steps[0], text(a, R.id.step_tip_tv))
        // Three taps on ok move from step 0 to step 3, the last step. On that step the ok label
        // changes and skip appears.
        repeat(3) { a.findViewById<View>(R.id.ok_tv).performClick(); idle() }
        assertEquals(steps[3], text(a, R.id.step_tip_tv))
        assertEquals(a.getString(R.string.btn_do_ok), text(a, R.id.ok_tv))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.skip_tv).visibility)

        a.findViewById<View>(R.id.skip_tv).performClick()
        // After the skip tap, this ok tap sets STEP_TIP_OPEN, starts BrushV2Activity and finishes
        // the guide.
        a.findViewById<View>(R.id.ok_tv).performClick()
        assertTrue(UserSettings.Account.STEP_TIP_OPEN)
        assertEquals(BrushV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun privacySettingsScreenAndTestFragmentShowTheirViews() {
        val a = start(SettingPrivacysettingActivity::class.java)
        assertEquals(a.getString(R.string.setting_txt_0), text(a, R.id.bar_title_tv))
        a.findViewById<SwitchButton>(R.id.clean_sb).performClick()
        assertTrue(a.findViewById<SwitchButton>(R.id.clean_sb).isChecked)
        assertFalse(UserSettings.Account.IS_USER_PRIVACY) // the switch only reports the tap to Umeng

        val fragment = TestFragment()
        // commitNow attaches the fragment synchronously, so requireView succeeds on the next line.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.requireView() is CoordinatorLayout)
    }

    @Test
    fun binderConnectionHandsTheServiceToItsHolderAndWakesTheWaiter() {
        val holder = ServiceHolder()
        val stub = object : ServiceBinderStub() {}
        val name = ComponentName(app, "app.remote.service.RemoteService")
        shadowOf(app).setComponentNameAndServiceForBindService(name, stub)
        val waiting = CountDownLatch(1)
        val woken = CountDownLatch(1)
        // The waiter counts down `waiting` while it holds the lock. wait() then releases the lock
        // until it is notified or 5 s pass.
        Thread {
            synchronized(holder.lock) {
                waiting.countDown()
                (holder.lock as Object).wait(5000)
                // `woken` counts down only if the waiter sees the service set once its wait ends.
                if (holder.service != null) woken.countDown()
            }
        }.start()
        waiting.await()
        // This blocks until the waiter's wait() releases the monitor. That guarantees the waiter
        // is already waiting before the bind below can hand over the service.
        synchronized(holder.lock) { }
        // The shadow pairs this component with the stub, so bindService succeeds and, once idle()
        // runs, the connection callback delivers the stub.
        assertTrue(app.bindService(Intent().setComponent(name), BinderConnection(holder), Context.BIND_AUTO_CREATE))
        idle()
        assertSame(stub, holder.service)
        assertTrue(woken.await(2, TimeUnit.SECONDS))
    }

    /** The live screen's two animation helpers: frames loaded, one pulse at a time, a rewind's callback ends at reset. */
    @Test
    fun liveScreenAnimationHelpersLoadFramesAndEndTheirRewindAtReset() {
        val a = start(BrushLiveActivity::class.java)
        idle(20)
        val iv = { id: Int -> a.findViewById<ImageView>(id) }
        // Loads the 31 frames of the upper-left quadrant onto its image view.
        a.userAnimationUtil.leftViewClick(1)
        assertEquals(31, (iv(R.id.play_left_top_iv).drawable as AnimationDrawable).numberOfFrames)
        a.userAnimaUtil.animPic(1)
        a.userAnimaUtil.animPic(2)
        // Two pulses in a row leave a single animation in the background's set, so the second
        // pulse replaces the first.
        assertEquals(1, (iv(R.id.play_bg_iv).animation as AnimationSet).animations.size)
        var finished = 0
        a.userAnimaUtil.putResumeClick { finished++ }
        a.userAnimaUtil.resetClick()
        a.userAnimationUtil.putResumeClick { finished++ }
        a.userAnimationUtil.resetClick()
        // Both helpers were reset after their callbacks were registered. Neither callback fires
        // within 3 s.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(0, finished)
    }

    /** The fab frames and the older guide's helper: 25 numbered frames; the pulse hides the diagonal quadrant shown before. */
    @Test
    fun fabFramesAndTheOlderHelperHidesTheDiagonalQuadrant() {
        val a = start(BrushLiveActivity::class.java)
        val fab = ImageView(a)
        // Built only for its side effect of setting the 25-frame drawable on the view it is given.
        FabAnimationUtil(a, fab)
        assertEquals(25, (fab.drawable as AnimationDrawable).numberOfFrames)
        val v = List(6) { ImageView(a) }
        val util = UserAnimUtil(a, v[0], v[1], v[2], v[3], v[4], v[5])
        // After transtRun(3), animPic(1) hides v[3]. After transtRun(4), animPic(2) hides v[1].
        util.transtRun(3)
        util.animPic(1)
        assertEquals(View.GONE, v[3].visibility)
        util.transtRun(4)
        util.animPic(2)
        assertEquals(View.GONE, v[1].visibility)
        var finished = 0
        util.putResumeClick { finished++ }
        util.putResumeClick { finished++ }
        // Two callbacks were registered, yet only one of them runs within 3 s.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(1, finished)
    }

    /** lib_base rules: a second loading popup replaces the first, a failing call reaches its cancel callback, and a time from another year is not "today". */
    @Test
    fun loadingPopupCancelCallbackAndTimeText() {
        // An activity is started first so that the loading popups have a screen to show over.
        start(BrushLiveActivity::class.java)
        showLoadingTost("a")
        val first = loadingPopup!!
        idle()
        showLoadingTost("b")
        // The second popup replaces the first, and after 1 s the first is no longer shown.
        idle(1000)
        assertFalse(first.isShow)
        showLoadingDimss()
        idle(1000)

        val failures = ArrayList<Exception>()
        // The block's IOException reaches the cancel callback with its message intact.
        object : BaseViewModel() {}.launch(cancel = { failures.add(it) }) { throw IOException("offline") }
        idle()
        assertEquals(listOf("offline"), failures.map { it.message })

        // The formatted text for a time one year back begins with that year's digits.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        assertTrue(DateTimeUtil.getTimeFormatText(lastYear.timeInMillis).startsWith(lastYear.get(Calendar.YEAR).toString()))
    }

    @Test
    fun netManagerReceiverReportsConnectivityChanges() {
        // Registers the receiver that the broadcast below reaches once idle() delivers it.
        NetManager.init(app)
        app.sendBroadcast(Intent(ConstKt.ANDROID_NET_CHANGE_ACTION))
        idle()
        // The log line starts with fixed text followed by the availability, so only the prefix is
        // matched.
        assertTrue(ShadowLog.getLogsForTag(ConstKt.LOG_TAG).any { it.msg.startsWith("network changed, available: ") })
    }

    @Test
    fun retryNetRetriesIoErrorsTwiceThenGivesUp() {
        var calls = 0
        // defer subscribes again on every retry, so `calls` counts the attempts.
        val test = Observable.defer { calls++; Observable.error<Int>(IOException("offline")) }
            .retryWhen(RetryNet()).test()
        // The first attempt runs on subscription, before the clock moves.
        assertEquals(1, calls)
        // The second attempt comes 2 s later, and the third 3 s after that.
        clock.advanceTimeBy(2000, TimeUnit.MILLISECONDS)
        assertEquals(2, calls)
        clock.advanceTimeBy(3000, TimeUnit.MILLISECONDS)
        assertEquals(3, calls)
        // After the third attempt, RetryNet gives up and passes on an error with this message.
        test.assertErrorMessage("重试次数已超过设置次数 = 2，即 不再重试")
    }

    @Test
    fun mainTaskRunsOnTheMainThread() {
        var ranOn: Looper? = null
        // The task records the looper it ran on.
        TaskDispatcher.createInstance().addTask(object : MainTask() {
            override fun run() { ranOn = Looper.myLooper() }
        }).start()
        // idle() runs the task posted to the main looper, so ranOn is set before the assertion.
        idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }
}
