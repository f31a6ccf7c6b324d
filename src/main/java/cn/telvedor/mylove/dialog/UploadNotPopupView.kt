/*
 * Shows a bottom sheet notice from the dialog_not_update_tip layout, which is added at
 * construction; tapping the kk view closes it.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.thumbsupec.fairywill.R

class UploadNotPopupView(context: Context) :
    BottomPopupView(context) {
    init {
        addInnerContent()
    }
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
        // This id comes from com.thumbsupec.fairywill.R, while getImplLayoutId uses
        // cn.telvedor.mylove.R. The tap closes the popup with no listener callback.
        findViewById<TextView>(R.id.kk).setOnClickListener {
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // Logs at error level under the tag "tag" whenever the popup appears, and onDismiss does
        // the same when it closes.
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getImplLayoutId(): Int {
        return cn.telvedor.mylove.R.layout.dialog_not_update_tip
    }
}
