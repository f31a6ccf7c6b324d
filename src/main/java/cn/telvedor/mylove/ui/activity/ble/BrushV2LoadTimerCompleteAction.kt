package cn.telvedor.mylove.ui.activity.ble

import io.reactivex.functions.Action

// Nothing to do when the timer completes.
internal object BrushV2LoadTimerCompleteAction : Action {
    /**
     * The body is empty, so completion starts no further work.
     */
    override fun run() {
    }
}
