/*
 * Runs a 120-second timed session screen. An RxJava interval counts down milliseconds from
 * loadProgressTime, and each new whole elapsed second updates the countdown text, the status line
 * and a four-area animation driven through UserAnimUtil. initView installs the click handlers.
 * After a 10 ms post, it builds the two animation helpers, applies the time-of-day scene (which
 * may start music) and starts loadTimer, so those helpers must exist before any tick or click uses
 * them. allClick, resetClick and stopAnim pause and resume by disposing subscribe and restarting
 * from the saved remaining time. Reaching 120 seconds, or ending early, opens popups that chain
 * into optional tongue-cleaning, mouthwash and flossing tips and finally finish().
 */
package cn.telvedor.mylove.ui.activity.ble

import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.telvedor.mylove.R
import cn.telvedor.mylove.databinding.ActivityBrushBinding
import cn.telvedor.mylove.dialog.OneTxtPopupView
import cn.telvedor.mylove.dialog.ThreeTxtPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.util.music.playPause
import cn.telvedor.mylove.util.music.playPauseAndPlay
import cn.telvedor.mylove.util.music.playSound
import cn.telvedor.mylove.util.music.playStop
import cn.telvedor.mylove.util.viewutil.LiveBtnAnimUtil
import cn.telvedor.mylove.util.viewutil.UserAnimUtil

import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.bar.ColorBarView
import com.lxj.xpopup.XPopup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

public class BrushActivity : BaseViewBingActivity<ActivityBrushBinding>() {
    /**
     * Result popup from showFinishTime. It is built on first use and then reused, so its message
     * is the one computed at that first build.
     */
    private var threeTxtPopupView: ThreeTxtPopupView? = null
    /**
     * Drives the four-area animation (transtRun, animPic, transtBack, setRunIndex) and the remind
     * text. It is assigned only inside the 10 ms post in initView, and a lateinit read before
     * assignment throws, so nothing may touch it before that post has run.
     */
    lateinit var userAnimaUtil: UserAnimUtil
    /**
     * Animates the music label and icon. It is assigned in the same delayed block, before
     * openLoadMusicView runs, so that openMusic can use it.
     */
    lateinit var userLiveAnimUtil: LiveBtnAnimUtil
    /**
     * True while music is meant to be playing. It is set by openMusic and by the music toggle, and
     * onResume reads it to decide whether to resume playback.
     */
    var isOpen = false
    /**
     * Set once the countdown reaches 120 elapsed seconds. After that, jumpFinishUser shows the
     * result popup instead of the early-end confirmation, and showFinishTime picks the fixed 02:00
     * message.
     */
    var isFinish = false
    var isPause = false
    var count = 0
    /**
     * Whole seconds elapsed in the session, 0 to 120, derived from the remaining milliseconds on
     * each tick. The schedule and status text in loadTimer only run when this value changes.
     */
    var downTimes = 0

    override fun getUserBinding(): ActivityBrushBinding {
        return ActivityBrushBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Applies one of three scenes by the current hour of day: 2 to 9 gives the morning scene, 10
     * to 16 the plain default, and every other hour (17 to 23 and 0 to 1) the night scene. Only
     * the morning and night scenes reveal the music controls and call openMusic, so music starts
     * on its own only outside 10 to 16. For example, hour 9 picks morning and hour 1 picks night.
     */
    fun openLoadMusicView() {
        val calendar: Calendar = Calendar.getInstance()
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        calendar.get(Calendar.SECOND)
        if (2 <= hour && 9 >= hour) {
            LGary.e("xx","使用早晨场景")
            findViewById<TextView>(R.id.time_tv).setTextColor(resources.getColor(R.color.color_ED8A67))
            findViewById<TextView>(R.id.up_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.right_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.down_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.left_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.music_open_tv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.musci_root_rl).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_brush_morning_bg)
            openMusic(R.raw.musci_morning)
            findViewById<ColorBarView>(R.id.bar_one_cv).setBackgroundResource(R.drawable.shape_proocess_3)
        } else if (10 <= hour && 16 >= hour) {
            // The default scene leaves the music controls as they are and starts no music.
            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.bg)
            findViewById<TextView>(R.id.up_tv).setTextColor(resources.getColor(R.color.white30))
            findViewById<TextView>(R.id.right_tv).setTextColor(resources.getColor(R.color.white30))
            findViewById<TextView>(R.id.down_tv).setTextColor(resources.getColor(R.color.white30))
            findViewById<TextView>(R.id.left_tv).setTextColor(resources.getColor(R.color.white30))
            LGary.e("xx","使用默认场景")
            findViewById<ColorBarView>(R.id.bar_one_cv).setBackgroundResource(R.drawable.shape_proocess_1)
        } else {
            LGary.e("xx","使用夜晚场景")
            findViewById<TextView>(R.id.music_open_tv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.musci_root_rl).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.root_bg_ll)
                .setBackgroundResource(R.drawable.icon_brush_night_bg)
            findViewById<TextView>(R.id.up_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.right_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.down_tv).setTextColor(resources.getColor(R.color.color_601900))
            findViewById<TextView>(R.id.left_tv).setTextColor(resources.getColor(R.color.color_601900))
            openMusic(R.raw.musci_night)
            findViewById<ColorBarView>(R.id.bar_one_cv).setBackgroundResource(R.drawable.shape_proocess_2)
        }

    }

    /**
     * Starts the given raw sound through playSound and shows the music as on. It sets isOpen,
     * switches the icon and label, then resets and starts the rotation on the icon. It reads
     * userLiveAnimUtil, so it can only run after that helper is built in initView's delayed block.
     */
    fun openMusic(res: Int) {
        isOpen = true
        findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_on)
        findViewById<TextView>(R.id.music_open_tv).text =
            resources.getText(R.string.brush_connect_hit_13_1)
        playSound(this, res)
        userLiveAnimUtil.initExpand()
        userLiveAnimUtil.rotateAnim(findViewById(R.id.music_iv))
    }


    override fun initView() {
        super.initView()
        // Keeps the screen on for the session; finish() clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Toggles music. Turning it on resumes the current track with playPauseAndPlay rather than
        // loading a new one; turning it off clears the icon rotation and pauses playback.
        findViewById<RelativeLayout>(R.id.music_rl).setOnClickListener {
            if (!isOpen) {
                isOpen = true
                findViewById<TextView>(R.id.music_open_tv).text =
                    resources.getText(R.string.brush_connect_hit_13_1)
                findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_on)
                playPauseAndPlay()
                userLiveAnimUtil.initExpand()
                userLiveAnimUtil.rotateAnim(findViewById(R.id.music_iv))
            } else {

                isOpen = false
                findViewById<ImageView>(R.id.music_iv).clearAnimation()
                findViewById<TextView>(R.id.music_open_tv).text =
                    resources.getText(R.string.brush_connect_hit_13_2)
                findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_off)
                playPause()
                userLiveAnimUtil.initExpand()
            }
        }
        // Runs this setup 10 ms later through a Handler on the current looper. userLiveAnimUtil is
        // built first because openLoadMusicView may call openMusic, which uses it. loadTimer comes
        // last because its ticks use userAnimaUtil.
        Handler().postDelayed({
            userLiveAnimUtil = LiveBtnAnimUtil(
                this,
                findViewById(R.id.music_open_tv),
                findViewById(R.id.lay_search)
            )
            // With the day/night option off, only the default text colours and the default bar
            // drawable are applied, and no music starts.
            if (UserSettings.Account.DAYNIAGT_OPEN) {
                openLoadMusicView()
            }else{
                findViewById<TextView>(R.id.up_tv).setTextColor(resources.getColor(R.color.white30))
                findViewById<TextView>(R.id.right_tv).setTextColor(resources.getColor(R.color.white30))
                findViewById<TextView>(R.id.down_tv).setTextColor(resources.getColor(R.color.white30))
                findViewById<TextView>(R.id.left_tv).setTextColor(resources.getColor(R.color.white30))
                findViewById<ColorBarView>(R.id.bar_one_cv).setBackgroundResource(R.drawable.shape_proocess_1)
            }

            userAnimaUtil = UserAnimUtil(
                this, findViewById(R.id.play_left_top_iv),
                findViewById(R.id.play_left_down_iv),
                findViewById(R.id.play_right_top_iv),
                findViewById(R.id.play_right_down_iv),
                findViewById(R.id.play_bg_iv),
                findViewById(R.id.play_last_bg_iv)
            )
            loadTimer()
        }, 10)

        AppManager.clearOne(BrushStandardPostureActivity::class.java)
        // The tv_1 to tv_13 listeners call the same UserAnimUtil steps that the timer drives
        // (transtRun, animPic, transtBack), each with a fixed area index. They need userAnimaUtil,
        // which exists only after the delayed block has run.
        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            userAnimaUtil.transtRun(1)
        }
        findViewById<TextView>(R.id.tv_2).setOnClickListener {
            userAnimaUtil.transtRun(2)
        }
        findViewById<TextView>(R.id.tv_3).setOnClickListener {
            userAnimaUtil.transtRun(3)
        }
        findViewById<TextView>(R.id.tv_4).setOnClickListener {
            userAnimaUtil.transtRun(4)
        }
        findViewById<TextView>(R.id.tv_5).setOnClickListener {
            userAnimaUtil.animPic(1)
        }
        findViewById<TextView>(R.id.tv_6).setOnClickListener {
            userAnimaUtil.animPic(2)
        }
        findViewById<TextView>(R.id.tv_7).setOnClickListener {
            userAnimaUtil.animPic(3)
        }
        findViewById<TextView>(R.id.tv_8).setOnClickListener {
            userAnimaUtil.animPic(4)
        }
        findViewById<TextView>(R.id.tv_10).setOnClickListener {
            userAnimaUtil.transtBack(1)
        }
        findViewById<TextView>(R.id.tv_11).setOnClickListener {
            userAnimaUtil.transtBack(2)
        }
        findViewById<TextView>(R.id.tv_12).setOnClickListener {
            userAnimaUtil.transtBack(3)
        }
        findViewById<TextView>(R.id.tv_13).setOnClickListener {
            userAnimaUtil.transtBack(4)
        }
    }

    /**
     * Handle of the current countdown. allClick and resetClick treat a non-null value as a running
     * timer.
     */
    private var subscribe: Disposable? = null
    /**
     * Tick counter fed to the progress bar. It rises by one per emission, wraps to 0 at 10000 and
     * is not reset on pause or resume.
     */
    var progressTime = 0
    /**
     * Remaining milliseconds at the most recent tick, kept so that a paused run can restart from
     * the same point.
     */
    var loadTempProgressTime: Long = 0
    /**
     * Milliseconds the next loadTimer run counts down from; 120000 for a fresh session.
     */
    var loadProgressTime: Long = 120 * 1000L
    var handler: Handler? = null


    /**
     * Pauses the session. It disposes the timer and clears subscribe so callers see it as stopped,
     * sets the animation run index to -1, stops the background animation and shows the stopped
     * button look. It dereferences subscribe with !!, so callers must check that it is non-null
     * first, as allClick and resetClick do.
     */
    fun stopAnim(){
        subscribe!!.dispose()
        subscribe = null
        userAnimaUtil.setRunIndex(-1)
        findViewById<ImageView>(R.id.play_bg_iv).clearAnimation()
        findViewById<TextView>(R.id.stop_tv).background =
            resources.getDrawable(R.drawable.shape_oval_4)
    }
    /**
     * Pause/resume toggle for the stop button. Resuming restores loadProgressTime from the saved
     * remaining time and restarts loadTimer, and since elapsed seconds are derived from the
     * remaining time, the schedule continues where it stopped. For example, pausing at 89500 ms
     * remaining resumes at elapsed second 31, and the next change, to 32, comes at 88999 ms.
     */
    fun allClick(v: View) {
        if (subscribe != null) {
           stopAnim()
        } else {
            findViewById<TextView>(R.id.stop_tv).background =
                resources.getDrawable(R.drawable.shape_oval_3)
            // A zero loadProgressTime falls back to the full two minutes (120000 ms). Otherwise
            // the remaining time saved by the last tick is used.
            if (loadProgressTime != 0L) {
                loadProgressTime = loadTempProgressTime
            } else {
                loadProgressTime = 2 * 60 * 1000L
            }
            loadTimer()
        }
    }


    /**
     * Early-end confirmation popup, built once by showNotLatterTime.
     */
    private var popupView: OneTxtPopupView? = null
    /**
     * Tip popup reused across the cleaning, mouthwash and flossing steps.
     */
    var tipPopupView: TipPopupView? = null
    /**
     * Confirmation shown when the session is ended early. The popup is built once and reused; its
     * message is set to the current (120 - downTimes) value each time.
     */
    fun showNotLatterTime(v: View) {
        // A second call while the popup is already showing does nothing.
        if (popupView?.isShow == true) return
        if (popupView == null) {
            popupView = XPopup.Builder(this)
                .atView(v)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    OneTxtPopupView(
                        mContext!!,
                        applicationContext.resources.getString(R.string.brush_other_hit_5,"" + (120 - downTimes)),
                        applicationContext.resources.getString(R.string.btn_do_cancel),
                        applicationContext.resources.getString(R.string.brush_hit_4)
                    )
                ) as OneTxtPopupView
            // Listeners are attached only on the first build, so both capture the v of that first
            // call. onDis restarts the countdown the same way allClick does, and onOk moves on to
            // the result popup.
            popupView?.setOnListener(object : OneTxtPopupView.OnListener {
                override fun onDis() {
                    popupView?.dismiss()
                    findViewById<TextView>(R.id.stop_tv).background =
                        resources.getDrawable(R.drawable.shape_oval_3)
                    if (loadProgressTime != 0L) {
                        loadProgressTime = loadTempProgressTime
                    } else {
                        loadProgressTime = 2 * 60 * 1000L
                    }
                    loadTimer()
                }
                override fun onOk() {
                    popupView?.dismiss()
                    showFinishTime(v)
                }
            })
        } else {
            // For example, ending at downTimes 45 fills the message with "75", the seconds still
            // left.
            popupView!!.setTxt(applicationContext.resources.getString(R.string.brush_other_hit_5,"" + (120 - downTimes)))
        }
        popupView!!.show()
    }

    /**
     * Shows the result popup, building it on first use. Its middle text is fixed at build time:
     * the elapsed minutes and seconds stored by generateTime while isFinish is false, or 02 and 00
     * once finished. Later calls reuse the popup without updating that text, so an early-end popup
     * built at 01:29 keeps showing 01:29. Its only listener, onOk, moves on to jumpPopRemind.
     */
    fun showFinishTime(v: View) {
        if (threeTxtPopupView?.isShow == true) return
        if (threeTxtPopupView == null) {
            threeTxtPopupView = XPopup.Builder(this)
                .atView(v)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    ThreeTxtPopupView(
                        mContext!!,
                        applicationContext.resources.getString(R.string.brush_other_hit_4),
                        if (!isFinish) {
                            applicationContext.resources.getString(
                                R.string.brush_other_hit_1,
                                userMinutes,
                                userSeconds
                            )
                        } else {
                            applicationContext.resources.getString(R.string.brush_other_hit_2, "02", "00")
                        },
                        applicationContext.resources.getString(R.string.brush_other_hit_3)
                    )
                ) as ThreeTxtPopupView
            threeTxtPopupView?.setOnListener(object : ThreeTxtPopupView.OnListener {
                override fun onOk() {
                    jumpPopRemind()
                }
            })
        }
        threeTxtPopupView!!.show()
    }

    /**
     * Ends the session on request. It stops a running timer first, then opens the confirmation, or
     * the result popup if the session has already finished.
     */
    fun resetClick(v: View) {
        if (subscribe != null){
            stopAnim()
        }
        jumpFinishUser()
    }

    /**
     * Music pauses whenever the activity leaves the foreground; the countdown subscription is not
     * touched here and keeps running.
     */
    override fun onPause() {
        super.onPause()
        playPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback only if the music is on.
        if (isOpen) playPauseAndPlay()
    }

    /**
     * Restarts the countdown. Any earlier subscription is disposed, then interval emits 0, 1, 2…
     * every millisecond on an io thread, delivered on the main thread and mapped to remaining =
     * loadProgressTime - n. take(loadProgressTime + 1) ends the stream after remaining 0; for
     * example, 120000 gives 120001 emissions, from 120000 down to 0. Errors and completion are
     * ignored.
     */
    fun loadTimer() {
        if (subscribe != null) {
            subscribe!!.dispose()
        }
        subscribe = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> loadProgressTime - aLong }
            .take(loadProgressTime + 1)
            .subscribe(
                { remainingMs: Long ->
                    LGary.e("xx", "毫秒  $remainingMs")
                    // Elapsed whole seconds. For example, remainingMs = 89500 gives 89500 / 1000 = 89, so
                    // elapsedSeconds = 31. At remainingMs = 0, elapsedSeconds is 120.
                    val elapsedSeconds: Int = 120 - (remainingMs / 1000).toInt()
                    // Saved on every tick so that allClick and the confirmation's cancel can
                    // resume from here.
                    loadTempProgressTime = remainingMs
                    LGary.e("xx", "秒数  $downTimes  progressTime $progressTime")
                    // One increment per tick, wrapping to 0 at 10000, so the bar's progress cycles
                    // instead of tracking the session length.
                    progressTime++
                    if (progressTime == 10000) {
                        progressTime = 0
                    }
                    findViewById<ColorBarView>(R.id.bar_one_cv).progress = progressTime
                    // Everything below runs once per new whole second. On a fresh run the first
                    // tick (remaining 120000) gives 0, which equals the initial downTimes, so the
                    // first update comes at remaining 119999, which is elapsed second 1.
                    if (downTimes != elapsedSeconds) {
                        downTimes = elapsedSeconds
                        // Shows the seconds left; for example, downTimes 31 gives formatTimeS(89),
                        // which is "01:29".
                        findViewById<TextView>(R.id.time_tv).text =
                            formatTimeS(120L - downTimes.toLong())
                        // Only the userMinutes/userSeconds side effects are used here, for the
                        // result popup's elapsed time; the returned string is dropped.
                        generateTime((downTimes).toLong())
                        // Areas run in the order 1, 2, 4, 3. Each area gets loadAnimText and
                        // transtRun at its start second (1, 30, 60 or 90), animPic on every second
                        // of 3–28, 33–58, 63–88 or 93–118, and transtBack at 29, 59, 89 or 119.
                        // Seconds 2, 31–32, 61–62 and 91–92 trigger none of these.
                        if (downTimes == 1) {
                            userAnimaUtil.transtRun(1)
                            loadAnimText(1)
                        } else if (3 <= downTimes && 28 >= downTimes) {
                            userAnimaUtil.animPic(1)
                        } else if (downTimes == 29) {
                            userAnimaUtil.transtBack(1)
                        } else if (downTimes == 30) {
                            loadAnimText(2)
                            userAnimaUtil.transtRun(2)
                        } else if (33 <= downTimes && 58 >= downTimes) {
                            userAnimaUtil.animPic(2)
                        } else if (downTimes == 59) {
                            userAnimaUtil.transtBack(2)
                        } else if (downTimes == 60) {
                            loadAnimText(4)
                            userAnimaUtil.transtRun(4)
                        } else if (63 <= downTimes && 88 >= downTimes) {
                            userAnimaUtil.animPic(4)
                        } else if (downTimes == 89) {
                            userAnimaUtil.transtBack(4)
                        } else if (downTimes == 90) {
                            loadAnimText(3)
                            userAnimaUtil.transtRun(3)
                        } else if (93 <= downTimes && 118 >= downTimes) {
                            userAnimaUtil.animPic(3)
                        } else if (downTimes == 119) {
                            userAnimaUtil.transtBack(3)
                        }
                        if (downTimes > 120) return@subscribe
                        // The last tick (remainingMs = 0) gives 120. The session is then marked finished, so
                        // jumpFinishUser opens the result popup instead of the early-end
                        // confirmation.
                        if (downTimes == 120) {
                            if (subscribe != null) {
                                // Disposed but not set to null, so subscribe stays non-null after
                                // the session ends.
                                subscribe!!.dispose()
                            }
                            // Hides the remind text before the result popup opens.
                            userAnimaUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                            isFinish = true
                            jumpFinishUser()
                        }
                        // Status text uses a fixed area string for each 30-second quarter (5_6,
                        // 5_3, 5_10, 5_8), plus one of three suffixes for the quarter's 1st–9th,
                        // 10th–19th and 20th–29th second. For example, downTimes 45 gives
                        // brush_hit_5_3 + brush_hit_7_2. At 30, 60 and 90 the area string shows
                        // alone, and 120 matches no branch, so the last text stays.
                        if (downTimes == 0) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_6)
                        } else if (downTimes < 10) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_6) + resources.getString(R.string.brush_hit_7_1)
                        } else if (downTimes < 20) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_6) + resources.getString(R.string.brush_hit_7_2)
                        } else if (downTimes < 30) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_6) + resources.getString(R.string.brush_hit_7_3)
                        } else if (downTimes == 30) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_3)
                        } else if (downTimes < 40) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_3) + resources.getString(
                                    R.string.brush_hit_7_1
                                )
                        } else if (downTimes < 50) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_3) + resources.getString(
                                    R.string.brush_hit_7_2
                                )
                        } else if (downTimes < 60) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_3) + resources.getString(
                                    R.string.brush_hit_7_3
                                )
                        } else if (downTimes == 60) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_10)
                        } else if (downTimes < 70) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_10) + resources.getString(
                                    R.string.brush_hit_7_1
                                )
                        } else if (downTimes < 80) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_10) + resources.getString(
                                    R.string.brush_hit_7_2
                                )
                        } else if (downTimes < 90) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_10) + resources.getString(
                                    R.string.brush_hit_7_3
                                )
                        } else if (downTimes == 90) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_8)
                        } else if (downTimes < 100) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_8) + resources.getString(
                                    R.string.brush_hit_7_1
                                )
                        } else if (downTimes < 110) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_8) + resources.getString(
                                    R.string.brush_hit_7_2
                                )
                        } else if (downTimes < 120) {
                            findViewById<TextView>(R.id.status_tv).text =
                                resources.getString(R.string.brush_hit_5_8) + resources.getString(
                                    R.string.brush_hit_7_3
                                )
                        }
                    }
                }, { }, { })
    }

    /**
     * Leaves the screen. It clears the keep-screen-on flag, calls sendData with
     * DEVIICE_ANIM_TEST_EVENT and an empty string, stops the music, and disposes the countdown so
     * that no further ticks touch the views.
     */
    override fun finish() {
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sendData("DEVIICE_ANIM_TEST_EVENT","")
        playStop()
        subscribe?.dispose()
    }


    /**
     * Zero-padded elapsed minutes and seconds, written by generateTime on each new second and read
     * when the result popup is built.
     */
    var userMinutes: String = ""
    var userSeconds: String = ""
    /**
     * Splits a second count into hours, minutes and seconds, with minutes taken modulo 60. It
     * stores two-digit minute and second strings in userMinutes and userSeconds and returns mm:ss,
     * or hh:mm:ss from one hour up. For example, 89 gives minute 1 and second 29, so "01", "29"
     * and "01:29"; 3725 gives "01:02:05".
     */
    private fun generateTime(time: Long): String {
        val totalTime = time.toLong()
        val second = totalTime % 60
        val minute: Long = totalTime / 60 % 60
        val hour: Long = totalTime / 3600
        LGary.e("xx", "minutes  $minute seconds $second")
        userMinutes = if (minute < 10) {
            '0'.toString() + "" + minute
        } else {
            "" + minute
        }
        userSeconds = if (second < 10) {
            '0'.toString() + "" + second
        } else {
            "" + second
        }
        return if (hour > 0) {
            String.format(
                "%02d:%02d:%02d", hour, minute,
                second
            )
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * Formats a second count as mm:ss, with an hh: prefix only above 3600 seconds; the minute and
     * second parts are appended by changeSeconds. For example, 89 takes the else branch, where
     * minutes are 89 % 3600 / 60 = 1, giving "01:29"; 3725 gives "01:02:05".
     */
    fun formatTimeS(seconds: Long): String {
        val sb = StringBuffer()
        var temp: Int
        if (seconds > 60 * 60) {
            temp = (seconds / (60 * 60)).toInt()
            sb.append(if (temp < 10) "0" else "").append(temp).append(':')
            temp = (seconds % (60 * 60) / 60).toInt()
            changeSeconds(seconds, temp, sb)
        } else {
            temp = (seconds % (60 * 60) / 60).toInt()
            changeSeconds(seconds, temp, sb)
        }
        return sb.toString()
    }

    /**
     * Appends zero-padded minutes and the seconds of totalSeconds, for example minutes 1 and
     * totalSeconds 89 → "01:29".
     */
    private fun changeSeconds(totalSeconds: Long, minutes: Int, sb: StringBuffer) {
        // The padding is either '0' or an empty string appended as text, so only single-digit
        // values gain a leading zero.
        sb.append((if (minutes < 10) '0' else "").toString())!!.append(minutes).append(':')
        // 秒
        val seconds = (totalSeconds % (60 * 60) % 60).toInt()
        // Same padding for seconds: 5 becomes "05" and 29 stays "29".
        sb.append(if (seconds < 10) '0' else "")!!.append(seconds)
    }


    /**
     * Shows or hides the remind text for one area based on a per-area setting: area 1 reads
     * BRUSH_INPORT_LEFT_TOP, 2 RIGHT_TOP, 3 RIGHT_BOTTOM and 4 LEFT_BOTTOM. A setting of 0 calls
     * loadTestViewAlphaCancel on the remind view. A setting of 1 calls loadTestViewAlpha and sets
     * brush_hit_6_4, and any other value does the same with brush_hit_6_5. Areas outside 1 to 4 do
     * nothing.
     */
    fun loadAnimText(area: Int) {
        when (area) {
            1 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP != 0) {
                    userAnimaUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 1) {
                            resources.getString(R.string.brush_hit_6_4)
                        } else resources.getString(
                            R.string.brush_hit_6_5
                        )
                    )
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            2 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP != 0) {
                    userAnimaUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 1) {
                            resources.getString(R.string.brush_hit_6_4)
                        } else resources.getString(
                            R.string.brush_hit_6_5
                        )
                    )
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            3 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) {
                    userAnimaUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 1) {
                            resources.getString(R.string.brush_hit_6_4)
                        } else resources.getString(
                            R.string.brush_hit_6_5
                        )
                    )
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            4 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM != 0) {
                    userAnimaUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 1) {
                            resources.getString(R.string.brush_hit_6_4)
                        } else resources.getString(
                            R.string.brush_hit_6_5
                        )
                    )
                } else {
                    userAnimaUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
        }
    }

    /**
     * Routes the end of a session to the result popup once isFinish is set, and otherwise to the
     * early-end confirmation; both popups anchor on view_2.
     */
    fun jumpFinishUser() {
        if (isFinish) {
            showFinishTime(findViewById<View>(R.id.view_2))
        } else {
            showNotLatterTime(findViewById<View>(R.id.view_2))
        }

    }

    /**
     * Opens the first enabled after-session tip in the order tongue cleaning (pos 0), mouthwash
     * (1), flossing (2); with none enabled, the activity finishes right away.
     */
    fun jumpPopRemind() {
        if (UserSettings.Account.CLEANING_OPEN) {
            showTipOther(
                resources.getString(R.string.brush_hit_6_3),
                R.drawable.icon_gif_clean_tongue,
                0
            )
        } else if (UserSettings.Account.WASHING_OPEN) {
            showTipOther(
                resources.getString(R.string.brush_hit_6_1),
                R.drawable.icon_gif_use_mouthwash,
                1
            )
        } else if (UserSettings.Account.FLOSSING_OPEN) {
            showTipOther(
                resources.getString(R.string.brush_hit_6_2),
                R.drawable.icon_gif_flossing,
                2
            )
        } else {
            finish()
        }
    }

    /**
     * pos marks the step: 0 = tongue cleaning, 1 = mouthwash, 2 = flossing. After each tip, both
     * buttons step to the next enabled tip, and finish when none is left.
     */
    fun showTipOther(title: String, res: Int, pos: Int) {
        if (tipPopupView == null) {
            // The popup is created and passed to XPopup's asCustom, and the returned popup is
            // stored, so later calls reuse it through setData.
            tipPopupView = TipPopupView(mContext!!, title, res)
            tipPopupView = XPopup.Builder(this)
                .atView(findViewById(R.id.play_bg_iv))
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(tipPopupView) as TipPopupView
        } else {
            tipPopupView?.setData(title, res)
            LGary.e("xx", "不是空。。。")
        }
        // The listener is replaced on every call so that onOk and onDis see the current pos. Both
        // run the same steps: after pos 0, the mouthwash tip if enabled, else flossing if enabled;
        // after pos 1, only flossing; after pos 2, neither branch matches. For example, pos 0 with
        // mouthwash off and flossing on goes straight to flossing (pos 2).
        tipPopupView?.setOnListener(object : TipPopupView.OnListener {
            override fun onOk() {
                if (pos == 0 && UserSettings.Account.WASHING_OPEN) {
                    showTipOther(
                        resources.getString(R.string.brush_hit_6_1),
                        R.drawable.icon_gif_use_mouthwash,
                        1
                    )
                } else if (pos <= 1 && UserSettings.Account.FLOSSING_OPEN) {
                    showTipOther(
                        resources.getString(R.string.brush_hit_6_2),
                        R.drawable.icon_gif_flossing,
                        2
                    )
                } else {
                    tipPopupView?.dismiss()
                    finish()
                }
            }

            override fun onDis() {
                if (pos == 0 && UserSettings.Account.WASHING_OPEN) {
                    showTipOther(
                        resources.getString(R.string.brush_hit_6_1),
                        R.drawable.icon_gif_use_mouthwash,
                        1
                    )
                } else if (pos <= 1 && UserSettings.Account.FLOSSING_OPEN) {
                    showTipOther(
                        resources.getString(R.string.brush_hit_6_2),
                        R.drawable.icon_gif_flossing,
                        2
                    )
                } else {
                    tipPopupView?.dismiss()
                    finish()
                }
            }
        })
        tipPopupView?.show()
    }

}
