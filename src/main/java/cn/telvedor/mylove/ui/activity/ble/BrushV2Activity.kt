/*
 * Runs a two-minute guided brushing session on one screen. A millisecond RxJava timer counts down
 * the remaining time, and each whole-second change drives the countdown text, the animation of
 * four areas and the per-area tip text, while every hundredth tick moves on the current area's
 * progress. The four 30-second quarters visit areas in the rotated order that initStartType builds
 * from Account.BRUSH_INPORT_START_AREA. Pausing disposes the timer and keeps the remaining
 * milliseconds in loadTempProgressTime, and resuming restarts from there. Reaching 120 seconds, or
 * ending early, opens a chain of popups (early-end warning, finish summary, then up to three
 * after-care tips) before finish releases the screen flag, music and timer.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer

import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityBrushV2Binding
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.ThreeTxtPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.util.ext.showModeSettingTipPopupView
import cn.telvedor.mylove.util.music.playPause
import cn.telvedor.mylove.util.music.playPauseAndPlay
import cn.telvedor.mylove.util.music.playSound
import cn.telvedor.mylove.util.music.playStop
import cn.telvedor.mylove.util.viewutil.UserAnimUtil

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings.Account
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventTeaching
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.LGary
import com.lxj.xpopup.XPopup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_brush_v2.*

import org.ixnorix.lib_net.util.ext.infoToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fields below are shared by the timer callback and the click handlers; all of them run on the
 * main thread because the timer is observed there.
 */
class BrushV2Activity : BaseViewBingActivity<ActivityBrushV2Binding>() {


    override fun getUserBinding(): ActivityBrushV2Binding {
        return ActivityBrushV2Binding.inflate(layoutInflater)
    }

    /**
     * Injected lazily through Koin's viewModel delegate; it is returned from getViewModel and
     * passed to saveDeviceCus.
     */
    private val mViewModel by viewModel<UserViewModel>()

    /**
     * Built on the first showTipOther call and reused for every later after-care tip.
     */
    var tipPopupView: TipPopupView? = null

    /**
     * Becomes true only when the timer reaches 120 seconds; jumpFinishUser and showFinishTime read
     * it to choose the full-session path and the fixed 02:00 text.
     */
    var isFinish = false
    /**
     * Set by openMusic and cleared when the device event finds Account.MUSIC_OPEN off; onResume
     * restarts playback only while it is true.
     */
    var isOpen = false
    var isPause = false
    /**
     * Early-end warning popup, created once by showNotLatterTime and reused.
     */
    private var popupView: OneTxtPopupView? = null
    /**
     * The running countdown. Null means paused or not yet started: allClick uses that to choose
     * between pausing and resuming, and stopAnim clears it.
     */
    private var subscribe: Disposable? = null
    var downTimes = 0    // 已刷牙的秒数
    var isDone = false    // 是否点击了结束刷牙
    var loadProgressTime: Long = 2 * 60 * 1000 // 进度总时间
    var loadTempProgressTime: Long = 0 // 剩余进度时间
    /**
     * Counts timer ticks, one per emission, and wraps to 0 at 30000, so it spans one 30-second
     * quarter; loadTypeProcess passes it as the progress value.
     */
    var progressTime: Int = 0 // 进度时间
    var count :Int= 0
    /**
     * Set by each of the three looks and used for every later progress update, so a look change
     * during a session only affects updates after it.
     */
    var progressColor:Int = 0 // 进度的颜色
    /**
     * Finish summary popup, created once by showFinishTime and reused.
     */
    private var threeTxtPopupView: ThreeTxtPopupView? = null
    var handler : Handler? = null

    /**
     * Assigned only inside the delayed block in initView. loadTimer, loadTypeTip and stopAnim all
     * use it, so none of them may run before that block.
     */
    lateinit var userAnimaUtil: UserAnimUtil


    /**
     * Tip texts for each area, filled in initView. loadTypeTip indexes them with 0 to 3, so each
     * array needs at least four entries.
     */
    var array1: Array<String> = emptyArray()
    var array2: Array<String> = emptyArray()
    var array3: Array<String> = emptyArray()
    var array4: Array<String> = emptyArray()

    override fun initView() {
        super.initView()
        // Keeps the screen on for the whole session; finish clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.array1 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_1)
        this.array2 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_2)
        this.array3 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_3)
        this.array4 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_4)

        // Must run before the timer starts, because the timer reads oneType to fourType from its
        // first tick.
        initStartType()

        // Each event re-applies the look, stops music if Account.MUSIC_OPEN is now off, and stores
        // the event value as the new start area through saveDeviceCus.
        var event = registerObserver("DEVIICE_VIEW_BG_EVENT",Any::class.java)
        event?.observe(this, Observer {
            if (Account.DAYNIAGT_OPEN){
                openLoadMusicView()
            }else{
                defaultView()
            }
            // Music is only stopped here and isOpen cleared, so onResume will not restart it.
            if (!Account.MUSIC_OPEN){
                isOpen = false
                playPause()
            }
            saveDeviceCus(mViewModel,it as Int)
        })


        // Runs 10 ms later on the main thread in this order: look first, then userAnimaUtil, then
        // loadTimer, so the first tick finds userAnimaUtil assigned.
        Handler().postDelayed({
            if (Account.DAYNIAGT_OPEN){
                openLoadMusicView()
            }else{
                defaultView()
            }
            userAnimaUtil = UserAnimUtil(this,findViewById(R.id.play_left_top_iv), findViewById(R.id.play_left_down_iv),
                findViewById(R.id.play_right_top_iv), findViewById(R.id.play_right_down_iv),
                findViewById(R.id.play_bg_iv), findViewById(R.id.play_last_bg_iv)
            )
            loadTimer()
        }, 10)

        AppManager.clearOne(BrushStandardPostureActivity::class.java)

        mode_setting_iv.setOnClickListener {
            showModeSettingTipPopupView(this,view_2)
        }

    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }




    // 关闭动画
    public fun stopAnim(){
        // Requires a running timer, because subscribe is dereferenced with !!; callers check it
        // for null first. Nulling it afterwards marks the session as paused for allClick.
        subscribe!!.dispose()
        subscribe = null
        userAnimaUtil.setRunIndex(-1)
        play_bg_iv.clearAnimation()
        // isDone picks which button gets the shape_oval_4 background: done_tv when ending, stop_tv
        // when pausing. loadBtnStop later restores both.
        if (isDone){
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_4)
        }else{
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_4)
        }
    }


    // 场景更换
    fun openLoadMusicView(){
        // Hour bands: 2 to 9 use the morning look, 10 to 16 the default look, and 0, 1 and 17 to
        // 23 the night look. For example, 17:30 gives hour 17 and the night look.
        val hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val miute =  Calendar.getInstance().get(Calendar.SECOND)
        if (2 <= hour && 9 >= hour){
            LGary.e("xx" ,"使用早晨场景")
            root_bg_ll.setBackgroundResource(R.drawable.icon_v2_morning_default)
            oval_bg_iv.setImageResource(R.drawable.icon_v2_morning_morningbg)
            DrawableUtiil.setDrawLeft(this,mode_tip_tv,R.drawable.icon_v2_morning_mode)
            mode_tip_tv.setTextColor(resources.getColor(R.color.color_92A200))
            mode_setting_iv.setImageResource(R.drawable.icon_v2_morning_setting)
            status_tv.setTextColor(resources.getColor(R.color.color_92A200))
            time_tv.setTextColor(resources.getColor(R.color.color_92A200))
            time_hit_tv.setTextColor(resources.getColor(R.color.color_6d92A200))
            stop_tv.setTextColor(resources.getColor(R.color.color_FFFEC9))
            done_tv.setTextColor(resources.getColor(R.color.color_FFFEC9))
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_5)
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_5)
            DrawableUtiil.setDrawTop(this,stop_tv,R.drawable.icon_v2_morning_stop)
            DrawableUtiil.setDrawTop(this,done_tv,R.drawable.icon_v2_morning_done)
            // Only the morning and night looks start music; the default look leaves the current
            // playback as it is.
            if (Account.MUSIC_OPEN) {
                openMusic(R.raw.musci_morning)
            }
            cp_1.setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            cp_2.setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            cp_3.setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            cp_4.setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            cp_1.setmPointColor(resources.getColor(R.color.color_92A200))
            cp_2.setmPointColor(resources.getColor(R.color.color_92A200))
            cp_3.setmPointColor(resources.getColor(R.color.color_92A200))
            cp_4.setmPointColor(resources.getColor(R.color.color_92A200))
            progressColor = resources.getColor(R.color.color_92A200)

            cp_1.setNowColor(resources.getColor(R.color.color_92A200))
            cp_2.setNowColor(resources.getColor(R.color.color_92A200))
            cp_3.setNowColor(resources.getColor(R.color.color_92A200))
            cp_4.setNowColor(resources.getColor(R.color.color_92A200))

        }else if(10 <= hour && 16 >= hour){
            // Delegates entirely to defaultView, so no music is started for these hours.
            defaultView()
            LGary.e("xx" ,"使用默认场景")
        }else{
            LGary.e("xx" ,"使用夜晚场景")
            root_bg_ll.setBackgroundResource(R.drawable.icon_v2_night_bg)
            oval_bg_iv.setImageResource(R.drawable.icon_v2_night_morningbg)
            DrawableUtiil.setDrawLeft(this,mode_tip_tv,R.drawable.icon_v2_night_mode)
            mode_tip_tv.setTextColor(resources.getColor(R.color.color_E7F9FF))
            mode_setting_iv.setImageResource(R.drawable.icon_v2_night_setting)
            status_tv.setTextColor(resources.getColor(R.color.color_E7F9FF))
            time_tv.setTextColor(resources.getColor(R.color.color_E7F9FF))
            time_hit_tv.setTextColor(resources.getColor(R.color.color_6dE7F9FF))
            stop_tv.setTextColor(resources.getColor(R.color.color_282828))
            done_tv.setTextColor(resources.getColor(R.color.color_282828))
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_6)
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_6)
            DrawableUtiil.setDrawTop(this,stop_tv,R.drawable.icon_v2_night_stop)
            DrawableUtiil.setDrawTop(this,done_tv,R.drawable.icon_v2_night_done)
            cp_1.setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
            cp_2.setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
            cp_3.setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
            cp_4.setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
            if (Account.MUSIC_OPEN){
                openMusic(R.raw.musci_night)
            }

            progressColor = resources.getColor(R.color.color_E7F9FF)
            cp_1.setmPointColor(resources.getColor(R.color.color_E7F9FF))
            cp_2.setmPointColor(resources.getColor(R.color.color_E7F9FF))
            cp_3.setmPointColor(resources.getColor(R.color.color_E7F9FF))
            cp_4.setmPointColor(resources.getColor(R.color.color_E7F9FF))

            cp_1.setNowColor(resources.getColor(R.color.color_E7F9FF))
            cp_2.setNowColor(resources.getColor(R.color.color_E7F9FF))
            cp_3.setNowColor(resources.getColor(R.color.color_E7F9FF))
            cp_4.setNowColor(resources.getColor(R.color.color_E7F9FF))

        }



    }

// 默认立即刷牙
    fun defaultView(){
        // Sets the same properties that the morning and night looks set, so switching from either
        // look fully overwrites it. It does not touch music or isOpen.
        root_bg_ll.setBackgroundResource(R.drawable.icon_v2_default_bg)
        oval_bg_iv.setImageResource(R.drawable.icon_v2_default_morningbg)
        DrawableUtiil.setDrawLeft(this,mode_tip_tv,R.drawable.icon_v2_default_mode)
        mode_tip_tv.setTextColor(resources.getColor(R.color.color_ffd9b6))
        mode_setting_iv.setImageResource(R.drawable.icon_v2_default_setting)
        status_tv.setTextColor(resources.getColor(R.color.color_ffd9b6))
        time_tv.setTextColor(resources.getColor(R.color.color_ffd9b6))
        time_hit_tv.setTextColor(resources.getColor(R.color.color_6dffd9b6))
        stop_tv.setTextColor(resources.getColor(R.color.color_282828))
        done_tv.setTextColor(resources.getColor(R.color.color_282828))
        stop_tv.background = resources.getDrawable(R.drawable.shape_oval_3)
        done_tv.background = resources.getDrawable(R.drawable.shape_oval_3)
        DrawableUtiil.setDrawTop(this,stop_tv,R.drawable.icon_v2_default_stop)
        DrawableUtiil.setDrawTop(this,done_tv,R.drawable.icon_v2_default_done)
        cp_1.setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        cp_2.setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        cp_3.setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        cp_4.setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        cp_1.setmPointColor(resources.getColor(R.color.color_ffd9b6))
        cp_2.setmPointColor(resources.getColor(R.color.color_ffd9b6))
        cp_3.setmPointColor(resources.getColor(R.color.color_ffd9b6))
        cp_4.setmPointColor(resources.getColor(R.color.color_ffd9b6))

        cp_1.setNowColor(resources.getColor(R.color.color_ffd9b6))
        cp_2.setNowColor(resources.getColor(R.color.color_ffd9b6))
        cp_3.setNowColor(resources.getColor(R.color.color_ffd9b6))
        cp_4.setNowColor(resources.getColor(R.color.color_ffd9b6))
        progressColor = resources.getColor(R.color.color_ffd9b6)
    }


    fun openMusic(res:Int) {
        // isOpen is set before playback starts so that onResume will replay this sound after the
        // activity has been paused.
        this.isOpen = true
        playSound(this, res)
    }

    /**
     * This restores the button look that stopAnim replaced, using the same hour bands as
     * openLoadMusicView, or the default look when Account.DAYNIAGT_OPEN is off.
     */
    fun loadBtnStop() {
        val hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // With DAYNIAGT_OPEN off, the second branch catches every hour, so at 08:00 the default
        // shape_oval_3 is used. With it on, hours 0, 1 and 17 to 23 fall through to the night
        // shape.
        if (Account.DAYNIAGT_OPEN && 2 <= hour && 9 >= hour){
            stop_tv.setTextColor(resources.getColor(R.color.color_FFFEC9))
            done_tv.setTextColor(resources.getColor(R.color.color_FFFEC9))
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_5)
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_5)
        }else if(!Account.DAYNIAGT_OPEN || 10 <= hour && 16 >= hour){
            stop_tv.setTextColor(resources.getColor(R.color.color_282828))
            done_tv.setTextColor(resources.getColor(R.color.color_282828))
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_3)
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_3)
        }else{
            stop_tv.setTextColor(resources.getColor(R.color.color_282828))
            done_tv.setTextColor(resources.getColor(R.color.color_282828))
            stop_tv.background = resources.getDrawable(R.drawable.shape_oval_6)
            done_tv.background = resources.getDrawable(R.drawable.shape_oval_6)
        }

    }


    /**
     * 点击结束刷牙 （跳转到结束页面）
     */
    @SuppressLint("NonConstantResourceId")
    fun resetClick(v: View){
        // Set before stopAnim so the done button, not the stop button, gets the pressed
        // background.
        isDone = true
        // The timer is already null when the session is paused, so stopAnim is only called while
        // it runs.
        if (subscribe != null){
            stopAnim()
        }
        UmengEventTeaching(0)
        // Leads to showNotLatterTime, or to showFinishTime once isFinish is true.
        jumpFinishUser()
    }

    // 暂停或继续刷牙
    @SuppressLint("NonConstantResourceId")
    fun allClick(v: View){
        UmengEventTeaching(1)
            isDone = false
            // A running timer means this click pauses; otherwise the click resumes.
            if (subscribe != null){
                stopAnim()
            }else{
                loadBtnStop()
                // Resume restarts from the remaining time saved by the last tick. If paused at
                // 45.5 s, loadTempProgressTime is 74500 and the new run counts down from there.
                // The reset to two minutes applies only while loadProgressTime is 0.
                if (loadProgressTime != 0L) {
                    loadProgressTime = loadTempProgressTime
                }else{
                    loadProgressTime = 2 * 60 * 1000 // 进度总时间
                }
                loadTimer()
            }
    }

    /**
     * The popup is created only once and then reused. Its remaining-seconds text (120 - downTimes,
     * for example 75 after 45 seconds) is set anew each time it is shown. Dismissing it
     * resumes the timer the same way allClick does. Confirming it moves on to the finish popup.
     */
    fun showNotLatterTime(v: View) {
        if (popupView != null) {
            // Returns while the popup is already showing, so repeated taps do not show it twice.
            if (popupView!!.isShow()) return
        }

        if (popupView == null) {
            // Built once with touch-outside dismissal off, so only its two buttons close it.
            popupView = XPopup.Builder(this)
                .atView(v)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(OneTxtPopupView(mContext!!,applicationContext.resources.getString(R.string.brush_other_hit_5,""+(120-downTimes)),applicationContext.resources.getString(R.string.btn_do_cancel),applicationContext.resources.getString(R.string.brush_hit_4))) as OneTxtPopupView
            popupView!!.onListener = object : OneTxtPopupView.OnListener {
                override fun onDis() {
                    popupView!!.dismiss()
                    UmengEventTeaching(2)
                    loadBtnStop()
                    // Same resume steps as allClick, so the timer continues from the saved
                    // remaining time.
                    if (loadProgressTime != 0L) {
                        loadProgressTime = loadTempProgressTime
                    }else{
                        loadProgressTime = 2 * 60 * 1000 // 进度总时间
                    }

                    loadTimer()
                }

                override fun onOk() {
                    UmengEventTeaching(3)
                    popupView!!.dismiss()
                    // Confirming the early end moves to the finish summary, anchored at the same
                    // view.
                    showFinishTime(v)
                }
            }
        } else {
            popupView!!.setTxt(applicationContext.resources.getString(R.string.brush_other_hit_5,""+(120-downTimes)))
        }
        popupView!!.show()
    }

    fun showFinishTime(v: View) {
        // Returns while the summary is already showing, so repeated calls do not show it twice.
        if (threeTxtPopupView != null) {
            if (threeTxtPopupView!!.isShow()) return
        }

        if (threeTxtPopupView == null) {
            // The message is chosen only here, when the popup is first built. It uses userMinutes
            // and userSeconds from the latest generateTime call, for example 01 and 15 after 75
            // seconds, or the fixed 02 and 00 once isFinish is true. Later calls show the same
            // text again.
            threeTxtPopupView = XPopup.Builder(this)
                .atView(v)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(ThreeTxtPopupView(mContext!!,applicationContext.resources.getString(R.string.brush_other_hit_4),if (! isFinish){
                    applicationContext.resources.getString(R.string.brush_other_hit_1,userMinutes,userSeconds)
                }else{
                    applicationContext.resources.getString(R.string.brush_other_hit_2,"02","00")
                },applicationContext.resources.getString(R.string.brush_other_hit_3))) as ThreeTxtPopupView
            threeTxtPopupView!!.onListener = object : ThreeTxtPopupView.OnListener {
                override fun onOk() {
                    UmengEventTeaching(4)
                    // Confirming the summary starts the after-care tip chain.
                    jumpPopRemind()
                }

            }
        }

        threeTxtPopupView!!.show()
    }

    /**
     * Music follows the activity's visibility. It is paused here and resumed in onResume if it is on.
     */
    override fun onPause() {
        super.onPause()
        playPause()
    }

    override fun onResume() {
        super.onResume()
        if (isOpen) playPauseAndPlay()
    }


    // 循环进度
    @SuppressLint("CheckResult")
    fun loadTimer(){
        // Disposing any earlier run first keeps a single timer writing the shared fields.
        if (subscribe != null){
            subscribe!!.dispose()
        }
        // Emits one value per millisecond tick. map turns tick n into the remaining milliseconds
        // loadProgressTime - n, and take(loadProgressTime + 1) stops after remaining reaches 0.
        // With 120000 that is 120001 values, from 120000 down to 0. Seconds are therefore derived
        // from the tick count, not from a clock.
        subscribe = Observable
            .interval(0,1,TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map {
                loadProgressTime-it
            }
            .take(loadProgressTime+1)
            .subscribe(
                Consumer {
                    // Whole seconds elapsed of a 2-minute total. Remaining 120000 gives 0,
                    // remaining 74500 gives 120 - 74 = 46, and remaining 0 gives 120.
                    // It stays in 0..120 even after a resume, because a resumed run starts from
                    // the saved remaining time.
                    val elapsedSeconds = 120 - (it / 1000).toInt()
                    // Saved on every tick so that a pause can resume from the exact remaining
                    // milliseconds.
                    loadTempProgressTime = it

                    progressTime++

                    if (progressTime == 1000*30) {
                        progressTime = 0
                    }

                    // Progress is drawn only for the area of the current quarter, every 100 ticks,
                    // using progressTime. At second 0 all four are set to 0.
                    if (downTimes == 0){
                        cp_1.setProgressWithColor(0, progressColor)
                        cp_2.setProgressWithColor(0, progressColor)
                        cp_3.setProgressWithColor(0, progressColor)
                        cp_4.setProgressWithColor(0, progressColor)
                    }else if (downTimes < 30){
                        if (progressTime % 100 == 0) // 每100次计时更新一次进度
                            loadTypeProcess(oneType)
                    }else if (downTimes in 31..59){
                        if (progressTime % 100 == 0)
                            loadTypeProcess(twoType)
                    }else if (downTimes in 61..89){
                        if (progressTime % 100 == 0)
                            loadTypeProcess(threeType)
                    }else if (downTimes in 91..120){
                        if (progressTime % 100 == 0)
                            loadTypeProcess(fourType)

                    }

                    // Everything in this block runs once per whole-second change, not once per
                    // tick.
                    if (downTimes != elapsedSeconds) {
                        downTimes = elapsedSeconds
                        // Shows the remaining time: with downTimes 45 this is formatTimeS(75),
                        // which gives 01:15.
                        time_tv.text = formatTimeS(120 - downTimes.toLong())
                        // Called for its side effect: it stores the padded minutes and seconds
                        // that showFinishTime reads.
                        generateTime(downTimes.toLong())
                        // Each quarter gets transtRun at its start (seconds 1, 30, 60, 90),
                        // animPic through most of it (3 to 28, 33 to 58, 63 to 88, 93 to 118) and
                        // transtBack one second before the next quarter (29, 59, 89, 119).
                        if (downTimes == 1) {
                            userAnimaUtil.transtRun(oneType)
                        } else if (downTimes in 3..28) {
                            userAnimaUtil.animPic(oneType)
                        } else if (downTimes == 29) {
                            userAnimaUtil.transtBack(oneType)
                        } else if (downTimes == 30) {
                            userAnimaUtil.transtRun(twoType)
                        } else if (downTimes in 33..58) {
                            userAnimaUtil.animPic(twoType)
                        } else if (downTimes == 59) {
                            userAnimaUtil.transtBack(twoType)
                        } else if (downTimes == 60) {
                            userAnimaUtil.transtRun(threeType)
                        } else if (downTimes in 63..88) {
                            userAnimaUtil.animPic(threeType)
                        } else if (downTimes == 89) {
                            userAnimaUtil.transtBack(threeType)
                        } else if (downTimes == 90) {
                            userAnimaUtil.transtRun(fourType)
                        } else if (downTimes in 93..118) {
                            userAnimaUtil.animPic(fourType)
                        } else if (downTimes == 119) {
                            userAnimaUtil.transtBack(fourType)
                        }

                        if (downTimes > 120){
                            return@Consumer
                        }else if(downTimes == 120){
                            if (subscribe != null) {
                                subscribe!!.dispose()
                            }
                            userAnimaUtil.loadTestViewAlphaCancel(status_tv)
                            isFinish = true
                            jumpFinishUser()
                        }


                        // Tips for each quarter: index 0 at its first second, then 1 and 2 for the
                        // next two ten-second blocks, then 3. For example, second 45 falls in the
                        // second quarter below 50, so twoType gets index 2.
                        if (downTimes == 0) {
                            loadTypeTip(oneType, 0)
                        } else if (downTimes < 10) {
                            loadTypeTip(oneType, 1)
                        } else if (downTimes < 20) {
                            loadTypeTip(oneType, 2)
                        } else if (downTimes < 30) {
                            LGary.e("xx", "毫秒  " + downTimes)
                            // At seconds 28, 58 and 88 the area-change tip replaces the area tip,
                            // and at second 29, 59 or 89 it stays on screen. The last quarter has
                            // no such change.
                            if (downTimes == 28) {
                                swapAreaTip()
                            }else if (downTimes == 29) {
                                // 换区提示期间不更新文字
                            }else{
                                loadTypeTip(oneType, 3)
                            }

                        }else if (downTimes == 30) {
                            loadTypeTip(twoType, 0)
                        } else if (downTimes < 40) {
                            loadTypeTip(twoType, 1)
                        } else if (downTimes < 50) {
                            loadTypeTip(twoType, 2)
                        } else if (downTimes < 60) {
                            if (downTimes == 58) {
                                swapAreaTip()
                            }else if (downTimes == 59) {
                                // 换区提示期间不更新文字
                            }else{
                                loadTypeTip(twoType, 3)
                            }

                        }else if (downTimes == 60) {
                            loadTypeTip(threeType, 0)
                        } else if (downTimes < 70) {
                            loadTypeTip(threeType, 1)
                        } else if (downTimes < 80) {
                            loadTypeTip(threeType, 2)
                        } else if(downTimes < 90) {
                            if (downTimes == 88) {
                                swapAreaTip()
                            }else if (downTimes == 89) {
                                // 换区提示期间不更新文字
                            }else{
                                loadTypeTip(threeType, 3)
                            }
                        } else if (downTimes == 90) {
                            loadTypeTip(fourType, 0)
                        } else if (downTimes < 100) {
                            loadTypeTip(fourType, 1)
                        } else if (downTimes < 110) {
                            loadTypeTip(fourType, 2)
                        }else if (downTimes <= 120) {
                            // Covers seconds 110 to 120, including the final second after the
                            // finish path has started.
                            loadTypeTip(fourType, 3)
                        }


                    }
                },
                Consumer<Throwable> {
                },
                Action {
                })
    }

    fun swapAreaTip(){
        // Puts the area-change string into status_tv and then passes the view to
        // userAnimaUtil.loadTestViewAlpha2.
        status_tv.text = resources.getString(R.string.brush_tip_v2_5)
        userAnimaUtil.loadTestViewAlpha2(status_tv)
    }

    /**
     * Area numbers for quarters one to four, as passed to loadTypeProcess and loadTypeTip; they
     * stay 1, 2, 3, 4 unless initStartType rotates them.
     */
    var oneType: Int = 1
    var twoType: Int = 2
    var threeType: Int = 3
    var fourType: Int = 4


    fun initStartType() {
        // Rotates the order so it begins at the start area and wraps around: start 3 gives 3, 4,
        // 1, 2. Any value other than 1 to 4 leaves the current order unchanged.
        var startType = Account.BRUSH_INPORT_START_AREA
        LGary.e("xx" ,"开始位置..."+startType)
        when (startType) {
            1 -> {
                this.oneType = 1
                this.twoType = 2
                this.threeType = 3
                this.fourType = 4
            }
            2 -> {
                this.oneType = 2
                this.twoType = 3
                this.threeType = 4
                this.fourType = 1
            }
            3 -> {
                this.oneType = 3
                this.twoType = 4
                this.threeType = 1
                this.fourType = 2
            }
            4 -> {
                this.oneType = 4
                this.twoType = 1
                this.threeType = 2
                this.fourType = 3
            }
        }
    }



    fun loadTypeProcess(type:Int)
    {
        // Area 1 to 4 picks cp_1 to cp_4; any other value updates nothing.
        when (type) {
            1 -> {
                cp_1.setProgressWithColor(progressTime,progressColor)
            }
            2 -> {
                cp_2.setProgressWithColor(progressTime,progressColor)
            }
            3 -> {
                cp_3.setProgressWithColor(progressTime,progressColor)
            }
            4 -> {
                cp_4.setProgressWithColor(progressTime,progressColor)
            }
        }
    }


    fun loadTypeTip(type:Int,areaType: Int)
    {
        // type picks the area's Account setting and tip array, with area 3 mapped to
        // BRUSH_INPORT_RIGHT_BOTTOM and array3, and area 4 to BRUSH_INPORT_LEFT_BOTTOM and array4.
        // A nonzero setting overrides the tip: 1 shows brush_hit_6_4 and any other nonzero value
        // shows brush_hit_6_5, with loadTestViewAlpha applied unless isAlpha is already true. A
        // zero setting cancels that effect and shows the array entry at areaType.
        when (type) {
            1 -> {
                if (Account.BRUSH_INPORT_LEFT_TOP != 0){
                    if (! userAnimaUtil.isAlpha()){
                        userAnimaUtil.loadTestViewAlpha(status_tv)
                    }
                  status_tv.text = if (Account.BRUSH_INPORT_LEFT_TOP == 1)resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.loadTestViewAlphaCancel(status_tv)
                    status_tv.text =array1[areaType]
                }
            }
            2 -> {
                if (Account.BRUSH_INPORT_RIGHT_TOP != 0){
                    if (! userAnimaUtil.isAlpha()){
                        userAnimaUtil.loadTestViewAlpha(status_tv)
                    }
                    status_tv.text = if (Account.BRUSH_INPORT_RIGHT_TOP == 1)resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.loadTestViewAlphaCancel(status_tv)
                    status_tv.text =array2[areaType]
                }
            }
            3 -> {
                if (Account.BRUSH_INPORT_RIGHT_BOTTOM != 0){
                    if (! userAnimaUtil.isAlpha()){
                        userAnimaUtil.loadTestViewAlpha(status_tv)
                    }
                    status_tv.text = if (Account.BRUSH_INPORT_RIGHT_BOTTOM == 1)resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.loadTestViewAlphaCancel(status_tv)
                    status_tv.text =array3[areaType]
                }
            }
            4 -> {
                if (Account.BRUSH_INPORT_LEFT_BOTTOM != 0){
                    if (! userAnimaUtil.isAlpha()){
                        userAnimaUtil.loadTestViewAlpha(status_tv)
                    }
                    status_tv.text = if (Account.BRUSH_INPORT_LEFT_BOTTOM == 1) resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.loadTestViewAlphaCancel(status_tv)
                    status_tv.text =array4[areaType]
                }
            }
        }
    }




    override fun finish() {
        // Releases what the session held: the keep-screen-on flag from initView, the music and the
        // timer. It also sends DEVIICE_ANIM_TEST_EVENT.
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sendData("DEVIICE_ANIM_TEST_EVENT","")
        playStop()
        if (subscribe != null) {
            subscribe!!.dispose()
        }
    }



    private fun generateTime(time: Long): String {
        // With time 75 this gives seconds 15, minutes 1 and hours 0, so userMinutes is 01,
        // userSeconds is 15 and the result is 01:15. Single digits are padded with a leading 0.
        val totalSeconds = time
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        LGary.e("xx" ,"minutes  "+minutes+" seconds "+seconds)

        if (minutes < 10){
            userMinutes = "0"+minutes
        }else{
            userMinutes = minutes.toString()
        }
        if (seconds < 10){
            userSeconds = "0"+seconds
        }else{
            userSeconds = seconds.toString()
        }
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }


    /**
     * Written only by generateTime and read by showFinishTime; they stay empty until the timer
     * reaches its first whole second.
     */
    var userMinutes: String = ""
    var userSeconds: String = ""

    fun formatTimeS(seconds: Long): String {
        // Formats seconds as mm:ss and adds hh: only above 3600. For example, 75 gives 01:15 and
        // 120 gives 02:00; this screen only passes values from 0 to 120.
        val sb = StringBuffer()

        if (seconds > 3600) { //如果总秒数比3600大时
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            sb.append(if (hours < 10) "0$hours:" else "$hours:")
            changeSeconds(seconds, minutes.toInt(), sb)
        } else {
            val minutes = (seconds % 3600) / 60
            changeSeconds(seconds, minutes.toInt(), sb)
        }

        return sb.toString()
    }

    private fun changeSeconds(seconds: Long, minutes: Int, sb: StringBuffer) {
        // Appends the zero-padded minutes passed in, then the seconds within the minute taken from
        // the full count.
        sb.append(if (minutes < 10) "0$minutes:" else "$minutes:")
        val secs = (seconds % 3600 % 60).toInt()
        sb.append(if (secs < 10) "0$secs" else "$secs")
    }



    fun jumpFinishUser(){
        // Both branches anchor at view_2. The full session goes straight to the summary, while an
        // early end first asks for confirmation.
        if (isFinish) {
            showFinishTime(view_2)
        }else{
            showNotLatterTime(view_2)
        }
    }

    /**
     * 跳转到刷牙后的提示界面
     */
    fun jumpPopRemind(){
        // Shows the first enabled tip in the order cleaning, mouthwash, flossing. pos 0, 1 or 2
        // records which one so the listener can continue with the next. With none enabled, the
        // activity finishes at once.
        if (Account.CLEANING_OPEN){
            var ti = resources.getString(R.string.brush_hit_6_3)
            showTipOther(ti, R.drawable.icon_gif_clean_tongue,0)
        }else if (Account.WASHING_OPEN){
            var ti = resources.getString(R.string.brush_hit_6_1)
            showTipOther(ti, R.drawable.icon_gif_use_mouthwash,1)
        }else if (Account.FLOSSING_OPEN){
            var ti = resources.getString(R.string.brush_hit_6_2)
            showTipOther(ti, R.drawable.icon_gif_flossing,2)
        }else{
            finish()
        }
    }


    fun showTipOther(title: String,res: Int,pos: Int) {
        // Created once and reused; later calls only swap the title and image through setData.
        if (tipPopupView == null) {
            // The view is built first and then passed to XPopup, whose result replaces it in the
            // field.
            tipPopupView = TipPopupView(mContext!!, title, res)
            tipPopupView = XPopup.Builder(this)
                .atView(play_bg_iv)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(tipPopupView) as TipPopupView
        }else{
            tipPopupView!!.setData(title, res)
            LGary.e("xx" ,"不是空。。。")
        }
        if (tipPopupView != null) {
            // The listener is replaced on every call so it captures this call's pos. Dismissing
            // and confirming act alike: pos 0 moves on to mouthwash or flossing, pos 1 to
            // flossing, and the last enabled tip dismisses the popup and finishes.
            tipPopupView!!.onListener = object : TipPopupView.OnListener {
                override fun onDis() {
                    if (pos == 0){
                        if (Account.WASHING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_1)
                            showTipOther(ti, R.drawable.icon_gif_use_mouthwash,1)
                        }else if (Account.FLOSSING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_2)
                            showTipOther(ti, R.drawable.icon_gif_flossing,2)
                        }else{
                            if (tipPopupView != null)
                                tipPopupView!!.dismiss()
                            finish()
                        }
                    }else if (pos == 1){
                        if (Account.FLOSSING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_2)
                            showTipOther(ti, R.drawable.icon_gif_flossing,2)
                        }else{
                            if (tipPopupView != null)
                                tipPopupView!!.dismiss()
                            finish()
                        }
                    }else{
                        if (tipPopupView != null)
                            tipPopupView!!.dismiss()
                        finish()
                    }

                }

                override fun onOk() {
                    if (pos == 0){
                        if (Account.WASHING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_1)
                            showTipOther(ti, R.drawable.icon_gif_use_mouthwash,1)
                        }else if (Account.FLOSSING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_2)
                            showTipOther(ti, R.drawable.icon_gif_flossing,2)
                        }else{
                            if (tipPopupView != null)
                                tipPopupView!!.dismiss()
                            finish()
                        }
                    }else if (pos == 1){
                        if (Account.FLOSSING_OPEN){
                            var ti = resources.getString(R.string.brush_hit_6_2)
                            showTipOther(ti, R.drawable.icon_gif_flossing,2)
                        }else{
                            if (tipPopupView != null)
                                tipPopupView!!.dismiss()
                            finish()
                        }
                    }else{
                        if (tipPopupView != null)
                            tipPopupView!!.dismiss()
                        finish()
                    }
                }

            }
        }
        tipPopupView?.show()
    }


    fun saveDeviceCus(viewModel: UserViewModel,areaType:Int) {
        // Observes the stored settings with this activity as owner. Each non-null value gets the
        // new start area and is saved through laodUserSave.
        viewModel.getUserSettingInfo().observe(this, Observer {
            LGary.e(
                "getUserSettingInfo",
                "$areaType getUserSettingInfo2 ${GsonUtils.toJson(it)}"
            )
            if (it != null) {
                it.startArea = areaType
                laodUserSave(it, viewModel)
            }
        })
    }

    fun laodUserSave(t: CusUserSettingDto?, mViewModel: UserViewModel){
        // The toast is shown before the null check, so it appears even when nothing is saved.
        infoToast(resources.getString(R.string.brush_connect_hit_16))
        if (t != null) {
            // Saves a new CusUserSettingDto that copies every field of t except two: the first,
            // passed as null, and the device field, taken from Account.bleMac.
            mViewModel.updateUserSetting(
                CusUserSettingDto(
                    null,
                    t.timeIndex,
                    t.modeIndex,
                    t.weekIndex,
                    t.addMode1,
                    t.addMode2,
                    t.addMode3,
                    Account.bleMac,
                    t.startArea,
                    t.specialArea,
                    t.leftUpArea,
                    t.rightUpArea,
                    t.leftDownArea,
                    t.rightDownArea
                )
            )
        }
    }


}
