/*
 * Static logging entry point that forwards calls to a replaceable ProtocolLogger, with a
 * LogCallback held beside it.
 */
package spotify;

public abstract class Log2 {
    public static ProtocolLogger logger;
    public static LogCallback callback;

    public static void info(String message, Object... parameters) {
        logger.info();
    }

    public static void debug(String message, Object... parameters) {
        logger.debug(message, parameters);
    }

    static {
        // Both fields start as no-op instances, so logging does nothing until they are assigned.
        Log2.logger = NoOpLogger.INSTANCE;
        Log2.callback = NoOpLogger.SILENT;
    }
}
