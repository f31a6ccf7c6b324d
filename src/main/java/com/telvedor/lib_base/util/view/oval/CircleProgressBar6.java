package com.telvedor.lib_base.util.view.oval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring of one mouth area on the brushing screens: a ring in the track colour
 * (setBackgroundColor sets the ring's colour, not the view's background), an arc clockwise from
 * the top for progress / max in the progress colour, and a dot in the point colour at the arc's
 * head.
 * max is 30 (seconds of one area in the 2-minute session) unless android:max in the layout says
 * otherwise.
 */
public class CircleProgressBar6 extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 30;
    private static final int DEFAULT_TRACK_COLOR = 0x6DFFD9B6;
    private static final int DEFAULT_COLOR = 0xFFFFD9B6;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = DEFAULT_MAX;
    private int progress;

    public CircleProgressBar6(Context context) {
        this(context, null);
    }

    public CircleProgressBar6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(DEFAULT_TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(DEFAULT_COLOR);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(DEFAULT_COLOR);
        if (attrs != null) {
            max = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "max", DEFAULT_MAX));
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress (clamped to 0..max) and the colour of its arc. */
    public void setProgressWithColor(int progress, int color) {
        this.progress = Math.max(0, Math.min(progress, max));
        progressPaint.setColor(color);
        redraw();
    }

    /** Colour of the progress arc. */
    public void setNowColor(int color) {
        progressPaint.setColor(color);
        redraw();
    }

    /** Recolours the arc already drawn (e.g. back from the warning colour), keeping its progress. */
    public void setNowColorSync(int color) {
        setNowColor(color);
    }

    /** Colour of the dot at the head of the arc. */
    public void setmPointColor(int color) {
        pointPaint.setColor(color);
        redraw();
    }

    /** Colour of the ring under the arc; the view itself keeps no background colour. */
    @Override
    public void setBackgroundColor(int color) {
        trackPaint.setColor(color);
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
        float stroke = diameter * 0.1f;
        float pointRadius = stroke * 0.9f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Leaves room for the dot, which is wider than the ring.
        float r = diameter / 2f - pointRadius;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);

        float sweep = 360f * progress / max;
        if (sweep > 0) {
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
        double head = Math.toRadians(-90 + sweep);
        canvas.drawCircle(cx + (float) (r * Math.cos(head)), cy + (float) (r * Math.sin(head)),
                pointRadius, pointPaint);
    }
}
