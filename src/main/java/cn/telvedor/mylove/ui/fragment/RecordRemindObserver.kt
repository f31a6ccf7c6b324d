/*
 * Second stage of the type-1 path. When the reminder list arrives, it is merged with the captured
 * report list through getDayReport. The chart line is then marked as first and the data is shown
 * with the outer observer's type.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.Observer
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.entity.db.ReportDto
import cn.telvedor.mylove.util.ble.getDayReport
import com.telvedor.lib_base.util.LGary

internal class RecordRemindObserver : Observer<List<RemindDto>?> {
  /**
   * Captured once at construction and reused for every reminder update.
   */
  private val reportList: List<ReportDto>?

  private val outer: RecordLocalDataObserver

  constructor(outer: RecordLocalDataObserver, reportList: List<ReportDto>?) : super() {
     this.outer = outer
     this.reportList = reportList
  }

  override fun onChanged(list: List<RemindDto>?) {
    LGary.e("loaodDataByLocal","loaodDataByLocal ${list?.size}")
    getDayReport(this.reportList as MutableList<ReportDto>, list as MutableList<RemindDto>)
    this.outer.fragment.binding?.sugRecodeLine?.setFirst(true)
    this.outer.fragment.showViewData(this.outer.type)
  }
}
