/*
 * Holds one bell entry decoded from a device response: an index plus count, interval and duration,
 * each with a flag saying whether it can be set.
 */
package device.protocol;

public final class BellArg {

    public int index;

    // count
    public boolean canSetCount;
    /**
     * The decoder keeps only the low four bits of the source byte, so this ranges 0 to 15.
     */
    public int count;

    // interval
    public boolean canSetInterval;
    public int interval;

    // duration
    public boolean canSetDuration;
    public int duration;

    @Override
    public final String toString() {
        return "BellArg{" +
                "index=" + index +
                ", isCanSetCount=" + canSetCount +
                ", count=" + count +
                ", isCanSetInterval=" + canSetInterval +
                ", interval=" + interval +
                ", isCanSetDuration=" + canSetDuration +
                ", duration=" + duration +
                '}';
    }
}
