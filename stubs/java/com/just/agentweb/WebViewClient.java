// Stand-in for AgentWeb's com.just.agentweb.WebViewClient, written for this project: the
// android.webkit.WebViewClient to subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
