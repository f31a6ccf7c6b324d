/*
 * Animates a search container that widens and then, two seconds later, narrows back, with a label
 * shown while it changes. It also offers two standalone helpers: an endless spin of an ImageView
 * and a one-second count-up of a number in a TextView. initExpand sets the new width and calls
 * beginDelayedTransition, which animates the layout change over 500 ms. It then posts initClose,
 * which does the same in reverse and hides the label once the shrink transition ends. Both resize
 * methods cast lay_search's LayoutParams to RelativeLayout.LayoutParams, so the container must sit
 * in a RelativeLayout.
 */
package cn.telvedor.mylove.util.viewutil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.jonas.jgraph.utils.CalloutHelper;

public class LiveBtnAnimUtil {
    TextView animBgImage;
    private ObjectAnimator animator;
    AnimatorSet animSet;
    private ObjectAnimator fanimator1;
    RelativeLayout lay_search;
    private AutoTransition autoTransition;

    public LiveBtnAnimUtil(Context activity, TextView animBgImage, RelativeLayout lay_search) {
        this.animBgImage = animBgImage;
        this.lay_search = lay_search;
    }


    public void initExpand() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_search.getLayoutParams();
        // Sets the target width and padding first; the transition started below animates from the
        // current bounds to these values on the next layout pass.
        layoutParams.width = CalloutHelper.dip2px(120);
        lay_search.setPadding(14, 0, 14, 0);
        lay_search.setLayoutParams(layoutParams);
        // beginDelayedTransition captures the scene now, before layout has run, so calling it
        // right after setLayoutParams still animates from the old width to the new one.
        beginDelayedTransition(lay_search, true);
        // new Handler() binds to the calling thread's Looper, so initExpand must run on a thread
        // that has one. The close fires 2000 ms after this call, independent of the 500 ms
        // transition.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initClose();
            }
        }, 2000);
    }


    public void initClose() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lay_search.getLayoutParams();
        // Same steps as initExpand with the smaller width and no padding change; the last padding
        // set stays in effect.
        layoutParams.width = CalloutHelper.dip2px(30);
        lay_search.setLayoutParams(layoutParams);
        beginDelayedTransition(lay_search, false);
    }

    // 展开/收起的过渡动画，收起结束后隐藏文字
    private void beginDelayedTransition(final ViewGroup layout, final boolean isOpen) {
        animBgImage.setVisibility(View.VISIBLE);
        // A fresh AutoTransition on each call, so its listener holds the isOpen value of this call
        // only.
        autoTransition = new AutoTransition();
        // 可以控制执行时间
        autoTransition.setDuration(500);
        autoTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Only the closing transition hides the label; opening leaves it visible, as set
                // at the top of this method.
                if (!isOpen) {
                    animBgImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(layout, autoTransition);
    }


    public void play() {
    }

    /**
     * Spins the view about its own center, one turn every 5000 ms at constant speed, until the
     * view's animation is cleared or replaced.
     */
    public void rotateAnim(ImageView view) {
        //创建一个RotateAnimation对象，围绕自身中心从0度旋转到360度
        RotateAnimation mRotateAnim = new RotateAnimation(0f,360f, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        mRotateAnim.setInterpolator(new LinearInterpolator());
        //把动画设置为匀速。
        //动画时长，单位为毫秒
        mRotateAnim.setDuration(5000);
        //设置动画次数，-1表示无限次，
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        //true表示动画后会停留在动画结束的位置
        mRotateAnim.setFillAfter(true);
        //表示延时播放
        mRotateAnim.setStartOffset(0);
        view.startAnimation(mRotateAnim);
    }

    /**
     * 页面追加数字
     *
     * @param txt
     * @param value
     */
    public static void rotateAnim(final TextView txt, int value) {
        // Counts from 0 to value over 1000 ms and writes each intermediate int as text, e.g. value
        // 50 shows 0, …, 50. A negative value counts down from 0 in the same way.
        ValueAnimator animator = ValueAnimator.ofInt(0, value);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                txt.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        animator.start();
    }

}
