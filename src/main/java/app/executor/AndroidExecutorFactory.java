/*
 * Overrides the default factory so that Android gets a RetrofitExecutor created with 3.
 */
package app.executor;

import com.bytedance.retrofit2.RetrofitExecutor;

import java.util.concurrent.Executor;

public final class AndroidExecutorFactory extends ExecutorFactory {
    @Override
    public final Executor newExecutor() {
        return new RetrofitExecutor(3);
    }
}
