/*
 * Completion action that does nothing, so finishing triggers no work.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

object LoadTimerAction : Action {
    override fun run() {}
}
