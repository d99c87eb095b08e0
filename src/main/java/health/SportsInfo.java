/*
 * Holds one exercise session's state in public fields that are set from outside the class.
 * toString joins them into a single line for logging.
 */
package health;

public final class SportsInfo {

    public int id;
    public int mode;
    public int state;
    /**
     * toString prints this under the label isNeedAppGPS.
     */
    public boolean needAppGps;
    public int heartRateMode;
    public int recoveryTime;
    public int endTime;
    public int readRealTimeDataInterval;
    public short recordFileId;
    public int recordFileSize;
    /**
     * Printed through Arrays.toString, which gives "null" while unset.
     */
    public int[] exerciseIntensityState;

    @Override public String toString() {
        return ("SportsInfo{") + ("id=") + this.id +
                (", mode=") + this.mode +
                (", state=") + this.state +
                (", isNeedAppGPS=") + this.needAppGps +
                (", heartRateMode=") + this.heartRateMode +
                (", readRealTimeDataInterval=") + this.readRealTimeDataInterval +
                (", endTime=") + this.endTime +
                (", recoveryTime=") + this.recoveryTime +
                (", recordFileId=") + this.recordFileId +
                (", recordFileSize=") + this.recordFileSize +
                (", exerciseIntensityState=") + java.util.Arrays.toString(this.exerciseIntensityState) +
                ("}");
    }
}
