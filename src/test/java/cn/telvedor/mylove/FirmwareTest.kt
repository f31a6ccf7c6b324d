/*
 * Checks the firmware flow on the About screen against the local vendor server and a FakeBrush.
 * The brush advertises its version, a silent check run when About opens compares it with the
 * server's, and the upload row connects and checks again. That check ends in an update prompt, a
 * no-update popup or a brush-gone prompt. Confirming an update downloads the server's zip into the
 * app's external files dir and starts DfuService with the brush's address, name and file path, and
 * the DFU broadcasts are then sent from the test to drive the upload popup. dataWith copies the
 * server data and rewrites its firmware entry so that a test can serve another version or a
 * missing file. Each test starts the server first, then calls openAbout, then connectAndCheck.
 */
package cn.telvedor.mylove

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.SuccessPopupView
import cn.telvedor.mylove.dialog.UploadNotPopupView
import cn.telvedor.mylove.dialog.UploadPopupView
import cn.telvedor.mylove.service.DfuService
import cn.telvedor.mylove.ui.activity.setting.SettingActivity
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.lxj.xpopup.core.BasePopupView
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** J24 firmware check (server version vs the brush's advertised one) and J25 download + DFU start. */
class FirmwareTest : BleAppTest() {

    @Before
    fun boundBrush() {
        // Set false before every test; the update test expects it to be false again once the
        // success popup has closed.
        UserUtil.isNeedShowConnect = false
        // The list of the brush's three version numbers; emptied here so openAbout can wait for
        // exactly three new entries.
        ConstantUtil.byteVersionInt.clear()
        BleManager.getInstance().bluetoothAdapter.enable()
        // Only Account's MAC and name are set here, with no device row; these are the values the
        // DFU intent must carry as its address and name.
        UserSettings.Account.bleMac = mac
        UserSettings.Account.bleName = "P80S"
        // install-time permissions the system grants and Aria checks
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 shl 16, 1 shl 16, 1 shl 16)  // free space Aria checks
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)  // Aria's logs go there, not to ./nulllog
    }

    /**
     * The newest popup of the type, since a late answer to the silent check can leave an older one
     * underneath.
     */
    private inline fun <reified T : BasePopupView> popup(a: Activity): T? = popups<T>(a).lastOrNull()

    /** Opens About from Settings with the brush advertising [version]; waits for the silent check. */
    private fun openAbout(version: IntArray): Pair<Activity, FakeBrush> {
        // The three numbers are the version the silent check compares with the server's: major,
        // then minor, then patch.
        val brush = FakeBrush.advertise("P80S", mac, version[0], version[1], version[2])
        start(SettingActivity::class.java).findViewById<View>(R.id.about_rl).performClick()
        val about = next()!!
        // Goes on only once all three numbers are in and the scan is back to idle, so no scan is
        // still running when the test connects.
        assertTrue(waitFor { ConstantUtil.byteVersionInt.size == 3 && BleManager.getInstance().scanSate.name == "STATE_IDLE" })
        return about to brush
    }

    private fun connectAndCheck(about: Activity) {
        BleUtil.toConnectOld()
        // isDisConnected false together with connectState 4 is what every test in this file waits
        // for before clicking the upload row.
        assertTrue(waitFor { !UserUtil.isDisConnected && UserUtil.connectState == 4 })
        // The upload row runs the check over the live link, with the checking shade shown until
        // the server answers.
        about.findViewById<View>(R.id.upload_rl).performClick()
        // the checking shade until the answer (a late answer to the silent check may come first)
        assertTrue(waitFor { popup<UploadPopupView>(about) == null && popups<BasePopupView>(about).isNotEmpty() })
    }

    /**
     * Works on a temp copy, so the shared stub data stays unchanged; for example, version =
     * "1.0.5" turns the file's quoted version value into "1.0.5".
     */
    private fun dataWith(url: String? = null, version: String? = null): Path {
        val dir = Files.createTempDirectory("vendor")
        File("stubs/server/data").copyRecursively(dir.toFile())
        val fw = dir.resolve("firmware/P80S.json").toFile()
        var text = fw.readText()
        // Each replacement matches every "url" or "version" key with any quoted value; a null
        // argument leaves that field as copied.
        url?.let { text = text.replace(Regex("\"url\": \"[^\"]*\""), "\"url\": \"$it\"") }
        version?.let { text = text.replace(Regex("\"version\": \"[^\"]*\""), "\"version\": \"$it\"") }
        fw.writeText(text)
        return dir
    }

    @Test
    fun newerServerVersionShowsTheDotAndTheUpdatePrompt() {
        vendorServer()  // firmware 1.2.0
        val (about, _) = openAbout(intArrayOf(1, 1, 0))
        // The brush's 1.1.0 is below the server's 1.2.0, so the update dot is visible before any
        // connection is made.
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.update_iv).visibility)
        connectAndCheck(about)
        val prompt = popup<OneTxtPopupView>(about)!!
        assertEquals(about.getString(R.string.setting_about_4), prompt.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun versionsCompareByMajorThenMinorThenPatch() {
        // Server 1.0.5 against brush 2.0.0: the higher major on the brush decides, so there is no
        // dot and the no-update popup appears rather than the prompt.
        vendorServer(dataWith(version = "1.0.5"))
        val (about, _) = openAbout(intArrayOf(2, 0, 0))
        assertEquals(View.INVISIBLE, about.findViewById<View>(R.id.update_iv).visibility)
        connectAndCheck(about)
        assertTrue(popup<UploadNotPopupView>(about) != null)
        assertTrue(popup<OneTxtPopupView>(about) == null)
    }

    @Test
    fun brushGoneWhileCheckingShowsItsPrompt() {
        vendorServer()
        // The brush exists but is not advertising, so the silent check's scan cannot find it.
        val brush = FakeBrush.advertise("P80S", mac, 1, 1, 0).apply { stopAdvertising() }
        start(SettingActivity::class.java).findViewById<View>(R.id.about_rl).performClick()
        val about = next()!!
        scanToItsEnd()  // the silent check's scan, without the brush
        brush.startAdvertising()
        BleUtil.toConnectOld()
        assertTrue(waitFor { !UserUtil.isDisConnected && UserUtil.connectState == 4 })
        brush.leave()  // queued on the main looper: the click still sees the link, the answer comes after the loss
        about.findViewById<View>(R.id.upload_rl).performClick()
        // The upload row's check scans again after the loss and runs to its end without the brush,
        // which leads to the gone prompt.
        scanToItsEnd()
        val prompt = popup<OneTxtPopupView>(about)!!
        // The same not-found prompt Home shows when the saved brush cannot be found.
        assertEquals(about.getString(R.string.brush_other_hit_11), prompt.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun updateDownloadsTheServersFileAndStartsDfuOnIt() {
        vendorServer()
        val (about, brush) = openAbout(intArrayOf(1, 1, 0))
        connectAndCheck(about)
        // Confirming the update prompt starts the download from the url in the server's firmware
        // entry.
        popup<OneTxtPopupView>(about)!!.findViewById<View>(R.id.ok_tv).performClick()
        // Where the download must land: in the external files dir that boundBrush registered with
        // free space.
        val file = File(app.getExternalFilesDir(null), "Acme_upload.zip")
        // The download runs off the main thread, so up to 10 s of real time pass before the DFU
        // service start is expected.
        assertTrue(waitFor(10000) { shadowOf(app).peekNextStartedService() != null })
        val dfu = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, dfu.component!!.className)
        assertEquals(mac, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals("P80S", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME))
        assertEquals(file.path, dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))
        // The saved file must match the server's 1.2.0 zip byte for byte.
        assertArrayEquals(File("stubs/server/data/files/P80S_1.2.0.zip").readBytes(), file.readBytes())

        // the DFU service's broadcasts (the flash itself needs the real brush)
        val upload = popup<UploadPopupView>(about)!!
        // 42 goes in EXTRA_DATA as the percent, and the popup's third line shows it through
        // dfu_uploading_percentage.
        dfuBroadcast(DfuBaseService.BROADCAST_PROGRESS, 42)
        assertEquals(about.getString(R.string.dfu_uploading_percentage, 42), upload.findViewById<TextView>(R.id.txt_3_tv).text.toString())
        brush.disconnect()  // the brush restarts into the new firmware
        // The completed progress closes the upload popup at once, while the success popup comes
        // later, covered by the 2 s idle and the wait after it.
        dfuBroadcast(DfuBaseService.BROADCAST_PROGRESS, DfuBaseService.PROGRESS_COMPLETED)
        assertTrue(popup<UploadPopupView>(about) == null)
        idle(2000)
        assertTrue(waitFor { popup<SuccessPopupView>(about) != null })
        // The success popup closes on its own within 3 s and leaves the connect flag false.
        assertTrue(waitFor(3000) { popup<SuccessPopupView>(about) == null && !UserUtil.isNeedShowConnect })
    }

    @Test
    fun downloadFailureAndDfuErrorAreShown() {
        // The firmware entry points at a file the server does not have, so the download fails.
        vendorServer(dataWith(url = "http://api.brand.example/files/missing.zip"))
        val (about, _) = openAbout(intArrayOf(1, 1, 0))
        connectAndCheck(about)
        popup<OneTxtPopupView>(about)!!.findViewById<View>(R.id.ok_tv).performClick()
        val upload = popup<UploadPopupView>(about)!!
        // On a failed download the popup's third line goes back to the start label, and a
        // download-failed toast is shown.
        assertTrue(waitFor(10000) { upload.findViewById<TextView>(R.id.txt_3_tv).text == about.getString(R.string.start) })
        assertEquals(about.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast())
        // An error broadcast with ERROR_DEVICE_DISCONNECTED closes the upload popup and shows a
        // toast whose text is checked literally.
        dfuBroadcast(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
        assertTrue(popup<UploadPopupView>(about) == null)
        assertEquals("DFU DEVICE DISCONNECTED", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Waits until a scan is running, then gives the looper 15 s so that scan reaches its end.
     */
    private fun scanToItsEnd() {
        assertTrue(waitFor { BleManager.getInstance().scanSate.name == "STATE_SCANNING" })
        idle(15000)
    }

    /**
     * Sent the way the DFU service reports, on LocalBroadcastManager with the brush's address and
     * the value in EXTRA_DATA; the idle delivers it to the app's receiver.
     */
    private fun dfuBroadcast(action: String, data: Int) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(action)
            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, mac).putExtra(DfuBaseService.EXTRA_DATA, data))
        idle()
    }
}
