/*
 * Runs the screen shown during a brushing session with a connected brush. It themes the screen and
 * picks optional music by hour of day, runs an elapsed-time clock, and animates the mouth area
 * that loadAnimStatus reports. Area changes go through loadDoAnimOne and loadDoAnim, which share
 * the single Disposable `subscribe`, so a newer change cancels any pending animation step.
 * showConnectView opens a popup with a 30-second countdown. Confirming it or letting it reach zero
 * leads through the enabled after-care reminders (tongue cleaning, mouthwash, flossing) in that
 * fixed order. loadJumpFinish then saves the reminder record, stores and sends the report, and
 * calls finish, which releases the screen flag, music, listener and timers.
 */
package cn.telvedor.mylove.ui.activity.ble

import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.telvedor.mylove.BaseBleBaseActivity
import cn.telvedor.mylove.R
import cn.telvedor.mylove.action.entity.MainReeportModel
import cn.telvedor.mylove.action.entity.db.RemindDto
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.databinding.ActivityBrushLiiveBinding
import cn.telvedor.mylove.dialog.ConnectsPopupView
import cn.telvedor.mylove.dialog.TipPopupView
import cn.telvedor.mylove.util.music.playPause
import cn.telvedor.mylove.util.music.playPauseAndPlay
import cn.telvedor.mylove.util.music.playSound
import cn.telvedor.mylove.util.music.playStop
import cn.telvedor.mylove.util.viewutil.LiveBtnAnimUtil
import cn.telvedor.mylove.util.viewutil.UserAnimationUtil
import cn.telvedor.mylove.util.viewutil.UserLiveAnimUtil

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.ble.generateTime
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.LGary
import com.telvedor.lib_base.util.view.bar.ColorBarView
import com.jonas.jgraph.DisplayUtil
import com.lxj.xpopup.XPopup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description：刷牙进行中页面
 */
class BrushLiveActivity : BaseBleBaseActivity<ActivityBrushLiiveBinding>() {

    override fun getUserBinding(): ActivityBrushLiiveBinding =
        ActivityBrushLiiveBinding.inflate(layoutInflater)

    /**
     * Hands the base class the Koin-provided UserViewModel; the `by viewModel()` delegate resolves
     * it lazily on first access.
     */
    override fun getViewModel(): BaseViewModel? = mViewModel

    private val mViewModel: UserViewModel by viewModel()
    internal var conectPop: ConnectsPopupView? = null
    var tipPopupView: TipPopupView? = null
    /**
     * Last area handled by loadAnimStatus; 0 means no area yet, which selects the first-area path
     * there.
     */
    var userArea = 0
    var nowArea = -1
    /**
     * Sent with the BRUSH_PLAY command once the delayed setup block in initView runs.
     */
    var cusHHSetting = ""
    /**
     * Shared by loadDoAnimOne and loadDoAnim; each disposes it before replacing it, so at most one
     * pending animation step exists.
     */
    private var subscribe: Disposable? = null
    private var subscribeTimer: Disposable? = null
    /**
     * Countdown of the connect popup; disposed when the user confirms and in onDestroy.
     */
    internal var subscribeDown30: Disposable? = null
    private var connpopview: ConnectsPopupView? = null
    /**
     * These three flags stay 0 unless the user confirms the matching reminder in showTipOther,
     * which sets it to 1. loadJumpFinish writes them into the RemindDto.
     */
    var mouthwash = 0
    var flossing = 0
    var cleaning = 0
    /**
     * Countdown length in seconds; startTiming takes countTime + 1 values, so the button shows 30
     * down to 0.
     */
    private val countTime = 30L
    var isFinish = false
    var isJumpReport = false
    /**
     * loadJumpFinish saves and sends the report only when this is non-null.
     */
    var reportModel: MainReeportModel? = null
    /**
     * These helpers must be assigned before any method here uses them; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userLiveAnimUtil: LiveBtnAnimUtil
    lateinit var userAnimaUtil: UserLiveAnimUtil
    lateinit var userAnimationUtil: UserAnimationUtil
    /**
     * True while music is on; onResume restarts playback only in that case.
     */
    var isOpen = false

    /**
     * Themes the screen by the device hour. Hours 2..9 get the morning background and colours and
     * play the morning track. Hours 10..16 get the plain background and play no music. All other
     * hours (17..23 and 0..1) get the night theme and track. For example, at 01:30 the hour is 1,
     * which falls to the night branch.
     */
    fun openLoadMusicView() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour in 2..9) {
            //早上 2-9 点
            findViewById<TextView>(R.id.time_tv).setTextColor(getResources().getColor(R.color.color_ED8A67))
            findViewById<TextView>(R.id.mode_tip_tv).setTextColor(getResources().getColor(R.color.color_ED8A67))
            findViewById<TextView>(R.id.up_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.right_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.down_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.left_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_brush_morning_bg)
            findViewById<TextView>(R.id.music_open_tv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.musci_root_rl).visibility = View.VISIBLE
            openMusic(R.raw.musci_morning)
            findViewById<ColorBarView>(R.id.process_bar).setBackgroundResource(R.drawable.shape_proocess_3)
        } else if (hour in 10..16) {
            //白天 10-16 点，不播放音乐
            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.bg)
            findViewById<TextView>(R.id.up_tv).setTextColor(getResources().getColor(R.color.white30))
            findViewById<TextView>(R.id.right_tv).setTextColor(getResources().getColor(R.color.white30))
            findViewById<TextView>(R.id.down_tv).setTextColor(getResources().getColor(R.color.white30))
            findViewById<TextView>(R.id.left_tv).setTextColor(getResources().getColor(R.color.white30))
            findViewById<ColorBarView>(R.id.process_bar).setBackgroundResource(R.drawable.shape_proocess_1)
        } else {
            //晚上
            findViewById<TextView>(R.id.mode_tip_tv).setTextColor(getResources().getColor(R.color.color_ffd9b6))
            findViewById<TextView>(R.id.up_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.right_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.down_tv).setTextColor(getResources().getColor(R.color.color_601900))
            findViewById<TextView>(R.id.left_tv).setTextColor(getResources().getColor(R.color.color_601900))

            findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.icon_brush_night_bg)
            findViewById<TextView>(R.id.music_open_tv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.musci_root_rl).visibility = View.VISIBLE
            openMusic(R.raw.musci_night)
            findViewById<ColorBarView>(R.id.process_bar).setBackgroundResource(R.drawable.shape_proocess_2)
        }
    }

    /**
     * Turning music on here sets isOpen, which onResume and the music toggle rely on; the rotating
     * icon is started after initExpand.
     */
    private fun openMusic(rawId: Int) {
        isOpen = true
        findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_on)
        findViewById<TextView>(R.id.music_open_tv).text = getResources().getText(R.string.brush_connect_hit_13_1)
        playSound(this@BrushLiveActivity, rawId)
        userLiveAnimUtil.initExpand()
        userLiveAnimUtil.rotateAnim(findViewById(R.id.music_iv))
    }

    override fun initView() {
        super.initView()
        ConstantUtil.IS_WORK = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Toggles music. Turning it off clears the icon rotation and pauses playback; turning it
        // on resumes through playPauseAndPlay and restarts the rotation.
        findViewById<RelativeLayout>(R.id.music_rl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isOpen) {
                    findViewById<ImageView>(R.id.music_iv).clearAnimation()
                    isOpen = false
                    findViewById<TextView>(R.id.music_open_tv).text = getResources().getText(R.string.brush_connect_hit_13_2)
                    findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_off)
                    playPause()
                    userLiveAnimUtil.initExpand()
                } else {
                    isOpen = true
                    findViewById<TextView>(R.id.music_open_tv).text = getResources().getText(R.string.brush_connect_hit_13_1)
                    findViewById<ImageView>(R.id.music_iv).setImageResource(R.drawable.icon_music_on)
                    playPauseAndPlay()
                    userLiveAnimUtil.initExpand()
                    userLiveAnimUtil.rotateAnim(findViewById(R.id.music_iv))
                }
            }

        })
        // The animation helpers and the brush listener are set up 10 ms after initView, just
        // before the block below that uses them.
        Handler().postDelayed(BrushLiveRunnable(this), 10)
        // Posted after the runnable above with the same 10 ms delay, so the main-thread queue runs
        // it second.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                openLoadMusicView()
                // BRUSH_PLAY goes out first, then the elapsed-time clock starts.
                sendData("BRUSH_PLAY", cusHHSetting)
                loadTimer()
            }
        }, 10)
        // The four test buttons map to areas out of order: tv_1→3, tv_2→2, tv_3→4, tv_4→1. Each
        // first hides the last-frame image and the reminder text. userArea is not updated here, so
        // transtBack in loadDoAnimOne uses the area last set by loadAnimStatus.
        findViewById<TextView>(R.id.tv_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userAnimationUtil.loadTestViewAlphaCancel(
                    findViewById(R.id.play_last_bg_iv),
                    findViewById(R.id.remind)
                )
                loadDoAnimOne(3)
            }
        })
        findViewById<TextView>(R.id.tv_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userAnimationUtil.loadTestViewAlphaCancel(
                    findViewById(R.id.play_last_bg_iv),
                    findViewById(R.id.remind)
                )
                loadDoAnimOne(2)
            }
        })
        findViewById<TextView>(R.id.tv_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userAnimationUtil.loadTestViewAlphaCancel(
                    findViewById(R.id.play_last_bg_iv),
                    findViewById(R.id.remind)
                )
                loadDoAnimOne(4)
            }
        })
        findViewById<TextView>(R.id.tv_4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userAnimationUtil.loadTestViewAlphaCancel(
                    findViewById(R.id.play_last_bg_iv),
                    findViewById(R.id.remind)
                )
                loadDoAnimOne(1)
            }
        })
    }

    /**
     * Shows or hides the reminder text for areas 1..4, each read from its own per-area setting. A
     * setting of 0 hides the text, 1 shows brush_hit_6_4, and any other non-zero value shows
     * brush_hit_6_5. Area values outside 1..4 change nothing.
     */
    fun loadAnimText(area: Int) {
        when (area) {
            1 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP != 0) {
                    userAnimationUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_LEFT_TOP == 1) {
                            getResources().getString(R.string.brush_hit_6_4)
                        } else {
                            getResources().getString(R.string.brush_hit_6_5)
                        }
                    )
                } else {
                    userAnimationUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            2 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP != 0) {
                    userAnimationUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_RIGHT_TOP == 1) {
                            getResources().getString(R.string.brush_hit_6_4)
                        } else {
                            getResources().getString(R.string.brush_hit_6_5)
                        }
                    )
                } else {
                    userAnimationUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            3 -> {
                if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM != 0) {
                    userAnimationUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_RIGHT_BOTTOM == 1) {
                            getResources().getString(R.string.brush_hit_6_4)
                        } else {
                            getResources().getString(R.string.brush_hit_6_5)
                        }
                    )
                } else {
                    userAnimationUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
            4 -> {
                if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM != 0) {
                    userAnimationUtil.loadTestViewAlpha(findViewById(R.id.remind))
                    findViewById<TextView>(R.id.remind).setText(
                        if (UserSettings.Account.BRUSH_INPORT_LEFT_BOTTOM == 1) {
                            getResources().getString(R.string.brush_hit_6_4)
                        } else {
                            getResources().getString(R.string.brush_hit_6_5)
                        }
                    )
                } else {
                    userAnimationUtil.loadTestViewAlphaCancel(findViewById(R.id.remind))
                }
            }
        }
    }

    /**
     * Playback follows the activity lifecycle. It pauses when the activity pauses and resumes in
     * onResume, unless the user has turned the music off.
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
     * Disposing first means repeated calls never leave two clocks writing time_tv. Each tick's
     * count is formatted by generateTime, while errors and completion are ignored.
     */
    fun loadTimer() {
        subscribeTimer?.dispose()
        subscribeTimer = Observable.interval(1000, TimeUnit.MICROSECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                findViewById<TextView>(R.id.time_tv).text = generateTime(it)
            }, {

            }, {

            })
    }

    /**
     * This undoes what initView and the music setup started: the screen flag, IS_WORK, playback,
     * the brush listener, the area animation timer and the clock.
     */
    override fun finish() {
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ConstantUtil.IS_WORK = false
        playStop()
        ListenerUtil.getInstance()?.setBrushLiveListener(null)
        subscribe?.dispose()
        subscribeTimer?.dispose()
    }

    /**
     * The connect countdown is disposed only here, not in finish, so it can keep ticking until the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscribeDown30?.dispose()
    }

    /**
     * Ignores a repeat of the current area. Moves between 1 and 4, or between 2 and 3, call
     * animPic directly with no transition. The first area (userArea 0) runs transtRun and, 1.5 s
     * later, loadDoAnim, which animates after another 2 s. Any other change goes through
     * loadDoAnimOne. Example: userArea 1, area 2 → transtBack(1), then 800 ms later transtRun(2),
     * then 2 s later animPic(2).
     */
    fun loadAnimStatus(area: Int, downTimes: Int) {
        if (userArea != area) {
            LGary.e("loadAnimStatus", "loadAnimStatus ${userArea} area ${area}")
            if (area == 1 && userArea == 4) {
                userAnimaUtil.animPic(area)
            } else if (area == 3 && userArea == 2) {
                userAnimaUtil.animPic(area)
            } else if (area == 2 && userArea == 3) {
                userAnimaUtil.animPic(area)
            } else if (area == 4 && userArea == 1) {
                userAnimaUtil.animPic(area)
            } else if (userArea == 0) {
                userArea = area
                userAnimaUtil.transtRun(area)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        loadDoAnim(area)
                    }
                }, 1500)
            } else {
                loadDoAnimOne(area)
            }
            // Set only after the branch runs, so loadDoAnimOne's transtBack still sees the
            // previous area.
            userArea = area
        }
    }

    /**
     * Cancels any pending step and transitions back from userArea. After 800 ms it runs
     * transtRun(area) and chains loadDoAnim. Because loadDoAnim reassigns `subscribe`, one dispose
     * still cancels whichever stage is pending.
     */
    fun loadDoAnimOne(area: Int) {
        subscribe?.dispose()
        LGary.e("xx", "loadDoAnim...")
        userAnimaUtil.transtBack(userArea)
        subscribe = Observable.timer(800, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LGary.e("xx", "loadDoAnim...2")
                userAnimaUtil.transtRun(area)
                loadDoAnim(area)
            })
    }

    /**
     * Replaces any pending step with a single animPic(area) that fires 2 s later on the main
     * thread.
     */
    fun loadDoAnim(area: Int) {
        subscribe?.dispose()
        LGary.e("xx", "loadDoAnim...")
        subscribe = Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LGary.e("xx", "loadDoAnim...2")
                userAnimaUtil.animPic(area)
            })
    }

    /**
     * Because conectPop is cleared first, every call builds a new ConnectsPopupView. It hides the
     * loader, shows the success status and relabels the cancel button. The popup cannot be closed
     * by touching outside or pressing back, so only onOk or the countdown reaching zero moves on
     * to loadJump.
     */
    fun showConnectView(cusSetting: String) {
        if (conectPop != null) {
            conectPop = null
        }
        if (conectPop == null) {
            connpopview = ConnectsPopupView(this, true)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)?.setBackgroundResource(R.drawable.shape_round_6)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)?.setTextColor(getResources().getColor(R.color.white))
            connpopview?.findViewById<ProgressBar>(R.id.loading)?.visibility = View.GONE
            val params =
                connpopview?.findViewById<TextView>(R.id.txt_3_tv)?.getLayoutParams() as LinearLayout.LayoutParams
            // Pushes the third text line down by 30 dp in this popup only.
            params.topMargin = DisplayUtil.dpToPx(30)
            connpopview?.findViewById<TextView>(R.id.cancel_tv)
                ?.setText(getResources().getString(R.string.brush_connect_hit_12))
            connpopview?.setStatusTip(getResources().getString(R.string.brush_connect_hit_11))
            connpopview?.setStatusSuccess()
            connpopview?.setOnListener(object : ConnectsPopupView.OnListener {
                override fun onOk() {
                    conectPop?.dismiss()
                    // Stopping the countdown here keeps it from reaching zero later and calling
                    // loadJump a second time.
                    subscribeDown30?.dispose()
                    loadJump(cusSetting)
                }
            })
            conectPop = XPopup.Builder(mContext)
                .atView(findViewById(R.id.view_2))
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(connpopview) as ConnectsPopupView
        }
        conectPop?.show()
        // The countdown writes into the popup's cancel button, which is the same button that
        // triggers onOk.
        connpopview?.findViewById<TextView>(R.id.cancel_tv)?.let { startTiming(it, cusSetting) }
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2, … and the map turns these into 30, 29, …, 0; take(31)
     * completes after 0. For example, 12 s in, the button reads 18. Disposing the previous
     * countdown first keeps only one running.
     */
    private fun startTiming(tv: TextView, cusSetting: String) {
        if (subscribeDown30 != null) {
            subscribeDown30?.dispose()
        }
        subscribeDown30 = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map({ countTime - it.toInt() })
            .take(countTime + 1).subscribe(
                {
                    tv.text =
                        getResources().getString(R.string.brush_connect_hit_12_1, it.toLong())
                    // Reaching zero takes the same path as confirming: close the popup and
                    // continue to loadJump.
                    if (it.toInt() == 0) {
                        conectPop?.dismiss()
                        loadJump(cusSetting)
                    }
                },
                {

                },
                {

                }
            )
    }

    /**
     * cusSetting must be at least 8 characters long, or get(7) throws
     * StringIndexOutOfBoundsException. The characters at indexes 5..7 go into locals only, and the
     * flags used later come from the fields, so jumpPopRemind alone decides what follows.
     */
    fun loadJump(cusSetting: String) {
        val cleaning = cusSetting.get(5)
        val mouthwash = cusSetting.get(6)
        val flossing = cusSetting.get(7)
        jumpPopRemind()
    }

    /**
     * Switches to the last-frame image, resets the clock text to 00:00 and shows the given status;
     * the clock subscription itself is not touched.
     */
    fun resetView(showTxt: String) {
        findViewById<ImageView>(R.id.play_bg_iv).visibility = View.GONE
        findViewById<ImageView>(R.id.play_last_bg_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.time_tv).text = "00:00"
        findViewById<TextView>(R.id.status_tv).text = showTxt
    }

    /**
     * Opens the first enabled reminder in the fixed order cleaning (pos 0), mouthwash (pos 1),
     * flossing (pos 2). With none enabled it goes straight to loadJumpFinish.
     */
    fun jumpPopRemind() {
        if (UserSettings.Account.CLEANING_OPEN) {
            val title = getResources().getString(R.string.brush_hit_6_3)
            showTipOther(title, R.drawable.icon_gif_clean_tongue, 0)
        } else if (UserSettings.Account.WASHING_OPEN) {
            val title = getResources().getString(R.string.brush_hit_6_1)
            showTipOther(title, R.drawable.icon_gif_use_mouthwash, 1)
        } else if (UserSettings.Account.FLOSSING_OPEN) {
            val title = getResources().getString(R.string.brush_hit_6_2)
            showTipOther(title, R.drawable.icon_gif_flossing, 2)
        } else {
            loadJumpFinish()
        }
    }

    fun loadJumpFinish() {
        // Posted on every finish path, whether or not a report exists.
        LiveBus.getDefault().postEvent("DEVIICE_SYNC_DATA_END_EVENT", 0)
        // With a report, it is stored as JSON in BLE_MAIN_DATA, and a RemindDto is saved with the
        // current time, the three 0/1 flags and the brush MAC. It is then sent as BRUSH_REPORT. A
        // null report skips all of this, and finish still runs.
        if (reportModel != null) {
            UserSettings.Account.BLE_MAIN_DATA = GsonUtils.toJson(reportModel)
            mViewModel.saveRemind(
                RemindDto(
                    null,
                    DateUtil.StringDataTime(),
                    mouthwash,
                    flossing,
                    cleaning,
                    UserSettings.Account.bleMac
                )
            )
            LGary.e(
                "xx",
                "  remind " + GsonUtils.toJson(
                    RemindDto(
                        null,
                        DateUtil.StringDataTime(),
                        mouthwash,
                        flossing,
                        cleaning,
                        UserSettings.Account.bleMac
                    )
                )
            )
            sendData("BRUSH_REPORT", reportModel)
        }
        finish()
    }

    /**
     * One popup is reused for all reminders: the first call builds it and later calls only swap
     * its title and image. The listener is replaced on every call, so the captured pos always
     * matches the reminder on screen.
     */
    fun showTipOther(title: String, res: Int, pos: Int) {
        if (tipPopupView == null) {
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
        tipPopupView?.setOnListener(object : TipPopupView.OnListener {
            override fun onOk() {
                // Confirming records 1 for that step, then moves on to the next enabled one as
                // dismissing does. After the last the popup closes and the report step runs.
                if (pos == 0) cleaning = 1 else if (pos == 1) mouthwash = 1 else flossing = 1
                onDis()
            }

            // Advances to the next enabled step after pos. Example: with cleaning and flossing on
            // and mouthwash off, pos 0 fails the first test and passes `pos <= 1 &&
            // FLOSSING_OPEN`, so flossing (pos 2) opens next. From pos 2 neither test passes, so
            // the popup closes and loadJumpFinish runs.
            override fun onDis() {
                if (pos == 0 && UserSettings.Account.WASHING_OPEN) {
                    val title = getResources().getString(R.string.brush_hit_6_1)
                    showTipOther(title, R.drawable.icon_gif_use_mouthwash, 1)
                } else if (pos <= 1 && UserSettings.Account.FLOSSING_OPEN) {
                    val title = getResources().getString(R.string.brush_hit_6_2)
                    showTipOther(title, R.drawable.icon_gif_flossing, 2)
                } else {
                    tipPopupView?.dismiss()
                    loadJumpFinish()
                }
            }


        })
        tipPopupView?.show()
    }

}
