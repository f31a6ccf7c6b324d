// Stand-in for Android-PickerView's wheel, com.contrarywind.view.WheelView, written for this project.
// A vertical list of text items with the current one in the middle; drag or tap to change it.
// setItems/setCurrentItem/getCurrentItem are what the picker stand-ins use.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a clamped current index into a list of strings, draws the rows around it and turns a tap
 * or a finished drag into a new selection, calling the listener only when the index changes.
 */
public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private int current;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 2f;
    private boolean alphaGradient = true;
    private OnItemSelectedListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        current = clamp(current);
        requestLayout();
        invalidate();
    }

    public List<String> getItems() {
        return new ArrayList<>(items);
    }

    /** Selects an item (clamped into range) without calling the listener. */
    public void setCurrentItem(int index) {
        current = clamp(index);
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int i) {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, i));
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(getSuggestedMinimumWidth() + (int) (textPaint.getTextSize() * 4), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, linePaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, linePaint);
        int half = visibleCount / 2 + 1;
        for (int off = -half; off <= half; off++) {
            int index = current + off;
            if (index < 0 || index >= items.size()) continue;
            float y = cy + off * ih + dragOffset;
            float distance = Math.abs(y - cy) / ih;
            textPaint.setColor(distance < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            if (alphaGradient) textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 1))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(items.get(index), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // On release the stub jumps straight to the target row and calls the listener inside
            // this touch event. Android-PickerView's wheel instead scrolls on with inertia and
            // settles before it reports the selection.
            case MotionEvent.ACTION_UP: {
                float ih = itemHeight();
                int target;
                if (Math.abs(dragOffset) < ih / 4) {
                    target = current + Math.round((event.getY() - getHeight() / 2f) / ih); // tap on a row
                } else {
                    target = current - Math.round(dragOffset / ih); // drag
                }
                dragOffset = 0;
                select(target);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        int old = current;
        current = clamp(index);
        invalidate();
        if (current != old && listener != null) listener.onItemSelected(current);
    }
}
