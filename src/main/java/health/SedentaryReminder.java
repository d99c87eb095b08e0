/*
 * Decodes a sedentary reminder: status, mode, a lunch-break flag, then start and end times as raw
 * bytes. Each section is read only when enough bytes remain.
 */
package health;

public final class SedentaryReminder {

    public byte status;

    public boolean freeLunchBreak;

    public byte startHour;

    public byte startMin;

    public byte endHour;

    public byte endMin;

    public byte mode;

    public SedentaryReminder(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        this.status = (data[index++]);
        if (data.length >= 2) {
            this.mode = (data[index++]);
        }
        if (data.length >= index + 1) {
            // True only for a byte of exactly 1.
            this.freeLunchBreak = (data[index++] == 1);
        }
        // These times are not clamped, so a stored 25 stays 25.
        if (data.length >= index + 2) {
            this.startHour = (data[index++]);
            this.startMin = (data[index++]);
        }
        // With 6 bytes the start pair is read but the end pair needs index 5 plus 2, so the end
        // stays 0:00.
        if (data.length >= index + 2) {
            this.endHour = (data[index++]);
            this.endMin = (data[index++]);
        }
    }

    @Override public String toString() {
        return "SedentaryReminder{" +
                "status=" + this.status +
                ", freeLunchBreak=" + this.freeLunchBreak +
                ", mode=" + this.mode +
                ", startHour=" + this.startHour +
                ", startMin=" + this.startMin +
                ", endHour=" + this.endHour +
                ", endMin=" + this.endMin +
                '}';
    }
}
