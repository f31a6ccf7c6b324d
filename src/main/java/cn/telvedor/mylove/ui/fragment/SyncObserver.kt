/*
 * Treats a value of 1 as a finished sync and observes each day's local reports for trimming. The
 * cast requires an Int, and any other Int is written to the device through BleUtil.writeSync.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.Observer
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.util.DateUtil

class SyncObserver(val fragment: HomeFragment) : Observer<Any> {

    override fun onChanged(response: Any) {
        if (response as Int == 1) {
            for (i in 0 until fragment.daList.size) {
                //同步后 清除本地"重复数据"
                fragment.mViewModel.getReport(
                    DateUtil.getYMD(fragment.daList[i]!!)
                ).observe(
                    fragment, ReportListObserver(this@SyncObserver, i)
                )
            }
        } else {
            BleUtil.writeSync(response, SyncWriteCallback());
        }
    }
}
