/*
 * Turns a period's report list into a completion rate shown in duartionFinishTv. Report times are
 * reduced to date strings and duplicate dates are dropped; the count of distinct days divided by
 * index + 1 gives the percentage. A null list shows 0% over 0 days.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.Observer

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.ReportDto

import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.TreeSet

/**
 * index + 1 is the number of days the completion rate is measured over.
 */
internal class ReportObserver(
    private val index: Int,
    private val fragment: HomeFragment
) : Observer<List<ReportDto>?> {
    override fun onChanged(t: List<ReportDto>?) {
        if (t != null) {
            LGary.e("xx", "list?.size ")
            LGary.e("xx", "list?.size " + t?.size)
            var lists: MutableList<String> = java.util.ArrayList()
            for (i in 0 until (t?.size ?: 0)) {
                lists.add(DateUtil.getYMD(t?.get(i)?.reportTime ?: ""))
            }
            // The TreeSet drops duplicate date strings, so several reports on one day count once.
            val removeDup: MutableList<String> = ArrayList<String>(TreeSet<String>(lists))
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            // Example: 5 distinct days with index = 9 gives 5 / 10 * 100 = 50, shown as
            // "50%".
            var finishData =
                removeDup.size / (index + 1).toDouble() * 100
            LGary.e(
                "xx",
                "list?.size " + removeDup?.size + " startDate " + (index + 1) + " finishData " + finishData
            )

            // toInt truncates, e.g. 1 day over 3 gives 33.33, shown as "33"; nothing caps the
            // value at 100, so more distinct days than index + 1 yields more than 100.
            var percent = finishData?.toInt()?.toString();
            fragment?.binding?.duartionFinishTv?.setText(
                fragment.context?.resources?.getString(
                    R.string.brush_main_data_hit_1,
                    percent+"%", (index + 1).toString()
                )
            )
        } else {

            fragment?.binding?.duartionFinishTv?.setText(
                fragment.context?.resources?.getString(
                    R.string.brush_main_data_hit_1,
                    "0%", "0"
                )
            )
        }
    }
}
