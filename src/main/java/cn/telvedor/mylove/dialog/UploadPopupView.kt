/*
 * Shows a bottom sheet status popup that has no click handlers and is driven by its caller.
 * setStatusTip rewrites the status line and setStatusSuccess hides the loading spinner. Both look
 * up views directly, relying on the layout that init adds at construction.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/**
 * 上传提示弹窗
 */
class UploadPopupView(context: Context) :
    BottomPopupView(context) {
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
    }

    fun setStatusTip(str:String){
        findViewById<TextView>(R.id.txt_3_tv).text = str
    }

    fun setStatusSuccess(){
        // Only hides the ProgressBar and leaves the status text as last set, so setStatusTip is
        // needed as well to change the message.
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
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
        return R.layout.dialog_update_tip
    }
}
