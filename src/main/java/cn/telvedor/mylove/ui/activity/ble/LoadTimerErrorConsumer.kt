package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

// Errors from the load timer are ignored
object LoadTimerErrorConsumer : Consumer<Throwable> {
    /**
     * Having an error handler keeps RxJava from raising OnErrorNotImplementedException.
     */
    override fun accept(throwable: Throwable) {}
}
