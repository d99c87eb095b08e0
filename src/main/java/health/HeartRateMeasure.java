/*
 * Decodes a heart-rate measurement setting: an on flag, a signed mode, then an unsigned maximum
 * and minimum, each read only when the packet is long enough.
 */
package health;

public final class HeartRateMeasure {

    public boolean enable;    //0 false 1 true

    public byte mode;

    /**
     * -1 marks a limit absent from the packet, since a masked byte always gives 0 to 255.
     */
    public int maxHeartRate = -1;

    public int minHeartRate = -1;

    public HeartRateMeasure(byte[] data) {
        // Null or empty input leaves enable false, mode 0 and both limits at -1.
        if (data == null || data.length == 0) return;
        int index = 0;
        this.enable = (data[index++] & 0xff) == 1;
        if (data.length > 1) {
            this.mode = (data[index++]);
        }
        if (data.length > 2) {
            this.maxHeartRate = (data[index++] & 0xff);
        }
        if (data.length > 3) {
            this.minHeartRate = (data[index] & 0xff);
        }
    }

    @Override public String toString() {
        return "HeartRateMeasure{" +
                "enable=" + this.enable +
                ", mode=" + this.mode +
                ", maxHeartRate=" + this.maxHeartRate +
                ", minHeartRate=" + this.minHeartRate +
                '}';
    }
}
