package hearing.info;

import java.util.Arrays;

/**
 * Represents hearing assistance information, including the version,
 * number of channels, and frequencies.
 *
 */
public final class HearingAssistInfo {
    public int version;
    public int channels;
    /**
     * May be null. Arrays.toString then prints "null" rather than throwing.
     */
    public int[] frequencies;

    @Override
    public final String toString() {
        return "HearingAssistInfo{" +
                "version=" + this.version + ", "
                + "channels=" + this.channels + ", "
                + "frequencies=" + Arrays.toString(this.frequencies) + '}';
    }
}
