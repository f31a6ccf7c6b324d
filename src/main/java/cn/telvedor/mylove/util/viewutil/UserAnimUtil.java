/*
 * Drives a four-quadrant image animation over a group of ImageViews, with quadrants numbered 1
 * left-top, 2 right-top, 3 right-down and 4 left-down, as labelled in the code. Each quadrant has
 * a forward frame sequence and a reversed one, both decoded from assets in the constructor. A
 * cycle calls transtRun to play a forward sequence, then animPic to show a still that pulses in
 * opacity on animBgImage, then transtBack or putResumeClick to play the reverse. runIndex records
 * which of the first three steps ran last and makes a repeat call of that step do nothing, while
 * playType carries the quadrant from one call to the next. A separate group of methods pulses any
 * given text or image view through testAlpha.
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

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.util.LGary;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UserAnimUtil {
    ImageView animBgImage;
    ImageView animLeftTopImage;
    ImageView animLeftDownImage;
    ImageView animRightTopImage;
    ImageView animRightDownImage;
    ImageView animLastBgImage;
    /**
     * Filled by a cast in the constructor, so the Context passed in must be an AppCompatActivity.
     */
    AppCompatActivity appCompatActivity;
    AnimationDrawable animLeftDownDrawable;
    AnimationDrawable animLeftTopDrawable;
    AnimationDrawable animrightTopDrawable;
    AnimationDrawable animrightDownDrawable;

    AnimationDrawable animLeftDown2Drawable;
    AnimationDrawable animLeftTop2Drawable;
    AnimationDrawable animrightTop2Drawable;
    AnimationDrawable animrightDown2Drawable;
    AssetManager assetManager;
    /**
     * Holds the single pulse animation alpha, added once on the first animPic; later calls cancel
     * and reset this set instead of adding to it.
     */
    AnimationSet set;
    /**
     * Pending timer from putResumeClick; cleared by stopAll, by the next putResumeClick, or by
     * itself when it fires.
     */
    Disposable subscribe;
    boolean isSwap = false;
    boolean isPlayAll = false;
    int playIndex = 0;
    /**
     * Quadrant of the last transtRun, animPic, transtBack or a value set there; -1 before any of
     * them. animPic compares the old value before replacing it, and putResumeClick uses it to pick
     * the reverse sequence.
     */
    int playType = -1;
    /**
     * Set to 2 when putResumeClick schedules its timer and back to -1 when the timer fires.
     */
    int isRun = -1;
    boolean isQuick = false;
    boolean isQuick2 = false;
    boolean isPause = false;
    int nowPlayType = 1;
    public int playCount = 0;
    /**
     * Starts at -1 so the first call of any step runs; setRunIndex lets a caller force a step to
     * run again.
     */
    protected int runIndex = -1;//0启动 1动画 2回转
    /**
     * The current pulse of the loadTestViewAlpha methods; each new call cancels the previous one
     * before replacing it.
     */
    AlphaAnimation testAlpha;
    /**
     * True from loadTestViewAlpha(TextView) until loadTestViewAlphaCancel(TextView); the other
     * start methods do not set it.
     */
    boolean isAlpha = false;
    /**
     * Created on the first animPic; the other methods check it for null before cancelling the
     * pulse.
     */
    AlphaAnimation alpha;

    public UserAnimUtil(Context activity, ImageView animLeftTopImage, ImageView animLeftDownImage
            , ImageView animRightTopImage, ImageView animRightDownImage, ImageView animBgImage, ImageView animLastBgImage) {
        this.appCompatActivity = (AppCompatActivity) activity;
        this.animBgImage = animBgImage;
        this.animLeftTopImage = animLeftTopImage;
        this.animLeftDownImage = animLeftDownImage;
        this.animRightTopImage = animRightTopImage;
        this.animRightDownImage = animRightDownImage;
        this.animLastBgImage = animLastBgImage;
        animLeftDownDrawable = new AnimationDrawable();
        animLeftTopDrawable = new AnimationDrawable();
        animrightTopDrawable = new AnimationDrawable();
        animrightDownDrawable = new AnimationDrawable();

        animLeftDown2Drawable = new AnimationDrawable();
        animLeftTop2Drawable = new AnimationDrawable();
        animrightTop2Drawable = new AnimationDrawable();
        animrightDown2Drawable = new AnimationDrawable();
        assetManager = activity.getApplicationContext().getAssets();
        set = new AnimationSet(true);
        setInfo();
    }

    private void setInfo() {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, roughly halving the memory
        // of the 248 decoded bitmaps (8 sequences of 31), at the cost of an alpha channel.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inJustDecodeBounds = false;
        // One try covers all eight loops, so a failing asset stops loading at that point and
        // leaves the current sequence partial and every later one empty.
        try {
            Bitmap bitmap;
            // Forward sequence: frames 1 to 31 at 64 ms each, so one run takes 31 × 64 = 1984 ms.
            for (int i = 1; i <= 31; i++) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_left_down/img_lower_area_l_" + i + ".png"), null, opt);
                animLeftDownDrawable.addFrame(new BitmapDrawable(bitmap), 64);
            }


            // Reverse sequence: the same 31 files decoded again from 31 down to 1 at 32 ms each,
            // 31 × 32 = 992 ms, so the return plays at twice the forward speed.
            for (int i = 31; i >0; i--) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_left_down/img_lower_area_l_" + i + ".png"), null, opt);
                animLeftDown2Drawable.addFrame(new BitmapDrawable(bitmap), 32);
            }
            // The other three quadrants repeat the same pair of loops with their own asset folder
            // and file prefix.
            for (int i = 1; i <= 31; i++) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_left_top/img_upper_area_l_" + i + ".png"), null, opt);
                animLeftTopDrawable.addFrame(new BitmapDrawable(bitmap), 64);
            }


            for (int i = 31; i >0; i--) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_left_top/img_upper_area_l_" + i + ".png"), null, opt);
                animLeftTop2Drawable.addFrame(new BitmapDrawable(bitmap), 32);
            }


            for (int i = 1; i <= 31; i++) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_right_top/img_upper_area_r_" + i + ".png"), null, opt);
                animrightTopDrawable.addFrame(new BitmapDrawable(bitmap), 64);
            }

            for (int i = 31; i >0; i--) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_right_top/img_upper_area_r_" + i + ".png"), null, opt);
                animrightTop2Drawable.addFrame(new BitmapDrawable(bitmap), 32);
            }

            for (int i = 1; i <= 31; i++) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_right_down/img_lower_area_r_" + i + ".png"), null, opt);
                animrightDownDrawable.addFrame(new BitmapDrawable(bitmap), 64);
            }
            for (int i = 31; i >0; i--) {
                bitmap = BitmapFactory.decodeStream(assetManager.open("tooth_right_down/img_lower_area_r_" + i + ".png"), null, opt);
                animrightDown2Drawable.addFrame(new BitmapDrawable(bitmap), 32);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forward drawables go in place first; transtBack and putResumeClick swap in the reverse
        // ones, and transtRun and stopAll put the forward ones back.
        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);
        // One-shot, so each sequence halts on its last frame and stays there until it is stopped
        // or started again.
        animLeftTopDrawable.setOneShot(true);
        animLeftDownDrawable.setOneShot(true);
        animrightTopDrawable.setOneShot(true);
        animrightDownDrawable.setOneShot(true);

        animLeftTop2Drawable.setOneShot(true);
        animLeftDown2Drawable.setOneShot(true);
        animrightTop2Drawable.setOneShot(true);
        animrightDown2Drawable.setOneShot(true);
    }


    /**
     * Cancels the pending timer, hides the four quadrant views and animLastBgImage, stops all
     * eight sequences and restores the forward ones, then ends the pulse; animBgImage keeps its
     * current visibility.
     */
    private void stopAll() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        animLeftDownImage.setVisibility(View.GONE);
        animLeftTopImage.setVisibility(View.GONE);
        animRightTopImage.setVisibility(View.GONE);
        animRightDownImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        animLeftTopDrawable.stop();
        animLeftDownDrawable.stop();
        animrightTopDrawable.stop();
        animrightDownDrawable.stop();

        animLeftTop2Drawable.stop();
        animLeftDown2Drawable.stop();
        animrightTop2Drawable.stop();
        animrightDown2Drawable.stop();

        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);
        animBgImage.clearAnimation();
        set.cancel();
    }

    public void transtRun(int playType) {

        // A second transtRun with no other step in between is ignored, even when playType differs.
        if (runIndex == 0)
            return;
        runIndex = 0;
        // Stops any pulse animPic left on animBgImage before that view is hidden.
        if (alpha != null) {
            alpha.cancel();
            set.cancel();
            set.reset();
        }
        animBgImage.setImageResource(R.drawable.img_start);
        animBgImage.setVisibility(View.GONE);
        animLeftDownImage.setVisibility(View.GONE);
        animLeftTopImage.setVisibility(View.GONE);
        animRightTopImage.setVisibility(View.GONE);
        animRightDownImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        // A playType outside 1–4 leaves every quadrant hidden, yet it is still stored in
        // this.playType below.
        switch (playType) {
            case 1://左上
                animLeftTopImage.setVisibility(View.VISIBLE);
                // Reassigning the forward drawable undoes a reverse one left by transtBack or
                // putResumeClick, and start replays it from frame 1.
                animLeftTopImage.setImageDrawable(animLeftTopDrawable);
                animLeftTopDrawable.start();
                break;
            case 2://右上
                animRightTopImage.setVisibility(View.VISIBLE);
                animRightTopImage.setImageDrawable(animrightTopDrawable);
                animrightTopDrawable.start();
                break;
            case 3://右下
                animRightDownImage.setVisibility(View.VISIBLE);
                animRightDownImage.setImageDrawable(animrightDownDrawable);
                animrightDownDrawable.start();
                break;
            case 4://左下
                animLeftDownImage.setVisibility(View.VISIBLE);
                animLeftDownImage.setImageDrawable(animLeftDownDrawable);
                animLeftDownDrawable.start();
                break;
        }
        this.playType = playType;
    }


    public int getRunIndex() {
        return runIndex;
    }

    public void setRunIndex(int runIndex) {
        this.runIndex = runIndex;
    }

    public void animPic(int playType) {//1左上  2 右上  3右下  4左下
        // Repeat calls while already in step 1 are ignored, so switching quadrants here needs
        // another step or setRunIndex in between.
        if (runIndex == 1)
            return;
        runIndex = 1;
        // bg stays 0 when playType is outside 1–4.
        int bg = 0;
        switch (playType) {
            case 1://img_upper_area_l_32
                // When the previous quadrant was the diagonal opposite (1 with 3, 2 with 4), the
                // views on its side are hidden and the frame-31 still shows in animLastBgImage under
                // the pulse.
                if (this.playType == 3) {//如果前面是右下的话
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_l_31);
                }
                // Frame 32 comes from drawable resources, one past the last asset frame 31, and is
                // the still that pulses.
                bg = (R.drawable.img_upper_area_l_32);
                break;
            case 2://右上
                if (this.playType == 4) {
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_r_31);
                }

                bg = (R.drawable.img_upper_area_r_32);
                break;
            case 3://右下
                if (this.playType == 1) {
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_r_31);
                }

                bg = (R.drawable.img_lower_area_r_32);
                break;
            case 4://左下
                if (this.playType == 2) {
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_l_31);
                }
                bg = (R.drawable.img_lower_area_l_32);
                break;
        }
        // Stored only after the switch, because each case compares against the previous quadrant.
        this.playType = playType;
        // The AlphaAnimation is built once and lives in set; later calls cancel and reset that
        // same set so it can restart rather than gaining a second alpha.
        if (alpha != null) {
            alpha.cancel();
            set.cancel();
            set.reset();
        } else {
            // Opacity goes from 0.2 to 1 in 1000 ms and back again without end, so one full pulse
            // takes 2 s.
            alpha = new AlphaAnimation(0.2f, 1f);
            alpha.setDuration(1000);                 //设置动画持续时间
            alpha.setRepeatCount(Animation.INFINITE);    //设置重复次数
            alpha.setRepeatMode(Animation.REVERSE);

            set.addAnimation(alpha);
        }

        animBgImage.setVisibility(View.VISIBLE);
        animBgImage.setImageResource(bg);
        // Starting the shared set again restarts the pulse from its beginning.
        animBgImage.startAnimation(set);
    }

    /**
     * Ends the pulse but leaves animBgImage visible with its still and does not change runIndex.
     */
    public void animPicPause() {
        if (alpha != null) {
            alpha.cancel();
            set.cancel();
            set.reset();
        }
    }

    public void transtBack(int playType) {//1左上  2 右上  3右下  4左下

        // Ignored when already in step 2.
        if (runIndex == 2)
            return;
        runIndex = 2;
        if (alpha != null) {
            alpha.cancel();
            set.cancel();
            set.reset();
        }
        // Replaced before anything reads it, unlike in animPic; the diagonal still in
        // animLastBgImage is simply hidden on the next lines.
        this.playType = playType;
        animBgImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);

        // Quadrant views other than the chosen one keep whatever visibility and image they already
        // had.
        switch (playType) {
            case 1://左上
                animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                animLeftTopImage.setVisibility(View.VISIBLE);
                animLeftTop2Drawable.start();
                break;
            case 2://右上
                animRightTopImage.setImageDrawable(animrightTop2Drawable);
                animRightTopImage.setVisibility(View.VISIBLE);
                animrightTop2Drawable.start();
                break;
            case 3://右下
                animRightDownImage.setImageDrawable(animrightDown2Drawable);
                animRightDownImage.setVisibility(View.VISIBLE);
                animrightDown2Drawable.start();
                break;
            case 4://左下
                animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                animLeftDownImage.setVisibility(View.VISIBLE);
                animLeftDown2Drawable.start();
                break;
        }

    }

    /**
     * Kept by the setter; putResumeClick notifies the listener passed to it as an argument rather
     * than this field.
     */
    private DoBackListener doBackListener;

    public DoBackListener getDoBackListener() {
        return doBackListener;
    }

    public void setDoBackListener(DoBackListener doBackListener) {
        this.doBackListener = doBackListener;
    }

    /**
     * Callback that putResumeClick notifies once the reverse run's total frame time has passed.
     */
    public interface DoBackListener {
        void onFinsh();
    }

    private void loadArea(int area) {
    }




    /**
     * Pulses ig between 0.3 and 1 opacity, 1000 ms each way, without end; tv is not used.
     * setAnimation only attaches the animation, so it begins when the view is next drawn.
     */
    public void loadTestViewAlpha(ImageView ig, TextView tv) {
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        testAlpha = new AlphaAnimation(0.3f, 1f);
        testAlpha.setDuration(1000);                 //设置动画持续时间
        testAlpha.setRepeatCount(Animation.INFINITE);    //设置重复次数
        testAlpha.setRepeatMode(Animation.REVERSE);
        ig.setAnimation(testAlpha);
    }

    public boolean isAlpha() {
        return isAlpha;
    }

    /**
     * Slower and deeper pulse, 0.1 to 1 over 2000 ms each way, and marks isAlpha so callers can
     * ask whether it runs.
     */
    public void loadTestViewAlpha(TextView tv) {
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        isAlpha = true;
        testAlpha = new AlphaAnimation(0.1f, 1f);
        testAlpha.setDuration(2000);                 //设置动画持续时间
        testAlpha.setRepeatCount(Animation.INFINITE);    //设置重复次数
        testAlpha.setRepeatMode(Animation.REVERSE);
        tv.setAnimation(testAlpha);
        tv.setVisibility(View.VISIBLE);
    }


    /**
     * Pulses tv from 0.2 to 1 in 700 ms; repeatCount 2 with REVERSE gives three legs (fade in,
     * fade out, fade in), about 2100 ms in all, ending at full opacity.
     */
    public void loadTestViewAlpha2(TextView tv) {
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        testAlpha = new AlphaAnimation(0.2f, 1f);
        testAlpha.setDuration(700);                 //设置动画持续时间
        testAlpha.setRepeatCount(2);    //设置重复次数
        testAlpha.setRepeatMode(Animation.REVERSE);

        testAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null); // its cancel() below would call this again
                // Resets isAlpha and removes the animation from tv once the three legs are done.
                loadTestViewAlphaCancel(tv);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LGary.e("xx", "loadTestViewAlpha2..onAnimationRepeat..........");
            }
        });
        tv.setAnimation(testAlpha);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Clears both views only if a pulse was ever created, and leaves isAlpha as it is.
     */
    public void loadTestViewAlphaCancel(ImageView ig, TextView tv) {
        if (testAlpha != null) {
            testAlpha.cancel();
            ig.clearAnimation();
            tv.clearAnimation();
        }
    }

    /**
     * Resets isAlpha even when no pulse exists.
     */
    public void loadTestViewAlphaCancel(TextView tv) {
        isAlpha = false;
        if (testAlpha != null) {
            testAlpha.cancel();
            tv.clearAnimation();
        }
    }

    /**
     * Plays the same reverse run as transtBack, but for the stored playType, without the runIndex
     * guard and without changing runIndex, and then waits for it to end on a timer.
     */
    public void putResumeClick(final DoBackListener doBackListener) {
        // Left-top is the default so the timer still gets a length when playType is outside 1–4,
        // e.g. -1 before any step; onFinsh then fires after that sequence's time.
        AnimationDrawable backDrawable = animLeftTop2Drawable;
        // Removes the pulse from animBgImage before the chosen case hides that view.
        animBgImage.clearAnimation();
        switch (playType) {
            case 1://左上
                animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                animLeftTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                backDrawable = animLeftTop2Drawable;
                break;
            case 2://右上
                animRightTopImage.setImageDrawable(animrightTop2Drawable);
                animRightTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                backDrawable = animrightTop2Drawable;
                break;
            case 3://右下
                animRightDownImage.setImageDrawable(animrightDown2Drawable);
                animRightDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                backDrawable = animrightDown2Drawable;
                break;
            case 4://左下
                animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                animLeftDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                backDrawable = animLeftDown2Drawable;
                break;
        }
        // Drops any earlier pending timer so only the latest call reaches its listener.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        Log.e("unRunning", "准备回转unRunning " + playIndex);
        isRun = 2;
        // Sums the frame durations: a fully loaded reverse sequence gives 31 × 32 = 992 ms, and
        // one cut short by a load failure gives a shorter delay.
        int totalTime = 0;
        for (int i = 0; i < backDrawable.getNumberOfFrames(); i++) {
            totalTime += backDrawable.getDuration(i);
        }
        // Held in subscribe so a later call or stopAll cancels it; onFinsh runs on the main thread.
        subscribe = Observable.timer(totalTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.e("unRunning", " 回转结束  unRunning " + isRun);
                        // The timer emits only once, so disposing it inside its own callback just
                        // clears the field for the next call.
                        if (subscribe != null) {
                            subscribe.dispose();
                            subscribe = null;
                        }
                        isRun = -1;
                        if (doBackListener != null)
                            doBackListener.onFinsh();
                    }
                });
    }

}
