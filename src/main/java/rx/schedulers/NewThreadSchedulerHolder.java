package rx.schedulers;

import io.reactivex.internal.schedulers.p_2;

/**
 * Holds one static instance of p_2, created on class initialization; it is returned for index 3
 * and any other index.
 */
public abstract class NewThreadSchedulerHolder {
	public static final p_2 instance = new p_2();
}
