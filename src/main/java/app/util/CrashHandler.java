package app.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes an uncaught exception to the log file through LogUtil2, then hands it on to the handler
 * that was installed before (defaultHandler).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil2.logError("crash", thread.getName(), Log.getStackTraceString(throwable));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
