package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

internal object StartTimingAction : Action {

    /**
     * Completion of the timing stream triggers no work.
     */
    override fun run() {
    }
}
