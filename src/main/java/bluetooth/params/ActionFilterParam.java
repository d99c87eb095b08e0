/*
 * Narrows ActionParam decoding to a single action code chosen by variant. Variant 0 accepts only
 * action 3, and any other variant accepts only action 2. Any other decoded action yields 0.
 */
package bluetooth.params;

import java.io.IOException;

public final class ActionFilterParam extends ActionParam {
    public final int variant;

    public ActionFilterParam(int opCode, int action, int variant, byte[] payload) throws IOException {
        super(opCode, action, payload);
        this.variant = variant;
    }

    @Override
    public final int parse(byte[] data) {
        // Both branches run super.parse first, so action and payload2 are overwritten even when
        // the action check then rejects the packet.
        switch (this.variant) {
            case 0: {
                int result = super.parse(data);
                if (result <= 0 || super.action == 3) {
                    return result;
                }
                return 0;
            }
            default: {
                int result = super.parse(data);
                if (result <= 0 || super.action == 2) {
                    return result;
                }
                return 0;
            }
        }
    }
}
