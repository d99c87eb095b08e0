/*
 * MAX_CONCURRENT is fixed at zero; RequestConfig reads it, which makes this class load.
 */
package app.model;

import java.util.concurrent.ConcurrentHashMap;

public final class LimitsHolder {

    public static final int MAX_CONCURRENT;

    static {
        MAX_CONCURRENT = 0;
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
