package cn.telvedor.mylove.ui.activity.ble

/**
 * Names the live-screen wiring uses for its pieces: InitViewRunnable (posted by
 * BrushLiveV2Activity) registers `BrushLiveListener(this)` as ListenerUtil's brushLiveListener, and
 * that listener reaches the screen through `owner.activity`.
 */
typealias BrushLiveListener = BrushLiveV2InitViewBleListener

typealias BrushLiveV2InitView4 = InitViewRunnable
