/*
 * Decodes Auracast transmitter-settings packets in three modes chosen by kind. Kind 0 accepts
 * action 2 (notify) and kind 1 accepts action 1 (set), and both decode payload2 into a
 * TransmitterSettings. Any other kind accepts action 0 (read) and stores payload2 as unsigned
 * ints. The shared transmitterSettings field therefore holds a TransmitterSettings or an int[]
 * depending on kind, and toString casts to match.
 */
package bluetooth.params;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;

import java.io.IOException;
import java.util.Arrays;

public final class AuracastSettingsParam extends ActionParam {
    public final int kind;
    /**
     * Its type depends on kind, and it is null before parse or after a failed decode.
     */
    public Object transmitterSettings;

    // 通过指定不同的 kind 值，可以实现不同的解析逻辑
    public AuracastSettingsParam(int action, byte[] payload, int kind) throws IOException {
        // This uses ActionParam's two-argument constructor, so the op code is always 34 and the
        // first argument becomes the action byte.
        super(action, payload);
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "NotifyAuracastBroadcastSettingsParam{transmitterSettings=" + ((TransmitterSettings) this.transmitterSettings) + "}";
            case 1:
                return "SetAuracastBroadcastSettingsParam{transmitterSettings=" + ((TransmitterSettings) this.transmitterSettings) + "}";
            default:
                return "ReadAuracastBroadcastSettingsParam{typeArray=" + Arrays.toString((int[]) this.transmitterSettings) + "}";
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
                    if (((TransmitterSettings) this.transmitterSettings) == null) {
                        this.transmitterSettings = new TransmitterSettings();
                    }
                    // The decoder receives payload2, the bytes after the action and length. A
                    // failed decode clears the field but keeps the positive result.
                    if (((TransmitterSettings) this.transmitterSettings).c(super.payload2) <= 0) {
                        this.transmitterSettings = null;
                    }
                }
                result = notifyResult;
                break;
            case 1:
                int setResult = super.parse(data);
                if (setResult <= 0) {
                    result = setResult;
                    break;
                } else if (super.action != 1) {
                    result = 0;
                    break;
                } else {
                    // An existing instance is reused rather than replaced before decoding.
                    if (((TransmitterSettings) this.transmitterSettings) == null) {
                        this.transmitterSettings = new TransmitterSettings();
                    }
                    if (((TransmitterSettings) this.transmitterSettings).c(super.payload2) <= 0) {
                        this.transmitterSettings = null;
                    }
                }
                result = setResult;
                break;
            default:
                int readResult = super.parse(data);
                if (readResult > 0) {
                    // A read packet with any action other than 0 returns 0 but leaves
                    // transmitterSettings untouched.
                    if (super.action != 0) {
                        readResult = 0;
                    } else {
                        // Each byte becomes a value from 0 to 255; e.g. payload2 {0x01,(byte)0x80}
                        // gives {1,128}.
                        this.transmitterSettings = DeviceStateParam.toIntArray(super.payload2);
                    }
                }
                result = readResult;
                break;
        }
        return result;
    }
}
