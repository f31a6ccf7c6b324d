/*
 * Handles a tap on the mode 6 control. The fade animation on the background image and status text
 * restarts only when the previous mode was outside 6 to 8. Mode 6 is then stored in the shared
 * UserUtil.nowMode, and the activity's UserAnimationUtil gets a finish callback that fills the
 * mode tip from whichever mode is current when it fires.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.util.LGary

internal class Mode6ClickListener(private val activity: BrushLiveV2Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If the previous mode was 6, 7 or 8, the restart is skipped. For example, going from 7 to
        // 6 keeps the running animation and only changes the mode and the callback.
        if (UserUtil.nowMode != 6 && UserUtil.nowMode != 7 && UserUtil.nowMode != 8) {
            //播放动画资源
            LGary.e("xx", "开始.....启动动画...")
            LGary.e("loadAnimStatus", "loadAnimStatus 开始.....启动动画...")
            // Running animations and click state are cleared first. The alpha animation is then
            // cancelled before it starts again on the same two views.
            activity.userAnimaUtil.stopAll()
            activity.userAnimaUtil.resetClick()
            //开始动画
            activity.userAnimaUtil.loadTestViewAlphaCancel(
                activity.findViewById<ImageView>(R.id.play_last_bg_iv),
                activity.findViewById<TextView>(R.id.status_tv)
            )
            activity.userAnimaUtil.loadTestViewAlpha(
                activity.findViewById<ImageView>(R.id.play_last_bg_iv),
                activity.findViewById<TextView>(R.id.status_tv)
            )
        }
        // This runs after the check, so the check sees the previous mode rather than 6.
        UserUtil.nowMode = 6
        //恢复初始化的点击
        activity.userAnimaUtil.putResumeClick(object :
            UserAnimationUtil.DoBackListener {
            override fun onFinsh() {
                activity.runOnUiThread {
                    // nowMode is read when the animation finishes, not at tap time. A later tap on
                    // mode 7 or 8 therefore changes which texts appear here. Values other than 6,
                    // 7 and 8 leave the views unchanged.
                    when (UserUtil.nowMode) {
                        6 -> {
                            LGary.e("xx", "开始6...")
                            activity.findViewById<TextView>(R.id.mode_tip_tv).text = activity.resources.getString(R.string.cus_txt_3_2)
                            activity.resetView(activity.resources.getString(R.string.cus_txt_3_2_1))
                        }
                        7 -> {
                            LGary.e("xx", "开始7...")
                            activity.findViewById<TextView>(R.id.mode_tip_tv).text = activity.resources.getString(R.string.cus_txt_3_3)
                            activity.resetView(activity.resources.getString(R.string.cus_txt_3_3_1))
                        }
                        8 -> {
                            LGary.e("xx", "开始8...")
                            activity.findViewById<TextView>(R.id.mode_tip_tv).text = activity.resources.getString(R.string.cus_txt_3_4)
                            activity.resetView(activity.resources.getString(R.string.cus_txt_3_4_1))
                        }
                    }
                }
            }


        })
    }
}
