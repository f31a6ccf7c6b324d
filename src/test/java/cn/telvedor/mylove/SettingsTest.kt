/*
 * Exercises the settings screen, language change, plan customisation, special-care areas, brushing
 * music and analytics events against the real activities. Settings land in UserSettings.Account
 * flags and in setting rows for the brush's mac, and while a FakeBrush is connected a saved plan
 * is also written to it as a command starting 55AA04. Pickers are driven through the shared
 * userOptions object after their row is clicked. Music tests watch MediaPlayer instances through
 * ShadowMediaPlayer listeners, and stopMusic runs after each test so no player carries over.
 * Analytics calls are caught by ShadowMobclickAgent, whose event list is shared and cleared inside
 * the test.
 */
package cn.telvedor.mylove

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cn.telvedor.mylove.ui.activity.CustomizationActivity
import cn.telvedor.mylove.ui.activity.GuiActivity
import cn.telvedor.mylove.ui.activity.setting.SettingInportantActivity
import cn.telvedor.mylove.ui.activity.ble.BrushActivity
import cn.telvedor.mylove.ui.activity.ble.BrushLiveActivity
import cn.telvedor.mylove.util.music.playSound
import cn.telvedor.mylove.util.music.playStop
import cn.telvedor.mylove.util.music.releasePlay
import com.umeng.analytics.MobclickAgent
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Calendar
import java.util.TimeZone
import cn.telvedor.mylove.util.db.userSettingDao
import com.clj.fastble.BleManager
import com.clj.fastble.FakeBrush
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import cn.telvedor.mylove.ui.activity.setting.SettingAboutActivity
import cn.telvedor.mylove.ui.activity.setting.SettingActivity
import cn.telvedor.mylove.ui.activity.setting.SettingHelpActivity
import cn.telvedor.mylove.util.ble.userOptions
import cn.telvedor.mylove.util.ext.countryChina
import com.contrarywind.view.WheelView
import com.telvedor.lib_base.config.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Settings (J20, J21, J3 from Settings), special-care areas (J26), plan customisation (J27), music (J28), analytics (J29). */
class SettingsTest : AppTest() {


    /** The back arrow of a screen's title bar. */
    private fun toolbarBack(activity: Activity) {
        // The back arrow is taken as the first ImageButton child of the toolbar; first throws if
        // there is none.
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
    }

    /** Home's setting icon opens the settings screen. */
    private fun openSettings(): SettingActivity {
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.setting_iv).performClick()
        idle()
        return next() as SettingActivity
    }

    @Test
    fun reminderSwitchesStoreTheirFlagsAndRowsOpenTheirScreens() {
        val s = openSettings()
        // Each tap toggles a switch: cleaning and washing end on, day/night is tapped twice and
        // ends off, and flossing, untouched, reads off.
        s.findViewById<View>(R.id.clean_sb).performClick()
        s.findViewById<View>(R.id.washing_sb).performClick()
        s.findViewById<View>(R.id.daynight_sb).performClick()
        s.findViewById<View>(R.id.daynight_sb).performClick()
        assertTrue(UserSettings.Account.CLEANING_OPEN)
        assertTrue(UserSettings.Account.WASHING_OPEN)
        assertFalse(UserSettings.Account.FLOSSING_OPEN)
        assertFalse(UserSettings.Account.DAYNIAGT_OPEN)

        s.findViewById<View>(R.id.guide_rl).performClick()
        val guide = next() as GuiActivity
        // Opened from settings, the guide has a back arrow and hides its start and skip buttons.
        assertTrue(guide.isSetting)
        assertNotNull(guide.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        assertEquals(View.INVISIBLE, guide.findViewById<View>(R.id.start_tv).visibility)
        assertEquals(View.INVISIBLE, guide.findViewById<View>(R.id.skip_tv).visibility)
        toolbarBack(guide)
        assertTrue(guide.isFinishing)

        s.findViewById<View>(R.id.help_rl).performClick()
        // nextStartedActivity takes the entry off the queue, so the next check sees the about
        // screen's launch.
        assertEquals(SettingHelpActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        s.findViewById<View>(R.id.about_rl).performClick()
        assertEquals(SettingAboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickingFrenchRestartsAtSplashInFrench() {
        val s = openSettings()
        s.findViewById<View>(R.id.langua_rl).performClick()
        idle()
        val wheel = s.findViewById<WheelView>(R.id.options1)
        assertEquals(app.resources.getStringArray(R.array.cus_language).toList(), wheel.items)
        // Index 2 of the language array; the test name and the checks below show it is French.
        userOptions!!.setSelectOptions(2)
        s.findViewById<View>(R.id.dd_ok_tv).performClick()
        idle()

        assertEquals(2, UserSettings.Account.LANGUAGE)
        assertEquals("fr", countryChina)
        assertTrue(s.isFinishing)
        // The app restarts at SplashActivity, whose agreement text is then checked in French.
        val splash = next() as SplashActivity
        // the restarted app asks for the agreement in French
        assertTrue(waitFor { texts(splash.window.decorView).contains("Accepter") })
    }

    private val mac = "C0:FF:EE:00:00:01"

    /** A brush bound to the app (bleMac) and connected the way Home reconnects it. */
    private fun connectedBrush(): FakeBrush {
        BleManager.getInstance().bluetoothAdapter.enable()
        // bleMac is set before toConnectOld so the connect targets this brush; the wait ends when
        // UserUtil reports a link.
        UserSettings.Account.bleMac = mac
        val brush = FakeBrush.advertise("P80S", mac, 1, 0, 0)
        BleUtil.toConnectOld()
        assertTrue(waitFor { !UserUtil.isDisConnected })
        return brush
    }

    /** Home's customisation row. */
    private fun openCustomization(): CustomizationActivity {
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.cus_rl).performClick()
        idle()
        return next() as CustomizationActivity
    }

    /** Opens a picker row, picks the entry at [index] and confirms. */
    private fun pick(activity: Activity, row: Int, index: Int) {
        activity.findViewById<View>(row).performClick()
        idle()
        // Sets the wheel position, then confirms with the picker's own OK button.
        userOptions!!.setSelectOptions(index)
        userOptions!!.contentView.findViewById<View>(R.id.dd_ok_tv).performClick()
        idle()
    }

    /**
     * Runs the DAO query on the IO dispatcher and blocks until it returns.
     */
    private fun settingRows() = runBlocking(Dispatchers.IO) { userSettingDao.getAll(mac) }

    /**
     * Plan commands are told apart from other writes by their 55AA04 prefix.
     */
    private fun planWrites(brush: FakeBrush) = brush.writesHex.filter { it.startsWith("55AA04") }

    @Test
    fun savedPlanIsWrittenToTheBrushThenStored() {
        val brush = connectedBrush()
        val c = openCustomization()
        // Picks week 0, then index 3 on do_2 and 1 on do_3; the stored row shows do_2 as modeIndex
        // 3 (CUS_MODE = cus_colors[3]) and do_3 as timeIndex 1.
        pick(c, R.id.do_1_rl, 0)
        pick(c, R.id.do_2_rl, 3)
        pick(c, R.id.do_3_rl, 1)
        // One tap turns whitening on, stored as WHITENING_30 and addMode1 = 1.
        c.findViewById<View>(R.id.whitening_sb).performClick()
        assertEquals("7 days", c.findViewById<TextView>(R.id.value_1_tv).text.toString())
        c.findViewById<View>(R.id.do_save_tv).performClick()

        assertTrue(waitFor { c.isFinishing })
        // Exactly one plan command was written, and it was sent before the screen closed.
        assertEquals(listOf("55AA04" + "0796040100000001" + "0D0A"), planWrites(brush))
        assertEquals(c.getString(R.string.brush_connect_hit_16), ShadowToast.getTextOfLatestToast())
        assertTrue(UserSettings.Account.WHITENING_30)
        assertEquals(listOf("7 days", "2.5 min", c.resources.getStringArray(R.array.cus_colors)[3]),
            listOf(UserSettings.Account.CUS_DURATION, UserSettings.Account.CUS_TIME, UserSettings.Account.CUS_MODE))
        // The row is stored after the write, so the test waits for it.
        assertTrue(waitFor { settingRows().size == 1 })
        settingRows()[0].run { assertEquals(listOf(0, 1, 3, 1, 0, 0), listOf(weekIndex, timeIndex, modeIndex, addMode1, addMode2, addMode3)) }
    }

    @Test
    fun aFailedWriteSavesNothingAndADisconnectedSaveIsStoredOnly() {
        val brush = connectedBrush()
        // With writes failing, saving gives the failure toast, keeps the screen open and stores
        // neither the flag nor a row.
        brush.setWriteFails(true)
        val c = openCustomization()
        c.findViewById<View>(R.id.massage_sb).performClick()
        c.findViewById<View>(R.id.do_save_tv).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == c.getString(R.string.brush_connect_hit_17) })
        assertFalse(c.isFinishing)
        assertFalse(UserSettings.Account.MASSAGE_30)
        assertTrue(settingRows().isEmpty())

        // Once disconnected, saving only stores: the flag and a row appear, and no plan command
        // reaches the brush in either attempt.
        brush.leave()
        assertTrue(waitFor { UserUtil.isDisConnected })
        c.findViewById<View>(R.id.do_save_tv).performClick()
        assertTrue(waitFor { c.isFinishing })
        assertTrue(UserSettings.Account.MASSAGE_30)
        assertTrue(waitFor { settingRows().size == 1 })
        assertTrue(planWrites(brush).isEmpty())
    }

    /** Taps an area on the special-care screen, then plaque or sensitivity. */
    private fun mark(activity: Activity, area: Int, choice: Int) {
        activity.findViewById<View>(area).performClick()
        activity.findViewById<View>(choice).performClick()
        idle(300)
    }

    @Test
    fun specialCareAreasAreWrittenAsAHexMaskAndSurviveReopening() {
        val brush = connectedBrush()
        val c = openCustomization()
        // Two taps leave whitening off; the save creates the setting row the special-care screen
        // works on.
        c.findViewById<View>(R.id.whitening_sb).apply { performClick(); performClick() }
        c.findViewById<View>(R.id.do_save_tv).performClick()
        assertTrue(waitFor { settingRows().size == 1 })
        val s = openSettings()

        s.findViewById<View>(R.id.inportant_rl).performClick()
        var special = next() as SettingInportantActivity
        mark(special, R.id.view_left_bottom, R.id.plague_ll)
        mark(special, R.id.view_right_bottom, R.id.sensitivity_ll)
        toolbarBack(special)
        // The second plan write is the special-care command sent on leaving the screen.
        assertTrue(waitFor { planWrites(brush).size == 2 })
        // left bottom (4) + right bottom (8) = 0x0C
        assertEquals("55AA04" + "1578020000000C01" + "0D0A", planWrites(brush)[1])
        // The stored mask matches the written one: 4 + 8 = 12.
        assertTrue(waitFor { settingRows().singleOrNull()?.specialArea == 12 })

        brush.leave()
        assertTrue(waitFor { UserUtil.isDisConnected })
        Thread.sleep(1000) // the row ignores a second tap within a second
        s.findViewById<View>(R.id.inportant_rl).performClick()
        special = next() as SettingInportantActivity
        // the areas are drawn when the stored settings arrive from the database
        assertTrue(waitFor { special.findViewById<View>(R.id.top_l_2_iv).visibility == View.INVISIBLE })
        assertEquals(View.VISIBLE, special.findViewById<View>(R.id.bottom_l_2_iv).visibility)
        assertEquals(View.VISIBLE, special.findViewById<View>(R.id.bottom_r_2_iv).visibility)
        // Tapping the plaque area again clears it: the mask drops to 8, leftDownArea to 0 and
        // rightDownArea stays 2.
        mark(special, R.id.view_left_bottom, R.id.plague_ll)
        toolbarBack(special)
        assertTrue(waitFor { settingRows().singleOrNull()?.let { it.specialArea == 8 && it.leftDownArea == 0 && it.rightDownArea == 2 } == true })
        // Disconnected, the change is stored but not written, so the count stays 2.
        assertEquals(2, planWrites(brush).size)
    }

    @After
    fun stopMusic() = playStop()

    @Test
    fun brushingMusicFollowsTheDayNightSwitchAndPausesAndStops() {
        val players = ArrayList<MediaPlayer>()
        // Every MediaPlayer created is collected, each reports 120 s of media, and raw data
        // sources are named by their file offset so tracks can be told apart.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120000, 0) }
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        val zone = TimeZone.getDefault()
        // a zone where it is about 20:00 now: the night scene
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Picks a GMT offset that makes local time about 20:00, e.g. UTC hour 5 gives 15, turned
        // into -9 and "GMT-09:00"; UTC hour 22 gives 22, turned into -2 and "GMT-02:00".
        val offset = (20 - utcHour + 24) % 24
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", if (offset > 14) offset - 24 else offset)))
        try {
            UserSettings.Account.DAYNIAGT_OPEN = false
            // With day/night off, opening the brushing screen creates no player.
            start(BrushActivity::class.java).finish()
            idle(20)
            assertTrue(players.isEmpty())

            UserSettings.Account.DAYNIAGT_OPEN = true
            val brush = start(BrushActivity::class.java)
            idle(20)
            val player = shadowOf(players.single())
            // The expected source is built from musci_night's offset in the same "raw@" form.
            val night = app.resources.openRawResourceFd(R.raw.musci_night).use { it.startOffset }
            assertEquals(DataSource.toDataSource("raw@$night"), player.dataSource)
            assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
            assertTrue(players.single().isLooping)
            // The music row toggles between paused and playing.
            brush.findViewById<View>(R.id.music_rl).performClick()
            assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
            brush.findViewById<View>(R.id.music_rl).performClick()
            assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
            brush.finish()
            // Finishing the screen releases its player.
            assertEquals(ShadowMediaPlayer.State.END, player.state)
            // a released player is not used again: the next sound gets a new one
            playSound(brush, R.raw.musci_morning)
            releasePlay()
            playSound(brush, R.raw.musci_morning)
            // One player from the screen plus two from playSound: after END and after releasePlay
            // each call gets a new player.
            assertEquals(3, players.size)
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.last()).state)
            playStop()
            // music turned off stays off when the brushing screens come back
            for (screen in listOf(BrushActivity::class.java, BrushLiveActivity::class.java)) {
                // Each brushing screen starts music; once paused by the user it stays paused after
                // stopping and restarting the activity.
                val c = launch(screen)
                idle(20)
                val next = shadowOf(players.last())
                assertEquals(ShadowMediaPlayer.State.STARTED, next.state)
                c.get().findViewById<View>(R.id.music_rl).performClick()
                c.pause().stop()                                  // away from the app and back
                c.restart().start().resume()
                idle()
                assertEquals(ShadowMediaPlayer.State.PAUSED, next.state)
                c.get().finish()
            }
        } finally {
            TimeZone.setDefault(zone)
            DataSource.reset()
        }
    }

    @Test
    @Config(shadows = [ShadowMobclickAgent::class], instrumentedPackages = ["com.umeng.analytics"])
    fun settingsScreenReportsItsUmengEvents() {
        val s = openSettings()
        // Opening settings records Home_Setting; the list is cleared so only the three taps below
        // are compared, in order.
        assertTrue(ShadowMobclickAgent.events.contains("Home_Setting"))
        ShadowMobclickAgent.events.clear()
        s.findViewById<View>(R.id.flossing_sb).performClick()
        s.findViewById<View>(R.id.about_rl).performClick()
        toolbarBack(s)
        assertEquals(listOf("Setting_Flossing", "Setting_About", "Setting_Back"), ShadowMobclickAgent.events)
    }
}

/** Records the event keys the app hands to Umeng's MobclickAgent.onEvent. */
@Implements(MobclickAgent::class)
class ShadowMobclickAgent {
    companion object {
        /**
         * Lives in the companion, so it is shared by every test and keeps its entries until
         * cleared.
         */
        val events = ArrayList<String>()

        @JvmStatic
        @Implementation
        fun onEvent(context: Context?, eventId: String?) {
            // A null event id throws here instead of being recorded.
            events.add(eventId!!)
        }
    }
}
