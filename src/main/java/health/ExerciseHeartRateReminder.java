/*
 * Decodes a short byte packet into a heart-rate reminder setting: byte 0 is the on flag, byte 1 an
 * unsigned maximum and byte 2 a mode. A shorter packet leaves the later fields at their defaults.
 */
package health;

public final class ExerciseHeartRateReminder {


    public boolean enable;    //0 false 1 true

    public int maxHeartRate;

    public byte mode;

    public ExerciseHeartRateReminder(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        // Only a byte of exactly 1 counts as enabled, so 2 reads as false.
        this.enable = (data[index++] & 0xff) == 1;
        if (data.length > 1) {
            this.maxHeartRate = (data[index++] & 0xff);
        }
        if (data.length > 2) {
            // mode keeps the signed byte, unlike the masked maximum.
            this.mode = (data[index]);
        }
    }

    @Override
    public String toString() {
        return "ExerciseHeartRateReminder{" + "max=" + maxHeartRate +
                "spaceMode=" + mode +
                ", enable=" + enable +
                '}';
    }
}
