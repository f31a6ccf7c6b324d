/*
 * Trims one day's local reports and, for the last day, continues to the send step.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.Observer
import cn.telvedor.mylove.action.entity.db.ReportDto
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.util.LGary

class ReportListObserver(
    private val observer: SyncObserver,
    private val index: Int
) : Observer<List<ReportDto>> {

    override fun onChanged(response: List<ReportDto>) {
        LGary.e("xx", "正在准备总条数（${response.size}）    " + GsonUtils.toJson(response))
        // Keeps indices 0 to 3 and deletes the rest. With six reports, entries 4 and 5 are
        // deleted.
        if (response.size >= 4) {
            for (m in 4 until response.size) {
                LGary.e("xx", "正在删除" + m + " 测试数据条数 " + GsonUtils.toJson(response[m]))
                observer.fragment.mViewModel.deleteLocalReport(
                    response[m]
                )
            }
        }
        // Only the observer for the last index in daList calls looadSendData.
        if (index == observer.fragment.daList.size - 1) {
            observer.fragment.looadSendData()
        }
    }
}
