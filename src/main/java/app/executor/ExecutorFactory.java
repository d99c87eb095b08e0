/*
 * Provides one process-wide factory, INSTANCE, which is chosen once at class load. Its newExecutor
 * returns a cached thread pool, or a RetrofitExecutor when the Android subclass was picked.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorFactory {
    public static final ExecutorFactory INSTANCE;

    // Picks the Android factory when android.os.Build is on the class path
    static {
        ExecutorFactory factory;
        try {
            Class.forName("android.os.Build");
            factory = new AndroidExecutorFactory();
        } catch (ClassNotFoundException ignored) {
            factory = new ExecutorFactory();
        }
        INSTANCE = factory;
    }

    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }

}
