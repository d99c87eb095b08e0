/*
 * Base coroutine dispatcher that forwards each dispatched or yielded runnable to the TaskScheduler
 * in its executor field, which also serves as its Executor.
 */
package dispatch;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
    /**
     * This class never assigns the field; DefaultDispatcher sets it in its static initializer
     * before any dispatch.
     */
    public TaskScheduler executor;

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.executor, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.executor, runnable, 2);
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }
}
