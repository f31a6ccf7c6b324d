/*
 * Sets the name label to its unconnected text and closes the connect popup. It then shows the
 * Bluetooth-off prompt or the main tip popup, depending on whether Bluetooth is enabled.
 */
package cn.telvedor.mylove.ui.fragment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.ext.showNotOpenBle
import cn.telvedor.mylove.util.ext.showUserMainTipPop2
import com.clj.fastble.BleManager

class LoadCloseRunnable(private val callback: HomeConnectCallback) : Runnable {
    override fun run() {
        val nameTv =
            callback.fragment.requireView().findViewById<TextView>(R.id.name_tv)
        nameTv?.setText(callback.fragment.mContext?.resources?.getString(R.string.brush_connect_hit_2_3))
        callback.fragment.conectPop?.dismiss()
        val bleManager = BleManager.getInstance()
        if (!bleManager.isBlueEnable) {
            // activity!! throws if the fragment is detached when this runs.
            callback.fragment.activity!!.showNotOpenBle()
        } else {
            showUserMainTipPop2(
                true,
                callback.fragment.context as AppCompatActivity
            )
        }
    }
}
