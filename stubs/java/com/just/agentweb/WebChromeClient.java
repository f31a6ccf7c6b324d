// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient, written for this project: the
// android.webkit.WebChromeClient to subclass.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
