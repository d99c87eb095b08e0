// Stand-in for TUICallKit's SharedPreferencesUtils (call kit not served): a string store kept in memory.
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPreferencesUtils {
    public static final Companion Companion = new Companion();
    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();
    /**
     * Strings live only in memory for the process, unlike SharedPreferences, which persists them
     * to a file.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static SharedPreferencesUtils getInstance() { return INSTANCE; }

    public void putString(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
    }

    public String getString(String key) { return getString(key, ""); }

    public String getString(String key, String def) {
        String v = values.get(key);
        return v == null ? def : v;
    }

    public static final class Companion {
        private Companion() { }
        public SharedPreferencesUtils getInstance() { return INSTANCE; }
    }
}
