/*
 * Decodes a sleep-detection setting: a status byte and a start and end time window, clamped to
 * hours 0..23 and minutes 0..59.
 */
package health;

public final class SleepDetection {

    public byte status;

    public byte startHour;

    public byte startMin;

    public byte endHour;

    public byte endMin;

    public SleepDetection(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        this.status = (data[index++]);
        // Needs three bytes because the start pair follows status; with 2 bytes the time is
        // skipped.
        if (data.length >= 3) {
            this.startHour = (byte) Math.max(Math.min(data[index++], 23), 0);
            this.startMin = (byte) Math.max(Math.min(data[index++], 59), 0);
        }
        // With 4 bytes the start is read, but the end needs index 3 plus 2, so it stays 0:00.
        if (data.length >= index + 2) {
            this.endHour = (byte) Math.max(Math.min(data[index++], 23), 0);
            this.endMin = (byte) Math.max(Math.min(data[index], 59), 0);
        }
    }

    @Override public String toString() {
        return "SleepDetection{" + "status=" + status +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                '}';
    }
}
