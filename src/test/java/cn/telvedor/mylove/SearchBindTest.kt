/*
 * Drives finding and binding a brush: FakeBrush advertisements feed SearchingActivity's list,
 * tapping a row connects, and frames sent by the fake brush step through pairing statuses while
 * the test checks the popups, the hex commands the app writes, the saved DeviceDto and the rename
 * screen that follows. Most tests call vendorServer and enable the Bluetooth adapter before
 * starting any screen, since the list of models to scan for and the scan itself depend on them.
 * Searching is reached from Home's "no toothbrush" prompt, or from the fab, before pairing begins.
 * Byte frames and written commands are compared as whole hex strings.
 */
package cn.telvedor.mylove

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.dialog.ConnectBingPopupView
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.DevicePopupView
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.ui.activity.ble.BleRenameActivity
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity
import cn.telvedor.mylove.util.db.deviceDao
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.util.DateUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class SearchBindTest : BleAppTest() {
    /** Main with no brush saved: Home's "no toothbrush" prompt -> Connect now -> the search screen. */
    private fun searchFromHome(): SearchingActivity {
        val main = start(MainActivity::class.java)
        // waitFor returns whether the condition came true in time, and the assertion turns a
        // timeout into a failure.
        assertTrue(waitFor { titles(main) == listOf("No toothbrush added yet. Add one now?") })
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        // The cast fails if the click started any screen other than the search screen.
        return next() as SearchingActivity
    }

    /**
     * The MACs in the adapter's order, which is the order found.
     */
    private fun listed(s: SearchingActivity): List<String> = s.bleAdapter.data.map { it.mac }

    private fun row(s: SearchingActivity, i: Int): View {
        val rv = s.findViewById<RecyclerView>(R.id.recycle_view)
        // Idles first so the RecyclerView has laid out its children; getChildAt counts visible
        // children, not adapter positions.
        idle(100)
        return rv.getChildAt(i)
    }

    /** J6: the server's models are scanned for, saved brushes hidden; end of scan shows retry, which scans again (Bluetooth prompt when off). */
    @Test
    fun listsSupportedBrushes() {
        vendorServer()
        BleManager.getInstance().bluetoothAdapter.enable()
        // A saved device with the advertised mac, which the search must leave out of the list.
        runBlocking { deviceDao.insertAll(DeviceDto(null, "P80S", mac, "Sonic P80S", 1, "", "a1b2c3d4e5f6")) }
        // Of the three advertisements, the saved P80S and the unknown X9 are filtered out, leaving
        // only the P80 at :02.
        FakeBrush.advertise("P80S", mac, 1, 2, 3)
        FakeBrush.advertise("P80", "C0:FF:EE:00:00:02", 1, 0, 0)
        FakeBrush.advertise("X9", "C0:FF:EE:00:00:03", 1, 0, 0)
        val main = start(MainActivity::class.java)
        fab(main)
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        val s = next() as SearchingActivity
        assertTrue(waitFor { listed(s).isNotEmpty() })
        assertEquals(listOf("C0:FF:EE:00:00:02"), listed(s))
        assertEquals(app.getString(R.string.brush_other_user_hit_10_1), text(s, R.id.search_tip_tv))
        // Lets the scan run to its end, after which the retry row appears.
        idle(10000)
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.reload_ll).visibility)
        // With the adapter off, the retry shows the Bluetooth prompt and the second retry row
        // instead of scanning.
        BleManager.getInstance().bluetoothAdapter.disable()
        click(s.findViewById(R.id.reload_ll))
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.reload_2ll).visibility)
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_2_2)), titles(s))
        click(popups<OneTxtPopupView>(s).single().findViewById(R.id.ok_tv))
        // A new P80S at :04 appears for the second scan; the saved mac stays hidden, and sorting
        // makes the check independent of the order results come in.
        FakeBrush.advertise("P80S", "C0:FF:EE:00:00:04", 1, 2, 3)
        click(s.findViewById(R.id.reload_2ll))
        assertTrue(waitFor { listed(s).size == 2 })
        assertEquals(listOf("C0:FF:EE:00:00:02", "C0:FF:EE:00:00:04"), listed(s).sorted())
    }

    /** J6 without the server: the model list is empty, so only "P80S" brushes are listed. */
    @Test
    fun withoutServerOnlyP80S() {
        BleManager.getInstance().bluetoothAdapter.enable()
        // The P80 is advertised but not listed, since without the server's models only "P80S"
        // matches.
        FakeBrush.advertise("P80", "C0:FF:EE:00:00:02", 1, 0, 0)
        FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val s = searchFromHome()
        assertTrue(waitFor { listed(s).isNotEmpty() })
        // Waits out the full scan so a late P80 result would still fail the check.
        idle(10000)
        assertEquals(listOf(mac), listed(s))
    }

    /** J7: pairing statuses 0, 2, 3 (new code + config request written), 1 (device saved, rename screen). */
    @Test
    fun bindsWithNewCode() {
        vendorServer()
        BleManager.getInstance().bluetoothAdapter.enable()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val s = searchFromHome()
        assertTrue(waitFor { listed(s).isNotEmpty() })
        click(row(s, 0))
        // Frames are sent only once the brush is notifying, so the app is subscribed to receive
        // them.
        assertTrue(waitFor { brush.isNotifying })
        idle()
        // The connecting popup is open until status 0 replaces it with the binding popup.
        assertEquals(1, popups<ConnectsPopupView>(s).size)
        brush.send(frame(0, 0, 0)); idle()
        assertTrue(popups<ConnectsPopupView>(s).isEmpty())
        assertEquals(1, popups<ConnectBingPopupView>(s).size)
        brush.send(frame(0, 2, 0)); idle()
        brush.send(frame(0, 3, 0)); idle()
        // Status 3 leads to at least two writes: the new code, then the second command.
        assertTrue(waitFor { brush.writes.size >= 2 })
        val code = Account.BLE_RAMON_CODE
        // The code is twelve lowercase hex characters; the command carries it uppercased between
        // the 55AA00 prefix and the 0D0A suffix.
        assertTrue(code.matches(Regex("[0-9a-f]{12}")))
        assertEquals(listOf("55AA00${code.uppercase()}0D0A", "55AA040000000D0A"), brush.writesHex.take(2))
        brush.send(frame(0, 1, 0)); idle()
        assertTrue(waitFor { runBlocking { deviceDao.getAll() }.isNotEmpty() })
        // uid is cleared before comparing since the database assigns it; the row holds today's
        // date from StringData and the same code.
        assertEquals(DeviceDto(null, "P80S", mac, "Sonic P80S", 1, DateUtil.StringData(), code), runBlocking { deviceDao.getAll() }.single().copy(uid = null))
        assertEquals(mac, Account.bleMac)
        assertEquals(BleRenameActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** J7 failures: a brush that refuses the link gives the failure popup whose retry scans again; status 5 (over the limit) saves nothing. */
    @Test
    fun bindFailures() {
        vendorServer()
        BleManager.getInstance().bluetoothAdapter.enable()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        // The first connection is refused, which opens DevicePopupView; the link is allowed again
        // before its OK rescans.
        brush.setConnectable(false)
        val s = searchFromHome()
        assertTrue(waitFor { listed(s).isNotEmpty() })
        click(row(s, 0))
        assertTrue(waitFor { popups<DevicePopupView>(s).isNotEmpty() })
        brush.setConnectable(true)
        click(popups<DevicePopupView>(s).single().findViewById(R.id.ok_tv))
        assertTrue(waitFor { listed(s).isNotEmpty() })
        click(row(s, 0))
        assertTrue(waitFor { brush.isNotifying })
        idle()
        brush.send(frame(0, 5, 0)); idle()
        // Status 5 ends in this toast text.
        assertEquals("添加超限", ShadowToast.getTextOfLatestToast())
        // A condition that never becomes true just waits 500 ms, letting any background save or
        // write happen before the checks below.
        waitFor(500) { false }
        assertTrue(runBlocking { deviceDao.getAll() }.isEmpty())
        assertTrue(brush.writes.isEmpty())
    }

    /** J8: from Home's device row: nickname length check, brush-head date from the picker, battery from 02 frames, saved to the row. */
    @Test
    fun renamesBrush() {
        BleManager.getInstance().bluetoothAdapter.enable()
        bond()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        val main = mainConnected(brush)
        click(home(main).deviceLl)
        val r = next() as BleRenameActivity
        val nick = r.findViewById<EditText>(R.id.nickname_et)
        // The nickname field is filled from the saved device once it has loaded.
        assertTrue(waitFor { nick.text.toString() == "Sonic P80S" })
        brush.send(live(57)); idle()
        assertEquals("57%", text(r, R.id.battery_tv))
        // A live frame with status 2 replaces the battery percentage with a text from the strings.
        brush.send(live(60, status = 2)); idle()
        assertEquals(app.getString(R.string.brush_connect_hit_18), text(r, R.id.battery_tv))
        nick.setText("Bathroom brush")
        click(r.findViewById(R.id.start_tv))
        // "Bathroom brush" is rejected with this toast and the screen stays open.
        assertEquals("长度超出限制", ShadowToast.getTextOfLatestToast())
        assertTrue(!r.isFinishing)
        click(r.findViewById(R.id.date_rl))
        // A head date 12 days back shows as 12 followed by the suffix from the strings.
        r.pvTime!!.setDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -12) })
        click(r.pvTime!!.contentView.findViewById(R.id.dd_ok_tv))
        assertEquals("12" + app.getString(R.string.brush_record_hit_3), text(r, R.id.use_tv))
        nick.setText("Bathroom")
        // The shorter "Bathroom" is accepted: the screen closes and the row is updated.
        click(r.findViewById(R.id.start_tv))
        assertTrue(r.isFinishing)
        assertTrue(waitFor { runBlocking { deviceDao.getAll() }.single().deviceNickName == "Bathroom" })
        assertEquals(DateUtil.get30date(13).last(), runBlocking { deviceDao.getAll() }.single().devicHead)
    }

    /** After a bind and rename, back on Main: a dropped link is reconnected from Home and gets code, settings and sync request. */
    @Test
    fun afterBindHomeReconnects() {
        vendorServer()
        BleManager.getInstance().bluetoothAdapter.enable()
        val brush = FakeBrush.advertise("P80S", mac, 1, 2, 3)
        // A controller, so Main can be paused while the search and rename screens run and resumed
        // afterwards.
        val mc = launch(MainActivity::class.java)
        val main = mc.get()
        assertTrue(waitFor { titles(main).isNotEmpty() })
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        mc.pause()
        val s = next() as SearchingActivity
        assertTrue(waitFor { listed(s).isNotEmpty() })
        click(row(s, 0))
        assertTrue(waitFor { brush.isNotifying })
        idle()
        // Status 3 then 1, without 0 and 2, is enough to bind here.
        brush.send(frame(0, 3, 0)); idle()
        brush.send(frame(0, 1, 0)); idle()
        val r = next() as BleRenameActivity
        assertTrue(waitFor { r.findViewById<EditText>(R.id.nickname_et).text.isNotEmpty() })
        click(r.findViewById(R.id.start_tv))
        mc.resume()
        idle()
        // Dropping the link shows the reconnect prompt on Main.
        brush.disconnect(); idle()
        assertEquals(listOf(app.getString(R.string.brush_connect_hit_9)), titles(main))
        // Clearing the writes lets the indices below count from the reconnect.
        brush.clearWrites()
        click(popups<OneTxtPopupView>(main).single().findViewById(R.id.ok_tv))
        assertTrue(waitFor { brush.isNotifying })
        idle()
        brush.send(frame(0, 0, 0)); idle()
        // Of the three writes after status 0, the first carries the bound code and the third is
        // checked whole; the second is not checked.
        assertTrue(waitFor { brush.writes.size >= 3 })
        assertEquals("55AA00${Account.BLE_RAMON_CODE.uppercase()}0D0A", brush.writesHex[0])
        assertEquals("55AA030000000000000D0A", brush.writesHex[2])
    }
}
