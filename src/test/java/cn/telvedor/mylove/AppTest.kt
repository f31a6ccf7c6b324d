package cn.telvedor.mylove

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cn.telvedor.mylove.util.db.room
import com.clj.fastble.BleManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import io.reactivex.plugins.RxJavaPlugins
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Base of the app's tests: each test gets the Application the program starts (MyApp, which starts
 * Koin and the rest), the permissions the app asks for granted the way Robolectric grants them,
 * and a clean Bluetooth stand-in. Afterwards everything the test started ends as with the app's
 * process: its screens are destroyed (their observers and bus subscriptions go with them), the
 * app's worker threads finish, and the process-wide state the app keeps in objects starts afresh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    private val screens = ArrayList<ActivityController<*>>()
    private val threadsBefore = Thread.getAllStackTraces().keys

    @Before
    fun startUp() {
        freshProcess()
        BleManager.getInstance().reset()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @After
    fun tearDown() {
        screens.asReversed().forEach { runCatching { it.close() } }
        screens.clear()
        idle()
        BleManager.getInstance().reset()
        stopVendorServers()
        // the app's own work on other threads (DB writes, syncs) ends before the next test begins
        waitFor(10000) { workingThreads().isEmpty() }
        Thread { room.clearAllTables() }.apply { start(); join() }
        stopKoin()
        RxJavaPlugins.reset()
        ShadowChoreographer.setPaused(false)
        freshProcess()
    }

    /** Threads started since the test began that still run (pool threads park when their work is done). */
    private fun workingThreads() = Thread.getAllStackTraces().keys.filter {
        it !in threadsBefore && it.name !in setOf("RenderThread", "FileSystemWatchService") &&   // the host's own
            (it.state == Thread.State.RUNNABLE || it.state == Thread.State.BLOCKED)
    }.map { it.name }

    /** The state the app keeps in objects for the life of its process, as a new process has it. */
    private fun freshProcess() {
        field(ListenerUtil::class.java, "instance", null)
        field(LanguagesPreferences::class.java, "instance", null)
        field(Class.forName("cn.telvedor.mylove.util.ext.UserDialogKt"), "disOpenBle", null)
        field(Class.forName("cn.telvedor.mylove.util.ext.UserDialogKt"), "mLastClickTime", 0L)
        (LiveBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveBus.getDefault()) as MutableMap<*, *>).clear()
        UserUtil.isDisConnected = true
        UserUtil.isUserDisConnect = false
        UserUtil.connectState = 0
        UserUtil.nowMode = 0
        ConstantUtil.IS_WORK = false
        ConstantUtil.IS_SHOW_5 = false
        ConstantUtil.IS_SHOW_10 = false
        ConstantUtil.IS_SHOW_BRUSH = false
        BleUtil.connectBleDevice = null
        BleUtil.characteristic = null
    }

    private fun field(owner: Class<*>, name: String, value: Any?) =
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    /** Runs the main looper for [ms] of its clock. */
    fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets real time pass (worker threads, Rx timers) while the main looper keeps running; generous, the build machine is shared. */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        idle()
        return condition()
    }

    /** The screen created and resumed, and destroyed after the test. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { screens.add(it) }.setup()

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T = launch(cls, intent).get().also { idle() }

    /** The next Activity the app started, created and resumed as the system would. */
    fun next(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return start(cls, intent)
    }

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private val servers = ArrayList<vendor.VendorServer>()

    /** Starts the vendor API stand-in on [data] and points the app's hosts at it (JVM http proxy); stopped after the test. */
    fun vendorServer(data: java.nio.file.Path = java.nio.file.Paths.get("stubs/server/data")): vendor.VendorServer =
        vendor.VendorServer.start(0, data).also {
            servers.add(it)
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port().toString())
        }

    private fun stopVendorServers() {
        servers.forEach { it.stop() }
        servers.clear()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }
}
