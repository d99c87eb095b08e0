// Stand-in for the Azure Speech SDK's PropertyCollection (the SDK's native code can't load in the JVM): named string settings of a config, recognizer or result.
package com.microsoft.cognitiveservices.speech;

import java.util.concurrent.ConcurrentHashMap;

public class PropertyCollection {
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public PropertyCollection() {
    }

    /** A copy of another collection (a recognizer starts from its config's settings). */
    public PropertyCollection(PropertyCollection from) {
        if (from != null) values.putAll(from.values);
    }

    public String getProperty(PropertyId id) {
        return getProperty(id.name(), "");
    }

    public String getProperty(String name) {
        return getProperty(name, "");
    }

    public String getProperty(String name, String defaultValue) {
        String v = values.get(name);
        return v == null ? defaultValue : v;
    }

    public void setProperty(PropertyId id, String value) {
        setProperty(id.name(), value);
    }

    public void setProperty(String name, String value) {
        if (value == null) values.remove(name);
        else values.put(name, value);
    }

    /** An integer setting, or the default when unset or not a number. */
    public int getInt(PropertyId id, int defaultValue) {
        try {
            return Integer.parseInt(getProperty(id).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void close() {
    }
}
