/*
 * MAX_COUNT is set to zero by the static initializer and, being final, never changes.
 */
package app.model;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterHolder {

    public static final int MAX_COUNT;

    static {
        MAX_COUNT = 0;
        new AtomicInteger(0);
    }
}
