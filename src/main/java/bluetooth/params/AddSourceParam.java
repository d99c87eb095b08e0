/*
 * Decodes add-source packets: after ActionParam parsing, only action 1 is accepted, and payload2
 * is decoded into an AuracastBroadcast, reusing any existing instance.
 */
package bluetooth.params;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;

import java.io.IOException;

public final class AddSourceParam extends ActionParam {
    public AuracastBroadcast auracastBroadcast;

    @Override
    public final String toString() {
        return "AddSourceParam{auracastBroadcast=" + this.auracastBroadcast + "}";
    }

    @Override
    public final int parse(byte[] data) {
        int result = super.parse(data);
        if (result > 0) {
            int currentAction = this.action;
            if (currentAction != 1) {
                return 0;
            }
            if (this.auracastBroadcast == null) {
                this.auracastBroadcast = new AuracastBroadcast();
            }
            // A failed decode clears auracastBroadcast, but the positive result is still returned,
            // so callers must check the field for null.
            if (this.auracastBroadcast.c(this.payload2) <= 0) {
                this.auracastBroadcast = null;
            }
        }
        return result;
    }

    public AddSourceParam(int opCode, byte[] payload, int action, boolean unused) throws IOException {
        super(opCode, payload, action, unused);
    }
}
