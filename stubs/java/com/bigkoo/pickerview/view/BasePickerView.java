// Part of the Android-PickerView stand-in (com.bigkoo.pickerview), written for this project: builds
// the picker's layout (the setLayoutRes layout, handed to CustomListener.customLayout) and shows it
// as an overlay on the Activity's content view: at the bottom, or centred when isDialog(true); a tap
// outside it dismisses it. show()/dismiss() run on the main thread.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    private final FrameLayout overlay;
    private final View contentView;
    private boolean showing;

    protected BasePickerView(PickerOptions options, int defaultWheels) {
        this.options = options;
        this.context = options.context;
        overlay = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                // Dismisses when the touch is released; the library dismisses on the touch going
                // down outside the picker.
                if (e.getActionMasked() == MotionEvent.ACTION_UP) dismiss();
                return true;
            }
        };
        overlay.setBackgroundColor(0x60000000);
        View v;
        if (options.layoutRes != 0) {
            v = LayoutInflater.from(context).inflate(options.layoutRes, overlay, false);
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(0xFFFFFFFF);
            for (int i = 0; i < defaultWheels; i++) {
                row.addView(new WheelView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            v = row;
        }
        FrameLayout.LayoutParams lp = v.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) v.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With isDialog(true) the view is only centred in the same overlay; the library shows it
        // in a separate Dialog.
        lp.gravity = options.isDialog ? Gravity.CENTER : Gravity.BOTTOM;
        v.setClickable(true);
        overlay.addView(v, lp);
        contentView = v;
        for (WheelView w : wheelsInOrder()) {
            w.setItemsVisibleCount(options.itemsVisibleCount);
            w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            w.setAlphaGradient(options.alphaGradient);
        }
        if (options.customListener != null) options.customListener.customLayout(v);
    }

    /** The picker's layout (the custom layout given to setLayoutRes). */
    public View getContentView() {
        return contentView;
    }

    private List<WheelView> wheelsInOrder() {
        List<WheelView> out = new ArrayList<>();
        collect(contentView, out);
        return out;
    }

    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The wheel with that id name in the layout, else the position-th wheel in layout order. */
    protected WheelView findWheel(String idName, int position) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = id == 0 ? null : contentView.findViewById(id);
        if (v instanceof WheelView) return (WheelView) v;
        List<WheelView> all = wheelsInOrder();
        // The library has no fallback by layout position; it finds its wheels only by its own ids.
        return position < all.size() ? all.get(position) : null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private boolean onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) return true;
        new Handler(Looper.getMainLooper()).post(r);
        return false;
    }

    public void show() {
        if (!onMainThread(this::show) || showing) return;
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
        // Attached at once with no enter animation, unlike the library's default slide-in; dismiss
        // likewise removes it with no exit animation.
        host.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (!onMainThread(this::dismiss) || !showing) return;
        showing = false;
        if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }
}
