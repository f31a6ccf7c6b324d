/*
 * Runs when the resume-click animation registered by BrushLiveBleListener finishes, setting the
 * mode tip text and calling resetView with a matching string for modes 6, 7 or 8. The mode is read
 * from UserUtil.nowMode inside the UI-thread block, so it reflects the mode when the block runs
 * rather than when the listener was created.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil

import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.util.LGary

class BrushLiveCloseListener(val listener: BrushLiveBleListener) :
    UserAnimationUtil.DoBackListener {
    override fun onFinsh() {
        // Views are touched only inside runOnUiThread, which runs the block at once when already
        // on the UI thread and otherwise posts it there.
        listener.owner.parent.activity.runOnUiThread {
            // Any mode other than 6, 7 or 8, such as 0 after a power-off, matches no branch and
            // leaves the screen unchanged.
            when (UserUtil.nowMode) {
                6 -> {
                    LGary.e("xx", "开始6...")
                    listener.owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_2)
                    listener.owner.parent.activity.resetView(
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_2_1)
                    )
                }
                7 -> {
                    LGary.e("xx", "开始7...")
                    listener.owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_3)
                    listener.owner.parent.activity.resetView(
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_3_1)
                    )
                }
                8 -> {
                    LGary.e("xx", "开始8...")
                    listener.owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_4)
                    listener.owner.parent.activity.resetView(
                        listener.owner.parent.activity.resources
                            .getString(R.string.cus_txt_3_4_1)
                    )
                }
            }
        }
    }
}
