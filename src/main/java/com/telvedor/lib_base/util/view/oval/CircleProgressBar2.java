package com.telvedor.lib_base.util.view.oval;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Score ring of the home screen. The ring (out of 100, clockwise from the top) is split into four
 * coloured parts whose ends are the cumulative values of setProgress .. setProgress4 (time,
 * coverage, uniformity, pressure). The score is written large in the middle with the bottom text
 * (the report's time) under it. showAnim() grows the parts and counts the score up from 0.
 */
public class CircleProgressBar2 extends View {
    private static final int MAX = 100;
    private static final long ANIM_DURATION = 1000L;
    private static final int TRACK_COLOR = 0xFFEDEDED;
    private static final int[] PART_COLORS = {0xFF2AD100, 0xFF3FA9F5, 0xFFFFB300, 0xFFFC3A0C};
    private static final int SCORE_COLOR = 0xFF303030;
    private static final int BOTTOM_TEXT_COLOR = 0xFF8A8A8A;
    private static final int DEFAULT_SIZE_DP = 200;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint partPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** Cumulative ends of the four parts, 0..100. */
    private final int[] ends = new int[4];
    private int score;
    private String bottomText = "";
    /** 0..1 share of the values drawn; 1 when no animation runs. */
    private float animFraction = 1f;
    private ValueAnimator animator;

    public CircleProgressBar2(Context context) {
        this(context, null);
    }

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        partPaint.setStyle(Paint.Style.STROKE);
        scorePaint.setColor(SCORE_COLOR);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setFakeBoldText(true);
        bottomPaint.setColor(BOTTOM_TEXT_COLOR);
        bottomPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** End of the first part (time score). */
    public void setProgress(int progress) {
        setEnd(0, progress);
    }

    /** End of the second part (time + coverage). */
    public void setProgress2(int progress) {
        setEnd(1, progress);
    }

    /** End of the third part (... + uniformity). */
    public void setProgress3(int progress) {
        setEnd(2, progress);
    }

    /** End of the fourth part (... + pressure). */
    public void setProgress4(int progress) {
        setEnd(3, progress);
    }

    /** The number in the middle. */
    public void setProgressScore(int score) {
        this.score = Math.max(0, score);
        redraw();
    }

    /** The small text under the score; null shows nothing. */
    public void setBottomText(String text) {
        bottomText = text == null ? "" : text;
        redraw();
    }

    /** Replays the growth of the ring and the count-up of the score. */
    public void showAnim() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::showAnim);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animFraction = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            animFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void setEnd(int index, int value) {
        ends[index] = Math.max(0, Math.min(value, MAX));
        redraw();
    }

    private void redraw() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            animFraction = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h);
        if (diameter <= 0) {
            return;
        }
        float stroke = diameter * 0.07f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = (diameter - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        trackPaint.setStrokeWidth(stroke);
        partPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);

        // Each part runs from the previous end to its own; an end below the previous one draws
        // nothing.
        float previous = 0f;
        for (int i = 0; i < ends.length; i++) {
            float end = Math.max(previous, ends[i] * animFraction);
            if (end > previous) {
                partPaint.setColor(PART_COLORS[i]);
                canvas.drawArc(oval, -90f + 360f * previous / MAX, 360f * (end - previous) / MAX,
                        false, partPaint);
            }
            previous = end;
        }

        scorePaint.setTextSize(diameter * 0.28f);
        Paint.FontMetrics fm = scorePaint.getFontMetrics();
        float scoreBaseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(Math.round(score * animFraction)), cx, scoreBaseline, scorePaint);
        if (!bottomText.isEmpty()) {
            bottomPaint.setTextSize(diameter * 0.08f);
            canvas.drawText(bottomText, cx, scoreBaseline + fm.descent + diameter * 0.12f, bottomPaint);
        }
    }
}
