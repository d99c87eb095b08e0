/*
 * Sends IO work into the TaskScheduler owned by DefaultDispatcher instead of keeping its own pool.
 * Normal dispatch passes false as the final argument and yield dispatch passes true. A parallelism
 * limit at or above maxPoolSize returns this dispatcher unchanged.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

// Runs its tasks on the default dispatcher's scheduler with the IO task context.
public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher instance = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        // Reading DefaultDispatcher.instance runs that class's static initializer if it has not
        // yet run, so the scheduler exists before the first IO task.
        DefaultDispatcher.instance.executor.dispatch(runnable, SchedulerConfig.ioTaskContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.instance.executor.dispatch(runnable, SchedulerConfig.ioTaskContext, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        kotlinx.coroutines.internal.a_2.b(parallelism);
        // Compares against maxPoolSize, whereas DefaultDispatcher compares against corePoolSize.
        if (parallelism >= SchedulerConfig.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
}
