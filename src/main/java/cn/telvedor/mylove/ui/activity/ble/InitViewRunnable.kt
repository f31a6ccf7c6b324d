/*
 * Runnable that prepares a BrushLiveV2Activity screen. It chooses the first view from a stored
 * account flag and builds the animation helper from six image views in the activity's layout. It
 * then registers a brush-live listener that holds this runnable.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.widget.ImageView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.UserLiveAnimUtil

import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.ListenerUtil

class InitViewRunnable(val activity: BrushLiveV2Activity) : Runnable {

    override fun run() {
        // 初始化界面
        if (UserSettings.Account.DAYNIAGT_OPEN) {
            activity.openLoadMusicView()
        } else {
            activity.defaultView()
        }
        // 初始化界面动画工具
        activity.userAnimaUtil = UserLiveAnimUtil(activity,
                activity.findViewById<ImageView>(R.id.play_left_top_iv),
                activity.findViewById<ImageView>(R.id.play_left_down_iv),
                activity.findViewById<ImageView>(R.id.play_right_top_iv),
                activity.findViewById<ImageView>(R.id.play_right_down_iv),
                activity.findViewById<ImageView>(R.id.play_bg_iv),
                activity.findViewById<ImageView>(R.id.play_last_bg_iv)
        )
        // 设置刷牙界面的监听
        ListenerUtil.getInstance()?.setBrushLiveListener(BrushLiveV2InitViewBleListener(this))
    }
}
