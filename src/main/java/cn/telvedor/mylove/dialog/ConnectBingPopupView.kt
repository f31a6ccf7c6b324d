/*
 * Bottom popup that plays an animated GIF and offers one agree button, passing the tap to an
 * optional listener. The layout is attached in init, and the click handler and GIF load are set up
 * in onCreate.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import cn.telvedor.mylove.R

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView

/*** Description: 自定义底部弹窗  */
class ConnectBingPopupView(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_connect_bing_tip
    }

    var onListener: OnListener? = null
    /**
     * JvmName avoids a JVM signature clash with the setter Kotlin generates for the public
     * onListener property.
     */
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    interface OnListener {
        fun onOk()
    }

    override fun onCreate() {
        super.onCreate()

        // The popup does not dismiss itself here, so closing it is up to the listener.
        findViewById<TextView>(R.id.agree_tv).setOnClickListener { onListener?.onOk() }
        Glide.with(context).asGif().load(R.drawable.brush_search).into(findViewById<ImageView>(R.id.brush_bg_iv))
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    init {
        addInnerContent()
    }
}
