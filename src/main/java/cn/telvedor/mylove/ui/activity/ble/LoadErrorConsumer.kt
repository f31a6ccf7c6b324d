/*
 * Singleton RxJava Consumer for errors that ignores each Throwable it receives.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

internal object LoadErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
