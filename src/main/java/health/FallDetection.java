/*
 * Decodes a fall-detection setting from bytes: an on flag, an optional mode byte, then a
 * length-prefixed contact string that is cut to the bytes actually present and trimmed.
 */
package health;

public final class FallDetection {

    public boolean enable;    //0 false 1 true

    public byte mode;

    public String contact;

    public FallDetection(byte[] data) {
        if (data == null || data.length == 0) return;
        int index = 0;
        this.enable = (data[index++] & 0xff) == 1;
        if (data.length >= 2) {
            this.mode = (data[index++]);
        }
        // Set only after the empty check, so a null or empty packet leaves contact null rather
        // than empty.
        this.contact = "";
        if (data.length >= index + 1) {
            int len = (data[index++] & 0xff);
            if (data.length < index + len) {
                // Clamps a declared length that runs past the end: a length of 10 with 4 bytes
                // left reads 4.
                len = Math.min(len, data.length - index);
            }
            if (len > 0) {
                if (data.length >= index + len) {
                    // Decoded with the platform default charset.
                    this.contact = new String(data, index, len).trim();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "FallDetection{" + "contact=" + '\'' + contact + '\'' +
                ", enable=" + enable +
                ", mode=" + mode +
                '}';
    }
}
