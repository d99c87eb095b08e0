/*
 * Wraps a plain Runnable as a DelayedTask so it can carry a time and an owner. run delegates to
 * the block, and toString shows the block's class name, time and owner.
 */
package dispatch;

import kotlinx.coroutines.c0;

public final class WrappedTask extends DelayedTask {
    public final Runnable block;

    public WrappedTask(Runnable block, long time, com.arthenica.ffmpegkit.e owner) {
        super(time, owner);
        this.block = block;
    }

    @Override
    public final void run() {
        // The finally step runs whether the block returns normally or throws.
        try {
            this.block.run();
        } finally {
            this.owner.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + c0.l(runnable) + ", " + this.time + ", " + this.owner + "]";
    }
}
