/*
 * Hands out stable integer slots to string keys, counting up from 9. The other fields keep the
 * parameters, name, owning SensorInfo and two flags exactly as given.
 */
package app.crash;

import app.bean.TypeDescriptor;

import java.util.HashMap;

public final class LocalVariableTable {
    public final TypeDescriptor[] parameters;
    public final HashMap keys;
    public int nextIndex;
    public final String name;
    public final SensorInfo owner;
    public final boolean isInterface;
    public final boolean isAbstract;

    public LocalVariableTable(TypeDescriptor[] parameters, SensorInfo owner, String name, boolean isInterface, boolean isAbstract) {
        this.parameters = parameters;
        this.keys = new HashMap();
        this.nextIndex = 9;
        this.name = name;
        this.owner = owner;
        this.isInterface = isInterface;
        this.isAbstract = isAbstract;
    }

    public final int getOrAssignIndex(String key) {
        if (keys.get(key) == null) {
            // Example on a fresh table: getOrAssignIndex("a") gives 9, reserveWideIndex("b") gives
            // 10, then getOrAssignIndex("c") gives 12, and asking for "a" again still gives 9.
            keys.put(key, nextIndex++);
        }
        return (Integer) keys.get(key);
    }

    // Like getOrAssignIndex, but the new entry takes two slots
    public final int reserveWideIndex(String key) {
        if (keys.get(key) == null) {
            keys.put(key, nextIndex);
            nextIndex += 2;
        }
        return (Integer) keys.get(key);
    }
}
