// Stand-in for AgentWeb's com.just.agentweb.MiddlewareWebChromeBase, written for this project: a
// chrome client placed in front of the page's WebChromeClient; what a subclass passes on with
// super.onReceivedTitle/onProgressChanged reaches the next client (the one given to
// AgentWeb's setWebChromeClient, if any).
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient next;

    public MiddlewareWebChromeBase() {
    }

    void setDelegate(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }
}
