/*
 * One response class whose two int values toString labels by type: 0 as reason and type, 1 as MTU
 * and delay in ms, and any other value as the offset and length of a file flag; no code shown here
 * sets either value.
 */
package app.param;

import com.arthenica.ffmpegkit.e;

public final class ResponseData extends e {

    public final int type;
    public int mainValue;
    public int subValue;
    public ResponseData(int i) {
        super(4);
        this.type = i;
    }

    @Override
    public String toString() {
        switch(type) {
            case 0:
                return "Response{" +
                        "reason=" + mainValue +
                        ", type=" + subValue +
                        '}';
            case 1:
                return "GetLowLatencySettingsResponse{" +
                        "mtu=" + mainValue +
                        ", delayMs=" + subValue +
                        "} ";
            default:
                return "UpdateFileOffsetResponse{" +
                        "updateFileFlagOffset=" + mainValue +
                        ", updateFileFlagLen=" + subValue +
                        '}';
        }
    }

}
