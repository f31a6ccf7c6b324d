package com.telvedor.lib_base.util.view.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: the view's background (set by the callers per mode) is the track, and
 * a rounded green gradient fills it from the left in proportion to progress / max.
 * max defaults to 10000 (the brushing timer counts 0..9999 ticks); android:max and
 * android:progress in the layout set the starting values.
 */
public class ColorBarView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 10000;
    private static final int COLOR_START = 0xFF51F029;
    private static final int COLOR_END = 0xFF2AD100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = DEFAULT_MAX;
    private int progress;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            setMax(attrs.getAttributeIntValue(ANDROID_NS, "max", DEFAULT_MAX));
            setProgress(attrs.getAttributeIntValue(ANDROID_NS, "progress", 0));
        }
    }

    public int getMax() {
        return max;
    }

    /** Values below 1 are taken as 1; the progress is kept within the new range. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        if (progress > this.max) {
            progress = this.max;
        }
        redraw();
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (width <= 0 || bottom <= top || progress <= 0) {
            return;
        }
        float right = left + width * progress / (float) max;
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        paint.setShader(new LinearGradient(left, 0, left + width, 0, COLOR_START, COLOR_END,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
