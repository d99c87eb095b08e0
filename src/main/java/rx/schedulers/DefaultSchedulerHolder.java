package rx.schedulers;

/**
 * Holds one static instance of d, created on class initialization; index 0 returns it, and it
 * feeds DEFAULT.
 */
public abstract class DefaultSchedulerHolder {
	public static final io.reactivex.internal.schedulers.d instance = new io.reactivex.internal.schedulers.d();
}
