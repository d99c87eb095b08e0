// Stand-in for AgentWeb's JsInterfaceHolder (library not served): checks and adds JavaScript interface objects to the WebView.
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.lang.reflect.Method;

public class JsInterfaceHolder {
    private final WebView webView;
    JsInterfaceHolder(WebView webView) { this.webView = webView; }

    /** Adds {@code object} under {@code name}; an object with no @JavascriptInterface method is refused. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (!hasJavascriptInterface(object)) {
            throw new JsInterfaceObjectException("this object has not offer method javascript to call , please check addJavascriptInterface annotation was be added");
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    static boolean hasJavascriptInterface(Object object) {
        if (object == null) return false;
        for (Method m : object.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }
}
