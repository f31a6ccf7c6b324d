package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

internal object StartTimingErrorConsumer : Consumer<Throwable> {

    /**
     * Timing errors are swallowed; nothing is logged or rethrown.
     */
    override fun accept(throwable: Throwable) {
    }
}
