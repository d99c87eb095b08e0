/*
 * Holds one static instance of i, created when the class initializes; SchedulerSupplier returns it
 * for index 1.
 */
package rx.schedulers;

import io.reactivex.internal.schedulers.i;

public abstract class ComputationSchedulerHolder {
	public static final i instance = new i();
}
