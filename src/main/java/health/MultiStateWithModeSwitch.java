/*
 * Decodes a status byte, a mode byte and an optional start and end time window, clamping hours to
 * 0..23 and minutes to 0..59.
 */
package health;

public final class MultiStateWithModeSwitch {

    public byte status;

    public byte startHour;

    public byte startMin;

    public byte endHour;

    public byte endMin;

    public byte mode;

    public MultiStateWithModeSwitch(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        this.status = (data[index++]);
        if (data.length >= 2) {
            this.mode = (data[index++]);
        }
        // Each time pair needs both bytes present; with 3 bytes in all the window is skipped and
        // the times stay 0.
        if (data.length >= index + 2) {
            // Bytes are signed, so a raw 0xFF (-1) clamps to 0 and 30 clamps to 23.
            this.startHour = (byte) Math.max(Math.min(data[index++], 23), 0);
            this.startMin = (byte) Math.max(Math.min(data[index++], 59), 0);
        }
        if (data.length >= index + 2) {
            this.endHour = (byte) Math.max(Math.min(data[index++], 23), 0);
            this.endMin = (byte) Math.max(Math.min(data[index], 59), 0);
        }
    }

    @Override
    public String toString() {
        return "MultiStateWithModeSwitch{" + "status=" + status +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", mode=" + mode +
                '}';
    }
}
