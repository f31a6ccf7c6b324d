/*
 * Handles a click on the brushing screen by stopping the live animations and cancelling then
 * replaying the fade on the last background image and reminder. Once the resume animation
 * finishes, it resets the view on the UI thread with cus_txt_3_2_1.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.view.View

import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil

/**
 * 点击
 */
internal class BrushLiveClickListener(private val activity: BrushLiveActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // BrushLiveRunnable sets both helpers; each !! throws if it has not run yet.
        activity.userAnimaUtil!!.stopAll()

        activity.userAnimationUtil!!.resetClick()
        activity.userAnimationUtil!!.loadTestViewAlphaCancel(activity.findViewById(R.id.play_last_bg_iv), activity.findViewById(R.id.remind))
        activity.userAnimationUtil!!.loadTestViewAlpha(activity.findViewById(R.id.play_last_bg_iv), activity.findViewById(R.id.remind))

        activity.userAnimationUtil!!.putResumeClick(object : UserAnimationUtil.DoBackListener {
            override fun onFinsh() {
                activity.runOnUiThread { activity.resetView(activity.resources.getString(R.string.cus_txt_3_2_1)) }
            }
        })

    }
}
