/*
 * Draws a percentage ring whose geometry is recomputed from the padded content box on every
 * onDraw. setProgress clamps and stores the value and requests a redraw from any thread, and
 * onMeasure proposes a fixed dp square.
 */
package com.telvedor.lib_base.util.view.oval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Percentage ring of the records screen (coverage, uniformity): a grey full ring, a green arc
 * clockwise from the top for progress out of 100, and "progress%" in the middle.
 */
public class CircleProgressBar3 extends View {
    private static final int MAX = 100;
    private static final int TRACK_COLOR = 0xFFE8E8E8;
    private static final int PROGRESS_COLOR = 0xFF2AD100;
    private static final int TEXT_COLOR = 0xFF303030;
    private static final int DEFAULT_SIZE_DP = 64;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by each onDraw so drawing allocates no new rectangle.
     */
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar3(Context context) {
        this(context, null);
    }

    public CircleProgressBar3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public int getProgress() {
        return progress;
    }

    /** Percent, clamped to 0..100. */
    public void setProgress(int progress) {
        // Clamps out-of-range input: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX));
        // invalidate only works on the UI thread, so other threads schedule the redraw with
        // postInvalidate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64 dp at density 2 gives 128 px; resolveSize lets an exact parent size, or a smaller
        // at-most one, win.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h);
        // Nothing to draw before layout or when padding leaves no room.
        if (diameter <= 0) {
            return;
        }
        float stroke = diameter * 0.09f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The radius runs to the stroke's centre so its outer edge meets the box: a 100 px side
        // gives stroke 9, r 45.5 and an edge at 50.
        float r = (diameter - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Starts at -90 degrees (the top) and sweeps clockwise; 25 gives 90 degrees, ending at
            // three o'clock.
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        }
        textPaint.setTextSize(diameter * 0.24f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the text is vertically centred on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
