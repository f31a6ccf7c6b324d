/*
 * Keeps the on/off state in one boolean that setChecked, toggle and performClick change, redrawing
 * only when it flips. onMeasure asks for a fixed dp size plus padding, and onDraw reads the state
 * and isEnabled() on every frame to pick the colours, the alpha and the thumb's side.
 */
package com.telvedor.lib_base.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a rounded track with a round thumb, green with the thumb on the right when on,
 * grey with the thumb on the left when off. A click flips the state before the OnClickListener
 * runs, so the listener reads the new state. A disabled switch ignores clicks and is drawn faded.
 * The initial state can come from android:checked in the layout.
 */
public class SwitchButton extends View implements Checkable {
    /**
     * Namespace of the framework attributes, so android:checked is read straight from the
     * AttributeSet with no styleable of its own.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int TRACK_ON = 0xFF2AD100;
    private static final int TRACK_OFF = 0xFFD6D6D6;
    private static final int THUMB = 0xFFFFFFFF;
    /**
     * Default content size in dp; onMeasure adds padding and then lets resolveSize apply the
     * parent's limits.
     */
    private static final int DEFAULT_WIDTH_DP = 48;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean checked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(THUMB);
        if (attrs != null) {
            // With no android:checked in the layout, the default false is used.
            checked = attrs.getAttributeBooleanValue(ANDROID_NS, "checked", false);
        }
        // Without clickable, touches would not reach performClick and the switch could not flip.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again skips the redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Returning before toggle keeps a disabled switch unchanged and its OnClickListener
        // uncalled.
        if (!isEnabled()) {
            return false;
        }
        toggle();
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With density 2 and no padding this asks for 96 x 56 px.
        int w = (int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no room draws nothing.
        if (right <= left || bottom <= top) {
            return;
        }
        // The fade for a disabled switch is alpha 110 of 255, applied to both the track and the
        // thumb.
        int alpha = isEnabled() ? 255 : 110;
        float height = bottom - top;
        float radius = height / 2f;
        trackRect.set(left, top, right, bottom);
        trackPaint.setColor(checked ? TRACK_ON : TRACK_OFF);
        trackPaint.setAlpha(alpha);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        // For a height of 56 px the inset is 4.48 px, so the thumb radius is 28 - 4.48 = 23.52 px.
        float inset = Math.max(1f, height * 0.08f);
        float thumbRadius = radius - inset;
        // The centre sits one radius in from the end, so the thumb fits inside the rounded cap.
        float cx = checked ? right - radius : left + radius;
        thumbPaint.setAlpha(alpha);
        canvas.drawCircle(cx, top + radius, thumbRadius, thumbPaint);
    }
}
