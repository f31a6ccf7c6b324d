/*
 * Empty completion action: the end of the stream runs no code.
 */
package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

object StartTimingAction : Action {
    override fun run() {}
}
