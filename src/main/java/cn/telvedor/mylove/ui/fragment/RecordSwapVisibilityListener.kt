/*
 * Opens and closes the mode option. A click hides the second swap label if it is visible.
 * Otherwise it shows that label, with the first label naming the current mode and the second
 * naming the other one.
 */
package cn.telvedor.mylove.ui.fragment

import android.view.View
import cn.telvedor.mylove.R
import cn.telvedor.mylove.databinding.FragmentRecordBinding

internal class RecordSwapVisibilityListener : View.OnClickListener {
  private val binding: FragmentRecordBinding

  private val fragment: RecordFragment

  constructor(binding: FragmentRecordBinding, fragment: RecordFragment) : super() {
     this.binding = binding
     this.fragment = fragment
  }

  override fun onClick(view: View?) {
    val swap2tv = binding.swap2Tv
    // 0 is View.VISIBLE and 8 is View.GONE. Labels are refreshed only when the option opens, so
    // they match isDay at that moment.
    if(swap2tv.visibility == 0) {
        swap2tv.visibility = 8
    } else {
      swap2tv.visibility = 0
      binding.swap1Tv.text = if(fragment.isDay) fragment.resources.getString(R.string.brush_record_day) else fragment.resources.getString(R.string.brush_record_month)
      swap2tv.text = if(fragment.isDay) fragment.resources.getString(R.string.brush_record_month) else fragment.resources.getString(R.string.brush_record_day)
    }
  }
}
