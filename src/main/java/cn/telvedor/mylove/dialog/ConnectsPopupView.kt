/*
 * Bottom popup that shows connection progress with a status line, a loading spinner and a cancel
 * button. Callers update it through setStatusTip, setStatusSuccess and setHideBtn, each of which
 * looks up its view again on every call.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/*** Description: 自定义底部弹窗  */
class ConnectsPopupView(context: Context, var isHide: Boolean) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_connecting_tip
    }

    var onListener: OnListener? = null
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    interface OnListener {
        fun onOk()
    }

    override fun onCreate() {
        super.onCreate()

        // Cancel dismisses first and then notifies the listener, so the listener runs while the
        // popup is already closing.
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
            onListener?.onOk()
        }
        // Read once in onCreate: true shows the cancel button and false removes it from the
        // layout.
        findViewById<TextView>(R.id.cancel_tv).visibility = if (isHide) View.VISIBLE else View.GONE
    }

    fun setStatusTip(str: String) {
        findViewById<TextView>(R.id.txt_3_tv).text = str
    }

    fun setStatusSuccess() {
        // Only hides the spinner and leaves the status text as it is.
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
    }

    fun setHideBtn() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used in onCreate.
        findViewById<TextView>(R.id.cancel_tv).visibility = View.INVISIBLE
    }

    override fun onShow() {
        super.onShow()
        Log.e("ConnectsPopupView", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("ConnectsPopupView", "CustomPartShadowPopupView onDismiss")
    }

    init {
        addInnerContent()
    }
}
