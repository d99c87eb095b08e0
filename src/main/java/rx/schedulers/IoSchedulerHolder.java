package rx.schedulers;

import io.reactivex.internal.schedulers.j;

/**
 * Holds one static instance of j, created on class initialization; SchedulerSupplier returns it
 * for index 2.
 */
public abstract class IoSchedulerHolder {
	public static final j instance = new j();
}
