// Stand-in for AgentWeb's JsInterfaceObjectException (library not served): thrown for an object without @JavascriptInterface methods.
package com.just.agentweb;

public class JsInterfaceObjectException extends RuntimeException {
    public JsInterfaceObjectException(String msg) { super(msg); }
}
