/*
 * Settings screen that wires its rows, four switches and a language picker in initView. Rows open
 * sub-pages, and each switch writes its checked state into a UserSettings.Account flag. The
 * language picker stores the chosen list position in UserSettings.Account.LANGUAGE and applies a
 * Locale through LanguagesManager. When that call reports a change, reStart disconnects BLE
 * devices, empties the activity stack and relaunches SplashActivity in a fresh task. Each
 * interaction also calls a numbered Umeng event helper.
 */
package cn.telvedor.mylove.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.telvedor.mylove.MainActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.SplashActivity
import cn.telvedor.mylove.databinding.ActivityUserSettingBinding
import cn.telvedor.mylove.ui.activity.GuiActivity
import cn.telvedor.mylove.util.ble.showListValue
import cn.telvedor.mylove.util.ext.checkViewClick
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventCleanSettings
import com.telvedor.lib_base.umeng.UmengEventSetting
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.view.SwitchButton
import java.util.Locale

/**
 * Describe:设置页面
 */
class SettingActivity : BaseViewBingActivity<ActivityUserSettingBinding>() {
    /**
     * Replaced in initView by the cus_language string array; a position in this list is the value
     * stored in UserSettings.Account.LANGUAGE and passed to the picker.
     */
    var languageList: MutableList<String>? = ArrayList()
    override fun getViewModel(): BaseViewModel? {
        return null
    }


    override fun getUserBinding(): ActivityUserSettingBinding {
        return ActivityUserSettingBinding.inflate(layoutInflater)
    }

    /**
     * The toolbar back arrow and reStart both close through here, so UmengEventCleanSettings(0)
     * runs before the activity ends.
     */
    override fun finish() {
        UmengEventCleanSettings(0)
        super.finish()
    }

    override fun initView() {
        super.initView()
        // The mContext!! dereferences below depend on this assignment.
        mContext = this@SettingActivity

        // The array order must match the when branches in the picker listener, where position 0 is
        // English, 1 Chinese, 2 French, 3 German, 4 Spanish, 5 Italian and 6 Japanese, because the
        // label shown and the Locale applied both come from the same index.
        languageList = mContext!!.getResources().getStringArray(R.array.cus_language).toMutableList()
        binding!!.ideBar.apply {
            barTitleTv.text = resources?.getString(R.string.setting_txt_0)
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }
        // Rows wrapped in checkViewClick open their page only when it returns true; the language
        // row below has no such check.
        binding!!.aboutRl.setOnClickListener {
            if (checkViewClick(it)) {
                //友盟
                UmengEventSetting(8)
                jumpNoFinish(mContext!!, SettingAboutActivity::class.java)
            }
        }
        binding!!.inportantRl.setOnClickListener {
            if (checkViewClick(it)) {
                //友盟
                UmengEventCleanSettings(1)
                jumpNoFinish(mContext!!, SettingInportantActivity::class.java)
            }
        }
        // Each switch listener reads isChecked at click time and copies it into its flag, so the
        // stored value follows whatever state the switch reports then.
        findViewById<SwitchButton>(R.id.clean_sb).setOnClickListener {
            //友盟
            UmengEventSetting(0)
            val mSwitchButton = findViewById<SwitchButton>(R.id.clean_sb)
            val pushIf = mSwitchButton.isChecked
            if (pushIf) {
                UserSettings.Account.CLEANING_OPEN = true
            } else {
                UserSettings.Account.CLEANING_OPEN = false
            }

        }
        findViewById<SwitchButton>(R.id.flossing_sb).setOnClickListener {
            //友盟
            UmengEventSetting(2)
            val mSwitchButton = findViewById<SwitchButton>(R.id.flossing_sb)
            val pushIf = mSwitchButton.isChecked
            if (pushIf) {
                UserSettings.Account.FLOSSING_OPEN = true
            } else {
                UserSettings.Account.FLOSSING_OPEN = false
            }
        }
        findViewById<SwitchButton>(R.id.washing_sb).setOnClickListener {
            //友盟
            UmengEventSetting(1)
            val mSwitchButton = findViewById<SwitchButton>(R.id.washing_sb)
            val pushIf = mSwitchButton.isChecked
            if (pushIf) {
                UserSettings.Account.WASHING_OPEN = true
            } else {
                UserSettings.Account.WASHING_OPEN = false
            }
        }
        findViewById<SwitchButton>(R.id.daynight_sb).setOnClickListener {
            //友盟
            UmengEventSetting(3)
            val mSwitchButton = findViewById<SwitchButton>(R.id.daynight_sb)
            val pushIf = mSwitchButton.isChecked
            if (pushIf) {
                UserSettings.Account.DAYNIAGT_OPEN = true
            } else {
                UserSettings.Account.DAYNIAGT_OPEN = false
            }
        }


        // Switches start from the stored flags, so the screen shows the values saved from earlier
        // visits.
        findViewById<SwitchButton>(R.id.clean_sb).setChecked(UserSettings.Account.CLEANING_OPEN)
        findViewById<SwitchButton>(R.id.flossing_sb).setChecked(UserSettings.Account.FLOSSING_OPEN)
        findViewById<SwitchButton>(R.id.washing_sb).setChecked(UserSettings.Account.WASHING_OPEN)
        findViewById<SwitchButton>(R.id.daynight_sb).setChecked(UserSettings.Account.DAYNIAGT_OPEN)

        // Initial picker selection, captured by the language row's click listener below.
        var index = 0
        if (UserSettings.Account.LANGUAGE == -1) {
            //如果没有语言设置，就读取系统默认的语言
            val currentLocal =
                LanguagesPreferences.getInstance(this@SettingActivity).currentLocal
            // Only the language code is compared, so any English or Chinese regional locale
            // matches. For example, with LANGUAGE at -1 and system locale en_US, index becomes 0,
            // LANGUAGE is saved as 0 and the label shows languageList[0]. A French system locale
            // gives index -1, LANGUAGE stays -1 and the label is left as laid out.
            if (currentLocal.getLanguage().equals(Locale.ENGLISH.language)) {
                index = 0
                UserSettings.Account.LANGUAGE = 0
                findViewById<TextView>(R.id.language_tv).text = languageList!![0]
            } else if (currentLocal.getLanguage().equals(Locale.CHINESE.language)) {
                index = 1
                UserSettings.Account.LANGUAGE = 1
                findViewById<TextView>(R.id.language_tv).text = languageList!![1]
            } else {
                index = -1
                UserSettings.Account.LANGUAGE = -1
            }
        } else {
            // Finds the list position equal to the stored LANGUAGE. LANGUAGE 3 gives index 3 and
            // label languageList[3]. A stored value outside the list's indices leaves index at 0
            // and the label unset.
            for (item in languageList!!.indices) {
                if (item == UserSettings.Account.LANGUAGE) {
                    index = item;
                    findViewById<TextView>(R.id.language_tv).text = languageList!![item]
                    break;
                }
            }
        }

        binding!!.languaRl.setOnClickListener {
            //友盟
            UmengEventSetting(4)
            languageList?.let {
                showListValue(
                    this@SettingActivity,
                    it,
                    index,
                    this@SettingActivity.getWindow(),
                    object : OnOptionsSelectListener {
                        // Only options1, the position in the single-level list, is used.
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            //返回的分别是三个级别的选中位置
                            var isLanguageChange = true
                            findViewById<TextView>(R.id.language_tv).text = it[options1]
                            // LANGUAGE and the label are updated before the Locale is applied, so
                            // they change even when no restart follows.
                            UserSettings.Account.LANGUAGE = options1
                            // Picker position maps to the app language
                            when (options1) {
                                0 -> isLanguageChange = LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.ENGLISH
                                )
                                1 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.CHINESE
                                )
                                2 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.FRENCH
                                )
                                3 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.GERMAN
                                )
                                // Built from the "es" code because Locale has no Spanish constant.
                                4 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale("es")
                                )
                                // Locale.ITALY carries the country as well as the language, unlike
                                // the language-only constants in the other branches.
                                5 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.ITALY
                                )
                                6 -> isLanguageChange = isLanguageChange && LanguagesManager.setAppLanguage(
                                    this@SettingActivity,
                                    Locale.JAPANESE
                                )
                                else -> isLanguageChange = false
                            }
                            //友盟
                            UmengEventSetting(5)
                            // Restarting rebuilds the activities so they load resources for the
                            // newly applied language.
                            if (isLanguageChange) {
                                //重启
                                reStart()
                            }
                        }
                    })
            }
        }

        binding!!.guideRl.setOnClickListener {
            if (checkViewClick(it)) {
                //友盟
                UmengEventSetting(6)
                // Unlike the other rows, this row starts GuiActivity directly and passes true
                // under the "isSetting" key.
                val mBundle = Bundle()
                mBundle.putBoolean("isSetting", true)
                startActivity(
                    Intent(
                        this@SettingActivity,
                        GuiActivity::class.java
                    ).putExtras(mBundle)
                )
            }
        }
        binding!!.helpRl.setOnClickListener {
            if (checkViewClick(it)) {
                //友盟
                UmengEventSetting(7)
                jumpNoFinish(mContext!!, SettingHelpActivity::class.java)
            }
        }
    }

    /**
     * Order matters: BLE devices are disconnected first, then MainActivity and every activity
     * tracked by AppManager are cleared, and only then does SplashActivity start.
     */
    fun reStart() {
        BleManager.getInstance().disconnectAllDevice()
        AppManager.clearOne(MainActivity::class.java)
        AppManager.removeAll()
        val intent = Intent(this@SettingActivity, SplashActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, which
        // leaves SplashActivity alone in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Set before finish() so this closing call runs with isNeedAnim false.
        isNeedAnim = false
        finish()
    }

}
