/*
 * Drives a four-quadrant highlight sequence over stacked image views. The code's own mapping gives
 * quadrant 1 as left top, 2 as right top, 3 as left down and 4 as right down. Each quadrant plays
 * forward frames, then a pulsing alpha animation on a background image, then the same frames in
 * reverse. Clicks enter through leftViewClick, which picks a path from the shared state isRun (-1
 * idle, 0 forward frames, 1 pulse, 2 reverse). RxJava timers held in the single field subscribe
 * hand off to showBackViewAnimStart and showBackViewAnimEnd, which chains quadrants 1 to 4 when
 * playIndex is set. Progress goes to an optional ProcessListener as playCount climbs toward 120,
 * pause is a flag checked at each hand-off, and standalone alpha pulses on other views sit at the
 * end.
 */
package cn.telvedor.mylove.util.viewutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvedor.lib_base.util.LGary;

import cn.telvedor.mylove.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 对视图动画操作的封装
 */
public class UserAnimationUtil {
    /**
     * Used only to post work with runOnUiThread. The constructor casts the passed Context to it,
     * so the context must be an AppCompatActivity or construction throws ClassCastException.
     */
    AppCompatActivity appCompatActivity;
    /**
     * animBgImage carries the pulsing highlight image, animLastBgImage a still frame shown during
     * a same-side jump, and the four quadrant views host the frame animations; which of them is
     * visible reflects the current phase.
     */
    ImageView animBgImage, animLeftTopImage, animLeftDownImage, animRightTopImage, animRightDownImage, animLastBgImage;
    /**
     * Unsuffixed drawables play 31 frames forward at 64 ms each and are the views' default images.
     * The 2 variants play the same frames in reverse at 32 ms each and are swapped onto a view
     * only for the reverse phase, which is why stopAll puts the forward ones back.
     */
    AnimationDrawable animLeftDownDrawable, animLeftTopDrawable, animrightTopDrawable, animrightDownDrawable,
            animLeftDown2Drawable, animLeftTop2Drawable, animrightTop2Drawable, animrightDown2Drawable;
    /**
     * alpha is created once and lives inside set for the highlight pulse. testAlpha and
     * testOtherAlpha are replaced on every call that starts them, testOverPressAlpha only when its
     * pulse is not already running.
     */
    AlphaAnimation alpha, testAlpha, testOtherAlpha, testOverPressAlpha;
    /**
     * Single AnimationSet reused for every highlight pulse; its end listener decides whether the
     * reverse phase follows.
     */
    AnimationSet set = null;
    AssetManager assetManager;
    /**
     * One slot for whichever timer is live: the forward countdown, the reverse timer or the
     * putResumeClick timer. Each starter disposes the previous value first, so a new timer
     * replaces the old one, and the null checks rely on the field being nulled after dispose.
     */
    Disposable subscribe;//动画监听器
    /**
     * When true, the end of a highlight pulse runs the reverse phase even in manual mode
     * (playIndex -1), instead of holding the highlight.
     */
    boolean isSwap = false;//是否是交换情况
    /**
     * Set once the 1-2-3-4 run finishes; the next putStopClick then restarts the run from quadrant
     * 1 instead of toggling pause.
     */
    boolean isPlayAll = false;//是否可以自动全部播放
    /**
     * Values 1 to 4 mean auto mode: showBackViewAnimEnd moves to the next quadrant when a reverse
     * ends. It starts at 0 until the first loadNew or resetClick writes it, and loadNew turns a
     * type outside 1 to 4 into step 1.
     */
    int playIndex = 0;//播放流程  1,2,3，4流程自动播放。  -1表示非自动
    /**
     * Quadrant whose animation is on screen. It can be 0 when a run was started with type 0,
     * because loadNew stores the type before its default branch plays quadrant 1.
     */
    int playType = -1;//1左上，2右上，3左下，4右下。

    //动画目前状态 -1表示未动画，0 初始点击状态，1：高亮，2 消失中
    int isRun = -1;
    //是否点击暂停
    boolean isPause = false;
    //1左上，2右上，3左下，4右下。动画结束或点击按钮，保存这次播放的类型
    int nowPlayType = 1;
    //这次播放结束后，直接播下一个
    boolean isQuick = false;
    /**
     * isQuick and isQuick2 mark that the reverse now running was started to switch quadrant, so in
     * manual mode showBackViewAnimEnd plays playType's forward frames when that reverse ends. A
     * new click or a resume clears both.
     */
    boolean isQuick2 = false;
    //动画进度
    public int playCount = 0;

    /**
     * Views are kept by reference, and up to 248 frame bitmaps are decoded through setInfo on the
     * calling thread, so construction time grows with the asset sizes.
     */
    public UserAnimationUtil(Context context, ImageView lt, ImageView ld, ImageView rt, ImageView rd,
                             ImageView bgIv, ImageView lastBgIv) {
        this.appCompatActivity = ((AppCompatActivity) context);
        this.animBgImage = bgIv;
        this.animLeftTopImage = lt;
        this.animLeftDownImage = ld;
        this.animRightTopImage = rt;
        this.animRightDownImage = rd;
        this.animLastBgImage = lastBgIv;

        // The drawables start empty; setInfo fills them with frames and sets them one-shot.
        animLeftDownDrawable = new AnimationDrawable();
        animLeftTopDrawable = new AnimationDrawable();
        animrightTopDrawable = new AnimationDrawable();
        animrightDownDrawable = new AnimationDrawable();

        animLeftDown2Drawable = new AnimationDrawable();
        animLeftTop2Drawable = new AnimationDrawable();
        animrightTop2Drawable = new AnimationDrawable();
        animrightDown2Drawable = new AnimationDrawable();

        // The application context's assets serve every frame decode in setInfo.
        assetManager = context.getApplicationContext().getAssets();
        // true makes the set share one interpolator across its children; only alpha is ever added
        // to it.
        set = new AnimationSet(true);
        setInfo();
    }

    /**
     * 高亮动画设置加载
     */
    private void setInfo() {
        // Decodes every frame from assets, builds the eight drawables and installs the forward
        // ones on the quadrant views; one Options object is shared by all decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving frame memory,
        // but drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;

        // One try wraps all eight loops, so a file that fails to open stops loading at that point.
        // Drawables already filled keep their frames, later ones stay partly or wholly empty, and
        // the views are still assigned below.
        try {
            // 左下
            for (int i = 1; i <= 31; i++) {

                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_left_down/img_lower_area_l_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // Frame files are numbered 1 to 31. At 64 ms a frame, a full forward pass totals
                // 31 × 64 = 1984 ms, the figure startViewListener counts down.
                animLeftDownDrawable.addFrame(drawable, 64);
            }
            // 左下
            for (int i = 31; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_left_down/img_lower_area_l_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // The same files are decoded again in reverse order into separate bitmaps at 32 ms
                // a frame, so a reverse pass takes half as long as a forward one.
                animLeftDown2Drawable.addFrame(drawable, 32);
            }

            // 左上
            for (int i = 1; i <= 31; i++) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_left_top/img_upper_area_l_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animLeftTopDrawable.addFrame(drawable, 64);
            }
            // 左上
            for (int i = 31; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_left_top/img_upper_area_l_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animLeftTop2Drawable.addFrame(drawable, 32);
            }


            // 右上
            for (int i = 1; i <= 31; i++) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_right_top/img_upper_area_r_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animrightTopDrawable.addFrame(drawable, 64);
            }
            // 右上
            for (int i = 31; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_right_top/img_upper_area_r_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animrightTop2Drawable.addFrame(drawable, 32);
            }


            // 右下
            for (int i = 1; i <= 31; i++) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_right_down/img_lower_area_r_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animrightDownDrawable.addFrame(drawable, 64);
            }
            // 右下
            for (int i = 31; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeStream(
                        assetManager.open("tooth_right_down/img_lower_area_r_"
                                + i + ".png"), null, options);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                animrightDown2Drawable.addFrame(drawable, 32);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forward drawables become each quadrant's image, so loadNew can start them without
        // setting them first.
        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);

        //设计不重复
        animLeftTopDrawable.setOneShot(true);
        // One-shot drawables stop on their last frame instead of looping: forward ones end on file
        // 31, reverse ones on file 1. start() on a stopped drawable replays it from its first
        // frame.
        animLeftDownDrawable.setOneShot(true);
        animrightTopDrawable.setOneShot(true);
        animrightDownDrawable.setOneShot(true);

        animLeftTop2Drawable.setOneShot(true);
        animLeftDown2Drawable.setOneShot(true);
        animrightTop2Drawable.setOneShot(true);
        animrightDown2Drawable.setOneShot(true);
    }

    /**
     * 停止所有动画
     */
    private void stopAll() {
        // Disposing first keeps a pending countdown or reverse timer from firing into the state
        // this method resets.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        // Hides the quadrant views and the still frame. animBgImage's visibility is left alone, so
        // callers set it themselves.
        animLeftDownImage.setVisibility(View.GONE);
        animLeftTopImage.setVisibility(View.GONE);
        animRightTopImage.setVisibility(View.GONE);
        animRightDownImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        // All eight drawables are stopped, forward and reverse, so whichever one is running halts
        // on its current frame.
        animLeftTopDrawable.stop();
        animLeftDownDrawable.stop();
        animrightTopDrawable.stop();
        animrightDownDrawable.stop();
        animLeftTop2Drawable.stop();
        animLeftDown2Drawable.stop();
        animrightTop2Drawable.stop();
        animrightDown2Drawable.stop();
        // Puts the forward drawables back because the reverse phase swaps the 2 variants onto the
        // views. Without this, a later start on a forward drawable would animate one that no view
        // shows.
        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);
        // Clearing the view's animation and cancelling the set end any running highlight pulse.
        animBgImage.clearAnimation();
        set.cancel();
    }

    /**
     * 背景图片动画
     */
    private void showBackViewAnimStart(ImageView eventIv, int normalImageRes,
                                       AnimationDrawable animrEndDrawable) {
        // eventIv is the quadrant view, normalImageRes the image pulsed on animBgImage, and
        // animrEndDrawable the reverse drawable played when the pulse ends in auto or swap mode. A
        // one-element array serves as a counter the anonymous listener can change; it only feeds
        // the log.
        final int[] i = {0};

        // alpha and set are built on the first call and reused afterwards. cancel plus reset
        // rewind the set, so startAnimation below plays it from the beginning again.
        if (alpha != null) {
            alpha.cancel();
            set.cancel();

            set.reset();
        } else {
            alpha = new AlphaAnimation(0.3f, 1.0f);
            alpha.setDuration(1000L);
            // 27 repeats give 28 passes of 1000 ms, about 28 s in all. REVERSE makes the passes
            // alternate 0.3 to 1.0 and back, so the image pulses.
            alpha.setRepeatCount(27);
            alpha.setRepeatMode(Animation.REVERSE);
            set.addAnimation(alpha);
        }
        // The listener is replaced on every call, so it refers to the current call's eventIv and
        // animrEndDrawable.
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Pause takes effect at the next repeat. Progress is rounded up to the next
                // multiple of 30 below 90 (47 becomes 60, 30 becomes 60) and reported, then the
                // pulse is cancelled and the reverse drawable is left on the quadrant view,
                // unstarted, for the resume path.
                if (isPause) {
                    if (getProcessListener() != null) {
                        if (playCount < 30) {
                            playCount = 30;
                        } else if (playCount < 60) {
                            playCount = 60;
                        } else if (playCount < 90) {
                            if (playCount != 90)
                                playCount = 90;
                        }
                        Log.e("xx", isPause + " playCount " + playCount);
                        getProcessListener().onload(playCount);
                    }
                    alpha.cancel();
                    set.cancel();
                    eventIv.setImageDrawable(animrEndDrawable);
                    animBgImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.GONE);
                } else {
                    // Each unpaused repeat adds one to progress. A quadrant takes one step when
                    // its forward frames start, one when they end, one per repeat here and one
                    // when its reverse starts: 1 + 1 + 27 + 1 = 30, so four quadrants reach the
                    // 120 that ProcessListener reports.
                    Log.e("xx", " showBackViewAnimStart " + i[0]++);
                    if (getProcessListener() != null)
                        getProcessListener().onload(playCount++);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        // The set listener is replaced per call as well; its end callback decides what follows the
        // pulse.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isRun becomes 1 when the set actually starts drawing, not when startAnimation is
                // called, so in between a click still sees the earlier value.
                isRun = 1;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("xx", "动画结束。。。" + isSwap + " isRun " + isRun + " playIndex " + playIndex);
                Log.e("xx", "动画结束。高亮第一笔哦。。");
                // A paused pulse has already been cancelled in the repeat listener. Returning here
                // keeps isRun at 1, so putStopClick resumes through its highlight branch.
                if (isPause)//暂停就重置
                    return;

                // Only a pulse that reached isRun 1 or 2 leads anywhere; a set that ends while
                // isRun is -1 or 0 leaves the state idle.
                if (isRun != -1 && isRun != 0) {//0停顿再走，1重复步

                    // In manual mode without swap, the highlight holds at isRun 1 after the pulse
                    // ends, waiting for the next click to pick a branch in leftViewClick.
                    if (!isSwap && playIndex == -1) {//1234 模式  非自动
                        isRun = 1;
                    } else {//自动调到开始，同时播放结束动画,然后再0停顿，再播放下一笔
                        // In auto or swap mode, the reverse drawable replaces the forward one on
                        // the quadrant view and startViewListener2 times it, moving isRun to 2.
                        eventIv.setImageDrawable(animrEndDrawable);
                        eventIv.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animrEndDrawable.start();
                        animLastBgImage.setVisibility(View.GONE);

                        startViewListener2(animrEndDrawable);

                    }
                } else {
                    isRun = -1;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Image and visibility are set before startAnimation, so the first pulse frame draws this
        // quadrant's highlight image and not whatever animBgImage showed before.
        animBgImage.setVisibility(View.VISIBLE);
        animBgImage.setImageResource(normalImageRes);
        animBgImage.startAnimation(set);
    }

    /**
     * 高亮回转结束后待命
     */
    private void showBackViewAnimEnd() {
        // Runs when a reverse pass finishes. The finished timer is dropped and the state goes idle
        // before the pause check, so a resume after this point takes putStopClick's isRun -1
        // branch and loads nowPlayType afresh.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        isRun = -1;

        if (isPause)
            return;

        // The timer already observes on the main thread, where runOnUiThread runs the action at
        // once; the wrapper also covers a call from another thread.
        appCompatActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In auto mode each step calls the two-argument leftViewClick with the next
                // quadrant and the incremented index, so step 1 leads to quadrant 2 with playIndex
                // 2, and so on through 4.
                if (playIndex != -1) {
                    Log.e("xx", "showBackViewAnimEnd playIndex " + playIndex);
                    // If the run began with type 0, playType is still 0 here, so leftViewClick(2,
                    // 2) first calls resetClick, which sets playIndex to -1, and then loadNew
                    // stores 2 again. Later steps find playType non-zero and skip the reset.
                    if (playIndex == 1) {
                        playIndex = playIndex + 1;
                        leftViewClick(2, playIndex);
                    } else if (playIndex == 2) {
                        playIndex = playIndex + 1;
                        leftViewClick(3, playIndex);
                    } else if (playIndex == 3) {
                        playIndex = playIndex + 1;
                        leftViewClick(4, playIndex);
                    } else if (playIndex == 4) {
                        // Final step: progress is forced to 120 for the listener, isPlayAll arms
                        // putStopClick to restart, and playCount is zeroed before resetClick
                        // brings back the start image.
                        if (getProcessListener() != null) {
                            playCount = 120;
                            getProcessListener().onload(playCount);
                        }

                        isPlayAll = true;
                        playCount = 0;
                        resetClick();
                    }
                } else {
                    // In manual mode, a reverse started for a quadrant switch is followed by the
                    // new quadrant's forward frames. If neither flag is set, the quadrant stays
                    // idle on the reverse drawable's last frame.
                    if (isQuick2) {
                        isQuick2 = false;
                        Log.e("xx", "isQuick2..." + playType);
                        animLeftDownImage.setVisibility(View.GONE);
                        animLeftTopImage.setVisibility(View.GONE);
                        animRightTopImage.setVisibility(View.GONE);
                        animRightDownImage.setVisibility(View.GONE);
                        animLastBgImage.setVisibility(View.GONE);
                        set.cancel();
                        // playType was set to the requested quadrant when the reverse began, so
                        // this switch plays the new quadrant. Each case stops the forward drawable
                        // first so start() replays it from its first frame, then hands it to
                        // startViewListener.
                        switch (playType) { // 1左上，2右上，3左下，4右下。
                            case 1:
                                animLeftTopDrawable.stop();
                                animLeftTopImage.setImageDrawable(animLeftTopDrawable);
                                animLeftTopImage.clearAnimation();
                                animLeftTopImage.setVisibility(View.VISIBLE);
                                animLeftTopDrawable.start();
                                startViewListener(animLeftTopDrawable, 1);
                                break;
                            case 2:
                                animrightTopDrawable.stop();
                                animRightTopImage.setImageDrawable(animrightTopDrawable);
                                animRightTopImage.clearAnimation();
                                animRightTopImage.setVisibility(View.VISIBLE);
                                animrightTopDrawable.start();
                                startViewListener(animrightTopDrawable, 2);
                                break;
                            case 3:
                                animLeftDownDrawable.stop();
                                animLeftDownImage.setImageDrawable(animLeftDownDrawable);
                                animLeftDownImage.clearAnimation();
                                animLeftDownImage.setVisibility(View.VISIBLE);
                                animLeftDownDrawable.start();
                                startViewListener(animLeftDownDrawable, 3);
                                break;
                            case 4:
                                animrightDownDrawable.stop();
                                animRightDownImage.setImageDrawable(animrightDownDrawable);
                                animRightDownImage.clearAnimation();
                                animRightDownImage.setVisibility(View.VISIBLE);
                                animrightDownDrawable.start();
                                startViewListener(animrightDownDrawable, 4);
                                break;
                        }
                        return;
                    } else if (isQuick) {//在回转结束后播放

                        // Same sequence as the isQuick2 path, used for a switch requested while
                        // forward frames were playing or after a resume.
                        isQuick = false;
                        Log.e("xx", "isQuick..." + playType);
                        animLeftDownImage.setVisibility(View.GONE);
                        animLeftTopImage.setVisibility(View.GONE);
                        animRightTopImage.setVisibility(View.GONE);
                        animRightDownImage.setVisibility(View.GONE);
                        animLastBgImage.setVisibility(View.GONE);

                        if (subscribe != null) {
                            subscribe.dispose();
                            subscribe = null;
                        }
                        switch (playType) { // 1左上，2右上，3左下，4右下。
                            case 1:
                                animLeftTopImage.clearAnimation();
                                animLeftTopDrawable.stop();
                                animLeftTopImage.setImageDrawable(animLeftTopDrawable);
                                set.cancel();
                                animLeftTopImage.setVisibility(View.VISIBLE);
                                animLeftTopDrawable.start();
                                startViewListener(animLeftTopDrawable, 1);
                                break;
                            case 2:
                                animRightTopImage.clearAnimation();
                                animrightTopDrawable.stop();
                                animRightTopImage.setImageDrawable(animrightTopDrawable);
                                set.cancel();
                                animRightTopImage.setVisibility(View.VISIBLE);
                                animrightTopDrawable.start();
                                startViewListener(animrightTopDrawable, 2);
                                break;
                            case 3:
                                animLeftDownImage.clearAnimation();
                                animLeftDownDrawable.stop();
                                animLeftDownImage.setImageDrawable(animLeftDownDrawable);
                                set.cancel();
                                animLeftDownImage.setVisibility(View.VISIBLE);
                                animLeftDownDrawable.start();
                                startViewListener(animLeftDownDrawable, 3);
                                break;
                            case 4:
                                animRightDownImage.clearAnimation();
                                animrightDownDrawable.stop();
                                animRightDownImage.setImageDrawable(animrightDownDrawable);
                                set.cancel();
                                animRightDownImage.setVisibility(View.VISIBLE);
                                animrightDownDrawable.start();
                                startViewListener(animrightDownDrawable, 4);
                                break;
                        }
                        return;
                    }

                }
            }
        });
    }


    /**
     * Read by the set's end listener, so the value takes effect at the end of the next highlight
     * pulse.
     */
    public void setSwap(boolean swap) {
        isSwap = swap;
    }

    /**
     * 初始化数据恢复
     */
    public void resetClick() {
        // Returns to the start screen: stopAll halts everything, then the mode and quadrant fields
        // are cleared. playCount and isPlayAll are not touched here, so callers handle progress
        // themselves.
        stopAll();
        playIndex = -1;
        playType = -1;
        isRun = -1;
        isPause = false;
        nowPlayType = 1;
        animBgImage.clearAnimation();
        set.cancel();
        animLastBgImage.setVisibility(View.GONE);
        animBgImage.setVisibility(View.VISIBLE);
        // After this, animBgImage is the one visible view, showing the start image.
        animBgImage.setImageResource(R.drawable.img_start);
    }

    /**
     * 选择：1左上，2右上，3左下，4右下。
     * 外部按键控制与内部流程控制均可控制
     */
    public void leftViewClick(int type) {
        Log.e("unRunning", "leftViewClick 1type   " + type + " playType " + playType + " isRun " + isRun);
        // The first click after a reset fixes playType to the clicked quadrant. With type 0 this
        // sets up an auto run, since loadNew then falls to its default branch and sets playIndex
        // to 1.
        if (playType == -1) {
            playType = type;
        }
        // External clicks pass -1 as playIndex, so a click on quadrants 1 to 4 never starts auto
        // mode by itself.
        leftViewClick(type, -1);
    }

    /**
     * 暂停后点击播放
     * 由暂停点击时控制
     */
    public void putStopClick() {
        // A finished run restarts in auto mode: resetClick has left playType and isRun at -1, so
        // leftViewClick(0) goes through loadNew's default branch and starts at quadrant 1.
        if (isPlayAll) {//播放完了，再次点击，程序重新播放，需先进入0状态
            isPlayAll = false;
            leftViewClick(0);
            return;
        }

        Log.e(" 暂停，播放", " nowPlayType " + nowPlayType + " isRun " + isRun + " isPause " + isPause);
        // Works as a pause toggle. Pausing only raises the flag; the running phase notices it at
        // its next check, such as a pulse repeat, the end of the forward countdown, or the start
        // of a reverse timer, and stops there.
        boolean pause = isPause;
        // Resuming clears the switch flags and continues the last requested quadrant, nowPlayType,
        // from whichever phase was frozen.
        if (pause) {//当前暂停状态
            isPause = false;
            isQuick = false;
            isQuick2 = false;
            if (getProcessListener() != null) {
                getProcessListener().onState(isPause);
            }

            playType = nowPlayType;
            // The saved step is handed to loadNew or written back by each branch, so a paused auto
            // run continues at the same step.
            int playIndex = this.playIndex;
            // -1待机状态，0准备点击转位，1高亮中，2消失中
            if (isRun == -1) {//没有播放动画
                // 选择：1左上，2右上，3左下，4右下。
                loadNew(nowPlayType, playIndex);
            } else if (isRun == 0) {//准备转位中
                // Paused during forward frames: the countdown ended under pause with isRun still
                // 0. The reverse of nowPlayType plays with isQuick set, so in manual mode the same
                // quadrant's forward frames replay afterwards, and in auto mode the run moves to
                // the next step.
                if (nowPlayType != 0) {
                    isQuick = true;
                    switch (nowPlayType) {// 选择：1左上，2右上，3左下，4右下。
                        case 1:
                            playType = nowPlayType;

                            this.playIndex = playIndex;
                            Log.e("xx", "leftTopClick 正在旋转 " + playIndex);
                            animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                            animLeftTopImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animLeftTop2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animLeftTop2Drawable);
                            break;
                        case 2:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            Log.e("xx", "rightTopClick 正在旋转 " + playIndex);
                            animRightTopImage.setImageDrawable(animrightTop2Drawable);
                            animRightTopImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animrightTop2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animrightTop2Drawable);
                            break;
                        case 3:
                            this.playIndex = playIndex;
                            Log.e("xx", "leftDownClick 正在旋转 " + playIndex);
                            playType = nowPlayType;
                            animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                            animLeftDownImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animLeftDown2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animLeftDown2Drawable);
                            break;
                        case 4:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            Log.e("xx", "rightDownClick 正在旋转 " + playIndex);
                            animRightDownImage.setImageDrawable(animrightDown2Drawable);
                            animRightDownImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animrightDown2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animrightDown2Drawable);
                            break;
                    }
                }
            } else if (isRun == 1) {
                //判断是否能中途停止高亮再回转高亮的状态//  选择：1左上，2右上，3左下，4右下。
                if (nowPlayType == 1 && nowPlayType == 3) {

                    isRun = -1;
                    playType = nowPlayType;
                    this.playIndex = playIndex;
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_l_31);
                    animBgImage.clearAnimation();
                    animBgImage.setVisibility(View.GONE);
                    Log.e("unRunning", "animLeftTopImage unRunning ");
                    showBackViewAnimStart(animLeftTopImage, R.drawable.img_upper_area_l_32, animLeftTop2Drawable);
                } else if (nowPlayType == 3 && playType == 1) {
                    isRun = -1;
                    playType = nowPlayType;
                    this.playIndex = playIndex;
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_l_31);
                    animBgImage.clearAnimation();
                    animBgImage.setVisibility(View.GONE);
                    Log.e("unRunning", "animLeftDownImage unRunning ");
                    showBackViewAnimStart(animLeftDownImage, R.drawable.img_lower_area_l_32, animLeftDown2Drawable);
                }
                //右侧
                else if (nowPlayType == 2 && playType == 4) {
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    isRun = -1;
                    playType = nowPlayType;
                    this.playIndex = playIndex;
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_r_31);
                    animBgImage.clearAnimation();
                    animBgImage.setVisibility(View.GONE);
                    Log.e("unRunning", "animRightTopImage unRunning ");
                    showBackViewAnimStart(animRightTopImage, R.drawable.img_upper_area_r_32, animrightTop2Drawable);
                } else if (nowPlayType == 4 && playType == 2) {
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    isRun = -1;
                    playType = nowPlayType;
                    this.playIndex = playIndex;
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_r_31);
                    animBgImage.clearAnimation();
                    animBgImage.setVisibility(View.GONE);
                    Log.e("unRunning", "animRightDownImage unRunning ");
                    showBackViewAnimStart(animRightDownImage, R.drawable.img_lower_area_r_32, animrightDown2Drawable);
                } else if (nowPlayType != 0) {

                    // Other cases reverse the quadrant in playType, which equals nowPlayType
                    // because it was assigned above. isQuick2 then makes showBackViewAnimEnd
                    // replay that quadrant's forward frames.
                    isQuick2 = true;
                    Log.e("xx", " isRun == 1  ");
                    // 选择：1左上，2右上，3左下，4右下。
                    animBgImage.clearAnimation();
                    switch (playType) { // 1左上，2右上，3左下，4右下。
                        case 1:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            Log.e("xx", "leftTopClick 正在旋转 " + playIndex);
                            animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                            animLeftTopImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animLeftTop2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animLeftTop2Drawable);
                            break;
                        case 2:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            animRightTopImage.setImageDrawable(animrightTop2Drawable);
                            animRightTopImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animrightTop2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animrightTop2Drawable);
                            break;
                        case 3:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                            animLeftDownImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animLeftDown2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animLeftDown2Drawable);
                            break;
                        case 4:
                            playType = nowPlayType;
                            this.playIndex = playIndex;
                            animRightDownImage.setImageDrawable(animrightDown2Drawable);
                            animRightDownImage.setVisibility(View.VISIBLE);
                            animBgImage.setVisibility(View.GONE);
                            animrightDown2Drawable.start();
                            animLastBgImage.setVisibility(View.GONE);
                            startViewListener2(animrightDown2Drawable);

                            break;
                    }
                }
            }


        } else {//当前播放状态
            // pause is false here, so isPause becomes true and the listener is told; nothing is
            // stopped directly.
            isPause = !pause;
            if (getProcessListener() != null) {
                getProcessListener().onState(isPause);
            }
        }

    }


    /**
     * 非暂停时选择模式，内部点击，暂时控制
     */
    public void leftViewClick(int type, int playIndex) {
        // Handles both external clicks (playIndex -1) and auto steps (playIndex 1 to 4) and
        // chooses by isRun. When idle, it loads the quadrant. During forward frames, it reverses
        // the current quadrant first. During a pulse, it either jumps straight to the same-side
        // neighbour's pulse or reverses first.
        Log.e("unRunning", "转位   leftViewClick 1type   " + type + " playType " + playType + " isRun " + isRun);

        // Type 0 leaves nowPlayType alone, so a resume after a run started with 0 uses the
        // quadrant requested before.
        if (type != 0)
            nowPlayType = type;
        // playType is 0 only during the first step of a run started with type 0. Any other type
        // arriving then, including the auto step to quadrant 2, resets everything before
        // continuing.
        if (playType == 0 && type != playType) {//按下再按其他地方重置处理
            resetClick();
        }
        // A repeat click on the quadrant already animating is ignored, and because the dispose
        // below is skipped, its timer keeps running.
        if (isRun != -1 && playType == type) { //播放中
            return;
        }
        // From here on, the pending timer is dropped; each branch below starts its own timer or
        // none.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        Log.e("unRunning", "leftViewClick 2type   " + type + " playType " + playType + " isRun " + isRun);

        // Clearing both flags means only the most recent click's switch is remembered.
        isQuick = false;
        isQuick2 = false;
        // During forward frames, the current quadrant's reverse runs first and isQuick makes
        // showBackViewAnimEnd start the clicked one afterwards. The switch reads playType before
        // each case overwrites it with type, so clicking 2 while 1 plays forward reverses 1, then
        // plays 2.
        if (isRun == 0) {//此时准备开始动画，但是还没开始
            if (type != 0) {
                isQuick = true;
                // 1左上，2右上，3左下，4右下。
                switch (playType) { // 播放中的，立即播放下一笔
                    case 1:
                        playType = type;
                        this.playIndex = playIndex;
                        Log.e("xx", "leftTopClick 正在旋转 " + playIndex);
                        animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                        animLeftTopImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animLeftTop2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animLeftTop2Drawable);
                        break;
                    case 2:
                        playType = type;
                        this.playIndex = playIndex;
                        animRightTopImage.setImageDrawable(animrightTop2Drawable);
                        animRightTopImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animrightTop2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animrightTop2Drawable);
                        break;
                    case 3:
                        playType = type;
                        this.playIndex = playIndex;
                        animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                        animLeftDownImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animLeftDown2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animLeftDown2Drawable);
                        break;
                    case 4:
                        playType = type;
                        this.playIndex = playIndex;
                        animRightDownImage.setImageDrawable(animrightDown2Drawable);
                        animRightDownImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animrightDown2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animrightDown2Drawable);
                        break;
                }
            }
        } else if (isRun == 1) {//此时准备开始消失回转，但是还没开始，比如刚播放完转位
            //判断是否能中途停止高亮再回转高亮的状态  选择：1左上，2右上，3左下，4右下。
            if (type == 1 && playType == 3) {
                // A click on the vertical neighbour on the same side, here 1 while 3 is
                // highlighted, skips both the reverse and the forward frames. Both views hide,
                // animLastBgImage shows a still frame, and the new quadrant's pulse starts at
                // once; isRun stays -1 until the set's start listener raises it to 1.
                isRun = -1;
                playType = type;
                this.playIndex = playIndex;
                animLeftTopImage.setVisibility(View.GONE);
                animLeftDownImage.setVisibility(View.GONE);
                animLastBgImage.setVisibility(View.VISIBLE);
                animLastBgImage.setImageResource(R.drawable.img_upper_area_l_31);
                animBgImage.clearAnimation();
                animBgImage.setVisibility(View.GONE);
                Log.e("unRunning", "animLeftTopImage unRunning ");
                showBackViewAnimStart(animLeftTopImage, R.drawable.img_upper_area_l_32, animLeftTop2Drawable);
            } else if (type == 3 && playType == 1) {
                isRun = -1;
                playType = type;
                this.playIndex = playIndex;
                animLeftTopImage.setVisibility(View.GONE);
                animLeftDownImage.setVisibility(View.GONE);
                animLastBgImage.setVisibility(View.VISIBLE);
                animLastBgImage.setImageResource(R.drawable.img_lower_area_l_31);
                animBgImage.clearAnimation();
                animBgImage.setVisibility(View.GONE);
                Log.e("unRunning", "animLeftDownImage unRunning ");
                showBackViewAnimStart(animLeftDownImage, R.drawable.img_lower_area_l_32, animLeftDown2Drawable);
            }
            //右侧
            else if (type == 2 && playType == 4) {
                animRightTopImage.setVisibility(View.GONE);
                animRightDownImage.setVisibility(View.GONE);
                isRun = -1;
                playType = type;
                this.playIndex = playIndex;
                animLastBgImage.setVisibility(View.VISIBLE);
                animLastBgImage.setImageResource(R.drawable.img_upper_area_r_31);
                animBgImage.clearAnimation();
                animBgImage.setVisibility(View.GONE);
                Log.e("unRunning", "animRightTopImage unRunning ");
                showBackViewAnimStart(animRightTopImage, R.drawable.img_upper_area_r_32, animrightTop2Drawable);
            } else if (type == 4 && playType == 2) {
                animRightTopImage.setVisibility(View.GONE);
                animRightDownImage.setVisibility(View.GONE);
                isRun = -1;
                playType = type;
                this.playIndex = playIndex;
                animLastBgImage.setVisibility(View.VISIBLE);
                animLastBgImage.setImageResource(R.drawable.img_lower_area_r_31);
                animBgImage.clearAnimation();
                animBgImage.setVisibility(View.GONE);
                Log.e("unRunning", "animRightDownImage unRunning ");
                showBackViewAnimStart(animRightDownImage, R.drawable.img_lower_area_r_32, animrightDown2Drawable);
            } else if (type != 0) {


                // For any other quadrant while highlighted, the current quadrant reverses and
                // isQuick2 queues the clicked one. Clearing animBgImage's animation stops the
                // pulse so it does not keep running under the reverse.
                isQuick2 = true;
                Log.e("xx", " isRun == 1  ");
                animBgImage.clearAnimation();
                switch (playType) { // 1左上，2右上，3左下，4右下。
                    case 1:
                        playType = type;
                        this.playIndex = playIndex;
                        Log.e("xx", "leftTopClick 正在旋转 " + playIndex);
                        animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                        animLeftTopImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animLeftTop2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animLeftTop2Drawable);
                        break;
                    case 2:
                        playType = type;
                        this.playIndex = playIndex;
                        animRightTopImage.setImageDrawable(animrightTop2Drawable);
                        animRightTopImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animrightTop2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animrightTop2Drawable);
                        break;
                    case 3:
                        playType = type;
                        this.playIndex = playIndex;
                        animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                        animLeftDownImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animLeftDown2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animLeftDown2Drawable);
                        break;
                    case 4:
                        playType = type;
                        this.playIndex = playIndex;

                        animRightDownImage.setImageDrawable(animrightDown2Drawable);
                        animRightDownImage.setVisibility(View.VISIBLE);
                        animBgImage.setVisibility(View.GONE);
                        animrightDown2Drawable.start();
                        animLastBgImage.setVisibility(View.GONE);
                        startViewListener2(animrightDown2Drawable);
                        break;
                }
            }
        } else if (isRun == -1) {//静止状态
            // When idle, loadNew starts the quadrant directly and passes the step through for auto
            // mode.
            loadNew(type, playIndex);
        }
    }

    /**
     * Starts a quadrant's forward frames from a clean state. stopAll runs first so no earlier
     * drawable, pulse or timer survives; playType and playIndex are then stored.
     */
    private void loadNew(int type, int index) {
        Log.e("unRunning", "startViewListener loadNew " + type + " index " + index);
        stopAll();
        playType = type;//1左上，2右上，3左下，4右下。
        playIndex = index;

        set.cancel();
        animBgImage.setImageResource(R.drawable.img_start);
        // animBgImage stays hidden during forward frames; showBackViewAnimStart shows it again for
        // the pulse.
        animBgImage.setVisibility(View.GONE);
        switch (type) {
            case 1:
                animLeftTopImage.setVisibility(View.VISIBLE);
                animLeftTopDrawable.start();
                startViewListener(animLeftTopDrawable, 1);
                break;
            case 2:
                animRightTopImage.setVisibility(View.VISIBLE);
                animrightTopDrawable.start();
                startViewListener(animrightTopDrawable, 2);
                break;
            case 3:
                animLeftDownImage.setVisibility(View.VISIBLE);
                animLeftDownDrawable.start();
                startViewListener(animLeftDownDrawable, 3);
                break;
            case 4:
                animRightDownImage.setVisibility(View.VISIBLE);
                animrightDownDrawable.start();
                startViewListener(animrightDownDrawable, 4);
                break;
            default:
                // Worked case: type 0 stores playType 0 above, then this branch sets playIndex 1
                // and plays quadrant 1, so showBackViewAnimEnd later continues with 2, 3 and 4.
                playIndex = 1;
                animLeftTopImage.setVisibility(View.VISIBLE);
                animLeftTopDrawable.start();
                startViewListener(animLeftTopDrawable, 1);
                break;
        }
    }

    /**
     * 监听：高亮播放结束，进入消失回转
     *
     * @param drawable
     */
    private void startViewListener(AnimationDrawable drawable, int type) {
        // Times a forward drawable that the caller has already started, then starts that
        // quadrant's pulse.
        Log.e("unRunning", "startViewListener type " + type);
        // Replacing the old countdown matters: left alive, it would fire showBackViewAnimStart for
        // a stale quadrant.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }

        // onLoadData is sent before the pause check, so the listener learns the quadrant even when
        // paused.
        if (getProcessListener() != null) {
            getProcessListener().onLoadData(type);
        }
        // Returning here leaves isRun unchanged and starts no timer, so the frames play untimed
        // and no pulse follows until a click or resume restarts the flow.
        if (isPause) {
            Log.e("unRunning", "startViewListener accept accept end  by isPause");
            return;
        }

        // isRun 0 marks forward frames in progress; leftViewClick and putStopClick treat it as a
        // cue to reverse first.
        int maxDuration = 0;
        isRun = 0;
        //总时长
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            // Summing the frame durations keeps the timer in step with setInfo: 31 frames of 64 ms
            // give 1984.
            maxDuration = maxDuration + drawable.getDuration(i);
        }
        // First of the quadrant's two progress steps in this method.
        if (getProcessListener() != null)
            getProcessListener().onload(playCount++);
        int finalMaxDuration = maxDuration;
        // interval emits 0, 1, 2 and so on, one per millisecond. take(maxDuration + 1) stops after
        // 1985 values for 1984 ms, and map turns them into a countdown from 1984 to 0, so only the
        // last value triggers the work below. observeOn delivers the values on the main thread.
        subscribe = Observable.interval(0, 1L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .take(maxDuration + 1).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        //第一次轮询到的时候为0，第二次为1,第三次为2，依次类推
                        return finalMaxDuration - aLong;
                    }
                }).subscribe(aLong -> {
                    //当轮询的数数到达最大数，走一下动画执行完的方法
                    if (aLong == 0) {

                        if (getProcessListener() != null)
                            getProcessListener().onload(playCount++);

                        // Paused as the frames end: progress is snapped up to the quadrant
                        // boundary (47 becomes 60, 95 becomes 120) and no pulse starts. isRun
                        // stays 0 for putStopClick's resume branch.
                        if (isPause) {
                            Log.e("unRunning", "2 startViewListener accept accept end  by isPause");
                            if (getProcessListener() != null) {
                                if (playCount < 30) {
                                    playCount = 30;
                                } else if (playCount < 60) {
                                    playCount = 60;
                                } else if (playCount < 90) {
                                    if (playCount != 90)
                                        playCount = 90;
                                } else {
                                    playCount = 120;
                                }
                                Log.e("xx", isPause + " playCount " + playCount);
                                getProcessListener().onload(playCount);
                            }
                            return;
                        }
                        Log.e("unRunning", "startViewListener accept accept start");
                        // Picks the pulse image and reverse drawable for the quadrant; this
                        // mapping must match the one in loadNew and in the click switches.
                        appCompatActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (type) {
                                    case 1:
                                        Log.e("unRunning", "animLeftTopImage unRunning ");
                                        showBackViewAnimStart(animLeftTopImage, R.drawable.img_upper_area_l_32, animLeftTop2Drawable);
                                        break;
                                    case 2:
                                        Log.e("unRunning", "animRightTopImage unRunning ");
                                        showBackViewAnimStart(animRightTopImage, R.drawable.img_upper_area_r_32, animrightTop2Drawable);
                                        break;
                                    case 3:
                                        Log.e("unRunning", "animLeftDownImage unRunning ");
                                        showBackViewAnimStart(animLeftDownImage, R.drawable.img_lower_area_l_32, animLeftDown2Drawable);
                                        break;
                                    case 4:
                                        Log.e("unRunning", "animRightDownImage unRunning ");
                                        showBackViewAnimStart(animRightDownImage, R.drawable.img_lower_area_r_32, animrightDown2Drawable);
                                        break;
                                }
                            }
                        });
                        Log.e("unRunning", ("startViewListener accept accept end"));
                    }
                }, e -> {
                });

    }

    /**
     * 消失回转
     *
     * @param drawable
     */
    private void startViewListener2(AnimationDrawable drawable) {
        // Times a reverse drawable that the caller has already started, then calls
        // showBackViewAnimEnd. The new timer replaces the forward countdown or an earlier reverse
        // timer.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        // Under pause the reverse still plays, but no timer follows, so showBackViewAnimEnd never
        // runs and isRun keeps its earlier value.
        if (isPause) {
            return;
        }
        Log.e("unRunning", "准备回转unRunning " + playIndex);

        // isRun 2 marks the reverse phase; neither leftViewClick nor putStopClick has a branch for
        // this value.
        isRun = 2;
        // 总时长
        int maxDuration = 0;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            maxDuration = maxDuration + drawable.getDuration(i);
        }

        // Last of the quadrant's 30 progress steps.
        if (getProcessListener() != null)
            getProcessListener().onload(playCount++);
        // Held in subscribe, so a click or reset cancels it. It fires after 992 ms for a 31-frame
        // reverse at 32 ms, on the main thread.
        subscribe = Observable.timer(maxDuration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("unRunning", " 回转结束  unRunning " + isRun);
                showBackViewAnimEnd();
            }
        });

    }

//*********************对外回调接口*****************************

    /**
     * 进度播放监听   0-120
     */
    public interface ProcessListener {
        /**
         * Receives the running progress: 0 to 120, 30 per quadrant, and a pause can make it jump
         * to the next multiple of 30.
         */
        void onload(int count);//进度回调

        /**
         * Gets the quadrant number each time a forward countdown begins, including under pause.
         */
        void onLoadData(int type);//数据动画回调

        /**
         * Gets the new pause state each time putStopClick changes it.
         */
        void onState(boolean isPause);//播放状态

    }

    /**
     * Optional: every call site checks for null, so leaving it unset just means no progress
     * reports.
     */
    private ProcessListener processListener;

    public ProcessListener getProcessListener() {
        return processListener;
    }

    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }

    /**
     * Kept for callers; putResumeClick uses the listener passed to it, not this field.
     */
    private DoBackListener doBackListener;

    public DoBackListener getDoBackListener() {
        return doBackListener;
    }

    public void setDoBackListener(DoBackListener doBackListener) {
        this.doBackListener = doBackListener;
    }

    /**************************************************其他单点动画操作*************************************************/

    boolean isStartOverpress = false;

    /**
     * Pulses the end button forever between 0.3 and 1.0 over 1000 ms, with the highlight images
     * and the prompt hidden. setAnimation attaches the animation so it starts when the view next
     * draws, which happens once it is made visible.
     */
    public void loadTestViewAlpha(ImageView btnEnd, TextView tvPrompt) {
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        animBgImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        // testAlpha is shared with the one-argument overload, so starting either one cancels the
        // pulse the other started.
        testAlpha = new AlphaAnimation(0.3f, 1.0f);
        testAlpha.setDuration(1000L);
        testAlpha.setRepeatCount(Animation.INFINITE);
        testAlpha.setRepeatMode(Animation.REVERSE);
        btnEnd.clearAnimation();
        btnEnd.setImageResource(R.drawable.img_last);
        btnEnd.setAnimation(testAlpha);
        btnEnd.setVisibility(View.VISIBLE);
        tvPrompt.setVisibility(View.GONE);
    }

    /**
     * A slower, deeper pulse for the prompt text, 0.1 to 1.0 over 2000 ms, repeating until
     * cancelled.
     */
    public void loadTestViewAlpha(TextView tvPrompt) {
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        testAlpha = new AlphaAnimation(0.1f, 1.0f);
        testAlpha.setDuration(2000L);
        testAlpha.setRepeatCount(Animation.INFINITE);
        testAlpha.setRepeatMode(Animation.REVERSE);
        tvPrompt.setAnimation(testAlpha);
        tvPrompt.setVisibility(View.VISIBLE);
    }

    public void loadTestViewAlphaCancel(ImageView btnEnd, TextView tvPrompt) {
        LGary.e("xx", "开始....  loadTestViewAlphaCancel 1");
        // Does nothing if no testAlpha was ever created. Otherwise it stops both views' animations
        // and hides them as INVISIBLE, which keeps their layout space.
        if (testAlpha != null) {
            testAlpha.cancel();
            btnEnd.clearAnimation();
            btnEnd.setVisibility(View.INVISIBLE);
            tvPrompt.clearAnimation();
            tvPrompt.setVisibility(View.INVISIBLE);
            animBgImage.setVisibility(View.GONE);
            animLastBgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Text-only counterpart of the cancel above; the button and images are left as they are.
     */
    public void loadTestViewAlphaCancel(TextView tvPrompt) {
        LGary.e("xx", "开始....  loadTestViewAlphaCancel 2");
        if (testAlpha != null) {
            testAlpha.cancel();
            tvPrompt.clearAnimation();
            tvPrompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses its own field, separate from testAlpha, so this pulse can run alongside the prompt's.
     */
    public void loadTestViewOtherAlpha(TextView tv) {
        if (testOtherAlpha != null) {
            testOtherAlpha.cancel();
        }
        testOtherAlpha = new AlphaAnimation(0.1f, 1.0f);
        testOtherAlpha.setDuration(1500L);
        testOtherAlpha.setRepeatCount(Animation.INFINITE);
        testOtherAlpha.setRepeatMode(Animation.REVERSE);
        testOtherAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // With INFINITE repeats the end comes only from a cancel or clear, and the text is
            // hidden then.
            @Override
            public void onAnimationEnd(Animation animation) {
                tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv.setAnimation(testOtherAlpha);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Drives a press indicator from a progress value: 0 stops and hides it, and the first non-zero
     * value starts a 400 ms pulse.
     */
    public void loadTestViewOverPressAlpha(ImageView view, int progress) {
        if (progress == 0) {
            if (testOverPressAlpha != null) {
                testOverPressAlpha.cancel();
            }
            isStartOverpress = false;
            view.setVisibility(View.INVISIBLE);
        } else if (isStartOverpress) {

        } else {
            // Later non-zero values leave the running pulse alone, since isStartOverpress stays
            // true until a 0 arrives; steady progress updates therefore do not restart it.
            isStartOverpress = true;
            testOverPressAlpha = new AlphaAnimation(0.3f, 1.0f);
            testOverPressAlpha.setDuration(400L);
            testOverPressAlpha.setRepeatCount(Animation.INFINITE);
            testOverPressAlpha.setRepeatMode(Animation.REVERSE);
            view.setAnimation(testOverPressAlpha);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束的时候点击按钮，消失状态。最后一下
     * 回转结束后回调
     */
    public void putResumeClick(DoBackListener listener) {
        // Plays the current quadrant's reverse and reports its end to the given listener,
        // bypassing showBackViewAnimEnd, so no auto step or queued switch follows. The drawable
        // defaults to quadrant 1's reverse, so the timing loop still has frames when playType is
        // outside 1 to 4 and no view changes.
        AnimationDrawable animationDrawable = animLeftTop2Drawable;
        animBgImage.clearAnimation();
        switch (playType) { // 1左上，2右上，3左下，4右下。
            case 1:
                animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                animLeftTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                break;
            case 2:
                animRightTopImage.setImageDrawable(animrightTop2Drawable);
                animRightTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                animationDrawable = animrightTop2Drawable;
                break;
            case 3:
                animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                animLeftDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                animationDrawable = animLeftDown2Drawable;

                break;
            case 4:
                animRightDownImage.setImageDrawable(animrightDown2Drawable);
                animRightDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                animationDrawable = animrightDown2Drawable;

                break;
        }


        // Replaces any forward countdown or reverse timer, so the normal chain stops here.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        Log.e("unRunning", "准备回转unRunning " + playIndex);

        // isRun is 2 while the reverse plays and goes back to -1 in the callback.
        isRun = 2;
        int maxDuration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            maxDuration = maxDuration + animationDrawable.getDuration(i);
        }
        // Held in subscribe, so a click or reset cancels it; onFinsh runs on the main thread.
        subscribe = Observable.timer(maxDuration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("unRunning", " 回转结束  unRunning " + isRun);
                // The timer has emitted its one value; nulling the field tells the other null
                // checks that no timer is pending.
                if (subscribe != null) {
                    subscribe.dispose();
                    subscribe = null;
                }
                isRun = -1;
                // onFinsh runs once the reverse has played; a null listener is allowed.
                if (listener != null)
                    listener.onFinsh();
            }
        });
    }

    /**
     * Callback used by putResumeClick; onFinsh is its only method.
     */
    public interface DoBackListener {
        void onFinsh();
    }
}
