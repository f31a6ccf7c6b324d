/*
 * Applies each parsed status packet from the device to the screen of owner.owner.activity,
 * choosing a branch by mode: 0 means stopped, 1 to 5 form one running group and 6 to 9 form
 * another. Continuity between packets lives in shared state, not in the listener. UserUtil holds
 * nowMode, nowAreaTime, nowAllTime and is30Time, and the activity holds isJumpReport, nowArea,
 * errrMap and errorUserStatus. Each packet compares its values with this state to detect changes,
 * so animations, tips and area progress update only on transitions. Mode 0 reads the same state to
 * pick one navigation target, and a mode 1 to 9 packet re-arms that choice.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.util.ext.errorTipPopupView
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil

import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.generateSecondTime
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.oval.CircleProgressBar6

/**
 * Keeps the BLE listener only to reach owner.owner.activity. A new instance is built for each data
 * list, so all state that must survive between packets is held in UserUtil or the activity.
 */
class BrushLiveV2InitViewDataListener(private val owner: BrushLiveV2InitViewBleListener) : BleDataListener {

    /**
     * Handles one parsed packet. If mode is outside 0 to 9, the when below has no matching branch,
     * so only the stored setting, the pressure overlay and the back or tip visibility change.
     */
    override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String, voltageCount: Int, startArea: Int, leftUpTime: Int, rightUpTime: Int, rightDownTime: Int, leftDownTime: Int, errorStatus: Int) {

        // Stored before branching so that onConnectFail in the BLE listener passes the latest
        // setting even if no stop packet arrives.
        owner.owner.activity.cusHHSetting = cusSetting
        if (voltageCount == 1) {//压力异常
            // Passes 1 only when voltageCount is exactly 1; any other value, such as 2, passes 0.
            owner.owner.activity.userAnimaUtil.loadTestViewOverPressAlpha(owner.owner.activity.findViewById(R.id.overpress_iv), 1)
        } else {
            owner.owner.activity.userAnimaUtil.loadTestViewOverPressAlpha(owner.owner.activity.findViewById(R.id.overpress_iv), 0)
        }

        // Any non-zero mode clears IS_MAIN_JUMP_MOONIOR, and the mode 0 branch needs it cleared
        // before it will navigate.
        if (mode != 0) {
            ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
        }


        // The back icon and the tip text are never visible together: mode 0 shows only the icon,
        // and any other mode shows only the tip.
        owner.owner.activity.findViewById<ImageView>(R.id.mode_back_iv).visibility = if (mode == 0) View.VISIBLE else View.GONE
        owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).visibility = if (mode == 0) View.GONE else View.VISIBLE

        when (mode) {
            1, 2, 3, 4, 5 -> {
                // Resetting is30Time and isJumpReport re-arms the one-time navigation in the mode
                // 0 branch and sends it past the jumpCalc case.
                owner.owner.activity.isStart = true
                UserUtil.is30Time = 0
                owner.owner.activity.isJumpReport = false
                LGary.e("xx", "nowMode " + UserUtil.nowMode + " 12345ConstantUtil.IS_MAIN_JUMP_MOONIOR " + ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.owner.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime)
                // The connect popup and subscribeDown30 are closed only on the first running
                // packet after a stop, when the shared nowMode is still 0.
                if (UserUtil.nowMode == 0) {
                    if (owner.owner.activity.conectPop != null) {
                        owner.owner.activity.conectPop?.dismiss()
                    }
                    if (owner.owner.activity.subscribeDown30 != null) {
                        owner.owner.activity.subscribeDown30?.dispose()
                    }
                }

                 // onConnectFail compares nowAreaTime against nowAllTime, so nowAllTime is
                 // refreshed on every running packet.
                 UserUtil.nowAllTime = modeAllTime
                // tip text follows the mode this packet reports
                when (mode) {
                    1 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_1)
                    2 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_2)
                    3 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_3)
                    4 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_4)
                    else -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_5)
                }
                // The comparison uses the shared nowMode, so the status animation is cancelled
                // once per mode switch and not on every packet.
                if (mode != UserUtil.nowMode) {//恢复动画
                    UserUtil.nowMode = mode
                    LGary.e("xx", "开始.....12345 " + UserUtil.nowMode)
                    owner.owner.activity.userAnimaUtil.loadTestViewAlphaCancel2(owner.owner.activity.findViewById(R.id.status_tv))
                }
                LGary.e("xx", "开始.....nowArea " + owner.owner.activity.nowArea + " area " + area + " " + areaTime)

                if (owner.owner.activity.nowArea != area) {
                    owner.owner.activity.nowArea = area
                }

                // The timed steps below run only when modeTime changes, so repeated packets with
                // the same time do not repeat tips.
                if (UserUtil.nowAreaTime != modeTime) {
                    UserUtil.nowAreaTime = modeTime

                    // At modeTime 118 the per-area times in errrMap are summed. For example, 30,
                    // 30, 30 and 20 give 110, and 110 < 118 sets errorUserStatus to true; four
                    // values of 30 give 120, which sets it to false. An empty map gives 0, which
                    // also sets it to true.
                    if (modeTime == 118) {
                        var allTime = 0
                        for ((key, value) in owner.owner.activity.errrMap) {
                            allTime += value
                            println("$key = $value")
                        }
                        owner.owner.activity.errorUserStatus = allTime < modeTime
                    }

                    //时间改变
                    when (modeTime) {
                        //正常切区
                        28 -> {
                            // At 28, 58 and 88, swapAreaTip receives the current errorUserStatus,
                            // and any time without its own case refreshes the tip for nowArea
                            // through loadTypeTip.
                            owner.owner.activity.swapAreaTip(owner.owner.activity.errorUserStatus)
                        }
                        // 29, 59 and 89 have empty cases, so the tip shown at 28, 58 or 88 is not
                        // replaced by loadTypeTip one second later.
                        29 -> {
                        }
                        58 -> {
                            owner.owner.activity.swapAreaTip(owner.owner.activity.errorUserStatus)
                        }
                        59 -> {
                        }
                        88 -> {
                            owner.owner.activity.swapAreaTip(owner.owner.activity.errorUserStatus)
                        }
                        89 -> {
                        }
                        else -> {
                            LGary.e("xx", "modeTime==" + owner.owner.activity.nowArea + "=======   ")//刷新提示内容
                            owner.owner.activity.loadTypeTip(owner.owner.activity.nowArea)
                        }
                    }
                }

                //异常状态
                owner.owner.activity.findViewById<TextView>(R.id.area_status_tv).visibility = if (errorStatus == 0) View.VISIBLE else View.GONE

                //区域进度
                when (area) {
                    // For areas 1 to 4, the other three rings get setNowColorSync, and the area's
                    // own time goes into errrMap under the key area minus 1 and becomes that
                    // ring's progress. For example, area 3 with rightDownTime 25 stores key 2 as
                    // 25 and sets cp_3 to 25. Any other area resets all four rings and leaves
                    // errrMap unchanged.
                    1 -> {
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.errrMap.put(0, leftUpTime)
                        // The ring uses progressColor only when errorStatus is 1 and
                        // progressBackColor otherwise, while area_status_tv is shown only when
                        // errorStatus is 0.
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setProgressWithColor(leftUpTime, if (errorStatus == 1) owner.owner.activity.progressColor else owner.owner.activity.progressBackColor)
                    }
                    2 -> {
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.errrMap.put(1, rightUpTime)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setProgressWithColor(rightUpTime, if (errorStatus == 1) owner.owner.activity.progressColor else owner.owner.activity.progressBackColor)
                    }
                    3 -> {
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.errrMap.put(2, rightDownTime)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setProgressWithColor(rightDownTime, if (errorStatus == 1) owner.owner.activity.progressColor else owner.owner.activity.progressBackColor)
                    }
                    4 -> {
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.errrMap.put(3, leftDownTime)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setProgressWithColor(leftDownTime, if (errorStatus == 1) owner.owner.activity.progressColor else owner.owner.activity.progressBackColor)
                    }
                    else -> {
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setNowColorSync(owner.owner.activity.progressColor)
                        owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setNowColorSync(owner.owner.activity.progressColor)
                    }

                }
                // Unlike the steps above, the area animation and the time label are refreshed on
                // every running packet, even when modeTime is unchanged.
                owner.owner.activity.loadAnimStatus(area)
                owner.owner.activity.findViewById<TextView>(R.id.time_tv).text = generateSecondTime(modeTime)
            }
            // This group hides the area status text and resets all four rings through
            // setNowColorSync on every packet.
            6,
            7,
            8,
            9 -> {

                owner.owner.activity.findViewById<TextView>(R.id.area_status_tv).visibility = View.GONE
                //置空
                owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_1).setNowColorSync(owner.owner.activity.progressColor)
                owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_2).setNowColorSync(owner.owner.activity.progressColor)
                owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_3).setNowColorSync(owner.owner.activity.progressColor)
                owner.owner.activity.findViewById<CircleProgressBar6>(R.id.cp_4).setNowColorSync(owner.owner.activity.progressColor)
                // isJumpReport is re-armed here as well, so a stop that follows one of these modes
                // navigates again.
                owner.owner.activity.isJumpReport = false
                // errorTipPopupView is dismissed and set to null, so later packets in this group
                // skip it.
                if (errorTipPopupView != null) {
                    errorTipPopupView?.dismiss()
                    errorTipPopupView = null
                }
                LGary.e("xx", "nowMode " + UserUtil.nowMode + " 6ConstantUtil.IS_MAIN_JUMP_MOONIOR " + ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.owner.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime)
                if (UserUtil.nowMode == 0) {
                    if (owner.owner.activity.conectPop != null) {
                        owner.owner.activity.conectPop?.dismiss()
                    }
                    if (owner.owner.activity.subscribeDown30 != null) {
                        owner.owner.activity.subscribeDown30?.dispose()
                    }
                }
                LGary.e("xx", "开始.....切换6,7,8 " + UserUtil.nowMode + "  " + mode)
                if (mode != UserUtil.nowMode) {//恢复动画
                    // The full animation reset runs only when entering this group from outside it,
                    // for example from 2 to 7 but not from 7 to 8.
                    if (UserUtil.nowMode != 6 && UserUtil.nowMode != 7 && UserUtil.nowMode != 8 && UserUtil.nowMode != 9) {
                        owner.owner.activity.userAnimaUtil.stopAll()
                        owner.owner.activity.userAnimaUtil.resetClick()
                        owner.owner.activity.userAnimaUtil.loadTestViewAlphaCancel(owner.owner.activity.findViewById(R.id.play_last_bg_iv), owner.owner.activity.findViewById(R.id.status_tv))
                        owner.owner.activity.userAnimaUtil.loadTestViewAlpha(owner.owner.activity.findViewById(R.id.play_last_bg_iv), owner.owner.activity.findViewById(R.id.status_tv))
                    }
                    UserUtil.nowMode = mode
                    // The resume callback reads the mode when the animation finishes, not now.
                    owner.owner.activity.userAnimaUtil.putResumeClick(LoadCloseBackListener(owner.owner.activity))

                }
                // nowMode is written on every packet in this group, whether or not the mode
                // changed.
                UserUtil.nowMode = mode
                owner.owner.activity.findViewById<TextView>(R.id.time_tv).text = generateSecondTime(modeTime)
            }
            //停止
            0 -> {
                LGary.e("xx", "nowMode " + UserUtil.nowMode + " ConstantUtil.IS_MAIN_JUMP_MOONIOR " + ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.owner.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime)
                // When a stop follows a running mode, the final time and the tip of that previous
                // mode stay on screen, because mode 0 has no tip of its own; later stop packets
                // skip this since nowMode is already 0.
                if (UserUtil.nowMode != 0) {
                    owner.owner.activity.findViewById<TextView>(R.id.time_tv).text = generateSecondTime(modeTime)
                    LGary.e("xx", "nowMode " + UserUtil.nowMode + " 变更...........")
                    when (UserUtil.nowMode) {
                        1 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_1)
                        2 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_2)
                        3 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_3)
                        4 -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_4)
                        else -> owner.owner.activity.findViewById<TextView>(R.id.mode_tip_tv).text = owner.owner.activity.resources.getString(R.string.brush_other_user_hit_11_5)
                    }
                }
                // report only once per brushing session
                if (!ConstantUtil.IS_MAIN_JUMP_MOONIOR && !owner.owner.activity.isJumpReport) {
                    // Set before navigating, so further stop packets do nothing until a mode 1 to
                    // 9 packet clears it.
                    owner.owner.activity.isJumpReport = true
                    // Targets are checked in order: any positive is30Time comes first, then
                    // modeTime under 15, then a completed run. For example, is30Time 0, modeTime
                    // 40 and modeAllTime 120 fall through to showConnectView, while modeTime 120
                    // goes to loadJump.
                    if (UserUtil.is30Time > 0) {
                        owner.owner.activity.jumpCalc(cusSetting)
                    } else if (modeTime < 15) {
                        owner.owner.activity.loadJumpFinish()
                    } else if (modeTime >= modeAllTime) {
                        owner.owner.activity.loadJump(cusSetting)
                    } else {
                        owner.owner.activity.showConnectView(cusSetting)
                    }
                }
                // Recorded last so that the next running packet sees nowMode 0 and closes the
                // connect popup and subscription.
                UserUtil.nowMode = 0
            }
        }
    }
}
