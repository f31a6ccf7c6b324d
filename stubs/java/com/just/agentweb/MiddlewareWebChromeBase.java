// Stand-in for AgentWeb's com.just.agentweb.MiddlewareWebChromeBase, written for this project: the
// chrome client AgentWeb reports the page's title and progress to (the app gives no other client, so
// there is none behind it to pass them on to).
package com.just.agentweb;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    public MiddlewareWebChromeBase() {
    }
}
