/*
 * Holds one play-status integer and prints it in toString.
 */
package playstatus;

@SuppressWarnings("all")
public final class PCSlavePlayStatusInfo {
    public int playStatus;

    @Override
    public String toString() {
        return android.support.v4.media.a_2.o(new StringBuilder("PCSlavePlayStatusInfo{playStatus="), playStatus, '}');
    }
}
