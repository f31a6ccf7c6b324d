/*
 * Base class for activities built from a layout id. onCreate sets the layout and adds the activity
 * to AppManager's stack, then calls initActionBody, init, initData and initView in that order.
 * finish takes the activity off that stack. startActivity picks a transition from the "LEAD"
 * extra, onResume and onPause report to MobclickAgent, and getResources routes every lookup
 * through LanguagesManager.
 */
package com.telvedor.lib_base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.util.AppManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

/**
 * activity基类
 */
abstract class BaseActivity : RxAppCompatActivity() {
    protected abstract fun getLayoutId(): Int

    protected abstract fun getContentResId(): Int

    protected var mContext: Context? = null
    private val isLead = "LEAD"

    companion object {
        /**
         * A static route jump through ARouter, so callers need no activity instance and no Class
         * object.
         */
        fun jump(path: String) {
            ARouter.getInstance().build(path).navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the hooks run, so init, initData and initView can already find
        // their views.
        setContentView(getLayoutId())
        //初始化activity栈
        AppManager.addActivity(this)
        initActionBody()
        init()
        initData()
        initView()
    }

    /**
     * 初始化标题栏，子类按需重写
     */
    open fun initActionBody() {
    }

    /**
     * 初始化监听事件
     */
    abstract fun init()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化控件显示
     */
    abstract fun initView()
    /**
     * 关闭当前Activity
     */
    override fun finish() {
        AppManager.removeActivity(this)//移除activity栈
        super.finish()

    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // A LEAD value of true gives the alpha fade pair. A value of false, or no LEAD extra at
        // all, gives the normal enter and exit slide.
        if (intent.hasExtra(isLead)) {
            if (intent.getBooleanExtra(isLead, false)) {
                overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
            } else {
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
            }
        } else {
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun getResources(): Resources {
        // Because this is overridden, layout inflation and every string or resource lookup use the
        // app-chosen language rather than the system one.
        return LanguagesManager.getAppLanguageResources(this)
    }
}
