/*
 * Callable that picks one holder instance by index: 0 default, 1 computation, 2 io, and any other
 * value the new-thread holder.
 */
package rx.schedulers;

import java.util.concurrent.Callable;

public final class SchedulerSupplier implements Callable {
	public final int index;

	public SchedulerSupplier(int index) {
		this.index = index;
	}

	@Override public Object call() {
		switch (index) {
			case 0:
				return DefaultSchedulerHolder.instance;
			case 1:
				return ComputationSchedulerHolder.instance;
			case 2:
				return IoSchedulerHolder.instance;
			// Negative and out-of-range indexes land here too; for example, 7 returns
			// NewThreadSchedulerHolder.instance.
			default:
				return NewThreadSchedulerHolder.instance;
		}
	}
}
