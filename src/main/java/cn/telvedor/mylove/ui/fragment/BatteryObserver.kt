/*
 * Posts each battery update to the battery text view's queue, where a BatteryUpdateRunnable
 * redraws the label on the UI thread.
 */
package cn.telvedor.mylove.ui.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.telvedor.mylove.R

class BatteryObserver(val fragment: HomeFragment) : Observer<Any> {


    override fun onChanged(response: Any) {
        fragment.requireView().findViewById<TextView>(R.id.battery_tv).post(
            BatteryUpdateRunnable(this@BatteryObserver, response)
        )
    }
}
