package cn.telvedor.mylove.ui.activity.ble

import android.widget.TextView
import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.util.LGary

/**
 * Updates the mode tip of the activity once the closing animation has finished.
 */
internal class LoadCloseBackListener(private val outer: LoadDataListener) :
    UserAnimationUtil.DoBackListener {
    /**
     * Unlike the click callbacks for modes 6 and 7, this one also handles mode 9. Any mode outside
     * 6–9 leaves the views untouched.
     */
    override fun onFinsh() {
        // The holder four levels up supplies the views, the resources and resetView. All view
        // changes run on its UI thread.
        outer.outer.outer.outer.runOnUiThread {
            when (UserUtil.nowMode) {
                6 -> {
                    LGary.e("xx", "开始6...")
                    outer.outer.outer.outer.findViewById<TextView>(R.id.mode_tip_tv).text =
                        outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_2)
                    outer.outer.outer.outer.resetView(outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_2_1))
                }
                7 -> {
                    LGary.e("xx", "开始7...")
                    outer.outer.outer.outer.findViewById<TextView>(R.id.mode_tip_tv).text =
                        outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_3)
                    outer.outer.outer.outer.resetView(outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_3_1))
                }
                8 -> {
                    LGary.e("xx", "开始8...")
                    outer.outer.outer.outer.findViewById<TextView>(R.id.mode_tip_tv).text =
                        outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_4)
                    outer.outer.outer.outer.resetView(outer.outer.outer.outer.resources.getString(R.string.cus_txt_3_4_1))
                }
                // Mode 9 uses its own string pair rather than one of the 6–8 texts.
                9 -> {
                    LGary.e("xx", "开始9...")
                    outer.outer.outer.outer.findViewById<TextView>(R.id.mode_tip_tv).text =
                        outer.outer.outer.outer.resources.getString(R.string.brush_other_user_hit_11_5)
                    outer.outer.outer.outer.resetView(outer.outer.outer.outer.resources.getString(R.string.brush_record_tip_v2_3))
                }
            }
        }
    }
}
