/*
 * Singleton RxJava Consumer of Long progress values that discards each value it gets.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Consumer

internal object LoadProgressConsumer : Consumer<Long> {

    override fun accept(value: Long) {
    }
}
