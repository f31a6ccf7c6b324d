/*
 * Shows a bottom sheet whose title, description, image and two button texts all come from the
 * constructor arguments. The values are written into the views once in onCreate. Each button
 * closes the sheet and then notifies the optional OnListener: cancel calls onDis and ok calls
 * onOk.
 */
package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.telvedor.mylove.R
import com.lxj.xpopup.core.BottomPopupView

class DevicePopupView constructor(
    context: Context,
    private var title: String,
    var desc: String,
    var res: Int,
    var cancelTxt: String,
    var okText: String): BottomPopupView(context) {

    //若要让自定义的布局生效，必须写
    init {
        addInnerContent()
    }

    var onListener: OnListener? = null
    /**
     * The JvmName is needed because the onListener property already generates a JVM setter named
     * setOnListener with the same signature, so Java sees this method as applyOnListener.
     */
    @JvmName("applyOnListener") fun setOnListener(listener: OnListener?) { onListener = listener }

    override fun onCreate() {
        super.onCreate()
        //这里实现我们自定义布局的逻辑
        findViewById<TextView>(R.id.cancel_tv)
            .setOnClickListener {
                dismiss()
                onListener?.onDis()
            }
        findViewById<TextView>(R.id.ok_tv)
            .setOnClickListener {
                dismiss()
                onListener?.onOk()
            }

        // These fields are read only here, so changing desc, res or the button texts after
        // onCreate does not update the views.
        findViewById<TextView>(R.id.title_tv).text = title
        findViewById<TextView>(R.id.desc_tv).text = desc
        findViewById<ImageView>(R.id.error_iv).setImageResource(res)

        findViewById<TextView>(R.id.cancel_tv).text = cancelTxt
        findViewById<TextView>(R.id.ok_tv).text = okText
    }

    /**
     * 在这里设置具体的逻辑操作，注意还是在原来的生命周期中
     */
    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomPartShadowPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomPartShadowPopupView onDismiss")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_connected
    }

    interface OnListener {
        fun onOk()
        fun onDis()
    }
}
