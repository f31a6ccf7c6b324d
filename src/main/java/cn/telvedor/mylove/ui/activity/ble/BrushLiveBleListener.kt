/*
 * Reacts to each real-time status callback from the brush over BLE by updating the brushing screen
 * of owner.parent.activity and the shared UserUtil state. Each callback first stores cusSetting
 * and updates the over-pressure indicator, then branches on mode: 0 ends a session, 1 to 5 drive
 * per-area progress, and 6 to 8 drive full-length progress with a resume-click animation.
 * UserUtil.nowMode carries the previous callback's mode between calls, so each branch compares
 * against it to detect power-on, power-off and mode changes before overwriting it. isJumpReport
 * and ConstantUtil.IS_MAIN_JUMP_MOONIOR together gate navigation to once per power-off.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.MainReeportModel
import cn.telvedor.mylove.util.ext.getAreaTxt
import com.telvedor.lib_base.ble.generateSecondTime
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.bar.ColorBarView

class BrushLiveBleListener(val owner: BrushLiveInitView) : BleDataListener {


    /**
     * 设备实时数据回调
     */
    override fun loadClose(
        battery: Int,
        mode: Int,
        area: Int,
        areaTime: Int,
        modeTime: Int,
        modeAllTime: Int,
        cusSetting: String,
        voltageCount: Int,
        weeks: Int,
        lastTimers: Int,
        scoreCoverage: Int,
        scoreUniformity: Int,
        scorevoltage: Int,
        scoretimers: Int
    ) {
        // Stored on every callback regardless of mode, so the activity always holds the latest
        // custom setting string the device reported.
        owner.parent.activity.cusHHSetting = cusSetting
        //过压刷新
        if (voltageCount == 1) {
            // Only a voltageCount of exactly 1 shows the warning; 0 or any other value takes the
            // else branch, which hides the text and passes 0 to the icon animation.
            owner.parent.activity.userAnimationUtil.loadTestViewOverPressAlpha(
                owner.parent.activity.findViewById(
                    R.id.overpress_iv
                ), 1
            )
            owner.parent.activity.findViewById<TextView>(R.id.overpress_status_tv).visibility =
                View.VISIBLE
        } else {//过压结束
            owner.parent.activity.findViewById<TextView>(R.id.overpress_status_tv).visibility =
                View.INVISIBLE
            owner.parent.activity.userAnimationUtil.loadTestViewOverPressAlpha(
                owner.parent.activity.findViewById(
                    R.id.overpress_iv
                ), 0
            )
        }
        if (mode != 0) {
            // Any non-zero mode clears this flag, which re-enables the navigation check in the
            // mode 0 branch for the next power-off.
            ConstantUtil.IS_MAIN_JUMP_MOONIOR = false
        }
        when (mode) {
            0 -> {//关机
                LGary.e(
                    "xx",
                    "nowMode " + UserUtil.nowMode + " ConstantUtil.IS_MAIN_JUMP_MOONIOR " + com.telvedor.lib_base.config.ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.parent.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime + ""
                )
                //正在刷牙关机
                if (UserUtil.nowMode != 0) {
                    // Runs only on the first mode 0 callback after a brushing mode, because
                    // nowMode is set to 0 at the end of this branch; later mode 0 callbacks skip
                    // this block. The snapshot is stamped with the current wall-clock time.
                    owner.parent.activity.reportModel = 
                        MainReeportModel(
                            voltageCount,
                            scoretimers,
                            scoreCoverage,
                            scoreUniformity,
                            scorevoltage,
                            modeAllTime,
                            System.currentTimeMillis()
                        )
                    
                    // nowMode still holds the mode that was running. For modes below 6 the bar max
                    // is a quarter of modeAllTime, e.g. 120 gives 30; modes 6 to 8 use the full
                    // 120.
                    if (UserUtil.nowMode < 6) {
                        owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                            .setMax(modeAllTime / 4)
                    } else {
                        owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                            .setMax(modeAllTime)
                    }
                    // nowAreaTime was last written with modeTime in the modes 1 to 5 branch; modes
                    // 6 to 8 do not update it, so after those it holds an older value.
                    owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                        .setProgress(UserUtil.nowAreaTime)
                    owner.parent.activity.findViewById<TextView>(R.id.time_tv).text =
                        generateSecondTime(modeTime)
                    LGary.e("xx", "nowMode " + UserUtil.nowMode + " 变更...........")
                    // Chosen by the mode that was running before power-off: modes 1 to 4 have
                    // their own tip, while 5 and also 6 to 8 fall into else and get the _11_5
                    // string.
                    when (UserUtil.nowMode) {
                        1 -> {
                            owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                                owner.parent.activity.resources
                                    .getString(R.string.brush_other_user_hit_11_1)
                        }
                        2 -> {
                            owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                                owner.parent.activity.resources
                                    .getString(R.string.brush_other_user_hit_11_2)
                        }
                        3 -> {
                            owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                                owner.parent.activity.resources
                                    .getString(R.string.brush_other_user_hit_11_3)
                        }
                        4 -> {
                            owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                                owner.parent.activity.resources
                                    .getString(R.string.brush_other_user_hit_11_4)
                        }
                        else -> {
                            owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                                owner.parent.activity.resources
                                    .getString(R.string.brush_other_user_hit_11_5)
                        }
                    }
                }
                // Navigation happens at most once per power-off: isJumpReport is set true here and
                // is reset only when a mode 1 to 8 callback arrives, so repeated mode 0 callbacks
                // do nothing further.
                if (!com.telvedor.lib_base.config.ConstantUtil.IS_MAIN_JUMP_MOONIOR && !owner.parent.activity.isJumpReport) {
                    owner.parent.activity.isJumpReport = true
                    // Checked first, so an is30Time above 30 wins over a normal finish. Otherwise
                    // modeTime 120 with modeAllTime 120 counts as a completed session and calls
                    // loadJump, while modeTime 80 with modeAllTime 120 calls showConnectView.
                    if (UserUtil.is30Time > 30) {
                        UserUtil.is30Time = 0
                        owner.parent.activity.jumpPopRemind()
                    } else if (modeTime >= modeAllTime) {//正常结束 跳转
                        owner.parent.activity.loadJump(cusSetting)
                    } else {//非正常关机
                        owner.parent.activity.showConnectView(cusSetting)
                    }
                }
                // Reset last so the checks above could still see the mode that was running; the
                // next brushing callback then detects the power-on transition.
                UserUtil.nowMode = 0
            }

            1, 2, 3, 4, 5 -> {//刷牙状态
                // Clearing the flag re-arms the one-time navigation for the next power-off.
                owner.parent.activity.isJumpReport = false
                LGary.e(
                    "xx",
                    "nowMode " + UserUtil.nowMode + " 12345ConstantUtil.IS_MAIN_JUMP_MOONIOR " + com.telvedor.lib_base.config.ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.parent.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime + ""
                )
                if (UserUtil.nowMode == 0) {//从关机转到实时画面
                    // Only on the first brushing callback after power-off is the connection popup
                    // dismissed and any subscribeDown30 subscription disposed.
                    owner.parent.activity.conectPop?.dismiss()
                    if (owner.parent.activity.subscribeDown30 != null) {
                        owner.parent.activity.subscribeDown30?.dispose()
                    }
                }
                // nowAreaTime receives modeTime, not areaTime; the mode 0 branch reads it back as
                // the final bar progress.
                UserUtil.nowAreaTime = modeTime
                UserUtil.nowAllTime = modeAllTime
                // The tip follows the mode this callback reports.
                when (mode) {//模式
                    1 -> {
                        owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                            owner.parent.activity.resources
                                .getString(R.string.brush_other_user_hit_11_1)
                    }
                    2 -> {
                        owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                            owner.parent.activity.resources
                                .getString(R.string.brush_other_user_hit_11_2)
                    }
                    3 -> {
                        owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                            owner.parent.activity.resources
                                .getString(R.string.brush_other_user_hit_11_3)
                    }
                    4 -> {
                        owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                            owner.parent.activity.resources
                                .getString(R.string.brush_other_user_hit_11_4)
                    }
                    else -> {
                        owner.parent.activity.findViewById<TextView>(R.id.mode_tip_tv).text =
                            owner.parent.activity.resources
                                .getString(R.string.brush_other_user_hit_11_5)
                    }
                }
                //重新开机
                if (mode != UserUtil.nowMode) {
                    // Only the first callback in a new mode, including the first after power-off
                    // or after modes 6 to 8, updates nowMode and cancels the alpha animations on
                    // play_last_bg_iv and remind.
                    UserUtil.nowMode = mode
                    LGary.e("xx", "开始.....12345 " + UserUtil.nowMode)
                    owner.parent.activity.userAnimationUtil.loadTestViewAlphaCancel(
                        owner.parent.activity.findViewById(R.id.play_last_bg_iv),
                        owner.parent.activity.findViewById(R.id.remind)
                    )
                }

                //分区归零
                LGary.e("xx", "开始.....nowArea " + owner.parent.activity.nowArea + " area " + area)
                // Runs when the reported area differs from the stored one; the bar max is reset to
                // a quarter of modeAllTime and the status text updated, while area 5 changes the
                // text but skips loadAnimText.
                if (owner.parent.activity.nowArea != area) {
                    owner.parent.activity.nowArea = area
                    owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                        .setMax(modeAllTime / 4)
                    //修改分区
                    owner.parent.activity.findViewById<TextView>(R.id.status_tv).text =
                        getAreaTxt(owner.parent.activity, area)
                    if (area != 5)
                        owner.parent.activity.loadAnimText(area)
                }
                //动画
                owner.parent.activity.loadAnimStatus(area, areaTime)

                // Progress tracks areaTime within the current area against the quarter-length max,
                // while the time text shows the whole-mode modeTime.
                owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                    .setProgress(areaTime)
                owner.parent.activity.findViewById<TextView>(R.id.time_tv).text =
                    generateSecondTime(modeTime)
            }
            6, 7, 8 -> {
                owner.parent.activity.isJumpReport = false
                LGary.e(
                    "xx",
                    "nowMode " + UserUtil.nowMode + " 6ConstantUtil.IS_MAIN_JUMP_MOONIOR " + com.telvedor.lib_base.config.ConstantUtil.IS_MAIN_JUMP_MOONIOR + " isJumpReport " + owner.parent.activity.isJumpReport + " modeTime " + modeTime + " modeAllTime " + modeAllTime + ""
                )
                if (UserUtil.nowMode == 0) {//从关机转到实时画面
                    owner.parent.activity.conectPop?.dismiss()
                    if (owner.parent.activity.subscribeDown30 != null) {
                        owner.parent.activity.subscribeDown30?.dispose()
                    }
                }
                LGary.e("xx", "开始.....切换6,7,8 " + UserUtil.nowMode + "  " + mode)
                if (mode != UserUtil.nowMode) {
                    // The animations restart only when entering from a mode outside 6 to 8,
                    // including 0; switching among 6, 7 and 8 keeps the running animation but
                    // still registers a new callback below.
                    if (UserUtil.nowMode != 6 && UserUtil.nowMode != 7 && UserUtil.nowMode != 8) {
                        LGary.e("xx", "开始.....启动动画...")
                        LGary.e("loadAnimStatus", "loadAnimStatus 开始.....启动动画...")
                        owner.parent.activity.userAnimaUtil.stopAll()
                        owner.parent.activity.userAnimationUtil.resetClick()
                        owner.parent.activity.userAnimationUtil.loadTestViewAlphaCancel(
                            owner.parent.activity.findViewById(R.id.play_last_bg_iv),
                            owner.parent.activity.findViewById(R.id.remind)
                        )
                        owner.parent.activity.userAnimationUtil.loadTestViewAlpha(
                            owner.parent.activity.findViewById(R.id.play_last_bg_iv),
                            owner.parent.activity.findViewById(R.id.remind)
                        )
                    }
                    UserUtil.nowMode = mode
                    // Modes 6 to 8 use the whole modeAllTime as the bar max, unlike the per-area
                    // quarter of modes 1 to 5, and the progress set below is areaTime against that
                    // max.
                    owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar).setMax(modeAllTime)
                    LGary.e("loadAnimStatus", "loadAnimStatus 开始.....启动动画..1.")
                    // A new BrushLiveCloseListener is registered on each mode change; when the
                    // animation finishes it sets the tip for whichever of 6, 7 or 8 nowMode holds
                    // at that moment.
                    owner.parent.activity.userAnimationUtil.putResumeClick(
                        BrushLiveCloseListener(
                            this
                        )
                    )
                }
                UserUtil.nowMode = mode
                owner.parent.activity.findViewById<ColorBarView>(R.id.process_bar)
                    .setProgress(areaTime)
                owner.parent.activity.findViewById<TextView>(R.id.time_tv).text =
                    generateSecondTime(modeTime)
            }
        }
    }

}
