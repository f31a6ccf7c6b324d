/*
 * Base class for activities that use ViewBinding and an optional BaseViewModel. onCreate stores
 * the context, adds the activity to AppManager, sets the binding root as content and applies the
 * immersion bar. It then subscribes to the view model's state and runs initView, initParam and
 * initData. Event-bus subscriptions made through registerObserver are recorded in eventKeys and
 * cleared from LiveBus in finish. Helpers cover navigation, toasts, hiding the keyboard and
 * writing a custom setting to the connected BLE device on a background thread.
 */
package com.telvedor.lib_base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.MyThread
import com.telvedor.lib_base.ble.WriteBleCodeUtil
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.maue.viewmodel.ErrorState
import com.telvedor.lib_base.maue.viewmodel.LoadState
import com.telvedor.lib_base.maue.viewmodel.StateActionEvent
import com.telvedor.lib_base.maue.viewmodel.SuccessState
import com.telvedor.lib_base.util.AppManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

import org.ixnorix.lib_net.util.ext.infoToast

/**
 * activity基类
 */
abstract class BaseViewBingActivity<V : ViewBinding> : RxAppCompatActivity() {

    /**
     * Set to this activity in onCreate, and null before that.
     */
    var mContext: Context? = null
        protected set
    protected abstract fun getUserBinding(): V
    var binding: V? = null
        protected set
    /**
     * Keys recorded by registerObserver, which finish passes one by one to LiveBus.clear before
     * emptying the list.
     */
    private val eventKeys: MutableList<Any> = ArrayList()
    private val isLead: String? = "LEAD"
    /**
     * Read only in finish; set it to false to keep the system close transition.
     */
    protected var isNeedAnim = true  //关闭时是否需要默认动画，默认为true
    protected abstract fun getViewModel(): BaseViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        //初始化activity栈
        AppManager.addActivity(this)
        // The binding must be set before initImmersionBar, because that method looks up
        // R.id.top_view in the content view, and before initView touches any views.
        initViewDataBinding()
        initImmersionBar()
        initViewModelAction()
        initView()
        initParam()
        initData()

    }

    //region 初始化					

    /**
     * 初始化沉浸式
     */
    protected open fun initImmersionBar() {
        try {
            // If binding the status bar to R.id.top_view throws, the catch falls back to a plain
            // immersion bar with no status bar view.
            ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        } catch (e: Exception) {
            ImmersionBar.with(this).init()
        }
    }

    protected open fun initParam() {}

    /**
     * 初始化数据
     */

    protected open fun initData() {}
    /**
     * 初始化事件监听
     */

    protected open fun initView() {}
    //endregion

    /**
     * 初始化databingding
     */
    private fun initViewDataBinding() {
        binding = getUserBinding()
        setContentView(binding!!.root)
    }

    /**
     * Returns null when the package lookup throws; the stack trace is printed and the error goes
     * no further.
     */
    protected fun getPackageInfo(context: Context): PackageInfo? {
        var pi: PackageInfo? = null
        try {
            val pm: PackageManager = context.getPackageManager()
            pi = pm.getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_CONFIGURATIONS
            )
            return pi
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pi
    }

    private fun initViewModelAction() {
        // Does nothing when getViewModel returns null. LoadState and SuccessState are matched by
        // equality, while ErrorState is matched by type.
        getViewModel()?.mStateLiveData?.observe(this, object : Observer<StateActionEvent?> {
            override fun onChanged(event: StateActionEvent?) {
                when {
                    event == LoadState -> {
                        showLoading()
                    }
                    event == SuccessState -> {
                        showSuccess()
                    }
                    event is ErrorState -> {
                        dismissLoading()
                        // If an ErrorState has a null message, loading is still dismissed, but no
                        // toast is shown and handleError is not called.
                        val msg = event.message ?: return
                        infoToast(msg)
                        handleError()
                    }
                }
            }
        })
    }

    open fun showSuccess() {

    }

    open fun showLoading() {

    }

    open fun dismissLoading() {

    }

    open fun handleError() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * finish activity and remove Activity Stack
     */
    override fun finish() {
        // LiveBus entries are released only here, after super.finish and removal from AppManager.
        // An activity that is destroyed without finish keeps its subscriptions.
        super.finish()
        AppManager.removeActivity(this)//移除activity栈
        if (isNeedAnim) {
            overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
        }
        if (eventKeys.isNotEmpty()) {
            var i = 0
            val size = eventKeys.size
            while (i < size) {
                LiveBus.getDefault().clear(eventKeys[i])
                i++
            }
            eventKeys.clear()
        }
    }
    /**
     * 注册事件
     * @param eventKey 事件key
     * @param tClass 事件所传递的类型
     */
    protected open fun <T> registerObserver(
        eventKey: Any,
        tClass: Class<T>?
    ): MutableLiveData<T>? {
        // Same as the tagged form, with a null tag.
        return registerObserver(eventKey, null, tClass)
    }

    /**
     * 注册事件
     * @param eventKey 事件key
     * @param tag eventKey 事件唯一标识
     * @param tClass 事件所传递的类型
     */
    protected open fun <T> registerObserver(
        eventKey: Any,
        tag: String?,
        tClass: Class<T>?
    ): MutableLiveData<T>? {
        // With a null or empty tag, eventKey must be a String or the cast throws. With a tag, the
        // recorded key is the two joined, so "login" plus "A" gives "loginA". LiveBus itself still
        // gets eventKey and tag separately.
        val key = if (TextUtils.isEmpty(tag)) eventKey as String else eventKey.toString() + tag
        eventKeys.add(key)
        return LiveBus.getDefault().subscribe(
            eventKey,
            tag, tClass
        )
    }
    /**
     * 发送事件
     * @param eventKey 事件key
     * @param t 事件数据
     */
    open fun sendData(eventKey: Any?, t: Any?) {
        sendData(eventKey, null, t)
    }

    /**
     * 发送事件
     * @param eventKey 事件key
     * @param tag 事件唯一标识
     * @param t 事件数据
     */
    protected open fun sendData(eventKey: Any?, tag: String?, t: Any?) {
        // eventKey must not be null, or !! throws before anything is posted.
        LiveBus.getDefault().postEvent(eventKey!!, tag, t)
    }

    open fun showNormalToast(text: Any?) {
        // Cancelling the current toast first makes new text replace the old one instead of waiting
        // behind it.
        ToastUtils.getToast().cancel()
        ToastUtils.show(text)
    }

    open fun hideInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token lets this hide the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Same LEAD rule as the layout-based base activity: true fades, while false or a missing
        // extra slides.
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
     * 跳转到指定activity
     * @param packageContext
     * @param cls
     */
    fun jump(packageContext: Context, cls: Class<*>) {
        // Only starts the target; neither jump nor jumpNoFinish finishes this activity.
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
    }

    /**
     * 跳转到指定activity
     * 且不finish当前activity
     * @param packageContext
     * @param cls
     */
    fun jumpNoFinish(
        packageContext: Context,
        cls: Class<*>
    ) {
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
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
        return LanguagesManager.getAppLanguageResources(this)
    }

    /**
     * 给设备写入自定义数据
     *
     * @param mode 待写入的自定义设置
     * @param writeCallback 写入结果回调
     */
    fun writeSync(mode: String, writeCallback: BleWriteCallback) {
        // The write is started on a new MyThread thread. The setting is turned into hex by
        // setUserCusSetting and into bytes by HexUtil, then written to the write characteristic of
        // BleUtil.connectBleDevice. The outcome arrives only through writeCallback.
        MyThread.startNewThread(object : Runnable {
            override fun run() {
                BleManager.getInstance().write(
                    BleUtil.connectBleDevice,
                    WriteBleCodeUtil.Service,
                    WriteBleCodeUtil.writeCharacteristic,
                    HexUtil.hexStringToBytes(
                        WriteBleCodeUtil.getInstance()
                            .setUserCusSetting(mode)
                    ), writeCallback
                )
            }
        })
    }
}
