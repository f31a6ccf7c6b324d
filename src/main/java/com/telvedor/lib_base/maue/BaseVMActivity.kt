/*
 * Base activity that feeds a layout, status bar styling and a view model's state stream into fixed
 * hooks. onCreate calls setContentLayout, which runs the setup steps in a fixed order and ends
 * with initView and initData. Load, success and error events go to overridable hooks, and errors
 * also show a toast. finish and startActivity add transition animations, and onResume and onPause
 * report to the analytics agent.
 */
package com.telvedor.lib_base.maue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.telvedor.lib_base.R
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.maue.viewmodel.ErrorState
import com.telvedor.lib_base.maue.viewmodel.LoadState
import com.telvedor.lib_base.maue.viewmodel.StateActionEvent
import com.telvedor.lib_base.maue.viewmodel.SuccessState
import com.telvedor.lib_base.util.AppManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.umeng.analytics.MobclickAgent

import org.ixnorix.lib_net.util.ext.infoToast

/**
 * All的activity的基类，网络请求网络状态返回处理
 */
abstract class BaseVMActivity : AppCompatActivity() {
    protected var mContext: Context? = null
    /**
     * Intent extra key that startActivity checks to pick a transition; it is the same key StartExt
     * passes through withBoolean.
     */
    private val isLead = "LEAD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }

    protected var isNeedAnim = true
    /**
     * 初始化viewmodel和loading/error状态监听
     */
    private fun initViewModelAction() {
        // With this activity as lifecycle owner, events arrive only while it is at least started,
        // and the observer is removed on destroy.
        getViewModel().mStateLiveData.observe(this, Observer<StateActionEvent> { event ->
            when (event) {
                LoadState -> showLoading()
                SuccessState -> showSuccess()
                is ErrorState -> {
                    dismissLoading()
                    // An error whose message is null only hides the loading state; no toast is
                    // shown and handleError is not called.
                    event.message?.run {
                        infoToast(this)
                        handleError()
                    }

                }

            }
        })
    }

    /**
     * 布局以及viewmodel的设置，初始化
     */
    open fun setContentLayout() {
        // The layout must be set first, so that initImmersionBar can look up R.id.top_view and
        // initView can reach the views.
        setContentView(getLayoutId())
        mContext = this
        AppManager.addActivity(this)
        initImmersionBar()
        initViewModelAction()
        initView()
        initData()
    }

    /**
     * 获取当前界面的viewModel
     */
    abstract fun getViewModel(): BaseViewModel

    protected open fun showNormalToast(text: Any?) {
        // Cancels the toast on screen first, so the new text replaces it.
        ToastUtils.getToast().cancel()
        ToastUtils.show(text)
    }

    /**
     * 显示加载中，可重写
     */
    open fun showLoading() {

    }

    /**
     * 显示加载成功，可重写
     */
    open fun showSuccess() {

    }

    /**
     * 隐藏加载中，可重写
     */
    open fun dismissLoading() {

    }

    /**
     * 显示请求失败时的界面，可重写
     */
    open fun handleError() {

    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据，可重写
     */
    open fun initData() {

    }

    /**
     * 获取当前界面xml的布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * 设置沉浸式
     */
    protected open fun initImmersionBar() {
        // If binding to R.id.top_view throws, the bar is set up again without a status bar view.
        try {
            ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .init()
        } catch (e: Exception) {
            ImmersionBar.with(this)
                .init()
        }
    }

    override fun finish() {
        // Unregisters from AppManager first; the close animation is applied after super.finish so
        // that it replaces the default exit transition.
        AppManager.removeActivity(this)
        super.finish()
        if (isNeedAnim) {
            overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
        }

    }


    /**
     * 隐藏软键盘
     */
    open fun hideInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // A LEAD extra of true selects the alpha pair; false or a missing extra uses the standard
        // enter/exit pair.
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


    /**
     * 界面跳转
     */
    fun jump(packageContext: Context, cls: Class<*>) {
        // This matches jumpNoFinish and never finishes this activity. The transition override
        // applies only when packageContext is a BaseVMActivity.
        packageContext.startActivity(Intent(packageContext, cls))
    }

    fun jumpNoFinish(packageContext: Context, cls: Class<*>) {
        packageContext.startActivity(Intent(packageContext, cls))
    }

    override fun onResume() {
        super.onResume()
        // Pairs with MobclickAgent.onPause in onPause, so each activity reports both calls.
        MobclickAgent.onResume(this)
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
