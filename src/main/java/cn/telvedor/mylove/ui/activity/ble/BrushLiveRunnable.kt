/*
 * Sets up the brushing screen when run. It builds the button animation and, depending on a
 * settings flag, either opens the music view or dims the layout. It creates two animation helpers
 * over the same image views and installs a Bluetooth listener on the shared ListenerUtil. The
 * helpers and listener are stored back into the activity, where BrushLiveClickListener uses them.
 * Most callbacks only log; a failed connection, a disconnect and incoming data do the real work.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.viewutil.LiveBtnAnimUtil
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil
import cn.telvedor.mylove.util.viewutil.UserLiveAnimUtil

import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.inComeDataing
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.bar.ColorBarView

/**
 * Log tag for every callback below; it names the activity rather than this class.
 */
private const val TAG2 = "BrushLiveActivity"

/**
 * Every step looks views up by id on the activity, so it must run once the activity's layout is
 * set.
 */
class BrushLiveRunnable internal constructor(val activity: BrushLiveActivity) : Runnable {

    override fun run() {
        // Binds the music text and the search layout; it is stored even when the flag below is
        // off.
        activity.userLiveAnimUtil = LiveBtnAnimUtil(activity, activity.findViewById<TextView>(R.id.music_open_tv), activity.findViewById<RelativeLayout>(R.id.lay_search))
        // When the flag is off, the four direction labels drop to white30 and the progress bar
        // takes shape_proocess_1 instead of opening the music view.
        if (UserSettings.Account.DAYNIAGT_OPEN) {
            activity.openLoadMusicView()
        } else {
            val resources = activity.resources
            activity.findViewById<TextView>(R.id.up_tv).setTextColor(resources.getColor(R.color.white30))
            activity.findViewById<TextView>(R.id.right_tv).setTextColor(resources.getColor(R.color.white30))
            activity.findViewById<TextView>(R.id.down_tv).setTextColor(resources.getColor(R.color.white30))
            activity.findViewById<TextView>(R.id.left_tv).setTextColor(resources.getColor(R.color.white30))
            activity.findViewById<ColorBarView>(R.id.process_bar).setBackgroundResource(R.drawable.shape_proocess_1)
        }

        // Both helpers get the same six image views in the same order, so the click listener's
        // stopAll on one and its fade on the other act on shared views.
        activity.userAnimationUtil = UserAnimationUtil(activity,
                activity.findViewById<ImageView>(R.id.play_left_top_iv),
                activity.findViewById<ImageView>(R.id.play_left_down_iv),
                activity.findViewById<ImageView>(R.id.play_right_top_iv),
                activity.findViewById<ImageView>(R.id.play_right_down_iv),
                activity.findViewById<ImageView>(R.id.play_bg_iv),
                activity.findViewById<ImageView>(R.id.play_last_bg_iv))

        activity.userAnimaUtil = UserLiveAnimUtil(activity,
                activity.findViewById<ImageView>(R.id.play_left_top_iv),
                activity.findViewById<ImageView>(R.id.play_left_down_iv),
                activity.findViewById<ImageView>(R.id.play_right_top_iv),
                activity.findViewById<ImageView>(R.id.play_right_down_iv),
                activity.findViewById<ImageView>(R.id.play_bg_iv),
                activity.findViewById<ImageView>(R.id.play_last_bg_iv))

        // If the instance is null, nothing is registered here and this screen gets no Bluetooth
        // events through it.
        val listenerUtil = ListenerUtil.instance
        if (listenerUtil != null) {
            listenerUtil.brushLiveListener = object : BleListener {
                override fun loadClose() {
                    LGary.e(TAG2, "loadClose/...")
                }

                override fun onScanStarted() {
                    LGary.e(TAG2, "onScanStarted/...")
                }

                override fun onLeScan(bleDevice: BleDevice?) {
                    LGary.e(TAG2, "onLeScan/...")
                }

                override fun onScanning(bleDevice: BleDevice?) {
                    LGary.e(TAG2, "onScanning/...")
                }

                override fun onScanFinished() {
                    LGary.e(TAG2, "onScanFinished/...")
                }

                override fun onStartConnect() {
                    LGary.e(TAG2, "onStartConnect/...")
                }

                override fun onConnectFail() {
                    LGary.e(TAG2, "onConnectFail/...")
                    // Brushing time already used up: finish instead of offering to reconnect
                    if (UserUtil.nowAreaTime >= UserUtil.nowAllTime) {
                        // Example: with nowAreaTime 120 and nowAllTime 120 the check passes and
                        // the screen jumps on with cusHHSetting; at 90 the reconnect view appears
                        // instead.
                        activity.loadJump(activity.cusHHSetting)
                    } else {
                        activity.showConnectView(activity.cusHHSetting)
                    }
                }

                override fun onConnectSuccess(bleDevice: BleDevice?) {
                    LGary.e(TAG2, "onConnectSuccess/...")
                }

                override fun onDisConnected() {
                    LGary.e(TAG2, "onDisConnected/...")
                    // A dropped link only logs and calls toConnectOld; the view stays as it is.
                    BleUtil.toConnectOld()
                }

                override fun onLoadData(dataString: List<String>) {
                    // Each batch of received strings is passed on with the listener that
                    // loadDataListener() returns, called again for every batch.
                    inComeDataing(dataString, loadDataListener())
                }
            }
        }
    }
}
