package hearing.info;

/**
 * Represents the status of the left and right channels of a hearing assistance device.
 *
 * <p>The statuses are represented by {@code Boolean} values.</p>
 *
 */
public final class HearingChannelsInfo {

    /**
     * These are boxed, so either status may be null as well as true or false. toString prints null
     * as "null".
     */
    public Boolean leftChannelStatus;
    public Boolean rightChannelStatus;

    @Override
    public final String toString() {
        return "HearingChannelsInfo{" +
                "leftChannelStatus=" + this.leftChannelStatus + ", "
                + "rightChannelStatus=" + this.rightChannelStatus + '}';
    }
}
