// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (1.x shape: no-arg onShow/onDismiss),
// written for this project. Both run on the main thread.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
