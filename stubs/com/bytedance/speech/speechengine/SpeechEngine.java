// Stand-in for the Volcengine speech SDK's SpeechEngine (SDK not served): keeps options per engine handle; directives fail because no engine runs here.
package com.bytedance.speech.speechengine;

import java.util.HashMap;
import java.util.Map;

public class SpeechEngine {
    /** Returned by every directive: the speech engine is not available on this host. */
    public static final int ERR_ENGINE_NOT_AVAILABLE = -700;
    private final Map<Long, Map<String, Object>> options = new HashMap<>();

    public synchronized void setOptionString(long handle, String key, String value) { opts(handle).put(key, value); }

    public synchronized void setOptionInt(long handle, String key, int value) { opts(handle).put(key, value); }

    public synchronized int sendDirective(long handle, int directive, String data) { return ERR_ENGINE_NOT_AVAILABLE; }

    private Map<String, Object> opts(long handle) { return options.computeIfAbsent(handle, h -> new HashMap<>()); }
}
