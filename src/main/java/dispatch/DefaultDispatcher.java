/*
 * Holds the one shared coroutine dispatcher, whose TaskScheduler is built once at class load from
 * the SchedulerConfig pool sizes, keep-alive time and name. Dispatch calls pass through
 * ExecutorDispatcher into that scheduler, and IoDispatcher sends its work into the same scheduler
 * through instance.executor. Closing always throws. A parallelism limit at or above the core pool
 * size returns this dispatcher itself.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher instance;

    // Builds the shared scheduler from the configured pool settings.
    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long keepAliveTime = SchedulerConfig.keepAliveTime;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        // The constructor leaves executor unset, so it is assigned here before the object is
        // published through instance; readers of instance never see a null executor.
        defaultDispatcher.executor = new TaskScheduler(keepAliveTime, schedulerName, corePoolSize, maxPoolSize);
        instance = defaultDispatcher;
    }

    @Override
    public final void close() {
        // Always throws, so the shared scheduler, which IoDispatcher also uses, is never shut down
        // through this dispatcher.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        kotlinx.coroutines.internal.a_2.b(parallelism);
        // With a core pool size of 8, a request of 8 or 16 returns this, while 4 falls through to
        // the superclass's limited view.
        if (parallelism >= SchedulerConfig.corePoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
