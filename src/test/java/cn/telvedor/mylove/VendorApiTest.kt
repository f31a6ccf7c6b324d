/*
 * Tests the app's screens that depend on the vendor HTTP API, run against a local server
 * (vendorServer()) that serves the files under stubs/server/data. The expected values are read
 * from those same JSON and HTML files through json, items, question and docTitle, so the
 * assertions follow the data. The tests cover the scan's filter by model name, the help list for
 * the app language and its details, the no-network view, the About documents with their privacy
 * switch and web back, the splash policy page, and a token refresh after a token error.
 */
package cn.telvedor.mylove

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.dialog.AgreePopupView
import cn.telvedor.mylove.ui.activity.BrushWebActivity
import cn.telvedor.mylove.ui.activity.ble.SearchingActivity
import cn.telvedor.mylove.ui.activity.setting.SettingActivity
import cn.telvedor.mylove.ui.activity.setting.SettingHelpActivity
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.clj.fastble.data.BleDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.view.SwitchButton
import org.ixnorix.lib_net.config.Settings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J6 (model list), J22 (help), J23 (about + documents) and the token handling, against the vendor API stand-in. */
class VendorApiTest : AppTest() {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private val data = File("stubs/server/data")

    private fun json(path: String) = JSONObject(File(data, path).readText())
    /**
     * The "data" array as a list, so {"data":[{...},{...}]} gives two JSONObjects.
     */
    private fun items(path: String) = json(path).getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    /**
     * Each question's content field is itself a JSON string, parsed a second time to get the title
     * and the answer.
     */
    private fun question(lang: String, i: Int) = JSONObject(items("questions/$lang.json")[i].getString("content"))
    /**
     * The text between the title tags; the !! fails if the file has none.
     */
    private fun docTitle(name: String) = Regex("<title>(.*)</title>").find(File(data, "documents/$name.html").readText())!!.groupValues[1]
    private fun title(a: android.app.Activity) = a.findViewById<TextView>(R.id.bar_title_tv).text.toString()

    @Test
    fun searchingScansWithTheServersModelNames() {
        vendorServer()
        BleManager.getInstance().bluetoothAdapter.enable()
        // Two brushes are advertised, and only P80 is in the server's model list, as checked
        // below.
        FakeBrush.advertise("P80", "C0:00:00:00:00:01", 1, 1, 0)
        FakeBrush.advertise("P90", "C0:00:00:00:00:02", 1, 1, 0)
        val models = items("devices/default.json").map { it.getString("deviceModel") }
        val searching = start(SearchingActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val adapter = searching.findViewById<RecyclerView>(R.id.recycle_view).adapter as BaseQuickAdapter<BleDevice, *>
        assertTrue(waitFor { adapter.data.isNotEmpty() })
        // Exactly P80 is listed, because P90's name is not a model the server gives.
        assertEquals(listOf("P80"), adapter.data.map { it.name })
        assertTrue("P80" in models && "P90" !in models)
    }

    @Test
    fun helpListsTheServersQuestionsForTheAppLanguage() {
        vendorServer()
        // LANGUAGE 1 is expected to load questions/zh.json.
        UserSettings.Account.LANGUAGE = 1 // zh
        start(SettingActivity::class.java).findViewById<View>(R.id.help_rl).performClick()
        val help = next()!!
        val list = help.findViewById<RecyclerView>(R.id.recycle_view)
        val count = items("questions/zh.json").size
        // Waits until the list holds as many rows as zh.json has entries.
        assertTrue(waitFor { list.adapter!!.itemCount == count })
        // Lets the rows lay out before texts() and getChildAt(1) read them.
        idle()
        assertEquals(question("zh", 0).getString("title"), texts(list)[0])
        // The second row opens details titled with question 1 and showing its answer.
        list.getChildAt(1).performClick()
        val details = next()!!
        assertEquals(question("zh", 1).getString("title"), title(details))
        assertEquals(question("zh", 1).getString("answer"), details.findViewById<TextView>(R.id.content_tv).text.toString())
    }

    @Test
    fun helpWithoutNetworkShowsTheNoNetworkView() {
        // With no active network the no-network view is shown and the refresh layout is hidden,
        // without any server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val help = start(SettingHelpActivity::class.java)
        assertEquals(View.VISIBLE, help.findViewById<View>(R.id.nonet_ll).visibility)
        assertEquals(View.GONE, help.findViewById<View>(R.id.refresh_sf).visibility)
    }

    @Test
    fun aboutOpensTheThreeDocumentsFromTheServer() {
        vendorServer()
        start(SettingActivity::class.java).findViewById<View>(R.id.about_rl).performClick()
        val about = next()!!
        // The version label uses a full-width colon.
        assertEquals("Version：1.0.0", about.findViewById<TextView>(R.id.version_tv).text.toString())
        for ((row, doc) in listOf(R.id.agree_rl to "ServiceAgreement_en", R.id.policy_rl to "PrivacyPolicy_en", R.id.agree_setting_rl to "PrivacySetting_en")) {
            about.findViewById<View>(row).performClick()
            val web = next() as BrushWebActivity
            // The document name is the message, so a failure names the page whose title never
            // matched.
            assertTrue(doc, waitFor { title(web) == docTitle(doc) })
            val privacy = web.findViewById<SwitchButton>(R.id.clean_sb)
            // The privacy switch is shown only on the PrivacySetting page.
            assertEquals(row == R.id.agree_setting_rl, privacy.isShown)
            if (privacy.isShown) {
                privacy.performClick()
                // After the click, the stored flag matches the switch, and both are true.
                assertEquals(privacy.isChecked, UserSettings.Account.IS_USER_PRIVACY)
                assertTrue(UserSettings.Account.IS_USER_PRIVACY)
            }
            // the page's history once a link in it was followed (Robolectric's WebView keeps none itself):
            // the toolbar's back goes back in the page first, then closes the screen
            shadowOf(findWebView(web.findViewById(R.id.root_ll))).apply { pushEntryToHistory(doc); pushEntryToHistory("link") }
            // With two history entries, the first back goes back in the page and the second closes
            // the screen.
            toolbarBack(web)
            assertFalse(web.isFinishing)
            toolbarBack(web)
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun splashPolicyPageFromItsOwnHostReachesTheServer() {
        vendorServer()
        val splash = start(SplashActivity::class.java)
        val content = splash.findViewById<android.view.ViewGroup>(android.R.id.content)
        // Same direct-child lookup as StartupTest.find.
        fun popup() = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AgreePopupView>().firstOrNull()
        assertTrue(waitFor(4000) { popup() != null })
        popup()!!.findViewById<View>(R.id.service_tv).performClick()
        val web = next()!!
        assertTrue(waitFor { title(web) == docTitle("PrivacySetting_en") })
    }

    @Test
    fun tokenErrorFetchesANewTokenAndRetriesWithIt() {
        val server = vendorServer()
        Settings.Account.token = "stored-token"
        // The stored token is set first, and the server answers the next request once with a token
        // error.
        server.tokenErrors(1)
        val list = start(SettingHelpActivity::class.java).findViewById<RecyclerView>(R.id.recycle_view)
        // The list filling up shows that the retried request succeeded.
        assertTrue(waitFor { list.adapter!!.itemCount == items("questions/en.json").size })
        // The last Authorization header carries the data field of token.json, that is, the fetched
        // token rather than the stored one.
        assertEquals("Bearer " + json("token.json").getString("data"), server.lastAuthorization())
        // the new token is kept for the requests that follow
        assertEquals(server.lastAuthorization(), Settings.Account.token)
    }

    /**
     * The navigation button is taken as the toolbar's first ImageButton child; first() throws if
     * there is none.
     */
    private fun toolbarBack(a: android.app.Activity) = a.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { tb ->
        (0 until tb.childCount).map { tb.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
    }

    /**
     * Depth-first search in child order; a leaf that is not a WebView throws ClassCastException,
     * which runCatching turns into null, and first() throws when a branch holds no WebView.
     */
    private fun findWebView(v: View): WebView =
        if (v is WebView) v else (0 until (v as android.view.ViewGroup).childCount).mapNotNull {
            runCatching { findWebView(v.getChildAt(it)) }.getOrNull()
        }.first()
}
