/*
 * Applies a successful connection. It stores the device name and MAC in UserSettings, copies the
 * MAC to tempMac, shows and reloads the name, closes the connect popup and resets the swap popup.
 */
package cn.telvedor.mylove.ui.fragment

import android.widget.TextView
import cn.telvedor.mylove.R
import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.showLoadingDimss
import com.telvedor.lib_base.umeng.UmengEventHome

class ConnectSuccessRunnable(
    private val callback: HomeConnectCallback,
    private val bleDevice: BleDevice?
) : Runnable {
    override fun run() {
        // A null device stores the literal "null", because toString() on null yields it.
        UserSettings.Account.bleName = bleDevice?.name.toString()
        UserSettings.Account.bleMac = bleDevice?.mac.toString()
        callback.fragment.tempMac = UserSettings.Account.bleMac

        var nameTv = callback.fragment.requireView().findViewById<TextView>(R.id.name_tv)
        nameTv?.text = bleDevice?.name.toString()
        UmengEventHome(13)
        callback.fragment.loadName()
        callback.fragment.isShow = false
        callback.fragment.conectPop?.dismiss()
        showLoadingDimss()
        callback.fragment.customPartShadowPopupView?.setConncet(0)
        // The success view is skipped during a swap, and both flags are cleared afterward.
        if (!callback.fragment.isSwap) callback.fragment.showSuccessView()
        callback.fragment.isFirstConnect = false
        callback.fragment.isSwap = false
    }
}
