package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

// Errors from the timing stream are ignored
object StartTimingErrorConsumer : Consumer<Throwable> {
    /**
     * Having an error handler keeps RxJava from raising OnErrorNotImplementedException.
     */
    override fun accept(throwable: Throwable) {}
}
