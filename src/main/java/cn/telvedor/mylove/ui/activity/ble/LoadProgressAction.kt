/*
 * Singleton RxJava Action for progress completion; its run has no effect.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

internal object LoadProgressAction : Action {

    override fun run() {
    }
}
