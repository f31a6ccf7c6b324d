// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView, written for this project with only the
// members the app calls or overrides. The popup is a full-screen FrameLayout overlay added to the
// Activity's content view (android.R.id.content); its content is the getImplLayoutId() layout,
// inflated into the overlay by addInnerContent() (subclasses may call it from their constructor;
// show() calls it otherwise) before onCreate() runs the first time. No animations: show() and
// dismiss() take effect at once, on the main thread (calls from other threads are posted to it).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The content layout; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest content width in px; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the content sits in the overlay when its layout sets no layout_gravity. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Builds the content view; by default inflates getImplLayoutId(). */
    protected View createImplView() {
        int id = getImplLayoutId();
        return id == 0 ? null : LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    /** Adds the content view to the popup once, so findViewById finds its views. */
    protected void addInnerContent() {
        if (implView != null) return;
        View v = createImplView();
        if (v == null) return;
        LayoutParams lp = v.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) v.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = getContentGravity();
        v.setClickable(true);
        addView(v, lp);
        implView = v;
    }

    /** Called once, the first time the popup is shown, after the content is added. */
    protected void onCreate() {
    }

    /** Called each time the popup is shown. */
    protected void onShow() {
    }

    /** Called each time the popup is dismissed. */
    protected void onDismiss() {
    }

    /** Lets a subclass adjust the overlay's place in the Activity's content view. */
    protected void onAttachToHost(ViewGroup host, LayoutParams overlayParams) {
    }

    public boolean isShow() {
        return showing;
    }

    private boolean onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) return true;
        new Handler(Looper.getMainLooper()).post(r);
        return false;
    }

    public BasePopupView show() {
        if (!onMainThread(this::show)) return this;
        if (showing) return this;
        Activity activity = XPopupUtils.findActivity(getContext(), popupInfo.context,
                popupInfo.atView == null ? null : popupInfo.atView.getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w("XPopup", "no live Activity to show " + getClass().getName() + " on");
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) host = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        addInnerContent();
        applyMaxWidth();
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onAttachToHost(host, lp);
        host.addView(this, lp);
        setFocusableInTouchMode(true);
        requestFocus();
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (!onMainThread(this::dismiss)) return;
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    private void applyMaxWidth() {
        int max = getMaxWidth();
        if (implView == null || max <= 0) return;
        ViewGroup.LayoutParams lp = implView.getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width > max) {
            lp.width = max;
            implView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The host Activity went away without dismiss(): the popup is no longer showing.
        showing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside
                && !insideContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true; // the overlay keeps touches from the screen below
    }

    private boolean insideContent(float x, float y) {
        return implView != null && x >= implView.getLeft() && x < implView.getRight()
                && y >= implView.getTop() && y < implView.getBottom();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
