package lansanix.task;

import app.listener2.ResultListener;

import com.jieli.jl_lansanix.FatFileSystem;

/**
 * Runs one of two static FatFileSystem operations with its listener, chosen by opType.
 */
public final class LansaNixDispatchTask implements Runnable {
    public final int opType;
    public final FatFileSystem fileSystem;
    public final ResultListener listener;

    public LansaNixDispatchTask(FatFileSystem fileSystem, ResultListener resultListener, int op) {
        this.opType = op;
        this.fileSystem = fileSystem;
        this.listener = resultListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any nonzero op, not only 1, takes the a path; only 0 selects b.
        if (this.opType != 0) {
            FatFileSystem.a(this.fileSystem, this.listener);
        } else {
            FatFileSystem.b(this.fileSystem, this.listener);
        }
    }
}
