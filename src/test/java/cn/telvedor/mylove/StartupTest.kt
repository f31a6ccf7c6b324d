/*
 * Robolectric tests of start-up: the application and its Koin and notification setup, the splash
 * screen's choice between the agreement popup and the main screen, the agreement buttons and
 * policy link, the guide pages, and the main shell. Each test starts an activity through the
 * AppTest helpers, then checks views, the agreement flag stored through MySPUtil and the intents
 * the application started. splashPopup and find share the popup lookup: the first waits for the
 * splash to decide, the second searches the content view. Whether the popup appears depends on the
 * stored agreement, so the first test stores it before starting the splash.
 */
package cn.telvedor.mylove

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.dialog.AgreePopupView
import cn.telvedor.mylove.ui.activity.BrushWebActivity
import cn.telvedor.mylove.ui.activity.GuiActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.res.MySPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** J1-J4: start-up chain and splash, first-run agreement, guide, main shell. */
class StartupTest : AppTest() {

    /**
     * Gives the popup once the splash has either shown it or started another activity, with a 4 s
     * limit; null means the splash moved on without asking.
     */
    private fun splashPopup(splash: SplashActivity): AgreePopupView? {
        // peek leaves the started intent queued, so a test can still take it with
        // nextStartedActivity.
        waitFor(4000) { find(splash) != null || shadowOf(app).peekNextStartedActivity() != null }
        return find(splash)
    }

    private fun find(splash: SplashActivity): AgreePopupView? {
        val content = splash.findViewById<android.view.ViewGroup>(android.R.id.content)
        // Only direct children of the content view are searched, and the first AgreePopupView
        // found is returned.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AgreePopupView>().firstOrNull()
    }

    @Test
    fun startUpChainThenSplashGoesToMainWhenAgreed() {
        assertTrue(app is MyApp)
        // Koin must already be started and able to give a UserViewModel.
        assertNotNull(GlobalContext.get().koin.get<UserViewModel>())
        val nm = app.getSystemService(NotificationManager::class.java)
        // Each channel id is passed as the assertion message, so a failure names the missing
        // channel.
        for (id in listOf("connected_device_channel", "file_saved_channel", "proximity_warnings_channel"))
            assertNotNull(id, nm.getNotificationChannel(id))
        // Stored before the splash starts, so the splash skips the popup.
        MySPUtil.setAgree(app, true)

        val splash = start(SplashActivity::class.java)
        assertNull(splashPopup(splash))
        // nextStartedActivity takes the intent off the queue that the splash started.
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("LEAD", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeStoresTheAgreementAndOpensTheGuide() {
        val splash = start(SplashActivity::class.java)
        val popup = splashPopup(splash)!!
        // The flag is still unset while the popup waits for an answer.
        assertFalse(MySPUtil.getAgree(app))
        popup.findViewById<View>(R.id.agree_tv).performClick()
        idle()
        assertTrue(MySPUtil.getAgree(app))
        // Agreeing leads to the guide, not straight to the main screen.
        assertEquals(GuiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun policyLinkOpensThePageAndDisagreeAlsoContinues() {
        val splash = start(SplashActivity::class.java)
        val popup = splashPopup(splash)!!
        popup.findViewById<View>(R.id.service_tv).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(BrushWebActivity::class.java.name, web.component!!.className)
        // The link opens the PrivacySetting document in English, and the popup stays open behind
        // the page.
        assertTrue(web.getStringExtra("web_url")!!.contains("documentApi/getDocument?type=PrivacySetting&lang=en"))
        assertTrue(popup.isShow())

        // Disagree also stores the flag as true and opens the guide, just as agree does.
        popup.findViewById<View>(R.id.disagree_tv).performClick()
        idle()
        assertTrue(MySPUtil.getAgree(app))
        assertEquals(GuiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun guidePagesThenStartOpensMain() {
        // The tip array is indexed by page, so page i shows tips[i].
        val tips = app.resources.getStringArray(R.array.cus_gui_tip)
        val gui = start(GuiActivity::class.java)
        val tip = gui.findViewById<TextView>(R.id.tip_tv)
        assertEquals(tips[0], tip.text.toString())
        assertTrue(gui.findViewById<View>(R.id.skip_tv).isShown)
        // On the first page skip is shown and start is hidden.
        assertFalse(gui.findViewById<View>(R.id.start_tv).isShown)

        // Selecting index 2 goes through the banner's page-change forwarding to the app's
        // listener, which sets tip_tv to tips[2].
        gui.findViewById<BGABanner>(R.id.banner_guide_foreground).setCurrentItem(2)
        assertEquals(tips[2], tip.text.toString())
        gui.findViewById<View>(R.id.start_tv).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(gui.isFinishing)

        // The isSetting extra marks the guide as opened from settings, so it has neither skip nor
        // start and shows a toolbar back icon instead.
        val fromSettings = start(GuiActivity::class.java, Intent(app, GuiActivity::class.java).putExtra("isSetting", true))
        assertFalse(fromSettings.findViewById<View>(R.id.skip_tv).isShown)
        assertFalse(fromSettings.findViewById<View>(R.id.start_tv).isShown)
        assertNotNull(fromSettings.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon)
    }

    @Test
    fun mainShellTabsBluetoothStateAndBackTwice() {
        val main = start(MainActivity::class.java)
        val vp = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
        // The records tab moves the pager to page 1 and switches its icon to the selected
        // drawable.
        main.findViewById<View>(R.id.record_ll).performClick()
        idle(500)
        assertEquals(1, vp.currentItem)
        assertEquals(R.drawable.icon_records_pre, shadowOf(main.findViewById<android.widget.ImageView>(R.id.record_iv).drawable).createdFromResId)
        main.findViewById<View>(R.id.home_ll).performClick()
        idle(500)
        assertEquals(0, vp.currentItem)

        // Cleared first, so the assertion shows that the broadcast set it.
        UserUtil.isDisConnected = false
        main.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertTrue(UserUtil.isDisConnected)

        // Kills recorded earlier are cleared so that they don't count here.
        ShadowProcess.clearKilledProcesses()
        // The first back press leaves the process alive and the second, sent straight after, kills
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()))
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
