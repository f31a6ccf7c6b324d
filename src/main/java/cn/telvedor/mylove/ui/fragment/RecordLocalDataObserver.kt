/*
 * Observes the locally stored report list and turns it into chart data for one display type. An
 * empty list falls back to default report data, shows it and blanks two text views. For type 1,
 * the observer waits for reminders in the startDate to nowDate range and passes both lists to
 * RecordRemindObserver. Other types are built directly with getDayReport12. Each path ends with
 * showViewData(type).
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.Observer
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.util.ble.getDayReport12
import cn.telvedor.mylove.util.ble.getReportDefault
import com.telvedor.lib_base.util.LGary

internal class RecordLocalDataObserver : Observer<List<ReportDto>?> {
  lateinit var fragment: RecordFragment
    internal set

  lateinit var nowDate: String

  var type: Int = 0
    internal set

  lateinit var startDate: String

  constructor(fragment: RecordFragment, type: Int, startDate: String, nowDate: String) : super() {
     this.fragment = fragment
     this.type = type
     this.startDate = startDate
     this.nowDate = nowDate
  }

  override fun onChanged(list: List<ReportDto>?) {
    // Only a non-null empty list enters here, because a null list gives null == 0, which is false.
    if(list?.size == 0) {
      LGary.e("xx","list?.size == 0 ")
      getReportDefault(this.fragment.isDay)
      this.fragment.showViewData(this.type)
      val binding = this.fragment.binding!!
      binding.test1.text = ""
      binding.test2.text = ""
      return
    }
    if(this.type == 1) {
        // Combine the reports with the reminders of the same range before showing them
        this.fragment.mViewModel.getRemind(this.startDate, this.nowDate).observe(this.fragment, RecordRemindObserver(this, list))
    } else {
      // The cast needs the observed list to be a mutable list at runtime.
      getDayReport12(list as MutableList<ReportDto>)
      this.fragment.binding?.sugRecodeLine?.setFirst(true)
      this.fragment.showViewData(this.type)
    }
  }
}
