/*
 * Provides an RxJava error callback that discards every `Throwable` it receives.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

// Timer errors are ignored.
internal object BrushV2LoadTimerErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
    }
}
