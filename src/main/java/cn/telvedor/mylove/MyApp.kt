/*
 * Sets up the application process. attachBaseContext passes the base context through
 * LanguagesManager before handing it to the framework, then installs MultiDex. onCreate stores the
 * instance and initialises Aria, ToastUtils and TaskDispatcher. It then runs the Koin,
 * LiveEventBus and base init tasks through one dispatcher in that order, and initialises
 * LanguagesManager last.
 */
package cn.telvedor.mylove

import android.content.Context
import androidx.multidex.MultiDex
import cn.telvedor.mylove.action.task.InitBaseTask
import cn.telvedor.mylove.action.task.InitKoInTask
import cn.telvedor.mylove.action.task.InitLiveEventBusTask
import cn.telvedor.mylove.util.ext.country
import com.arialyy.aria.core.Aria
import com.telvedor.lib_base.config.BaseApplication
import com.telvedor.lib_base.language.LanguagesManager
import com.hjq.toast.ToastUtils
import org.ixnorix.lib_net.starter.TaskDispatcher
import java.util.Locale

class MyApp : BaseApplication() {

    companion object {
        /**
         * Null until onCreate runs; this is separate from lib_net's mApplication, which AppContext
         * wraps.
         */
        var mApplication: MyApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        mApplication = this
        Aria.init(this)
        ToastUtils.init(this)
        // TaskDispatcher is initialised with this application before createInstance is called
        // below.
        TaskDispatcher.init(this)

        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(InitKoInTask())
            .addTask(InitLiveEventBusTask())
            .addTask(InitBaseTask())
            .start()


        LanguagesManager.init(this)
    }


    override fun attachBaseContext(base: Context) {
        // The wrapped context becomes the base, so resources read through this application use the
        // language LanguagesManager selects.
        super.attachBaseContext(LanguagesManager.attach(base))
        MultiDex.install(this)

    }






    //修改全局的语言
    private fun initI18() {
        val resources = resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // A country value of "TW" selects Locale.TAIWAN; any other value selects Locale.CHINESE.
        if (country.equals("TW")) {
            config.locale = Locale.TAIWAN
        } else {
            config.locale = Locale.CHINESE
        }
        // Applies the changed locale to this application's resources with the current display
        // metrics.
        resources.updateConfiguration(config, dm)
    }
}
