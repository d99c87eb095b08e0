/*
 * One-shot completion holder. setResult or setError stores a Result2 and releases the latch, and
 * get blocks until that happens or the timeout passes. Successes go on to the subclass hook
 * onResult, while errors are sent to the optional listener's ConnectionListener.
 */
package spotify;

import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragmentDispatcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import connector.ConnectionListener;

/**
 * A simple Future<Result> implementation.
 */
public abstract class ResultFuture {

    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Result2 result;
    public volatile VipFragmentDispatcher listener;

    public final Result2 get(long timeout, TimeUnit timeUnit) {
        try {
            final boolean result = latch.await(timeout, timeUnit);

            if (!result) {
                // On timeout, result is replaced with a failure, so get returns an error Result2
                // rather than a missing value.
                this.result = new Result2(new Exception("Result was not delivered on time."), 0);
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes the failure stored in result.
            this.result = new Result2(e, 0);
        }

        return result;
    }

    public final void setError(Exception e) {
        result = new Result2(e, 0);
        latch.countDown();

        if (listener != null) {
            // The volatile listener is read into a local variable before use.
            VipFragmentDispatcher l = listener;
            Throwable throwable = result.getError();

            ConnectionListener b = (ConnectionListener) l.connectionListener;
            b.onFailure(throwable);
        }
    }

    public final void setResult(Result2 payload) {
        result = payload;
        latch.countDown();
        // The latch is released before onResult runs, so a thread waiting in get can resume before
        // the subclass has finished handling the result.
        onResult();
    }

    public abstract void onResult();
}
