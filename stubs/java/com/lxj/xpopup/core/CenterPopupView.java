// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView, written for this project: content in
// the middle of the screen, at most 80% of the window width unless getMaxWidth() is overridden.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }
}
