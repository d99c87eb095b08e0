/*
 * Formats a throwable as text through TraceFormatter, using the formatter's shared indent,
 * separator, prefix and suffix settings.
 */
package app.error.trace;

import app.core.DeviceIdProvider;
import app.error.format.TraceFormatter;
import app.error.format.TraceNode;

import java.util.Collections;
import java.util.IdentityHashMap;

public abstract class StackTraces {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Runs once at class load, so the provider is set before any stackTraceToString call made
        // through this class.
        TraceFormatter.provider = new DeviceIdProvider();
    }

    public static String stackTraceToString(Throwable th) {
        // The set compares throwables by reference, so distinct throwables that are equal() are
        // still tracked separately.
        return TraceFormatter.format(
                new TraceNode(th, Collections.newSetFromMap(new IdentityHashMap())),
                "",
                false,
                false,
                TraceFormatter.indent,
                TraceFormatter.separator,
                TraceFormatter.prefix,
                TraceFormatter.suffix);
    }
}
