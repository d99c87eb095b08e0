/*
 * Runs the wrapped DownloadRunner on the current thread, then posts one outcome through
 * MainThreadExecutor. On failure it posts an object holding this wrapper and the caught exception;
 * on success, an object holding this wrapper. The return inside the catch keeps a failed run from
 * also posting success, and Errors are not caught, so they propagate with nothing posted.
 */
package app.model;

import com.bytedance.speech.i7$d$a;
import com.bytedance.speech.i7$d$b;

public final class TaskWrapper implements Task2 {

    public final DownloadRunner inner;

    public final ResultCallback callback;

    public final String[] urls;

    public TaskWrapper(DownloadRunner inner, ResultCallback callback, String[] urls) {
        this.inner = inner;
        this.callback = callback;
        this.urls = urls;
    }

    @Override
    public final String getTaskId() {
        return "";
    }

    @Override
    public final void run() {
        try {
            inner.run();
        } catch (Exception e) {
            i7$d$a failureCallback = new i7$d$a(this, e);
            MainThreadExecutor.post(new CallbackRunnable(1, failureCallback));
            return;
        }
        i7$d$b successCallback = new i7$d$b(this);
        MainThreadExecutor.post(new CallbackRunnable(1, successCallback));
    }
}
