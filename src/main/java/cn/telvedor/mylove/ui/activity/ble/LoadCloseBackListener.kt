/*
 * Defines a callback that, once an animation reports it has finished, sets the activity's mode tip
 * and reset text to match UserUtil.nowMode. The mode is read inside the block posted to the UI
 * thread, so the texts follow the mode set by the time that block runs, not the mode at the time
 * the listener was built.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.widget.TextView
import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.util.LGary

/**
 * Updates the mode tip of the activity once the closing animation has finished.
 */
internal class LoadCloseBackListener(private val activity: BrushLiveV2Activity) :
    UserAnimationUtil.DoBackListener {
    /**
     * Invoked through UserAnimationUtil.DoBackListener. Each branch sets the tip from one string
     * and passes a paired second string to resetView.
     */
    override fun onFinsh() {
        // The activity supplies the views, the resources and resetView. All view changes run on
        // its UI thread.
        activity.runOnUiThread {
            // Only modes 6 to 9 have a branch, and any other value leaves the views unchanged. For
            // example, with nowMode at 9 the tip shows brush_other_user_hit_11_5 and resetView
            // receives brush_record_tip_v2_3.
            when (UserUtil.nowMode) {
                6 -> {
                    LGary.e("xx", "开始6...")
                    activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        activity.resources.getString(R.string.cus_txt_3_2)
                    activity.resetView(activity.resources.getString(R.string.cus_txt_3_2_1))
                }
                7 -> {
                    LGary.e("xx", "开始7...")
                    activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        activity.resources.getString(R.string.cus_txt_3_3)
                    activity.resetView(activity.resources.getString(R.string.cus_txt_3_3_1))
                }
                8 -> {
                    LGary.e("xx", "开始8...")
                    activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        activity.resources.getString(R.string.cus_txt_3_4)
                    activity.resetView(activity.resources.getString(R.string.cus_txt_3_4_1))
                }
                9 -> {
                    LGary.e("xx", "开始9...")
                    activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        activity.resources.getString(R.string.brush_other_user_hit_11_5)
                    activity.resetView(activity.resources.getString(R.string.brush_record_tip_v2_3))
                }
            }
        }
    }
}
