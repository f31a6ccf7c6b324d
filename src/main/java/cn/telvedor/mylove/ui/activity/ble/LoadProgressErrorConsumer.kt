/*
 * Singleton RxJava Consumer for progress errors that ignores each Throwable given.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

internal object LoadProgressErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
