/*
 * Plays quadrant frame animations on four image views supplied by the caller, and shows pulsing
 * alpha hints on other views. The constructor decodes every quadrant's frames from assets into a
 * forward clip and a reverse AnimationDrawable. After that, transtRun plays a quadrant forward,
 * animPic swaps it for a pulsing still on the background view, and transtBack or putResumeClick
 * rewind it. putResumeClick also times a callback to the rewind's length. The calls share state:
 * playType holds the last quadrant code (1 upper left, 2 upper right, 3 lower right, 4 lower
 * left), alpha marks a running pulse that the next call must tear down, and subscribe holds the
 * pending rewind timer.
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

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * @description: 直播动画效果类
 */
public class UserLiveAnimUtil {

    AppCompatActivity appCompatActivity;
    ImageView animBgImage, animLeftTopImage, animLeftDownImage, animRightTopImage, animRightDownImage, animLastBgImage;
    /**
     * There is one forward clip and one reverse clip per quadrant; the names ending in 2 are the
     * reverse ones. When loading succeeds each has 31 frames, forward clips at 48 ms per frame and
     * reverse clips at 25 ms, and all are one-shot.
     */
    AnimationDrawable animLeftDownDrawable, animLeftTopDrawable, animrightTopDrawable, animrightDownDrawable,
            animLeftDown2Drawable, animLeftTop2Drawable, animrightTop2Drawable, animrightDown2Drawable;

    AssetManager assetManager;

    public UserLiveAnimUtil(Context context, ImageView imgtl, ImageView imgbl, ImageView imgtr, ImageView imgbr,
                            ImageView imgall, ImageView imgLastBg) {

        // The cast throws ClassCastException for any other kind of Context, so callers must pass
        // an AppCompatActivity.
        appCompatActivity = (AppCompatActivity) context;
        animBgImage = imgall;
        animLeftTopImage = imgtl;
        animLeftDownImage = imgbl;
        animRightTopImage = imgtr;
        animRightDownImage = imgbr;
        animLastBgImage = imgLastBg;

        animLeftDownDrawable = new AnimationDrawable();
        animLeftTopDrawable = new AnimationDrawable();
        animrightTopDrawable = new AnimationDrawable();
        animrightDownDrawable = new AnimationDrawable();
        animLeftDown2Drawable = new AnimationDrawable();
        animLeftTop2Drawable = new AnimationDrawable();
        animrightTop2Drawable = new AnimationDrawable();
        animrightDown2Drawable = new AnimationDrawable();
        assetManager = context.getApplicationContext().getAssets();
        // Each animPic call starts a fresh set holding only its new alpha, started on animBgImage.
        set = new AnimationSet(true);//透传alpha动画
        // setInfo runs on the constructing thread and decodes 248 bitmaps (8 clips × 31 frames,
        // each of the 124 files twice), so construction blocks until it finishes. It must come
        // after the views and drawables above are assigned, because it fills the drawables and
        // attaches them to the views.
        setInfo();

    }


    boolean isSwap = false;
    boolean isPlayAll = false;
    int playIndex = 0;
    /**
     * Last quadrant code given to transtRun, animPic or transtBack, or -1 for none. animPic reads
     * the previous value before overwriting it, and putResumeClick uses it to pick the reverse
     * clip.
     */
    int playType = -1;
    /**
     * Set to 2 while putResumeClick's rewind timer is pending, and back to -1 when the timer fires
     * or on resetClick.
     */
    int isRun = -1;
    boolean isQuick = false;
    boolean isQuick2 = false;
    boolean isPause = false;
    int nowPlayType = 1;
    public int playCount = 0;
    /**
     * transtRun sets 0, animPic sets 1 and transtBack sets 2; putResumeClick leaves it alone, and
     * setRunIndex lets callers overwrite it.
     */
    protected int runIndex = -1;//-1 未开始 0从头开始播放 2 已经过到中间了 1为start

    private void loadArea(int type) {}

    /**
     * Builds the eight clips quadrant by quadrant in the order lower left, upper left, upper
     * right, lower right, each as a forward pass over files 1 to 31 and a reverse pass from 31 to
     * 1. Forward clips last 31 × 48 = 1488 ms and reverse ones 31 × 25 = 775 ms. Any exception
     * ends all loading at that point, so the clip being filled and every later one stay short or
     * empty, yet each is still attached and set one-shot below.
     */
    private void setInfo() {//此方法耗时
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888 and stores no alpha
        // channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565; // 表示16位位图
        opt.inPurgeable = true;// 设置图片可以被回收，创建Bitmap用于存储Pixel的内存空间在系统内存不足时可以被回收
        opt.inInputShareable = true; // 同时设置才会有效
        opt.inJustDecodeBounds = false;
        try {

            for (int i = 1; i <= 31; i++) {

                // 下张图片
                InputStream is1 = assetManager.open("tooth_left_down/img_lower_area_l_" + i + ".png");
                Bitmap pBitmap1 = BitmapFactory.decodeStream(is1, null, opt);
                BitmapDrawable d1 = new BitmapDrawable(pBitmap1);
                animLeftDownDrawable.addFrame(d1, 48);

            }
            // The reverse pass decodes the same files again into separate bitmaps, so frame 31
            // plays first and frame 1 last.
            for (int i = 31; i > 0; i--) {
                // 下张图片
                InputStream is1 = assetManager.open("tooth_left_down/img_lower_area_l_" + i + ".png");
                Bitmap pBitmap1 = BitmapFactory.decodeStream(is1, null, opt);
                BitmapDrawable d1 = new BitmapDrawable(pBitmap1);
                animLeftDown2Drawable.addFrame(d1, 25);
            }
            for (int i = 1; i <= 31; i++) {

                // 上张图片
                InputStream is = assetManager.open("tooth_left_top/img_upper_area_l_" + i + ".png");
                Bitmap pBitmap = BitmapFactory.decodeStream(is, null, opt);
                BitmapDrawable d = new BitmapDrawable(pBitmap);
                animLeftTopDrawable.addFrame(d, 48);

            }
            for (int i = 31; i > 0; i--) {
                // 上张图片
                InputStream is = assetManager.open("tooth_left_top/img_upper_area_l_" + i + ".png");
                Bitmap pBitmap = BitmapFactory.decodeStream(is, null, opt);
                BitmapDrawable d = new BitmapDrawable(pBitmap);
                animLeftTop2Drawable.addFrame(d, 25);
            }

            for (int i = 1; i <= 31; i++) {

                // 上张图片
                InputStream is = assetManager.open("tooth_right_top/img_upper_area_r_" + i + ".png");
                Bitmap pBitmap = BitmapFactory.decodeStream(is, null, opt);
                BitmapDrawable d = new BitmapDrawable(pBitmap);
                animrightTopDrawable.addFrame(d, 48);

            }
            for (int i = 31; i > 0; i--) {
                // 上张图片
                InputStream is = assetManager.open("tooth_right_top/img_upper_area_r_" + i + ".png");
                Bitmap pBitmap = BitmapFactory.decodeStream(is, null, opt);
                BitmapDrawable d = new BitmapDrawable(pBitmap);
                animrightTop2Drawable.addFrame(d, 25);
            }

            for (int i = 1; i <= 31; i++) {
                // 下张图片

                InputStream is1 = assetManager.open("tooth_right_down/img_lower_area_r_" + i + ".png");
                Bitmap pBitmap1 = BitmapFactory.decodeStream(is1, null, opt);
                BitmapDrawable d1 = new BitmapDrawable(pBitmap1);
                animrightDownDrawable.addFrame(d1, 48);

            }
            for (int i = 31; i > 0; i--) {
                // 下张图片
                InputStream is1 = assetManager.open("tooth_right_down/img_lower_area_r_" + i + ".png");
                Bitmap pBitmap1 = BitmapFactory.decodeStream(is1, null, opt);
                BitmapDrawable d1 = new BitmapDrawable(pBitmap1);
                animrightDown2Drawable.addFrame(d1, 25);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The views are not made visible here; transtRun shows them one at a time.
        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);


        // A one-shot clip stops on its last frame, so a forward clip rests on frame 31 and a
        // reverse clip on frame 1.
        animLeftTopDrawable.setOneShot(true);// 不循环播放
        animLeftDownDrawable.setOneShot(true);// 不循环播放
        animrightTopDrawable.setOneShot(true);// 不循环播放
        animrightDownDrawable.setOneShot(true);// 不循环播放

        animLeftTop2Drawable.setOneShot(true);// 不循环播放
        animLeftDown2Drawable.setOneShot(true);// 不循环播放
        animrightTop2Drawable.setOneShot(true);// 不循环播放
        animrightDown2Drawable.setOneShot(true);// 不循环播放
    }

    /**
     * Pending timer from putResumeClick, or null when none is waiting.
     */
    Disposable subscribe;

    /**
     * Cancels the rewind timer first, so its listener cannot fire, then stops all eight clips, the
     * pulse and the view animations, and hides every view this class manages, including the
     * background. playType and runIndex are kept; resetClick clears playType.
     */
    public void stopAll() {
        //解除任务
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        //停止帧动画
        animLeftTopDrawable.stop();
        animLeftDownDrawable.stop();
        animrightTopDrawable.stop();
        animrightDownDrawable.stop();

        animLeftTop2Drawable.stop();
        animLeftDown2Drawable.stop();
        animrightTop2Drawable.stop();
        animrightDown2Drawable.stop();

        animLeftDownImage.setVisibility(View.GONE);
        animLeftTopImage.setVisibility(View.GONE);
        animRightTopImage.setVisibility(View.GONE);
        animRightDownImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);

        // Re-attaches the forward clips, because transtBack and putResumeClick leave reverse clips
        // in these views.
        animLeftTopImage.setImageDrawable(animLeftTopDrawable);
        animLeftDownImage.setImageDrawable(animLeftDownDrawable);
        animRightTopImage.setImageDrawable(animrightTopDrawable);
        animRightDownImage.setImageDrawable(animrightDownDrawable);

        animBgImage.clearAnimation();
        animBgImage.setVisibility(View.GONE);
        animLastBgImage.clearAnimation();
        animLastBgImage.setVisibility(View.GONE);

        set.cancel();

        // With alpha null, the next transtRun, animPic or transtBack skips its teardown step.
        if (alpha != null) {
            alpha.cancel();
            alpha = null;
        }
        // This is only a request; the runtime may ignore it.
        System.gc();
    }

    /**
     * Created in the constructor and replaced by each animPic but never set to null, which
     * stopAll, animPicPause and resetClick rely on when they call cancel.
     */
    AnimationSet set = null;
    /**
     * Non-null while an animPic pulse is current, and also after animPicPause, which cancels the
     * pulse without clearing the field.
     */
    AlphaAnimation alpha;


    /**
     * Plays the forward clip of one quadrant after hiding every other managed view. A code outside
     * 1 to 4 hides everything and is still stored in playType.
     */
    public void transtRun(int playType) {

        LGary.e("xx", "area " + playType + " playType " + this.playType);
        runIndex = 0;
        // A pending pulse is torn down and all clips are stopped; without a pulse the clips are
        // left as they are.
        if (alpha != null) {//关掉透传
            alpha.cancel();
            alpha = null;
            set.cancel();
            set.reset();
            animBgImage.clearAnimation();

            animLeftTopDrawable.stop();
            animLeftDownDrawable.stop();
            animrightTopDrawable.stop();
            animrightDownDrawable.stop();
            animLeftTop2Drawable.stop();
            animLeftDown2Drawable.stop();
            animrightTop2Drawable.stop();
            animrightDown2Drawable.stop();
        }
        animBgImage.setImageResource(R.drawable.img_start);
        animBgImage.setVisibility(View.GONE);
        this.playType = playType;
        animLeftDownImage.setVisibility(View.GONE);
        animLeftTopImage.setVisibility(View.GONE);
        animRightTopImage.setVisibility(View.GONE);
        animRightDownImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);

        switch (playType) {
            case 1://上左图
                animLeftTopImage.setVisibility(View.VISIBLE);
                // Re-attaching is needed because a reverse clip may still be in this view from
                // transtBack or putResumeClick.
                animLeftTopImage.setImageDrawable(animLeftTopDrawable);
                animLeftTopDrawable.start();
                break;
            case 2://上右图
                animRightTopImage.setVisibility(View.VISIBLE);
                animRightTopImage.setImageDrawable(animrightTopDrawable);
                animrightTopDrawable.start();
                break;
            case 4://下左图
                animLeftDownImage.setVisibility(View.VISIBLE);
                animLeftDownImage.setImageDrawable(animLeftDownDrawable);
                animLeftDownDrawable.start();
                break;
            case 3://下右图
                animRightDownImage.setVisibility(View.VISIBLE);
                animRightDownImage.setImageDrawable(animrightDownDrawable);
                animrightDownDrawable.start();
                break;
        }
    }

    public int getRunIndex() {
        return runIndex;
    }

    public void setRunIndex(int index) {
        runIndex = index;
    }

    /**
     * Replaces the quadrant clip with a still image that pulses on the background view. When the
     * new code is the vertical neighbour on the same side of the previous one, both views of that
     * side are hidden and animLastBgImage shows the new quadrant's frame-31 image. For example,
     * playType 4 then animPic(1) hides the left views, shows img_upper_area_l_31 behind, and
     * pulses img_upper_area_l_32. Any other previous code leaves the quadrant views and
     * animLastBgImage as they were.
     */
    public void animPic(int playType) {
        runIndex = 1;
        if (alpha != null) {//关掉透传
            alpha.cancel();
            alpha = null;
            set.cancel();
            set.reset();
            animBgImage.clearAnimation();

            animLeftTopDrawable.stop();
            animLeftDownDrawable.stop();
            animrightTopDrawable.stop();
            animrightDownDrawable.stop();
            animLeftTop2Drawable.stop();
            animLeftDown2Drawable.stop();
            animrightTop2Drawable.stop();
            animrightDown2Drawable.stop();
        }
        LGary.e("xx", "area " + playType + " playType " + this.playType);
        int res = 0;
        // For a code outside 1 to 4 no branch runs and res stays 0.
        switch (playType) {
            case 1://上左图
                if (this.playType == 4) {
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_l_31);
                }
                res = R.drawable.img_upper_area_l_32;
                break;
            case 2://上右图
                if (this.playType == 3) {
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_upper_area_r_31);
                }
                res = R.drawable.img_upper_area_r_32;
                break;
            case 4://下左图
                if (this.playType == 1) {
                    animLeftTopImage.setVisibility(View.GONE);
                    animLeftDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_l_31);
                }
                res = R.drawable.img_lower_area_l_32;
                break;
            case 3://下右图
                if (this.playType == 2) {
                    animRightTopImage.setVisibility(View.GONE);
                    animRightDownImage.setVisibility(View.GONE);
                    animLastBgImage.setVisibility(View.VISIBLE);
                    animLastBgImage.setImageResource(R.drawable.img_lower_area_r_31);
                }
                res = R.drawable.img_lower_area_r_32;
                break;
        }
        this.playType = playType;
        // Reverse mode with infinite repeats makes a full bright-and-back cycle of 2 × 1000 = 2000
        // ms.
        alpha = new AlphaAnimation(0.2f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha
        alpha.setDuration(1000);                                   //设置动画播放时间
        alpha.setRepeatCount(Animation.INFINITE);                //循环的次数(RESTART, REVERSE)
        alpha.setRepeatMode(Animation.REVERSE);
        // A fresh set is made on each call; if a pulse was running, the old set was already
        // cancelled above.
        set = new AnimationSet(true);
        set.addAnimation(alpha);
        animBgImage.setVisibility(View.VISIBLE);
        // The still is set before startAnimation, so the pulse runs on the new image.
        animBgImage.setImageResource(res);
        animBgImage.startAnimation(set);

    }

    /**
     * Stops the pulse but keeps alpha set, so the next transtRun, animPic or transtBack still runs
     * its teardown. The background view stays visible with its still image.
     */
    public void animPicPause() {
        // 暂停动画
        if (alpha != null) {
            alpha.cancel();
            set.cancel();
            set.reset();
        }
    }

    /**
     * Rewinds one quadrant by playing its 775 ms reverse clip. Unlike transtRun and animPic,
     * tearing down a pulse here does not stop the other clips, and unlike putResumeClick no
     * completion timer is set.
     */
    public void transtBack(int playType) {
        LGary.e("xx", "area " + playType + " playType " + this.playType);
        runIndex = 2;
        if (alpha != null) {//关掉透传
            alpha.cancel();
            alpha = null;
            set.cancel();
            set.reset();
            animBgImage.clearAnimation();
        }
        this.playType = playType;
        animBgImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        switch (playType) {//设置对应图片
            case 1://上左图
                animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                animLeftTopImage.setVisibility(View.VISIBLE);
                animLeftTop2Drawable.start();
                break;
            case 2://上右图
                animRightTopImage.setImageDrawable(animrightTop2Drawable);
                animRightTopImage.setVisibility(View.VISIBLE);
                animrightTop2Drawable.start();
                break;
            case 4://下左图
                animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                animLeftDownImage.setVisibility(View.VISIBLE);
                animLeftDown2Drawable.start();
                break;
            case 3://下右图
                animRightDownImage.setImageDrawable(animrightDown2Drawable);
                animRightDownImage.setVisibility(View.VISIBLE);
                animrightDown2Drawable.start();
                break;
        }
    }

    /**
     * Set by both loadTestViewAlpha overloads and cleared by the three cancel methods;
     * loadTestViewAlpha2 does not set it.
     */
    boolean isAlpha = false;

    public boolean isAlpha() {
        return isAlpha;
    }

    /**
     * Shared by both loadTestViewAlpha overloads and by loadTestViewAlpha2. Starting any of them
     * cancels whatever the field held, even if it ran on another view.
     */
    AlphaAnimation testAlpha;

    /**
     * Shows img_last pulsing from 0.3 to 1 every 1000 ms in imageView, hides textView while
     * keeping its layout space, and hides both background views.
     */
    public void loadTestViewAlpha(ImageView imageView, TextView textView) {
        //测试 提示工具类
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        isAlpha = true;
        animBgImage.setVisibility(View.GONE);
        animLastBgImage.setVisibility(View.GONE);
        testAlpha = new AlphaAnimation(0.3f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha

        testAlpha.setDuration(1000);                                   //设置动画播放时间
        testAlpha.setRepeatCount(Animation.INFINITE);                //循环的次数(RESTART, REVERSE)
        testAlpha.setRepeatMode(Animation.REVERSE);
        // Drops any earlier animation on this view before attaching the new one.
        imageView.clearAnimation();
        imageView.setImageResource(R.drawable.img_last);
        // Unlike startAnimation, setAnimation leaves the start to the default start time, so the
        // pulse begins when the view next draws.
        imageView.setAnimation(testAlpha);
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
    }

    /**
     * Text-only variant: the pulse goes from 0.1 to 1 over 2000 ms and repeats forever, and the
     * background views are not touched.
     */
    public void loadTestViewAlpha(TextView textView) {
        //测试 提示工具类
        if (testAlpha != null) {
            testAlpha.cancel();
        }
        isAlpha = true;
        testAlpha = new AlphaAnimation(0.1f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha

        testAlpha.setDuration(2000);                                   //设置动画播放时间
        testAlpha.setRepeatCount(Animation.INFINITE);                //循环的次数(RESTART, REVERSE)
        testAlpha.setRepeatMode(Animation.REVERSE);
        textView.setAnimation(testAlpha);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Finite pulse: repeat count 2 gives three passes (0.2 to 1, back to 0.2, then to 1 again),
     * taking 3 × 700 = 2100 ms, after which the end callback cancels it.
     */
    public void loadTestViewAlpha2(TextView tv) {
        //测试 提示工具类

        if (testAlpha != null) {
            testAlpha.cancel();
        }
        testAlpha = new AlphaAnimation(0.2f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha

        testAlpha.setDuration(700);                                   //设置动画播放时间
        testAlpha.setRepeatCount(2);                //循环的次数(RESTART, REVERSE)
        testAlpha.setRepeatMode(Animation.REVERSE);
        testAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null); // its cancel() below would call this again
                // Cancels whichever animation testAlpha then holds, clears isAlpha and clears tv's
                // animation; tv stays visible.
                loadTestViewAlphaCancel(tv);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tv.setAnimation(testAlpha);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * isAlpha is cleared even when testAlpha is null, but the rest runs only once testAlpha has
     * been created. testAlpha is not nulled, so later calls still enter the block.
     */
    public void loadTestViewAlphaCancel(ImageView imageView, TextView textView) {
        //测试 提示工具类
        isAlpha = false;
        LGary.e("xx", "开始....  loadTestViewAlphaCancel 1");
        if (testAlpha != null) {
            testAlpha.cancel();
            imageView.clearAnimation();
            textView.clearAnimation();
            textView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            animBgImage.setVisibility(View.GONE);
            animLastBgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Behaves like loadTestViewAlphaCancel(TextView) apart from the log text; the text view keeps
     * its visibility.
     */
    public void loadTestViewAlphaCancel2(TextView textView) {
        //测试 提示工具类
        LGary.e("xx", "开始....  loadTestViewAlphaCancel 1");
        isAlpha = false;
        if (testAlpha != null) {
            testAlpha.cancel();
            textView.clearAnimation();
        }
    }

    /**
     * Clears only the text view's animation and leaves its visibility, unlike the two-view
     * overload.
     */
    public void loadTestViewAlphaCancel(TextView textView) {
        //测试 提示工具类
        LGary.e("xx", "开始....  loadTestViewAlphaCancel 2");
        isAlpha = false;
        if (testAlpha != null) {
            testAlpha.cancel();
            textView.clearAnimation();
        }
    }


    /**
     * Kept apart from testAlpha, so this pulse can run alongside the others.
     */
    AlphaAnimation testOtherAlpha;

    /**
     * Pulses tv from 0.1 to 1 over 1500 ms forever. Because it never ends on its own, the end
     * callback runs only on cancel. A second call cancels the first, which hides the earlier
     * call's tv, and then makes the new tv visible below.
     */
    public void loadTestViewOtherAlpha(TextView tv) {
        //测试 提示工具类
        if (testOtherAlpha != null) {
            testOtherAlpha.cancel();
        }
        testOtherAlpha = new AlphaAnimation(0.1f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha

        testOtherAlpha.setDuration(1500);                                   //设置动画播放时间
        testOtherAlpha.setRepeatCount(Animation.INFINITE);                //循环的次数(RESTART, REVERSE)
        testOtherAlpha.setRepeatMode(Animation.REVERSE);
        testOtherAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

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

    AlphaAnimation testOverPressAlpha;
    /**
     * Guards against restarting the pulse while one is running.
     */
    boolean isStartOverpress = false;

    /**
     * pressNum 0 stops the pulse and hides imageView. Any other value, negatives included, starts
     * a 400 ms pulse once. For the calls 3, 5, 0, 2, the first starts the pulse, the second is
     * ignored, the third stops it and the fourth starts a new one.
     */
    public void loadTestViewOverPressAlpha(ImageView imageView, int pressNum) {
        //测试 提示工具类
        if (pressNum == 0) {
            if (testOverPressAlpha != null) {
                testOverPressAlpha.cancel();
            }
            isStartOverpress = false;
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        if (isStartOverpress) {
            return;
        }
        isStartOverpress = true;
        testOverPressAlpha = new AlphaAnimation(0.3f, 1);                       //第一个参数：起始alpha 第二个参数：结束alpha

        testOverPressAlpha.setDuration(400);                                   //设置动画播放时间
        testOverPressAlpha.setRepeatCount(Animation.INFINITE);                //循环的次数(RESTART, REVERSE)
        testOverPressAlpha.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(testOverPressAlpha);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Rewinds the quadrant in playType and calls listener.onFinsh at about the time the rewind
     * ends. ad starts as the upper-left reverse clip, so for a playType outside 1 to 4, such as -1
     * after resetClick, no view changes, yet the timer still waits the upper-left clip's length
     * before the callback.
     */
    public void putResumeClick(UserAnimationUtil.DoBackListener listener) {//重置指令
        AnimationDrawable ad;//找到对应ad
        ad = animLeftTop2Drawable;
        animBgImage.clearAnimation();
        switch (this.playType) {//上下左右
            case 1:
                ad = animLeftTop2Drawable;
                animLeftTopImage.setImageDrawable(animLeftTop2Drawable);
                animLeftTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                break;
            case 2:
                ad = animrightTop2Drawable;
                animRightTopImage.setImageDrawable(animrightTop2Drawable);
                animRightTopImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightTop2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                break;
            case 4:
                ad = animLeftDown2Drawable;
                animLeftDownImage.setImageDrawable(animLeftDown2Drawable);
                animLeftDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animLeftDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                break;
            case 3:
                ad = animrightDown2Drawable;
                animRightDownImage.setImageDrawable(animrightDown2Drawable);
                animRightDownImage.setVisibility(View.VISIBLE);
                animBgImage.setVisibility(View.GONE);
                animrightDown2Drawable.start();
                animLastBgImage.setVisibility(View.GONE);
                break;
        }
        // Disposing the earlier timer means two quick calls give one callback, from the later
        // call.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        Log.e("unRunning","准备回转unRunning " +  playIndex);
        isRun = 2;
        int totalTime = 0;
        // Each reverse clip has 31 frames at 25 ms, so totalTime is 31 × 25 = 775 ms. If loading
        // stopped early, there are fewer frames and totalTime is shorter. If there are no frames,
        // totalTime is 0 and the timer fires at once.
        for (int i = 0; i < ad.getNumberOfFrames(); i++) {//累加每帧播放时间
            totalTime += ad.getDuration(i);
        }
        // The wait equals the reverse clip's total length, so the listener fires about when the
        // rewind finishes, on the main thread. It is held in subscribe, so stopAll cancels it.
        subscribe = Observable.timer(totalTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("unRunning"," 回转结束  unRunning " +  isRun);
                // Clearing subscribe here lets stopAll and the next putResumeClick see that
                // nothing is pending.
                if (subscribe!= null) {
                    subscribe.dispose();
                    subscribe = null;
                }
                isRun = -1;
                if (listener != null) {
                    listener.onFinsh();
                }
            }
        });
    }




    /**
     * Calls stopAll and then resets the play state. The background view ends visible with the
     * start image, even though stopAll hid it. runIndex and playCount are not reset.
     */
    public void resetClick() {//重置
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
        animBgImage.setImageResource(R.drawable.img_start);
    }
}
