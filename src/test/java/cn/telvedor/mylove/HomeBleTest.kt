/*
 * Exercises the home screen's Bluetooth work against FakeBrush: the brush button's branches, the
 * reconnect popups, syncing stored sessions into Room, the dashboard built from the newest report,
 * the brush switcher, and the byte rules of the live and sync parsers. BleAppTest gives these
 * tests a fixed MAC and frame builders that write payload bytes as upper-case hex between 55AA and
 * 0D0A. Its bond helper writes the device row and the Account fields together, and its popups
 * helper finds the popups showing under the activity's content view. Most tests enable the
 * adapter, bond, advertise the brush, start Main, wait until it subscribes, and then send frames
 * with an idle after each so the main looper handles them.
 */
package cn.telvedor.mylove

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.CustomPartShadowPopupView
import cn.telvedor.mylove.dialog.HomePopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.SuccessPopupView
import cn.telvedor.mylove.ui.activity.ble.BrushLiveV2Activity
import cn.telvedor.mylove.ui.activity.ble.BrushV2Activity
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity
import cn.telvedor.mylove.ui.fragment.HomeFragment
import cn.telvedor.mylove.util.db.deviceDao
import cn.telvedor.mylove.util.db.reportDao
import cn.telvedor.mylove.util.db.userSettingDao
import com.telvedor.lib_base.ble.inComeDataing
import com.telvedor.lib_base.ble.inComeSyncDataing
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar2
import org.robolectric.Shadows.shadowOf
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.lxj.xpopup.core.BasePopupView
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.maue.LiveBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Base of the Bluetooth tests: builds the frames the brush sends from the protocol (55 AA type ... 0D 0A). */
abstract class BleAppTest : AppTest() {
    /**
     * Shared by bond, the FakeBrush adverts and every DAO query, so each step of a test refers to
     * the same brush.
     */
    val mac = "C0:FF:EE:00:00:01"

    /**
     * Each value is written as two upper-case hex digits, so frame(0, 0, 0) gives 55AA0000000D0A,
     * the string form the brush sends and the parsers read.
     */
    fun frame(vararg b: Int): String = "55AA" + b.joinToString("") { "%02X".format(it) } + "0D0A"

    /** 02 live/battery frame (20 bytes): [3] status, [4] battery %, [5] mode, the rest idle. */
    fun live(battery: Int, mode: Int = 0, status: Int = 0, setting: Int = 0) =
        frame(2, status, battery, mode, 1, 0, 0, 0x78, setting, 0, 1, 0, 0, 0, 0, 1)

    /** 03 sync record (20 bytes): serial, uptime minute, mode, total s, coverage, uniformity, A-D s, pressure a-d. */
    fun record(serial: Int, minute: Int, vararg v: Int) = frame(3, serial, minute shr 8, minute and 0xFF, *v)

    /**
     * The device row and the Account fields are written together; the code is what the app writes
     * back in its first reply to a 00 frame, as syncsRecordsIntoReports checks.
     */
    fun bond(nick: String = "Sonic P80S", head: String = "", code: String = "a1b2c3d4e5f6") = runBlocking {
        deviceDao.insertAll(DeviceDto(null, "P80S", mac, nick, 1, head, code))
        Account.bleMac = mac
        Account.bleName = "P80S"
        Account.BLE_RAMON_CODE = code
    }

    /**
     * Blocks the test thread until Room returns the rows stored for the test MAC.
     */
    fun reports(): List<ReportDto> = runBlocking { reportDao.getAll(mac) }

    /** The popups of type T showing over the activity. */
    inline fun <reified T : BasePopupView> popups(a: Activity): List<T> {
        // Only direct children of the content view are searched, and isShow leaves out popups that
        // are no longer showing.
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().filter { it.isShow }
    }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    /**
     * The cast assumes Main's current fragment is HomeFragment, and binding!! fails the test if
     * that fragment has no view.
     */
    fun home(a: MainActivity) = (a.fragment as HomeFragment).binding!!

    /**
     * Titles of the one-text popups now showing, in the order they sit under the content view.
     */
    fun titles(a: Activity) = popups<OneTxtPopupView>(a).map { it.title }

    /** Taps the brush button the way a user does: not twice within the app's 1 s guard, after the scale animation. */
    fun fab(a: MainActivity) {
        // Open popups are dismissed first so they cannot cover the button, and the guard needs
        // real time to pass, so the thread sleeps rather than idling the looper.
        popups<BasePopupView>(a).forEach { it.dismiss() }
        Thread.sleep(1100)
        click(a.findViewById(R.id.fab_rl))
        // One second of looper time covers the scale animation before the button's branch runs.
        idle(1000)
    }

    /** Main with the saved brush in range: Home reconnects it (after its 1.5 s delay) and subscribes. */
    fun mainConnected(brush: FakeBrush): MainActivity {
        val main = start(MainActivity::class.java)
        idle(1500)
        // isNotifying means the app has subscribed to the brush's notifications; frames sent
        // before that would not reach it.
        assertTrue(waitFor { brush.isNotifying })
        idle()
        return main
    }

    /**
     * Idles after the click so the click's posted work runs before the caller reads the screen.
     */
    fun click(v: View) {
        v.performClick(); idle()
    }
}

/**
 * Each test starts from AppTest's fresh state, so the adapter state, the bond and the adverts are
 * set up again in every test.
 */
class HomeBleTest : BleAppTest() {

    /** J5: the brush button's five branches, in the order the code checks them. */
    @Test
    fun brushButtonChecks() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val main = mainConnected(brush)
        // At 3 % the button shows the same low-battery tip Home shows at 4 % instead of opening a
        // brushing screen.
        brush.send(live(3)); idle()
        fab(main)
        assertEquals(app.getString(R.string.brush_other_user_hit_1_1), popups<HomePopupView>(main).single().findViewById<TextView>(R.id.txt_1_tv).text)
        // At 50 % the same button opens the live brushing screen.
        brush.send(live(50)); idle()
        fab(main)
        assertEquals(BrushLiveV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Once the brush has left, the button shows the connect prompt, whose Cancel opens the
        // offline guide.
        brush.leave(); idle()
        fab(main)
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_9)), titles(main))
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.cancel_tv))
        assertEquals(BrushV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // An empty saved MAC counts as no bound brush and brings a different prompt.
        Account.bleMac = ""
        fab(main)
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_3)), titles(main))
        // With the adapter off the prompt offers to turn Bluetooth on, and its OK enables it.
        BleManager.getInstance().bluetoothAdapter.disable()
        fab(main)
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_2_2)), titles(main))
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        assertTrue(BleManager.getInstance().isBlueEnable)
    }

    /** J9: Home looks for the saved brush with the connecting popup; not found -> retry popup; found -> success popup. */
    @Test
    fun reconnectsWithPopups() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond(nick = "Bathroom")
        val main = start(MainActivity::class.java)
        // Home's 1.5 s delay brings up the connecting popup; 5 s more with nothing advertising end
        // the search with the not-found prompt.
        idle(1500)
        assertEquals(1, popups<ConnectsPopupView>(main).size)
        idle(5000)
        assertTrue(popups<ConnectsPopupView>(main).isEmpty())
        assertEquals(listOf(app.getString(R.string.brush_other_hit_11)), titles(main))
        // The brush starts advertising only now, so only the retry started by OK can find it.
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        assertTrue(waitFor { popups<SuccessPopupView>(main).isNotEmpty() })
        assertTrue(brush.isConnected)
        assertTrue(popups<ConnectsPopupView>(main).isEmpty())
        assertEquals("Bathroom", text(main, R.id.name_tv))
        // Connecting reads the advertised 1, 2, 3 into byteVersionInt.
        assertEquals(listOf(1, 2, 3), ConstantUtil.byteVersionInt)
        assertTrue(waitFor(3000) { popups<SuccessPopupView>(main).isEmpty() })
        BleManager.getInstance().bluetoothAdapter.disable()
        // After disabling the adapter, the STATE_OFF broadcast is sent from the test; Home then
        // shows the turn-on prompt and the not-connected name.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_2_2)), titles(main))
        assertEquals(app.getString(R.string.brush_connect_hit_2_3), text(main, R.id.name_tv))
    }

    /** J9 with Bluetooth off at the start: its prompt turns it on, then Connect on the prompt reconnects the bound brush. */
    @Test
    fun reconnectsOnceBluetoothIsTurnedOn() {
        BleManager.getInstance().bluetoothAdapter.disable()
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val main = start(MainActivity::class.java)
        // Polls until the turn-on prompt is the only one-text popup showing.
        assertTrue(waitFor { titles(main) == listOf(app.getString(R.string.brush_connect_hit_2_2)) })
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        fab(main)
        // This title is compared with an English literal rather than a string resource, so the
        // check depends on the resources the test runs with.
        assertEquals(listOf("Your toothbrush is not connected. Connect now?"), titles(main))
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        assertTrue(waitFor { brush.isNotifying })
    }

    /** J12: code, settings and sync request after the 00 frame; 03 header + records become rows (newest 4 a day), then 03 01. */
    @Test
    fun syncsRecordsIntoReports() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val main = mainConnected(brush)
        // The 00 frame starts the exchange: the app writes the bound code, then a 04 settings
        // frame, then the sync request.
        brush.send(frame(0, 0, 0)); idle()
        assertTrue(waitFor { brush.writes.size >= 3 })
        // A 00 frame carrying the bonded code a1b2c3d4e5f6 in upper case.
        assertEquals("55AA00A1B2C3D4E5F60D0A", brush.writesHex[0])
        assertTrue(brush.writesHex[1].startsWith("55AA04"))
        assertEquals("55AA030000000000000D0A", brush.writesHex[2])
        // uptime 1500 min: record 1 (minute 10) was the day before, records 2-6 the last minutes
        brush.send(frame(3, 0, 1500 shr 8, 1500 and 0xFF, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
        brush.send(record(1, 10, 1, 101, 80, 70, 30, 30, 30, 30, 0, 0, 0, 0))
        // Records 2 to 6 at minutes 1494 to 1498 with totals 102 to 106 s.
        for (i in 2..6) brush.send(record(i, 1492 + i, 1, 100 + i, 80, 70, 30, 30, 30, 29 + i, 0, 0, 0, 0))
        // After the sixth announced record the app writes the 03 01 end frame.
        assertTrue(waitFor { brush.writesHex.size == 4 })
        assertEquals("55AA030100000000000D0A", brush.writesHex[3])
        assertTrue(waitFor { reports().size == 5 && home(main).value1Tv.text == "2m05s" })
        // 101 is the earlier day's record; of the five recent ones, 102 is dropped and the four
        // newest, 103 to 106, are kept.
        assertEquals(listOf(101, 103, 104, 105, 106), reports().map { it.modeAllTime }.sorted())
    }

    /** J11: the newest report fills the ring and values; head date gives use-days; battery text and its one-time tips. */
    @Test
    fun dashboardFromNewestReport() {
        BleManager.getInstance().bluetoothAdapter.enable()
        val today = DateUtil.StringData()
        // The head date comes from get30date(86), which the use-days field below must show as 85
        // days.
        bond(head = DateUtil.get30date(86).last())
        runBlocking {
            // An older report with other values, which Home must pass over in favour of today's.
            reportDao.insertAll(ReportDto(null, DateUtil.get30date(2)[1] + " 08:00:00", 1, 120, 50, 50, 20, 20, 20, 20, 3, 0, 0, 0, mac))
            reportDao.insertAll(ReportDto(null, "$today 00:01:00", 1, 120, 80, 70, 30, 30, 30, 35, 0, 0, 0, 0, mac))
        }
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val main = mainConnected(brush)
        val b = home(main)
        assertEquals(listOf("2m05s", "80%", "70%", "0"), listOf(b.value1Tv, b.value2Tv, b.value3Tv, b.value4Tv).map { it.text.toString() })
        // score is private and read by reflection; 88 is the value the ring holds for today's
        // report.
        assertEquals(88, CircleProgressBar2::class.java.getDeclaredField("score").apply { isAccessible = true }.get(b.circleBar))
        assertTrue(waitFor { text(main, R.id.days_tv) == "85 days" })
        assertEquals(app.getString(R.string.brush_main_data_hit_1, "9%", "21"), b.duartionFinishTv.text.toString())
        // Each battery level is checked together with the tip it brings; tips() dismisses what it
        // reads, so each call sees only new tips.
        brush.send(live(57)); idle()
        assertEquals("57%", text(main, R.id.battery_tv))
        assertEquals(listOf(app.getString(R.string.brush_other_user_hit_3)), tips(main))
        // Dropping to 8 % and then 4 % brings a different tip each time.
        brush.send(live(8)); idle()
        assertEquals(listOf(app.getString(R.string.brush_other_user_hit_1)), tips(main))
        brush.send(live(4)); idle()
        assertEquals(listOf(app.getString(R.string.brush_other_user_hit_1_1)), tips(main))
        // Status 2 replaces the battery text with another label and brings no tip.
        brush.send(live(50, status = 2)); idle()
        assertEquals(app.getString(R.string.brush_connect_hit_18), text(main, R.id.battery_tv))
        assertEquals(listOf<String>(), tips(main))
    }

    /** J11's date in a zone whose short name ("IST") the old re-parse could not read; J10's delete of several brushes at once. */
    @Test
    fun dashboardDateInAnyZoneAndDeletingSeveralBrushes() {
        val zone = java.util.TimeZone.getDefault()
        // The default zone is process-wide, so it is restored in finally and later tests do not
        // see Asia/Kolkata.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            BleManager.getInstance().bluetoothAdapter.enable()
            bond()
            val time = DateUtil.StringData() + " 00:01:00"
            runBlocking { reportDao.insertAll(ReportDto(null, time, 1, 120, 80, 70, 30, 30, 30, 35, 0, 0, 0, 0, mac)) }
            val main = mainConnected(FakeBrush.advertise("P80S", mac, 1, 2, 3))
            val day = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
            // Expected text: short month name, a dot, then the day without padding, in the default
            // locale.
            val shown = String.format("%tb", day) + "." + String.format("%te", day)
            // The result of waitFor is ignored; the assertEquals after it fails with both texts
            // when they differ.
            waitFor { home(main).dateTv.text.toString() == shown }
            assertEquals(shown, home(main).dateTv.text.toString())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        runBlocking {
            // deleteOne(mac, "A") removes row A and the bonded MAC's row, leaving only B.
            deviceDao.insertAll(DeviceDto(null, "P80S", "A", "a", 1, "", ""), DeviceDto(null, "P80S", "B", "b", 1, "", ""))
            deviceDao.deleteOne(mac, "A")
            assertEquals(listOf("B"), deviceDao.getAll().map { it.deviceMac })
        }
    }

    /** A 02 frame's mode byte is hex, as the live parser reads it: mode 0A is brushing and opens the live screen. */
    @Test
    fun modeByteWithAHexLetterOpensTheLiveScreen() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        mainConnected(brush)
        // Mode 0x0A goes out as the byte 0A, which the live parser takes as a brushing mode and
        // opens the live screen.
        brush.send(live(50, mode = 0x0A)); idle()
        assertEquals(BrushLiveV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The tips shown since the last call (then dismissed). */
    private fun tips(a: Activity): List<String> = popups<HomePopupView>(a).map {
        // Each tip is dismissed as it is read, so the next call lists only tips raised after this
        // one.
        it.dismiss(); it.findViewById<TextView>(R.id.txt_1_tv).text.toString()
    }

    /** J10: the switcher connects another saved brush, disconnects it, opens Searching, and deletes a brush with its data. */
    @Test
    fun switcherConnectsDisconnectsAddsDeletes() {
        BleManager.getInstance().bluetoothAdapter.enable()
        val other = "C0:FF:EE:00:00:02"
        runBlocking {
            // A second saved brush with its own code, used later to check that the 00 reply
            // carries that code.
            deviceDao.insertAll(DeviceDto(null, "P80S", other, "Kids", 1, "", "0a0b0c0d0e0f"))
            // A report and a settings row under the first MAC, which deleting that brush must
            // remove.
            reportDao.insertAll(ReportDto(null, DateUtil.StringDataTime(), 1, 120, 80, 70, 30, 30, 30, 35, 0, 0, 0, 0, mac))
            userSettingDao.insertAll(CusUserSettingDto(null, 0, 1, 0, 0, 0, 0, mac, 1, 0, 0, 0, 0, 0))
        }
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val kids = FakeBrush.advertise("P80S", other, 1, 2, 3)
        val main = mainConnected(brush)
        val popup = switcher(main)
        // The connected brush is listed first.
        assertEquals(listOf("Sonic P80S", "Kids"), rows(popup).map { it.findViewById<TextView>(R.id.txt_name).text.toString() })
        // Tapping the second row connects Kids, drops the first brush and moves Account.bleMac to
        // Kids' MAC.
        click(rows(popup)[1])
        assertTrue(waitFor { kids.isNotifying })
        idle()
        assertEquals(other, Account.bleMac)
        assertTrue(!brush.isConnected)
        kids.send(frame(0, 0, 0)); idle()
        // Kids' stored code, in upper case, in the app's reply to its 00 frame.
        assertTrue(waitFor { kids.writesHex.firstOrNull() == "55AA000A0B0C0D0E0F0D0A" })

        val again = switcher(main)
        // The newly connected Kids now tops the list.
        assertEquals(listOf("Kids", "Sonic P80S"), rows(again).map { it.findViewById<TextView>(R.id.txt_name).text.toString() })
        // Tapping the connected row disconnects it with no prompt, and Home shows the
        // not-connected name.
        click(rows(again)[0])
        assertTrue(waitFor { !kids.isConnected })
        assertTrue(titles(main).isEmpty())
        assertEquals(app.getString(R.string.brush_connect_hit_2_3), text(main, R.id.name_tv))

        val third = switcher(main)
        click(third.findViewById(R.id.add_tv))
        assertEquals(SearchingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val fourth = switcher(main)
        // manager_tv switches the rows to delete mode; the 100 ms idle lets that apply before row
        // 2, the first brush, is tapped.
        click(fourth.findViewById(R.id.manager_tv))
        idle(100)
        click(rows(fourth)[1])
        assertTrue(waitFor { runBlocking { deviceDao.getAll().map { it.deviceMac } } == listOf(other) })
        // Deleting the brush also removes its reports and settings rows, looked up by its MAC.
        assertTrue(waitFor { reports().isEmpty() && runBlocking { userSettingDao.getAll(mac) }.isEmpty() })
        // The switcher's adapter holds only the remaining brush.
        assertEquals(1, fourth.getadapter().data.size)
    }

    /**
     * Tapping Home's name opens the switcher; single() fails if none or more than one is showing.
     */
    private fun switcher(a: MainActivity): CustomPartShadowPopupView {
        click(home(a).nameTv)
        idle(100)
        return popups<CustomPartShadowPopupView>(a).single()
    }

    /**
     * Only the rows the RecyclerView has laid out are returned, which is enough for the two
     * brushes used here.
     */
    private fun rows(p: CustomPartShadowPopupView): List<View> {
        val rv = p.findViewById<RecyclerView>(R.id.ble_rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** Home's score: an all-zero record (no target time) is shown, not dropped by a division by zero. */
    @Test
    fun allZeroRecordOnHome() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond()
        // An all-zero report: Home must still show it, as 0% and 0m00s.
        runBlocking { reportDao.insertAll(ReportDto(null, DateUtil.StringDataTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, mac)) }
        val main = start(MainActivity::class.java)
        idle(1500)
        assertTrue(waitFor { home(main).value2Tv.text == "0%" })
        assertEquals("0m00s", home(main).value1Tv.text.toString())
    }

    /** Frame rules of the 03 sync and 02 live parsers. */
    @Test
    fun frameParsingRules() {
        val got = ArrayList<ReportModel>()
        val end2 = ArrayList<Any?>()
        // Subscribes to the keys the sync parser posts to; observeForever needs no lifecycle, and
        // AppTest clears the bus afterwards.
        LiveBus.getDefault().subscribe("DEVIICE_SYNC_DATA_EVENT", null, ReportModel::class.java).observeForever { got.add(it) }
        LiveBus.getDefault().subscribe("DEVIICE_SYNC_DATA_END_EVENT2", null, Any::class.java).observeForever { end2.add(it) }
        // The parsers take a frame as a list of two-character hex strings.
        fun hex(f: String) = f.chunked(2)
        // uptime 36000 min (past 24.8 days): a session at minute 35000 was 1000 minutes ago
        inComeSyncDataing(hex(frame(3, 0, 36000 shr 8, 36000 and 0xFF, 1)))
        // Minute 35000 against uptime 36000 dates the session 1000 minutes back; its high byte
        // 0x88, like 36000's 0x8C, has bit 7 set, so both must be read unsigned.
        inComeSyncDataing(hex(record(1, 35000, 1, 120, 80, 70, 30, 30, 30, 30, 0, 0, 0, 0)))
        val expected = System.currentTimeMillis() - 1000 * 60_000L
        val at = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(got.single().reportTime)!!.time
        // Allows 5 s either way for the time between the parse and this check, with the report
        // time as the failure message.
        assertTrue(got.single().reportTime, Math.abs(at - expected) < 5000)
        // a header announcing no records ends the sync at once
        inComeSyncDataing(hex(frame(3, 0, 0, 5, 0)))
        // The header's zero count posts the end event once, with the value "1".
        assertEquals(listOf<Any?>("1"), end2)
        // settings byte with bit 7 set is still 8 binary digits
        var setting = ""
        // 0x85 is 133, written 10000101; only loadClose is overridden, to capture cusSetting.
        inComeDataing(hex(live(50, mode = 1, setting = 0x85)), object : BleDataListener {
            override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String,
                                   voltageCount: Int, startArea: Int, lastTimers: Int, scoreCoverage: Int, scoreUniformity: Int, scorevoltage: Int, scoretimers: Int) {
                setting = cusSetting
            }
        })
        assertEquals("10000101", setting)
    }
}
