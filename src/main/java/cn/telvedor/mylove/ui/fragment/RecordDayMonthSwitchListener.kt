/*
 * Handles the click that switches the record screen between day and month mode. It hides the
 * second swap label, flips the fragment's isDay flag and relabels both labels so the first names
 * the new mode. It then resets selectDay to the date string from DateUtil, records two Umeng
 * events and reloads the data for that mode.
 */
package cn.telvedor.mylove.ui.fragment

import android.view.View
import cn.telvedor.mylove.R
import cn.telvedor.mylove.databinding.FragmentRecordBinding
import com.telvedor.lib_base.umeng.UmengEventRecords
import com.telvedor.lib_base.util.DateUtil

internal class RecordDayMonthSwitchListener : View.OnClickListener {
  private val binding: FragmentRecordBinding

  private val fragment: RecordFragment

  constructor(binding: FragmentRecordBinding, fragment: RecordFragment) : super() {
     this.binding = binding
     this.fragment = fragment
  }

  override fun onClick(view: View?) {
    binding.swap2Tv.apply {
      // 8 is View.GONE, so the option label closes once a mode is chosen.
      visibility = 8
    }
    fragment.isDay = !fragment.isDay
    binding.swap1Tv.text = if(fragment.isDay) fragment.resources.getString(R.string.brush_record_day) else fragment.resources.getString(R.string.brush_record_month)
    binding.swap2Tv.text = if(fragment.isDay) fragment.resources.getString(R.string.brush_record_month) else fragment.resources.getString(R.string.brush_record_day)
    val it = DateUtil.StringData()
    fragment.selectDay = it
    // Day mode reloads through loaodDataBy30 and month mode through getEnd12, both after selectDay
    // has been reset.
    if(fragment.isDay) {
        UmengEventRecords(0)
        UmengEventRecords(2)
        fragment.loaodDataBy30()
    } else {
        UmengEventRecords(1)
        UmengEventRecords(5)
        fragment.getEnd12()
    }
  }
}
