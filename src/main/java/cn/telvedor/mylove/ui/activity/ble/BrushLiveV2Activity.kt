/*
 * Runs a live tooth-brushing screen. It themes the page by time of day and can play matching
 * music. It animates a mouth-area graphic as areas 1–4 come in through loadAnimStatus. It shows a
 * connect popup with a countdown, then steps through optional cleaning, mouthwash and flossing tip
 * popups before saving a RemindDto and finishing. Shared state: `subscribe` holds the pending
 * area-animation timer, `subscribeDown30` with `countTime` drives the countdown, `userArea` is the
 * current area, and `mouthwash`/`flossing`/`cleaning` are set by the tip popups and read by
 * loadJumpFinish. Flow runs showConnectView → startTiming → loadJump → jumpPopRemind →
 * showTipOther (repeated) → loadJumpFinish → finish.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.telvedor.mylove.BaseBleBaseActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.db.CusUserSettingDto
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityBrushLiveV2Binding
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.util.ext.errorTipPopupView
import cn.telvedor.mylove.util.ext.showModeSettingTipPopupView
import cn.telvedor.mylove.util.music.playPause
import cn.telvedor.mylove.util.music.playPauseAndPlay
import cn.telvedor.mylove.util.music.playSound
import cn.telvedor.mylove.util.music.playStop
import cn.telvedor.mylove.util.viewutil.UserLiveAnimUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.generateTime
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventOralFeminders
import com.telvedor.lib_base.umeng.UmengEventTeaching
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.oval.CircleProgressBar6
import com.jonas.jgraph.DisplayUtil
import com.lxj.xpopup.XPopup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The base activity gets its layout from getUserBinding and its view model from getViewModel;
 * views here are reached through findViewById rather than binding fields.
 */
class BrushLiveV2Activity : BaseBleBaseActivity<ActivityBrushLiveV2Binding>() {
    override fun getUserBinding(): ActivityBrushLiveV2Binding {
       return ActivityBrushLiveV2Binding.inflate(layoutInflater)
    }

    /**
     * Built on the first showTipOther call and then reused through setData for every later tip
     * step, so only one tip popup instance exists at a time.
     */
    var tipPopupView:TipPopupView? = null
    var isJumpReport = false
    /**
     * Hands the base class the same Koin-injected view model used for saving settings and
     * reminders.
     */
    override fun getViewModel(): BaseViewModel? {
       return mViewModel
    }
    /**
     * Content view for the connect popup, rebuilt on each showConnectView call; conectPop below is
     * the XPopup wrapper that is shown and dismissed.
     */
    private var connpopview: ConnectsPopupView? = null
    internal var conectPop:ConnectsPopupView? = null
    /**
     * Single slot for whichever area-animation timer is pending; finish disposes it.
     */
    private var subscribe: Disposable? = null
    /**
     * Clock ticker started by loadTimer; loadTimer disposes the old one before replacing it, and
     * finish disposes it.
     */
    private var subscribeTimer: Disposable? = null

    /**
     * True once openMusic has started a track; defaultView and the music-off branch in initView
     * set it false, and onResume only resumes playback while it is true.
     */
    var isOpen = false
    /**
     * Read by the 5-second status check in initView; while false, that check may show
     * brush_tip_v2_2.
     */
    var isStart = false
    /**
     * Solid tone of the current theme, written by each theme branch alongside the ring colours.
     */
    var progressColor = 1
    var progressBackColor = 1
    //是否异常态
    var errorUserStatus = false
    /**
     * lateinit, so loadAnimStatus, loadTypeTip, swapAreaTip and the animation timers throw
     * UninitializedPropertyAccessException if they run before it is assigned.
     */
    lateinit var userAnimaUtil : UserLiveAnimUtil
    /**
     * 0 means no area has been reported yet; otherwise the last area (1–4) accepted by
     * loadAnimStatus.
     */
    var userArea = 0
    var nowArea = -1
    var cusHHSetting = ""
    private val mViewModel: UserViewModel by viewModel()
    var isFinish = false

    /**
     * Chooses the theme from HOUR_OF_DAY. Hours 2–9 use morning, 10–16 use the default via
     * defaultView, and all other hours (0, 1, 17–23) use night. Example: at 17:30 the hour is 17,
     * so the night branch runs. Morning and night start music only when MUSIC_OPEN is set, while
     * the default branch pauses it.
     */
    fun openLoadMusicView(){
        val mCalendar = Calendar.getInstance()
        val hour = mCalendar.get(Calendar.HOUR_OF_DAY)
        val minu = mCalendar.get(Calendar.SECOND)
        if(2<=hour&&9>=hour){
            //使用早晨场景
            LGary.e("xx","使用早晨场景")
            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_v2_morning_default)
            findViewById<ImageView>(R.id.oval_bg_iv).setImageResource(R.drawable.icon_v2_morning_morningbg)
            DrawableUtiil.setDrawLeft(
                this,
                findViewById<TextView>(R.id.mode_tip_tv),
                R.drawable.icon_v2_morning_mode
            )

            findViewById<TextView>(R.id.mode_tip_tv).setTextColor(resources.getColor(R.color.color_92A200))
            findViewById<ImageView>(R.id.mode_setting_iv).setImageResource(R.drawable.icon_v2_morning_setting)
            findViewById<TextView>(R.id.status_tv).setTextColor(resources.getColor(R.color.color_92A200))
            findViewById<TextView>(R.id.time_tv).setTextColor(resources.getColor(R.color.color_92A200))
            findViewById<TextView>(R.id.time_hit_tv).setTextColor(resources.getColor(R.color.color_6d92A200))
            // openMusic also sets isOpen, so onResume can restart this track after the app
            // returns.
            if(UserSettings.Account.MUSIC_OPEN){
                openMusic(R.raw.musci_morning)
            }
            findViewById<ImageView>(R.id.mode_back_iv).setImageResource(R.drawable.icon_v2_back_green)
            // Each of the four rings gets the translucent tone as background and the solid tone
            // for its point and current-progress colour; the night and default branches repeat
            // this pattern with their own colours.
            findViewById<CircleProgressBar6>(R.id.cp_1).setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            findViewById<CircleProgressBar6>(R.id.cp_2).setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            findViewById<CircleProgressBar6>(R.id.cp_3).setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            findViewById<CircleProgressBar6>(R.id.cp_4).setBackgroundColor(resources.getColor(R.color.color_6d92A200))
            findViewById<CircleProgressBar6>(R.id.cp_1).setmPointColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_2).setmPointColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_3).setmPointColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_4).setmPointColor(resources.getColor(R.color.color_92A200))
            progressColor =   resources.getColor(R.color.color_92A200)
            findViewById<CircleProgressBar6>(R.id.cp_1).setNowColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_2).setNowColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_3).setNowColor(resources.getColor(R.color.color_92A200))
            findViewById<CircleProgressBar6>(R.id.cp_4).setNowColor(resources.getColor(R.color.color_92A200))
        }else{
            if(10<=hour&&16>=hour){
                //使用默认场景
                defaultView()
                LGary.e("xx","使用默认场景")
            }else{
                //使用夜晚场景
                LGary.e("xx","使用夜晚场景")
                // Reached for hours 0, 1 and 17–23.
                findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_v2_night_bg)
                findViewById<ImageView>(R.id.oval_bg_iv).setImageResource(R.drawable.icon_v2_night_morningbg)
                DrawableUtiil.setDrawLeft(
                    this,
                    findViewById<TextView>(R.id.mode_tip_tv),
                    R.drawable.icon_v2_night_mode
                )
                findViewById<TextView>(R.id.mode_tip_tv).setTextColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<ImageView>(R.id.mode_setting_iv).setImageResource(R.drawable.icon_v2_night_setting)
                findViewById<TextView>(R.id.status_tv).setTextColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<TextView>(R.id.time_tv).setTextColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<TextView>(R.id.time_hit_tv).setTextColor(resources.getColor(R.color.color_6dE7F9FF))
                findViewById<ImageView>(R.id.mode_back_iv).setImageResource(R.drawable.icon_back_white)
                findViewById<CircleProgressBar6>(R.id.cp_1).setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_2).setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_3).setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_4).setBackgroundColor(resources.getColor(R.color.color_6dE7F9FF))
                if(UserSettings.Account.MUSIC_OPEN){
                    openMusic(R.raw.musci_night)
                }
                progressColor = resources.getColor(R.color.color_E7F9FF)
                findViewById<CircleProgressBar6>(R.id.cp_1).setmPointColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_2).setmPointColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_3).setmPointColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_4).setmPointColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_1).setNowColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_2).setNowColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_3).setNowColor(resources.getColor(R.color.color_E7F9FF))
                findViewById<CircleProgressBar6>(R.id.cp_4).setNowColor(resources.getColor(R.color.color_E7F9FF))
            }
        }
    }

    /**
     * Also called directly when DAYNIAGT_OPEN is off. Unlike the other two themes it plays no
     * track, and it clears isOpen before pausing so onResume will not restart music.
     */
    fun defaultView(){
        findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_v2_default_bg)
        findViewById<ImageView>(R.id.oval_bg_iv).setImageResource(R.drawable.icon_v2_default_morningbg)
        DrawableUtiil.setDrawLeft(
            this,
            findViewById<TextView>(R.id.mode_tip_tv),
            R.drawable.icon_v2_default_mode
        )
        findViewById<TextView>(R.id.mode_tip_tv).setTextColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<ImageView>(R.id.mode_setting_iv).setImageResource(R.drawable.icon_v2_default_setting)
        findViewById<TextView>(R.id.status_tv).setTextColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<TextView>(R.id.time_tv).setTextColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<TextView>(R.id.time_hit_tv).setTextColor(resources.getColor(R.color.color_6dffd9b6))
        findViewById<ImageView>(R.id.mode_back_iv).setImageResource(R.drawable.icon_back_white)
        findViewById<CircleProgressBar6>(R.id.cp_1).setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_2).setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_3).setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_4).setBackgroundColor(resources.getColor(R.color.color_6dffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_1).setmPointColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_2).setmPointColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_3).setmPointColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_4).setmPointColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_1).setNowColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_2).setNowColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_3).setNowColor(resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_4).setNowColor(resources.getColor(R.color.color_ffd9b6))
        progressColor =   resources.getColor(R.color.color_ffd9b6)
        //暂停音乐
        isOpen = false
        playPause()
    }

    /**
     * isOpen is set before playSound so the pause/resume pair in onPause/onResume follows this
     * track.
     */
    fun openMusic(res:Int){
            isOpen = true
            playSound(this,res)
    }


    override fun initView() {
        super.initView()
        // Marks a session as running; finish sets it back to false.
        ConstantUtil.IS_WORK = true
        // Keeps the display on during brushing; finish clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The theme is applied here whenever DEVIICE_VIEW_BG_EVENT is delivered, not at start-up.
        // The observer is bound to this activity's lifecycle. After choosing the theme it pauses
        // playback if MUSIC_OPEN is off, which stops any track started earlier.
        registerObserver("DEVIICE_VIEW_BG_EVENT", Any::class.java)?.observe(this, Observer<Any> { response ->
                if(UserSettings.Account.DAYNIAGT_OPEN){
                    openLoadMusicView()
                }else{
                    defaultView()
                }
                if(!UserSettings.Account.MUSIC_OPEN){
                    isOpen = false
                    playPause()
                }
            })
        progressBackColor = resources.getColor(R.color.color_FF3636)
        findViewById<ImageView>(R.id.mode_setting_iv).setOnClickListener {
            showModeSettingTipPopupView(this@BrushLiveV2Activity,findViewById<View>(R.id.view_2))
        }
        // All four rings start at zero progress in the default tone until a theme is applied.
        findViewById<CircleProgressBar6>(R.id.cp_1).setProgressWithColor(0,resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_2).setProgressWithColor(0,resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_3).setProgressWithColor(0,resources.getColor(R.color.color_ffd9b6))
        findViewById<CircleProgressBar6>(R.id.cp_4).setProgressWithColor(0,resources.getColor(R.color.color_ffd9b6))
        findViewById<ImageView>(R.id.mode_back_iv).setOnClickListener {
            finish()
        }
        // Mode 0 shows brush_tip_v2_3 immediately; other modes keep the layout's text until the
        // delayed check below.
        if(UserUtil.nowMode == 0){
            findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_tip_v2_3)
        }
        Handler().postDelayed(InitViewRunnable(this), 10L)
        // Five seconds in, if IS_MAIN_JUMP_MOONIOR is false, brush_tip_v2_2 is shown when not
        // started and either the mode is non-zero or is30Time ≤ 30. A positive is30Time then
        // blanks the text, and that second check wins. Example: mode 0, is30Time 12 sets the tip
        // and then clears it to "". If IS_MAIN_JUMP_MOONIOR is true, the tip is shown with no
        // checks.
        Handler().postDelayed({
            if (!ConstantUtil.IS_MAIN_JUMP_MOONIOR) {
                if ((!isStart && (UserUtil.nowMode != 0 || UserUtil.is30Time <= 30))){
                    //刷牙中提示
                    findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_tip_v2_2)
                }
                if (UserUtil.is30Time > 0) {
                    findViewById<TextView>(R.id.status_tv).text = ""
                }
            } else {
                findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_tip_v2_2)
            }
        },5000)

        // tv_do1 to tv_do4 report areas 1 to 4 to loadAnimStatus.
        findViewById<TextView>(R.id.tv_do1).setOnClickListener {
            loadAnimStatus(1)
        }
        findViewById<TextView>(R.id.tv_do2).setOnClickListener {
            loadAnimStatus(2)
        }
        findViewById<TextView>(R.id.tv_do3).setOnClickListener {
            loadAnimStatus(3)
        }
        findViewById<TextView>(R.id.tv_do4).setOnClickListener {
            loadAnimStatus(4)
        }
        // Starts the follow-up tip chain directly, skipping the connect popup and countdown.
        findViewById<TextView>(R.id.tv_do6).setOnClickListener {
            jumpPopRemind()
        }
        // Cancels the countdown, dismisses and drops the connect popup, and restores countTime to
        // 30 so the next countdown starts from the full value.
        findViewById<TextView>(R.id.tv_do7).setOnClickListener {
            subscribeDown30?.dispose()
            subscribeDown30 = null
            conectPop?.dismiss()
            conectPop = null
            countTime = 30L
        }

    }

    /**
     * Disposes any previous progress ticker before subscribing a new one, so at most one is held
     * in subscribeProgresss.
     */
    fun loadProgressTimer(){
        if (subscribeProgresss != null) {
            subscribeProgresss!!.dispose()
        }
        subscribeProgresss = Observable.interval(1000, TimeUnit.MICROSECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { }, { })
    }

    /**
     * true selects brush_tip_v2_4 and false brush_tip_v2_5; the status text is then faded with
     * loadTestViewAlpha2.
     */
    fun swapAreaTip(type:Boolean){
        findViewById<TextView>(R.id.status_tv).text = if(type)resources.getString(R.string.brush_tip_v2_4) else resources.getString(R.string.brush_tip_v2_5)
        userAnimaUtil.loadTestViewAlpha2(findViewById<TextView>(R.id.status_tv))
    }

    /**
     * Area 1 reads LEFT_TOP, 2 RIGHT_TOP, 3 RIGHT_BOTTOM and 4 LEFT_BOTTOM. A non-zero setting
     * starts the status fade only if one isn't already running, then shows brush_hit_6_4 when the
     * setting is 1 or brush_hit_6_5 otherwise. A zero setting cancels the fade and shows that
     * area's own hint. Any other type value changes nothing.
     */
    fun loadTypeTip(type:Int){
        when (type) {
            1 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP != 0) {
                    if (!userAnimaUtil.isAlpha())
                        userAnimaUtil.loadTestViewAlpha(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text =
                            if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 1) resources.getString(
                                    R.string.brush_hit_6_4
                            ) else resources.getString(R.string.brush_hit_6_5)
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_hit_5_6)
                }
            }
            2 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP != 0) {
                    if (!userAnimaUtil.isAlpha())
                        userAnimaUtil.loadTestViewAlpha(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text =
                            if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 1) resources.getString(
                                    R.string.brush_hit_6_4
                            ) else resources.getString(R.string.brush_hit_6_5)
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_hit_5_3)
                }
            }
            3 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) {
                    if (!userAnimaUtil.isAlpha())
                        userAnimaUtil.loadTestViewAlpha(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text =
                            if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 1) resources.getString(
                                    R.string.brush_hit_6_4
                            ) else resources.getString(R.string.brush_hit_6_5)
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_hit_5_8)
                }
            }
            4 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM != 0) {
                    if (!userAnimaUtil.isAlpha())
                        userAnimaUtil.loadTestViewAlpha(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text =
                            if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 1) resources.getString(
                                    R.string.brush_hit_6_4
                            ) else resources.getString(R.string.brush_hit_6_5)
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById<TextView>(R.id.status_tv))
                    findViewById<TextView>(R.id.status_tv).text = resources.getString(R.string.brush_hit_5_10)
                }
            }
        }
    }

    /**
     * Playback pauses with the screen and resumes in onResume if it is on.
     */
    override fun onPause() {
        super.onPause()
        playPause()
    }

    override fun onResume() {
        super.onResume()
        if (isOpen) playPauseAndPlay()
    }

    /**
     * Ticks are produced on the io scheduler but observed on the main thread, so time_tv is
     * written from the UI thread; each tick count is formatted by generateTime.
     */
    fun loadTimer(){
        if (subscribeTimer != null) {
            subscribeTimer!!.dispose()
        }
        subscribeTimer = Observable.interval(1000, TimeUnit.MICROSECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startNum ->

                findViewById<TextView>(R.id.time_tv).text = generateTime(startNum)
            }, { },
                { })
    }

    /**
     * saveDeviceCus runs first, before super.finish, so its observer is registered while the
     * activity is still active.
     */
    override fun finish() {
        //保存设备数据setting
        saveDeviceCus(
            mViewModel,
            UserSettings.Account.BRUSH_INPORT_START_AREA
        )
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Resetting nowMode to 0 means the next session's initView shows the mode-0 status text.
        ConstantUtil.IS_WORK = false
        UserUtil.nowMode = 0
        playStop()
        // Clears the brush-live listener so nothing calls back into this activity after it ends.
        ListenerUtil.getInstance()?.setBrushLiveListener(null)
        if (subscribe != null)
            subscribe!!.dispose()
        subscribeTimer?.dispose()
    }

    /**
     * The countdown is disposed here rather than in finish, so no tick can call loadJump on a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscribeDown30?.dispose()
    }

    /**
     * Repeating the current area does nothing. Moves between 1 and 4 or between 2 and 3 (the same
     * side, by loadTypeTip's numbering) only call animPic. The first area ever (userArea 0) runs
     * transtRun and loadDoAnim at once, and any other move goes through loadDoAnimOne. Example:
     * from 1 to 2, loadDoAnimOne(2) runs and userArea becomes 2; 800 ms later transtRun(2) and
     * loadDoAnim(2) run, and that check passes.
     */
    fun loadAnimStatus(area:Int){
        if(userArea!=area){
            LGary.e("loadAnimStatus","loadAnimStatus $userArea area $area")
            if(area==1&&userArea==4){
                userAnimaUtil.animPic(area)
            }else if(area==3&&userArea==2){
                userAnimaUtil.animPic(area)
            }else if(area==2&&userArea==3){
                userAnimaUtil.animPic(area)
            }else if(area==4&&userArea==1){
                userAnimaUtil.animPic(area)
            }else{
                if(userArea==0){
                    // Set before loadDoAnim because loadDoAnim acts only when userArea already
                    // equals the requested area; the early return skips the assignment below.
                    userArea = area
                    userAnimaUtil.transtRun(area)
                    loadDoAnim(area)
                    return
                }else{
                    loadDoAnimOne(area)
                }
            }
            // Updated synchronously, so a pending loadDoAnimOne or loadDoAnim callback sees the
            // newest area when it fires.
            userArea = area
        }
    }

    private var  subscribeProgresss: Disposable? = null
    /**
     * Countdown subscription from startTiming; also disposed by tv_do7, the popup's ok button and
     * onDestroy.
     */
    internal var subscribeDown30: Disposable? = null

    /**
     * Shares `subscribe` with loadDoAnim, so starting this cancels whichever of those timers is
     * pending; loadTimer's clock has its own field and keeps running.
     */
    fun loadDoAnimOne(area:Int){
        if (subscribe != null)
            subscribe!!.dispose()
        LGary.e("xx","loadDoAnimOne 1...")
        // userArea still holds the previous area here, because loadAnimStatus updates it only
        // after this call returns, so the old area's transition is reversed.
        userAnimaUtil.transtBack(userArea)
        // Waits 800 ms before moving to the new area. Because the prior timer was disposed, rapid
        // area changes leave only the latest one pending.
        subscribe = Observable.timer(800,
            TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                LGary.e("xx","loadDoAnimOne...2")
                userAnimaUtil.transtRun(area)
                loadDoAnim(area)
            }
    }

    /**
     * Does nothing unless the area is still current.
     */
    fun loadDoAnim(area:Int){
        if(userArea==area) {
            if (subscribe != null)
                subscribe!!.dispose()
            LGary.e("xx","loadDoAnim...")
            subscribe = Observable.timer(2,
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    LGary.e("xx","loadDoAnim...2")
                    // Checked again after the 2-second wait, because the user may have moved to
                    // another area in the meantime.
                    if(userArea==area) {
                        userAnimaUtil.animPic(area)
                    }
                }
        }
    }

    /**
     * Dismisses any open error tip before showing the connect popup.
     */
    internal fun showConnectView(cusSetting:String){
        if(errorTipPopupView!=null) {
            errorTipPopupView?.dismiss()
            errorTipPopupView = null
        }
        // Clearing conectPop makes the build block below run on every call, so a fresh
        // ConnectsPopupView and wrapper are created each time.
        if(conectPop!=null){
            conectPop = null
        }
        if (conectPop==null){
            connpopview = ConnectsPopupView(this@BrushLiveV2Activity,true)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)?.setBackgroundResource(R.drawable.shape_round_6)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)?.setTextColor(resources.getColor(R.color.white))
            connpopview?.findViewById<ProgressBar>(R.id.loading)?.visibility = View.GONE
            var params = connpopview?.findViewById<TextView>(R.id.txt_3_tv)?.layoutParams
            (params as LinearLayout.LayoutParams).topMargin = DisplayUtil.dpToPx(30)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)?.text = resources.getString(R.string.brush_connect_hit_12)
            var str = resources.getString(R.string.brush_connect_hit_11)
            connpopview?.setStatusTip(str)
            connpopview?.setStatusSuccess()
            connpopview?.setOnListener(object : ConnectsPopupView.OnListener {
                // Pressing ok stops the countdown so it cannot also call loadJump, reports event
                // 5, then continues the flow with the same setting string.
                override fun onOk() {
                    conectPop?.dismiss()
                    subscribeDown30?.dispose()
                    UmengEventTeaching(5)
                    loadJump(cusSetting)
                }
            })
            // Anchored at view_2 and closable neither by outside touch nor back, so it goes away
            // through ok, the countdown reaching zero, or tv_do7.
            conectPop = XPopup.Builder(mContext)
                .atView(findViewById<View>(R.id.view_2))
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(connpopview!!) as ConnectsPopupView
        }
        conectPop?.show()
        // The countdown text is written onto the cancel button.
        connpopview?.findViewById<TextView>(R.id.cancel_tv)?.let { startTiming(it,cusSetting) }
    }

    /**
     * Seconds the countdown starts from. jumpCalc subtracts is30Time from it and only tv_do7
     * resets it to 30, so repeated jumpCalc calls keep lowering it.
     */
    private var countTime = 30L
    /**
     * interval(0, 1s) emits 0, 1, 2, …; map turns each into countTime − n, and take(countTime + 1)
     * stops after zero. Example: with countTime 30 the text shows 30 down to 0 over about 30
     * seconds, and at 0 the popup closes and loadJump runs.
     */
    private fun startTiming(tv: TextView,cusSetting:String) {
        subscribeDown30?.dispose()
        subscribeDown30 = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map { aLong -> countTime - aLong.toInt() }
            .take(countTime + 1)
            .subscribe({ aLong ->
                tv.text = resources.getString(R.string.brush_connect_hit_12_1, aLong)
                if (aLong.toInt() == 0) {
                    conectPop?.dismiss()
                    loadJump(cusSetting)
                }
            }, { }, { })
    }

    /**
     * Needs a setting string of at least 8 characters; a shorter one throws
     * StringIndexOutOfBoundsException before the tip chain starts.
     */
    fun loadJump(cusSetting:String) {
        val mouseType =  (cusSetting[5]).toInt()
        val flossing =  (cusSetting[6]).toInt()
        val cleaning =  (cusSetting[7]).toInt()
        jumpPopRemind()
    }

    /**
     * Switches the play image to its end state, resets the clock text to 00:00 and shows the given
     * status text.
     */
    fun resetView(showTxt:String) {
        findViewById<ImageView>(R.id.play_bg_iv).visibility = View.GONE
        findViewById<ImageView>(R.id.play_last_bg_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.time_tv).text = "00:00"
        findViewById<TextView>(R.id.status_tv).text = showTxt
    }

    /**
     * A count of 29 or more skips the connect popup and goes straight to the tips. Otherwise the
     * countdown is shortened by that count: is30Time 10 with countTime 30 gives a 20-second
     * countdown. is30Time is reset to 0 in both branches.
     */
    fun jumpCalc(cusSetting:String){
        if(UserUtil.is30Time>=29){
            UserUtil.is30Time = 0
            jumpPopRemind()
        }else{
            countTime = countTime - UserUtil.is30Time
            UserUtil.is30Time = 0
            showConnectView(cusSetting)
        }
    }

    var errrMap = mutableMapOf<Int,Int> (0 to 0,1 to 0,2 to 0,3 to 0)

    /**
     * Picks the first enabled step in the order cleaning, mouthwash (WASHING_OPEN), flossing,
     * passing positions 0, 1 and 2 to showTipOther. With none enabled it saves and finishes at
     * once.
     */
    fun jumpPopRemind(){
        if(errorTipPopupView!=null){
        errorTipPopupView?.dismiss()
        errorTipPopupView = null
        }
        if(UserSettings.Account.CLEANING_OPEN){
            //清洁
            var str = resources.getString(R.string.brush_hit_6_3)
            showTipOther(str,R.drawable.icon_gif_clean_tongue,0)
        }else if(UserSettings.Account.WASHING_OPEN){
            //漱口水
            var str = resources.getString(R.string.brush_hit_6_1)
            showTipOther(str,R.drawable.icon_gif_use_mouthwash,1)
        }else if(UserSettings.Account.FLOSSING_OPEN){
            //牙线
            var str = resources.getString(R.string.brush_hit_6_2)
            showTipOther(str,R.drawable.icon_gif_flossing,2)
        }else{
            //结束流程，跳出数据页
            loadJumpFinish()
        }
    }

    /**
     * The RemindDto records the current time string, the three step flags and the device MAC. The
     * sync-end event is posted before finish, which then saves the start area and tears down
     * timers and music.
     */
    fun loadJumpFinish(){
        val timeUnite = DateUtil.StringDataTime()
        val bleMac= UserSettings.Account.bleMac
        mViewModel.saveRemind(RemindDto(null,timeUnite,mouthwash,flossing,cleaning,bleMac))
        LiveBus.getDefault().postEvent("DEVIICE_SYNC_DATA_END_EVENT", 0)
        finish()
    }

    /**
     * 0 unless the matching tip was confirmed with onOk (mouthwash for position 1, flossing for 2,
     * cleaning for 0); loadJumpFinish writes them into the RemindDto.
     */
    var mouthwash= 0
    var flossing = 0
    var cleaning = 0

     /**
      * Builds the popup once through XPopup and later just swaps its title and image. The listener
      * is replaced on every call, so `pos` in the callbacks is the step now on screen. mContext!!
      * throws if the context is null.
      */
     fun showTipOther(title:String,res:Int,pos:Int) {
        if (tipPopupView==null) {
            tipPopupView = TipPopupView(mContext!!,title,res)
            tipPopupView =  XPopup.Builder(this@BrushLiveV2Activity)
                .atView(findViewById<ImageView>(R.id.play_bg_iv))
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(tipPopupView!!) as TipPopupView
        }else{
            tipPopupView?.setData(title,res)
            LGary.e("xx","不是空。。。")
        }
         tipPopupView?.setOnListener(object : TipPopupView.OnListener {
             // Skipping moves on to the next enabled step in the same order as jumpPopRemind
             // without setting any flag. The last step dismisses the popup and finishes. Skips
             // report events 3, 1 and 5 for positions 0, 1 and 2.
             override fun onDis() {
                 if(pos == 0){
                     //本地跳到水
                     UmengEventOralFeminders(3)
                     if(UserSettings.Account.WASHING_OPEN){
                         var str = resources.getString(R.string.brush_hit_6_1)
                         showTipOther(str,R.drawable.icon_gif_use_mouthwash,1)
                     }else if(UserSettings.Account.FLOSSING_OPEN){
                         //牙线
                         var str = resources.getString(R.string.brush_hit_6_2)
                         showTipOther(str,R.drawable.icon_gif_flossing,2)
                     }else{
                         //结束流程，跳出数据页
                         tipPopupView?.dismiss()
                         loadJumpFinish()
                     }
                 }else if(pos == 1){
                     //本地跳到线
                     UmengEventOralFeminders(1)
                     if(UserSettings.Account.FLOSSING_OPEN){
                         //牙线
                         var str = resources.getString(R.string.brush_hit_6_2)
                         showTipOther(str,R.drawable.icon_gif_flossing,2)
                     }else{
                         //结束流程，跳出数据页
                         tipPopupView?.dismiss()
                         loadJumpFinish()
                     }
                 }else{
                     //本地跳到结束
                     UmengEventOralFeminders(5)
                     tipPopupView?.dismiss()
                     loadJumpFinish()
                 }
             }

             // Confirming sets the current step's flag, reports events 2, 0 and 4, then advances
             // like onDis. Example: cleaning and flossing on, washing off: ok on cleaning sets
             // cleaning = 1 and shows flossing, and a skip there finishes with cleaning 1 and
             // flossing 0.
             override fun onOk() {
                 if(pos == 0){
                     UmengEventOralFeminders(2)
                     //本地跳到水
                     cleaning = 1
                     if(UserSettings.Account.WASHING_OPEN){
                         var str = resources.getString(R.string.brush_hit_6_1)
                         showTipOther(str,R.drawable.icon_gif_use_mouthwash,1)
                     }else if(UserSettings.Account.FLOSSING_OPEN){
                         //牙线
                         var str = resources.getString(R.string.brush_hit_6_2)
                         showTipOther(str,R.drawable.icon_gif_flossing,2)
                     }else{
                         //结束流程，跳出数据页
                         tipPopupView?.dismiss()
                         loadJumpFinish()
                     }
                 }else if(pos == 1){
                     //本地跳到线
                     UmengEventOralFeminders(0)
                     mouthwash = 1
                     if(UserSettings.Account.FLOSSING_OPEN){
                         //牙线
                         var str = resources.getString(R.string.brush_hit_6_2)
                         showTipOther(str,R.drawable.icon_gif_flossing,2)
                     }else{
                         //结束流程，跳出数据页
                         tipPopupView?.dismiss()
                         loadJumpFinish()
                     }
                 }else{
                     //本地跳到结束
                     UmengEventOralFeminders(4)
                     flossing = 1
                     tipPopupView?.dismiss()
                     loadJumpFinish()
                 }
             }

         })
         tipPopupView?.show()
    }

    /**
     * Each emission of the settings LiveData, while this activity's lifecycle is active, gets the
     * start area written in and is saved back. A null emission skips the assignment, and
     * laodUserSave then does nothing.
     */
    fun saveDeviceCus(mViewModel: UserViewModel,areaType:Int){
        mViewModel.getUserSettingInfo().observe(this, Observer { t ->
            t?.startArea = areaType
            laodUserSave(t, mViewModel)
        })
    }

    /**
     * Copies every setting field into a new CusUserSettingDto with a null id and the current
     * device MAC in place of the stored one, then hands it to updateUserSetting.
     */
    fun laodUserSave(t:CusUserSettingDto?,mViewModel: UserViewModel){
        if(t!=null){
            mViewModel.updateUserSetting(CusUserSettingDto(null,t.timeIndex,t.modeIndex,t.weekIndex,
                t.addMode1, t.addMode2, t.addMode3,UserSettings.Account.bleMac,
                t.startArea, t.specialArea,  t.leftUpArea, t.rightUpArea, t.leftDownArea,  t.rightDownArea))
        }
    }
}
