/*
 * Runs coroutine work and reports its progress on mStateLiveData: LoadState before the block, then
 * SuccessState when it returns, or ErrorState when it throws. Either launch overload fires work in
 * viewModelScope, while emit wraps the block in a liveData builder that delivers its return value.
 * All three share one mStateLiveData, so overlapping calls interleave their states.
 */
package com.telvedor.lib_base.maue.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.ixnorix.lib_net.util.ext.handleException

open class BaseViewModel : ViewModel() {

    val mStateLiveData = MutableLiveData<StateActionEvent>()

    //具体的异步耗时操作
    fun launch(cancel: ((Exception) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        // viewModelScope dispatches on the main thread, which setting LiveData.value requires, and
        // is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Only Exception is caught, so a throwing block skips SuccessState; a cancellation
            // exception also lands here and posts ErrorState.
            try {
                mStateLiveData.value = LoadState
                block.invoke(this)
                mStateLiveData.value = SuccessState
            } catch (e: Exception) {
                cancel?.invoke(e)
                mStateLiveData.value = ErrorState(e.message)
            }

        }

    }

    //具体的异步耗时操作
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}) {
        viewModelScope.launch {
            try {
                mStateLiveData.value = LoadState
                block.invoke(this)
                mStateLiveData.value = SuccessState
            } catch (e: Exception) {
                onError(e)
                mStateLiveData.value = ErrorState(e.handleException())
            }

        }

    }


    /**
     * 有返回值的 /生命周期的异步操作
     * 通过协程返回一个 liveData ,可以直接在xml中被observer
     */
    fun <T> emit(cancel: ((Exception) -> Unit)? = null, block: suspend (LiveDataScope<T>.() -> T)): LiveData<T> {
        // The block runs only once the returned LiveData has an active observer, and nothing is
        // emitted if it throws.
        return liveData {
            try {
                mStateLiveData.value = LoadState
                val data = block.invoke(this)

                emit(data)

                mStateLiveData.value = SuccessState
            } catch (exception: Exception) {
                exception.printStackTrace()
                cancel?.invoke(exception)

                mStateLiveData.value = ErrorState(exception.handleException())
            }

        }
    }


}
