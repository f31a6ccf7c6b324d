/*
 * Shows a centered popup with a title and an animated GIF that Glide loads from the resource id
 * res. Its buttons only call OnListener.onDis or onOk and never dismiss, so the caller decides
 * when to close it. setData swaps the title and GIF in place, and getMaxWidth lets the popup grow
 * to the full window width.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import cn.telvedor.mylove.R

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 自定义居中弹窗
 */
class TipPopupView(context: Context, var title: String, var res: Int) :
    CenterPopupView(context) {
    init {
        addInnerContent()
    }
    var onListener: OnListener? = null
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    interface OnListener {
        fun onOk()
        fun onDis()
    }

    override fun onCreate() {
        super.onCreate()
        // There is no dismiss here, unlike in the bottom popups, so a listener that wants the
        // popup closed must close it itself.
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            onListener?.onDis()
        }
        findViewById<TextView>(R.id.ok_tv).setOnClickListener {
            onListener?.onOk()
        }
        Glide.with(context).asGif().load(res).into(findViewById<ImageView>(R.id.tip_iv))
        findViewById<TextView>(R.id.title_tv).text = title
    }

    /**
     * Looks the views up directly, so it needs the layout that init adds at construction.
     */
    fun setData(title: String, res: Int) {
        Glide.with(context).asGif().load(res).into(findViewById<ImageView>(R.id.tip_iv))
        findViewById<TextView>(R.id.title_tv).text = title
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_brush
    }
}
