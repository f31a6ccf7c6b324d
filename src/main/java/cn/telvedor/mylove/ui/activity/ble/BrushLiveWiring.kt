package cn.telvedor.mylove.ui.activity.ble

/**
 * Owner of the older live screen's data listener: it reaches the activity through the runnable
 * that set the screen up.
 */
class BrushLiveInitView(val parent: BrushLiveRunnable)

/**
 * A data listener for one batch of frames on the older live screen.
 */
internal fun BrushLiveRunnable.loadDataListener() = BrushLiveBleListener(BrushLiveInitView(this))
