/*
 * Parses read-settings replies (type 0) or set-settings replies (any other type) through
 * ActionResponse.parse and keeps the decoded value in the untyped result field. Type 0 needs
 * action 0 and fills a TransmitterSettings reused across parses. Other types need action 1 and
 * turn the payload into a list of two-byte SetResult entries. toString casts result by the same
 * type switch, so result must hold the matching kind.
 */
package command.response;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.bean.command.auracast.response.SetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("all")
public final class AuracastSettingsResponse extends ActionResponse {
    public final int type;
    public Object result;

    public AuracastSettingsResponse(int action, byte[] payload, int type) throws IOException {
        super(action, payload);
        this.type = type;
    }

    @Override
    public int parse(byte[] data) {
        int ret = 0;
        switch (type) {
            case 0: // read broadcast settings
                ret = super.parse(data);
                if (ret > 0) {
                    // A mismatched action returns 0 and leaves result as an earlier parse left it.
                    if (action != 0) return 0;
                    if (result == null) {
                        result = new TransmitterSettings();
                    }
                    // When c(payload) returns zero or less the settings are dropped to null, but
                    // ret stays positive.
                    if (((TransmitterSettings) result).c(payload) <= 0)
                        result = null;
                }
                break;
            default:
                // The list is created before parsing, so even a failed parse leaves result as a
                // list, not null.
                if (result == null) result = new ArrayList<>();
                ret = super.parse(data);
                if (ret > 0) {
                    // Returning here skips clear(), so the entries from the last accepted frame
                    // remain.
                    if (action != 1) return 0;
                    ((ArrayList<SetResult>) result).clear();
                    byte[] payload = this.payload;
                    int total = payload.length;
                    // A payload of 0 or 1 byte leaves the list empty.
                    if (total > 1) {
                        int consumed;
                        // each result is two bytes
                        for (int parsed = 0; parsed < total; parsed += consumed) {
                            // Example: payload {1, 0, 2, 5} gives (a=1, b=0) and (a=2, b=5);
                            // payload {1, 0, 7} gives one entry, then the one-byte chunk sets
                            // consumed to 0, the loop breaks, and the 7 is dropped.
                            SetResult item = new SetResult();
                            item.a = 0;
                            item.b = -1;
                            byte[] chunk = Arrays.copyOfRange(payload, parsed, payload.length);
                            if (chunk != null && chunk.length >= 2) {
                                item.a = chunk[0] & 0xff;
                                item.b = chunk[1] & 0xff;
                                consumed = 2;
                            } else {
                                consumed = 0;
                            }
                            if (consumed <= 0) break;
                            ((ArrayList<SetResult>) result).add(item);
                        }
                    }
                }
                break;
        }
        return ret;
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                return "ReadAuracastBroadcastSettingsResponse{" + "transmitterSettings=" + (TransmitterSettings) result + '}';
            default:
                return "SetAuracastBroadcastSettingsResponse{results=" + (ArrayList<SetResult>) result + '}';
        }
    }
}
