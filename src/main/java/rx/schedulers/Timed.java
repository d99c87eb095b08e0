package rx.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed {

	public final Object value;

	public final long time;

	public final TimeUnit unit;

	/**
	 * Constructs a Timed instance with the provided value, time value and time unit.
	 *
	 * @param value the value to associate with the time
	 * @param time  the time value
	 * @param unit  the unit of time represented by the {@code time}
	 */
	public Timed(Object value, long time, TimeUnit unit) {
		this.value = value;
		this.time = time;
		// A null unit throws here; value may be null, and equals, hashCode and toString all accept
		// that.
		ObjectHelper.requireNonNull(unit, "unit is null");
		this.unit = unit;
	}

	/**
	 * Equal only to another Timed with an equal value (null matches null), the same time and the
	 * same unit.
	 */
	@Override public boolean equals(Object o) {
		if (o instanceof Timed) {
			Timed v = (Timed) o;
			return ObjectHelper.equals(this.value, v.value)
					&& time == v.time
					&& ObjectHelper.equals(this.unit, v.unit);
		}
		return false;
	}

	@Override public int hashCode() {
		int result = value != null ? value.hashCode() : 0;
		result = 31 * result + (int) (time ^ (time >>> 31));
		result = 31 * result + unit.hashCode();
		return result;
	}

	@Override public String toString() {
		return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
	}
}
