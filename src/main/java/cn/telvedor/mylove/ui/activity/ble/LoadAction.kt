/*
 * Singleton RxJava Action whose run does nothing, so completion triggers no work.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

internal object LoadAction : Action {

    override fun run() {
    }
}
