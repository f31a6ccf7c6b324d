package cn.telvedor.mylove.dialog

import android.content.Context
import android.util.Log

import cn.telvedor.mylove.R

import com.lxj.xpopup.core.BottomPopupView

/**
 * "Connected" popup shown after a brush connects (Home) or reconnects after a firmware update
 * (about screen). It has no controls; the caller dismisses it about a second later.
 */
class SuccessPopupView(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_connect_success_tip
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "SuccessPopupView onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "SuccessPopupView onDismiss")
    }
}
