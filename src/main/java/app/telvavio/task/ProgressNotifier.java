/*
 * A Runnable that passes one fixed progress value to the owner's progressListener. The listener is
 * read when the task runs, not when it is built.
 */
package app.telvavio.task;

import app.listener2.ProgressListener;

public final class ProgressNotifier implements Runnable {
    public final WatchListController owner;
    public final float progress;

    public ProgressNotifier(WatchListController owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProgressListener listener = this.owner.progressListener;
        // If no listener is set when run() executes, the progress value is dropped.
        if (listener != null) {
            listener.onProgress(this.progress);
        }
    }
}
