/*
 * Shows a bottom sheet with a title and two buttons whose texts come from the constructor. Either
 * button starts dismissal and then calls its OnListener method, while tapping the root layout only
 * dismisses, with no callback.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/**
 * 通用单行样式弹窗
 */
class OneTxtPopupView(
    context: Context,
    var title: String,
    var cancelTxt: String,
    var okText: String
) :
    BottomPopupView(context) {
    var onListener: OnListener? = null
    /**
     * JvmName keeps this function apart from the setter that the onListener property already
     * generates with the same name and parameter.
     */
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    interface OnListener {
        fun onOk()
        fun onDis()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
            onListener?.onDis()
        }
        findViewById<TextView>(R.id.ok_tv).setOnClickListener {
            dismiss()
            onListener?.onOk()
        }
        findViewById<RelativeLayout>(R.id.root_rl).setOnClickListener {
            dismiss()
        }
        // The texts are copied into the views only here, so later changes to the vars don't reach
        // the screen; setTxt is the way to change the title afterwards.
        findViewById<TextView>(R.id.title_tv).text = title
        findViewById<TextView>(R.id.cancel_tv).text = cancelTxt
        findViewById<TextView>(R.id.ok_tv).text = okText
    }

    fun setTxt(txt:String){
        findViewById<TextView>(R.id.title_tv).text = txt
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_base
    }
}
