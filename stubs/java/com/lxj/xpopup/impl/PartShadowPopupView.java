// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView, written for this project: the
// overlay (and its shade) starts just below the atView anchor, with the content at its top, so the
// screen above the anchor stays visible and usable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void onAttachToHost(ViewGroup host, LayoutParams overlayParams) {
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        int[] a = new int[2];
        int[] h = new int[2];
        anchor.getLocationInWindow(a);
        host.getLocationInWindow(h);
        overlayParams.topMargin = Math.max(0, a[1] + anchor.getHeight() - h[1]);
    }
}
