/*
 * Base class for fragments that use ViewBinding and an optional BaseViewModel. Each onCreateView
 * builds a fresh binding and reruns initView, initParam and initData. Only the first call, while
 * binding is still null, sets isFirstInit and subscribes to the view model's state with this
 * fragment as lifecycle owner. Keys from registerObserver are kept in eventKeys and cleared from
 * LiveBus in onDetach.
 */
package com.telvedor.lib_base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.maue.viewmodel.ErrorState
import com.telvedor.lib_base.maue.viewmodel.LoadState
import com.telvedor.lib_base.maue.viewmodel.StateActionEvent
import com.telvedor.lib_base.maue.viewmodel.SuccessState
import com.trello.rxlifecycle3.components.support.RxFragment

import org.ixnorix.lib_net.util.ext.infoToast

/**
 * fragment基类
 */
abstract class BaseViewBingFragment<V : ViewBinding> : RxFragment() {

    /**
     * Set from the fragment's context in onCreateView, so it stays null until the first view is
     * created.
     */
    var mContext: Context? = null
        protected set
    var binding: V? = null
     protected set

    /**
     * Set to true on the first onCreateView, and this class never sets it back to false.
     */
    protected var isFirstInit = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Nothing here clears binding, so the state observer is added only once per fragment
        // instance, even when the view is recreated.
        if (binding == null) {
            isFirstInit = true
            initViewModelAction()
        }
        // Each call replaces the previous binding, so the init hooks run again on every view
        // recreation.
        binding = getUserBinding(inflater, container, savedInstanceState)
        mContext = context
        initView()
        initParam()
        initData()
        return binding!!.root
    }

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 初始化事件监听
     */
    protected open fun initView() {}


    open fun showSuccess() {

    }

    open fun showLoading() {

    }

    open fun dismissLoading() {

    }

    open fun handleError() {
    }

    override fun onDetach() {
        super.onDetach()
        // Subscriptions are released on detach, not when the view is destroyed, so they outlive
        // view recreation.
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

    protected open fun initParam() {}

    protected abstract fun getUserBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): V
    protected abstract fun getViewModel(): BaseViewModel?

    /**
     * 注册事件
     * @param eventKey 事件key
     * @param tClass 事件所传递的类型
     */
    protected open fun <T> registerObserver(
        eventKey: Any,
        tClass: Class<T>?
    ): MutableLiveData<T>? {
        return registerObserver(eventKey, null, tClass)
    }
    /**
     * Filled by registerObserver and emptied in onDetach after each key is passed to
     * LiveBus.clear.
     */
    private val eventKeys: MutableList<Any> = ArrayList()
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
        // An untagged eventKey must be a String. A tagged key is stored as eventKey's text
        // followed by the tag, for example "login" plus "A" gives "loginA".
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
        // A null eventKey throws here through !!.
        LiveBus.getDefault().postEvent(eventKey!!, tag, t)
    }

    /**
     * 跳转到指定activity
     * @param packageContext
     * @param cls
     */
    fun jump(
        packageContext: Context,
        cls: Class<*>
    ) {
        // Starts the target from packageContext; neither jump nor jumpNoFinish finishes the host
        // activity.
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

    private fun initViewModelAction() {
        getViewModel()?.mStateLiveData?.observe(this, object : Observer<StateActionEvent?> {
            override fun onChanged(event: StateActionEvent?) {
                when {
                    // Load and success are matched by equality and errors by type. An ErrorState
                    // with a null message only dismisses loading.
                    event == LoadState -> {
                        showLoading()
                    }
                    event == SuccessState -> {
                        showSuccess()
                    }
                    event is ErrorState -> {
                        dismissLoading()
                        val msg = event.message ?: return
                        infoToast(msg)
                        handleError()
                    }
                }
            }
        })
    }
}
