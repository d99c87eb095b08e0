/*
 * Decodes one-byte action packets in two modes chosen by kind. Kind 0 (reboot) accepts any op,
 * while other kinds (scan) require op 1. Both read the first payload byte as an unsigned action,
 * and toString names scan actions 0, 1 and 2.
 */
package bluetooth.params;

import command.BaseParam;

public final class ScanParam extends BaseParam {
    public final int kind;
    /**
     * Holds the unsigned first payload byte, from 0 to 255, and stays unchanged when parse returns
     * 0.
     */
    public int action;

    public ScanParam(int op, byte[] payload, int kind) {
        super(op, payload);
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "RebootParam{action=" + this.action + '}';
            default:
                StringBuilder builder = new StringBuilder("ScanParam{action=");
                int currentAction = this.action;
                // Maps 0 to stop, 1 to start and 2 to status query, and any other value prints as
                // UNKNOWN_ACTION with its number.
                return builder.append(currentAction != 0 ? currentAction != 1 ? currentAction != 2 ? "UNKNOWN_ACTION(" + currentAction + ")" : "ACTION_QUERY_SEARCH_STATUS(2)" : "ACTION_START_SCAN(1)" : "ACTION_STOP_SCAN(0)").append('}').toString();
        }
    }

    @Override
    public final int parse(byte[] data) {

        switch (this.kind) {
            case 0: {
                int result = super.parse(data);
                if (result > 0) {
                    byte[] payloadBytes = (byte[]) this.payload;
                    if (payloadBytes == null || payloadBytes.length < 1) {
                        return 0;
                    }
                    // Any payload bytes after the first are ignored.
                    this.action = payloadBytes[0] & 255;
                }
                return result;
            }
            default: {
                int result = super.parse(data);
                if (result > 0) {
                    if (super.op != 1) {
                        return 0;
                    }
                    byte[] payloadBytes = (byte[]) this.payload;
                    if (payloadBytes == null || payloadBytes.length < 1) {
                        return 0;
                    }
                    this.action = payloadBytes[0] & 255;
                }
                return result;
            }
        }
    }
}
