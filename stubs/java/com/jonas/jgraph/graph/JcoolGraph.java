// Stand-in for JcoolGraph's com.jonas.jgraph.graph.JcoolGraph, written for this project with only
// the members the app calls. Draws the fed points as a line (straight for line mode 0, smoothed
// otherwise) over a shaded area, with x labels; the selected point is drawn larger with its value.
// With setScrollAble(true) and more points than setVisibleNums, it scrolls sideways by dragging. A
// tap within half a column of a point selects it and calls OnGraphItemListener.onItemClick(index); a
// long press calls onItemLongClick(index). aniShow_growing() redraws at once (no animation).
package com.jonas.jgraph.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jonas.jgraph.inter.OnGraphItemListener;
import com.jonas.jgraph.models.Jchart;

import java.util.ArrayList;
import java.util.List;

public class JcoolGraph extends View {
    private final List<Jchart> data = new ArrayList<>();
    private int selected = -1;
    private int visibleNums = 7;
    private boolean scrollAble;
    private float yMax = 100;
    private int yLines = 0;
    private int shaderStart;
    private int shaderEnd;
    private int lineMode;
    private float pointRadius;
    private int normalColor = 0xFFB0B0B0;
    private OnGraphItemListener listener;
    private float scrollOffset;
    private boolean scrollToSelected = true;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final GestureDetector gestures;

    public JcoolGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pointRadius = 3 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        gridPaint.setColor(0x14000000);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int i = indexAt(e.getX());
                if (i >= 0) {
                    setmSelected(i);
                    if (listener != null) listener.onItemClick(i);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int i = indexAt(e.getX());
                if (i >= 0 && listener != null) listener.onItemLongClick(i);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scrollAble) return false;
                scrollOffset = clampOffset(scrollOffset + dx);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
        });
    }

    // ---- data and settings ----

    public void feedData(List<Jchart> charts) {
        data.clear();
        if (charts != null) data.addAll(charts);
        if (selected >= data.size()) selected = data.size() - 1;
        scrollToSelected = true;
        invalidate();
    }

    public List<Jchart> getData() {
        return new ArrayList<>(data);
    }

    public void setmSelected(int index) {
        selected = index;
        scrollToSelected = true;
        invalidate();
    }

    public int getmSelected() {
        return selected;
    }

    /** Ignored: one point is selected at a time. */
    public void setSelectedMode(int mode) {
    }

    public void setVisibleNums(int nums) {
        visibleNums = Math.max(1, nums);
        invalidate();
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
        if (!scrollAble) scrollOffset = 0;
        invalidate();
    }

    /** Top of the value axis and how many grid lines divide it. */
    public void setYaxisValues(int max, int showYnum) {
        yMax = max <= 0 ? 1 : max;
        yLines = Math.max(0, showYnum);
        invalidate();
    }

    /** Ignored: the stand-in has one line style. */
    public void setLineShowStyle(int style) {
        invalidate();
    }

    /** Gradient under the line, from the line (start) down to the axis (end). */
    public void setShaderAreaColors(int start, int end) {
        shaderStart = start;
        shaderEnd = end;
        invalidate();
    }

    public void setLineMode(int mode) {
        lineMode = mode;
        invalidate();
    }

    public void setLinePointRadio(int radius) {
        pointRadius = radius;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    /** Scroll the selected point into view on the next draw. */
    public void setFirst(boolean first) {
        if (first) scrollToSelected = true;
        invalidate();
    }

    public void aniShow_growing() {
        invalidate();
    }

    public void setOnGraphItemListener(OnGraphItemListener listener) {
        this.listener = listener;
    }

    // ---- geometry ----

    private float labelArea() {
        return textPaint.getTextSize() * 2;
    }

    private float column() {
        int cols = scrollAble ? Math.min(visibleNums, Math.max(1, data.size())) : Math.max(1, data.size());
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) cols;
    }

    private float maxOffset() {
        return Math.max(0, column() * data.size() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private float clampOffset(float o) {
        return Math.max(0, Math.min(maxOffset(), o));
    }

    /** X of point i on screen. */
    public float xOf(int i) {
        return getPaddingLeft() + column() * (i + 0.5f) - scrollOffset;
    }

    private float yOf(float value) {
        float top = getPaddingTop() + pointRadius * 2 + textPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - labelArea();
        float f = Math.max(0, Math.min(1, value / yMax));
        return bottom - (bottom - top) * f;
    }

    private int indexAt(float x) {
        if (data.isEmpty()) return -1;
        float col = column();
        int i = Math.round((x + scrollOffset - getPaddingLeft()) / col - 0.5f);
        if (i < 0 || i >= data.size()) return -1;
        return Math.abs(x - xOf(i)) <= col / 2 ? i : -1;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty() || getWidth() == 0) return;
        if (scrollToSelected && selected >= 0) {
            float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = column() * (selected + 0.5f);
            if (x - scrollOffset > viewW || x - scrollOffset < 0) scrollOffset = clampOffset(x - viewW + column() / 2);
            scrollToSelected = false;
        }
        float bottom = getHeight() - getPaddingBottom() - labelArea();
        for (int g = 1; g <= yLines; g++) {
            float y = yOf(yMax * g / yLines);
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, gridPaint);
        }
        Path line = new Path();
        for (int i = 0; i < data.size(); i++) {
            float x = xOf(i);
            float y = yOf(data.get(i).getUpper());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (lineMode == 0) {
                line.lineTo(x, y);
            } else {
                float px = xOf(i - 1);
                float py = yOf(data.get(i - 1).getUpper());
                float mx = (px + x) / 2;
                line.cubicTo(mx, py, mx, y, x, y);
            }
        }
        if (shaderStart != 0 || shaderEnd != 0) {
            Path area = new Path(line);
            area.lineTo(xOf(data.size() - 1), bottom);
            area.lineTo(xOf(0), bottom);
            area.close();
            areaPaint.setShader(new LinearGradient(0, yOf(yMax), 0, bottom, shaderStart, shaderEnd, Shader.TileMode.CLAMP));
            canvas.drawPath(area, areaPaint);
        }
        linePaint.setColor(normalColor);
        canvas.drawPath(line, linePaint);
        for (int i = 0; i < data.size(); i++) {
            Jchart c = data.get(i);
            float x = xOf(i);
            float y = yOf(c.getUpper());
            boolean sel = i == selected;
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(sel ? 0xFFFFFFFF : normalColor);
            canvas.drawCircle(x, y, sel ? pointRadius * 1.6f : pointRadius, pointPaint);
            if (sel) {
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setStrokeWidth(2 * density);
                pointPaint.setColor(normalColor);
                canvas.drawCircle(x, y, pointRadius * 1.6f, pointPaint);
                textPaint.setColor(normalColor);
                canvas.drawText(String.valueOf(Math.round(c.getUpper())), x, y - pointRadius * 2.5f, textPaint);
            }
            if (c.isShowMsg() && c.getXmsg() != null) {
                textPaint.setColor(sel ? 0xFF303030 : 0xFF9A9A9A);
                textPaint.setFakeBoldText(sel);
                canvas.drawText(c.getXmsg(), x, bottom + textPaint.getTextSize() * 1.4f, textPaint);
                textPaint.setFakeBoldText(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
