/*
 * Redraws the home screen's battery label from a BatteryModule and may pop one-off user tips. The
 * charging state shows a fixed charging text and icon. Any other state shows the percentage and
 * checks two tips. Each tip is guarded by a static ConstantUtil flag that is set before the tip is
 * shown, so it appears once while the flag stays true.
 */
package cn.telvedor.mylove.ui.fragment

import android.graphics.Color
import android.widget.TextView
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.BatteryModule
import cn.telvedor.mylove.util.ext.showUserHomeTip
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.util.DrawableUtiil

/**
 * Holds the observer only to reach its fragment. run() must execute while the fragment still has a
 * view, since requireView() throws otherwise.
 */
class BatteryUpdateRunnable(private val observer: BatteryObserver, val response: Any) : Runnable {
    override fun run() {
        val fragment = observer.fragment
        // The cast throws if the posted value is not a BatteryModule. Status 2 takes the charging
        // branch. In the other branch a battery of 0 shows "--" and 57 shows "57%".
        if ((response as BatteryModule).batteryStatus == 2) {
            fragment.requireView().findViewById<TextView>(R.id.battery_tv)
                .setTextColor(fragment.resources.getColor(R.color.color_51F029))
            fragment.requireView().findViewById<TextView>(R.id.battery_tv)
                .text = fragment.resources.getString(R.string.brush_connect_hit_18)

            //设置字体大小
            fragment.requireView().findViewById<TextView>(R.id.battery_tv).setTextSize(12f)
            //设置
            DrawableUtiil.setDrawRight(
                fragment.mContext,
                fragment.requireView().findViewById<TextView>(R.id.battery_tv),
                R.drawable.icon_charging
            )
        } else {
            //设置字体大小
            fragment.requireView().findViewById<TextView>(R.id.battery_tv).setTextSize(18f)
            //设置电量图片
            DrawableUtiil.setDrawRight(
                fragment.mContext,
                fragment.requireView().findViewById<TextView>(R.id.battery_tv),
                -1
            )
            //颜色
            fragment.requireView().findViewById<TextView>(R.id.battery_tv)
                .setTextColor(Color.WHITE)
            //电量显示
            fragment.requireView().findViewById<TextView>(R.id.battery_tv)?.text =
                if (response.battery < 1) {
                    "--"
                } else {
                    "${response.battery}%"
                }
            //使用天数达到80天
            if (fragment.brushCountDays >= 80 && !ConstantUtil.IS_SHOW_BRUSH) {
                // The flag is set first so later updates past 80 days skip the tip. With no
                // context no tip is shown, but the flag stays set.
                ConstantUtil.IS_SHOW_BRUSH = true;
                fragment.context?.let {
                    it.showUserHomeTip(
                        R.drawable.icon_main_user_shuatoou,
                        fragment.resources.getString(R.string.brush_other_user_hit_3),
                        fragment.resources.getString(
                            R.string.brush_other_user_hit_4,
                            fragment.brushCountDays.toString()
                        )
                    )
                }
            }
            //电量在10和5之间
            if (response.battery!! in 6..10 && !ConstantUtil.IS_SHOW_10) {
                // The range is inclusive: 10 and 6 trigger the tip, 5 and 11 do not.
                ConstantUtil.IS_SHOW_10 = true
                fragment.context?.let {
                    it.showUserHomeTip(
                        R.drawable.icon_main_user_battery,
                        fragment.resources.getString(R.string.brush_other_user_hit_1),
                        fragment.resources.getString(
                            R.string.brush_other_user_hit_2,
                            "${response.battery!!.toString()}%"
                        )
                    )
                }
            }
        }
    }
}
