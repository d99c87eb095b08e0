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

    /** Calls {@code method} with the parameters quoted as JavaScript strings. */
    public void quickCallJs(String method, String... params) {
        StringBuilder sb = new StringBuilder(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(',');
                sb.append(org.json.JSONObject.quote(params[i]));
            }
        }
        callJs(sb.append(')').toString());
    }
}
