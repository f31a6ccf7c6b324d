/*
 * Shows a bottom sheet with an icon, one or two lines of text filled by the caller through
 * setStatusTip, and a single ok button. Tapping ok reports onDis and then closes the sheet.
 * onDismiss reports onOk whenever the sheet closes, so one tap on ok yields onDis followed by
 * onOk.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telvedor.mylove.R
import com.lxj.xpopup.core.BottomPopupView

class HomePopupView(context: Context): BottomPopupView(context) {

    //和具体Popup交互的接口
    var onListener: OnListener? = null
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    //若要让自定义的布局生效，必须写
    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok_tv)
            .setOnClickListener {
                onListener?.onDis()
                dismiss()
            }
    }

    fun setStatusTip(res: Int, title: String, content: String) {
        findViewById<TextView>(R.id.txt_1_tv).text = title
        // Only a non-empty content makes txt_2_tv visible and sets its text. An empty content
        // leaves txt_2_tv at whatever visibility the layout gives it.
        if (content.isNotEmpty()) {
            findViewById<TextView>(R.id.txt_2_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_2_tv).text = content
        }
        findViewById<ImageView>(R.id.tip_iv).setImageResource(res)
    }


    interface OnListener {
        fun onOk()
        fun onDis()
    }
    /**
     * 在这里设置具体的逻辑操作，注意还是在原来的生命周期中
     */
    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        // The listener is told before the base class runs its own dismiss handling.
        onListener?.onOk()
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_lose_tip
    }
}
