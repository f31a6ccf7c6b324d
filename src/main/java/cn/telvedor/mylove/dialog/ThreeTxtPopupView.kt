/*
 * Shows a bottom sheet of up to three text lines and one OK button. Any line whose string is empty
 * is hidden, so txt1 = A, txt2 empty, txt3 = C shows two lines. OK starts dismissal, then calls
 * OnListener.onOk.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/**
 * 自定义底部弹窗
 */
class ThreeTxtPopupView(
    context: Context,
    var txt1: String,
    var txt2: String,
    var txt3: String
) :
    BottomPopupView(context) {
    init {
        // Adds the inner layout when the popup is constructed instead of waiting for it to be
        // shown.
        addInnerContent()
    }
    var onListener: OnListener? = null
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    interface OnListener {
        fun onOk()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txt_ok_tv).setOnClickListener {
            dismiss()
            onListener?.onOk()
        }
        // GONE also frees the space an empty line would take. The text is still assigned below,
        // which leaves a hidden view holding an empty string.
        if(txt1.isEmpty()){
            findViewById<TextView>(R.id.txt_1_tv).visibility = View.GONE
        }
        if(txt2.isEmpty()){
            findViewById<TextView>(R.id.txt_2_tv).visibility = View.GONE
        }
        if(txt3.isEmpty()){
            findViewById<TextView>(R.id.txt_3_tv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.txt_1_tv).text = txt1
        findViewById<TextView>(R.id.txt_2_tv).text = txt2
        findViewById<TextView>(R.id.txt_3_tv).text = txt3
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
        return R.layout.dialog_tip_2
    }
}
