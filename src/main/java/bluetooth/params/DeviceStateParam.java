/*
 * Decodes device-state packets in two modes chosen by kind. Kind 0 accepts action 2 and decodes
 * payload2 into a DeviceStateData. Any other kind accepts action 0 and keeps payload2 as unsigned
 * ints. AuracastSettingsParam also uses toIntArray for its read mode.
 */
package bluetooth.params;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;

import java.io.IOException;
import java.util.Arrays;

public final class DeviceStateParam extends ActionParam {
    /**
     * Holds a DeviceStateData for kind 0 or an int[] otherwise, and toString casts by kind.
     */
    public Object deviceStateData;
    public final int kind;

    public DeviceStateParam(int opCode, int action, int kind, byte[] payload) throws IOException {
        super(opCode, action, payload);
        this.kind = kind;
    }

    public static int[] toIntArray(byte[] bytes) {
        // Null and empty input both give an empty array, never null.
        if (bytes == null || bytes.length == 0) {
            return new int[0];
        }
        int[] values = new int[bytes.length];
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 255 turns signed bytes into values from 0 to 255; e.g. {(byte)0xFF, 5}
            // becomes {255, 5}.
            values[index] = bytes[index] & 255;
        }
        return values;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "NotifyDeviceStateParam{deviceStateData=" + ((DeviceStateData) this.deviceStateData) + "}";
            default:
                return "ReadDeviceStateParam{typeArray=" + Arrays.toString((int[]) this.deviceStateData) + "}";
        }
    }

    @Override
    public final int parse(byte[] data) {
        int result = 0;
        switch (this.kind) {
            case 0:
                int notifyResult = super.parse(data);
                if (notifyResult <= 0) {
                    result = notifyResult;
                    break;
                } else if (super.action != 2) {
                    result = 0;
                    break;
                } else {
                    if (((DeviceStateData) this.deviceStateData) == null) {
                        this.deviceStateData = new DeviceStateData();
                    }
                    // A failed decode clears the field, while notifyResult, still positive, is
                    // returned.
                    if (((DeviceStateData) this.deviceStateData).c(super.payload2) <= 0) {
                        this.deviceStateData = null;
                    }
                }
                result = notifyResult;
                break;
            default:
                int readResult = super.parse(data);
                if (readResult > 0) {
                    if (super.action != 0) {
                        readResult = 0;
                    } else {
                        this.deviceStateData = toIntArray(super.payload2);
                    }
                }
                result = readResult;
                break;
        }
        return result;
    }
}
