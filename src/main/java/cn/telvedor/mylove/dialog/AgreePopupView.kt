package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log
import android.widget.TextView

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/**
 * First-run privacy agreement popup: agree, disagree, or open the policy text.
 */
class AgreePopupView(context: Context) : BottomPopupView(context) {

    private var listener: OnListener? = null

    interface OnListener {
        fun onDis()
        fun onShow()
        fun onAgree()
    }

    fun setOnListener(onListener: OnListener) {
        listener = onListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_1
    }

    /**
     * Agree and disagree close the popup, then notify the listener. The policy link notifies only,
     * so the popup is still there when the user comes back from the policy page.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.agree_tv).setOnClickListener {
            dismiss()
            listener?.onAgree()
        }
        findViewById<TextView>(R.id.disagree_tv).setOnClickListener {
            dismiss()
            listener?.onDis()
        }
        findViewById<TextView>(R.id.service_tv).setOnClickListener {
            listener?.onShow()
        }
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "AgreePopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "AgreePopupView onDismiss")
    }
}
