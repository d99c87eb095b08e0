/*
 * Decodes three packet shapes chosen by kind and stores the result in value. Kind 0 requires op 2
 * and kind 1 requires op 5, and both decode the whole BaseParam payload into an AuracastBroadcast.
 * Any other kind reads a length-prefixed login password string. toString casts value to match the
 * kind.
 */
package bluetooth.params;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;

import command.BaseParam;

public final class NotifyAuracastParam extends BaseParam {
    /**
     * Holds an AuracastBroadcast for kinds 0 and 1 and a String otherwise, and stays null until a
     * decode succeeds.
     */
    public Object value;
    public final int kind;

    public NotifyAuracastParam(int op, byte[] payload, int kind) {
        super(op, payload);
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0: {
                return "NotifyAuracastBroadcastParam{auracastBroadcast=" + (AuracastBroadcast) this.value + "}";
            }
            case 1: {
                return "NotifyAuracastBroadcastStateParam{auracastBroadcast=" + (AuracastBroadcast) this.value + "}";
            }
            default:
                return "LoginParam{password='" + ((String) this.value) + "'}";
        }
    }

    @Override
    public final int parse(byte[] data) {
        switch (kind) {
            case 0: {

                int result = super.parse(data);
                if (result > 0) {
                    int currentOp = super.op;
                    if (currentOp != 2) {
                        return 0;
                    }
                    if (((AuracastBroadcast) this.value) == null) {
                        this.value = new AuracastBroadcast();
                    }
                    // The whole payload is decoded here, with no action or length header. A failed
                    // decode clears value and rejects the packet with 0.
                    if (((AuracastBroadcast) this.value).c((byte[]) super.payload) <= 0) {
                        this.value = null;
                        return 0;
                    }
                }
                return result;

            }
            case 1: {
                int result = super.parse(data);
                if (result > 0) {
                    int currentOp = super.op;
                    if (currentOp != 5) {
                        return 0;
                    }
                    if (((AuracastBroadcast) this.value) == null) {
                        this.value = new AuracastBroadcast();
                    }
                    // Here a failed decode clears value but still returns the positive result,
                    // unlike kind 0.
                    if (((AuracastBroadcast) this.value).c((byte[]) super.payload) <= 0) {
                        this.value = null;
                    }
                }
                return result;
            }
            default: {
                int result = super.parse(data);
                if (result > 0) {
                    byte[] payloadBytes = (byte[]) super.payload;
                    if (payloadBytes == null || payloadBytes.length < 1) {
                        return 0;
                    }
                    try {
                        // The first byte is the string length; e.g. {3,'x','y','z'} gives "xyz",
                        // while {5,'x'} fails the bound check and returns 0.
                        int length = payloadBytes[0] & 255;

                        if (length + 1 > payloadBytes.length) {
                            return 0;
                        }
                        this.value = new String(payloadBytes, 1, length);
                    }catch (Exception e) {

                    }
                }
                return result;

            }
        }

    }
}
