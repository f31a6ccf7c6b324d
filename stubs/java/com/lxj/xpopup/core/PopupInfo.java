// Part of the XPopup stand-in (com.lxj.xpopup), written for this project: the options that
// XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Context context;
    public View atView;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public XPopupCallback xPopupCallback;

    public PopupInfo copy() {
        PopupInfo p = new PopupInfo();
        p.context = context;
        p.atView = atView;
        p.hasShadowBg = hasShadowBg;
        p.dismissOnTouchOutside = dismissOnTouchOutside;
        p.dismissOnBackPressed = dismissOnBackPressed;
        p.xPopupCallback = xPopupCallback;
        return p;
    }
}
