// Stand-in for XPopup's com.lxj.xpopup.interfaces.SimpleCallback, written for this project: an
// XPopupCallback with empty methods to override.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
