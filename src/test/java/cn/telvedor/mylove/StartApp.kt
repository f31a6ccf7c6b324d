/*
 * Starts the app from its launcher activity and walks the chain of screens a user would see,
 * saving a numbered PNG of each and printing its texts. System properties pick the optional parts:
 * start.server puts a local VendorServer in as the HTTP proxy, start.brush advertises a fake brush
 * that is already bound in the database and Account, with start.frames sent once it is notifying,
 * and start.agreed stores the agreement in advance. show is the shared step, and its shot counter
 * keeps the files in capture order. The order is splash, then the agreement popup if one appears,
 * then each next activity until there is none, then a final wait for the brush.
 */
package cn.telvedor.mylove

import android.app.Activity
import android.view.View
import cn.bingoogolapple.bgabanner.BGABanner
import cn.telvedor.mylove.action.entity.db.DeviceDto
import cn.telvedor.mylove.util.db.deviceDao
import com.telvedor.lib_base.config.UserSettings.Account
import cn.telvedor.mylove.dialog.AgreePopupView
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.lxj.xpopup.core.BasePopupView
import com.telvedor.res.MySPUtil
import kotlinx.coroutines.runBlocking
import org.junit.Test
import vendor.VendorServer
import java.io.File
import java.nio.file.Paths

/**
 * The README's start command: starts MyApp and the launcher activity as a user would, prints what
 * each screen shows and writes a PNG of it to target/screenshots (see README for the options).
 */
class StartApp : AppTest() {
    private val out = File(System.getProperty("start.out", "target/screenshots"))
    /**
     * Raised before each capture, so the first file is 01-splash.png and the file names sort in
     * the order the screens were seen.
     */
    private var shot = 0

    @Test
    fun start() {
        // Port 0 is passed and the port in use is read back with port() below.
        val server = if (System.getProperty("start.server") == "true") VendorServer.start(0, Paths.get("stubs/server/data")) else null
        server?.let {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port().toString())
        }
        // Needs three comma-separated parts, such as "P80,C0:00:00:00:00:01,1.1.0"; with fewer,
        // the destructuring throws.
        System.getProperty("start.brush")?.split(",")?.let { (name, mac, version) ->
            val v = version.split(".").map { it.toInt() }
            BleManager.getInstance().bluetoothAdapter.enable()
            val brush = FakeBrush.advertise(name, mac, v[0], v[1], v[2])
            // the brush is one the user has bound before, so Home reconnects to it
            runBlocking { deviceDao.insertAll(DeviceDto(null, name, mac, name, 1, "", "a1b2c3d4e5f6")) }
            // The Account fields repeat the mac, name and code of the inserted row, so the
            // settings and the database name the same brush.
            Account.bleMac = mac
            Account.bleName = name
            Account.BLE_RAMON_CODE = "a1b2c3d4e5f6"
            // Frames are separated by ';' and blank ones are dropped, so "a;;b" gives [a, b].
            val frames = System.getProperty("start.frames")?.split(";")?.filter { it.isNotBlank() } ?: emptyList()
            if (frames.isNotEmpty()) Thread {
                // Frames are sent only if the app subscribes to notifications within 60 s, each
                // one trimmed and 300 ms after the one before; otherwise none are sent.
                if (brush.awaitNotifying(60000)) frames.forEach { brush.send(it.trim()); Thread.sleep(300) }
            }.start()
        }
        if (System.getProperty("start.agreed") == "true") MySPUtil.setAgree(app, true)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = start(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
        show(activity, "splash")
        // Stops at whichever comes first, the popup or an activity started by the splash, or after
        // 4 s.
        waitFor(4000) { popup(activity) != null || shadowOf(app).peekNextStartedActivity() != null }
        popup(activity)?.let {
            show(activity, "agreement")
            it.findViewById<View>(R.id.agree_tv).performClick()
            idle()
        }
        while (true) {
            // The loop ends when next() gives null, and activity then still holds the last screen
            // for the final shot.
            activity = next() ?: break
            // The condition never holds, so this only lets time pass before the capture.
            waitFor(1500) { false }
            show(activity, activity.javaClass.simpleName)
            activity.findViewById<BGABanner>(R.id.banner_guide_foreground)?.let { banner ->
                banner.setCurrentItem(banner.views.size - 1)   // swipe to the last guide page
                show(activity, "guide-last-page")
            }
            // Clicked only while visible, that is on the last guide page; on other screens nothing
            // is clicked.
            activity.findViewById<View>(R.id.start_tv)?.takeIf { it.isShown }?.performClick()
            idle()
        }
        brushWait()
        show(activity, activity.javaClass.simpleName)
        server?.stop()
    }

    private fun brushWait() {
        // the app's clock and real time both run, so its delayed reconnect and the brush's frames arrive
        if (System.getProperty("start.brush") != null) repeat(60) { idle(250); Thread.sleep(100) }
    }

    private fun popup(activity: Activity): BasePopupView? {
        // Only direct children of the content view are searched; the first AgreePopupView wins,
        // and null means none.
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AgreePopupView>().firstOrNull()
    }

    private fun show(activity: Activity, name: String) {
        idle()
        val file = screenshot(activity, File(out, String.format("%02d-%s.png", ++shot, name)))
        println("== screen ${activity.javaClass.simpleName} ($name): ${texts(activity.window.decorView).joinToString(" | ")}")
        println("   png: ${file.path}")
    }

    /**
     * peekNextStartedActivity reads the next started intent without taking it off the queue, so
     * next() can still take it.
     */
    private fun shadowOf(app: android.app.Application) = org.robolectric.Shadows.shadowOf(app)
}
