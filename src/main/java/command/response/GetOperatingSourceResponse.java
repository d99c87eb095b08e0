/*
 * Accepts a frame only when its action is 3, and decodes the payload into an AuracastBroadcast
 * that is kept across parses.
 */
package command.response;

import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;

import java.io.IOException;

@SuppressWarnings("all")
public final class GetOperatingSourceResponse extends ActionResponse {
    public AuracastBroadcast auracastBroadcast;

    public GetOperatingSourceResponse(int op, int action, byte[] payload) throws IOException {
        super(op, action, payload);
    }

    @Override
    public int parse(byte[] data) {
        int res = super.parse(data);
        if (res > 0) {
            if (action != 3) return 0;
            if (auracastBroadcast == null) {
                auracastBroadcast = new AuracastBroadcast();
            }
            // A result of c(payload) at or below zero drops the object to null, while res still
            // reports the frame as parsed.
            if (auracastBroadcast.c(payload) <= 0) {
                auracastBroadcast = null;
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "GetOperatingSourceResponse{auracastBroadcast=" + auracastBroadcast + '}';
    }
}
