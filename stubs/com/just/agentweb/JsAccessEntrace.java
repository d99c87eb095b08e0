// Stand-in for AgentWeb's JsAccessEntrace (library not served): runs JavaScript in the wrapped WebView.
package com.just.agentweb;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView webView;
    JsAccessEntrace(WebView webView) { this.webView = webView; }

    public void callJs(String js) { callJs(js, null); }

    public void callJs(String js, ValueCallback<String> callback) {
        String code = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        webView.evaluateJavascript(code, callback);
    }

}
