/*
 * Decodes an on flag and a mode byte, with type only choosing the label toString prints: 0 gives
 * AutomaticPressureDetection and any other value gives DisconnectReminder.
 */
package health;

public final class PressureDetectionConfig {

    public final int type;
    public final boolean enable;
    public final byte mode;

    public PressureDetectionConfig(byte[] data, int type) {
        this.type = type;
        // Locals collect the values so each final field is assigned exactly once, including on
        // null or empty input, where they stay false and 0.
        boolean enable = false;
        byte mode = 0;
        // Both branches decode the same way, so type has no effect on enable or mode.
        switch (type) {
            case 1: {
                if (data != null && data.length != 0) {
                    // Compares the signed byte directly; only 1 enables.
                    enable = data[0] == 1;
                    if (data.length >= 2) {
                        mode = data[1];
                    }
                }
                break;
            }
            default: {
                if (data != null && data.length != 0) {
                    enable = data[0] == 1;
                    if (data.length >= 2) {
                        mode = data[1];
                    }
                }
            }
        }
        this.enable = enable;
        this.mode = mode;
    }

    @Override public String toString() {
        switch (this.type) {
            case 0: {
                return "AutomaticPressureDetection{" +
                        "enable=" + this.enable +
                        ", mode=" + this.mode +
                        '}';
            }
            case 1: {
                return "DisconnectReminder{" +
                        "enable=" + this.enable +
                        ", mode=" + this.mode +
                        '}';
            }
            default: {
                return "DisconnectReminder{" +
                        "enable=" + this.enable +
                        ", mode=" + this.mode +
                        '}';
            }
        }
    }
}
