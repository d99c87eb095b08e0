// Stand-in for AgentWeb's WebCreator (library not served): gives the wrapped WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView webView;
    WebCreator(WebView webView) { this.webView = webView; }
    public WebView getWebView() { return webView; }
}
