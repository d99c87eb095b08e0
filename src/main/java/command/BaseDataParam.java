/*
 * Splits a raw request into an op byte, a three-byte header and data, so raw [7,h1,h2,h3,a,b]
 * gives op 7 and payloadData [a,b].
 */
package command;

public abstract class BaseDataParam extends BaseParam {
    public byte[] payloadData;

    public BaseDataParam(byte[] rawData) {
        super(rawData);
        byte[] payloadBytes = (byte[]) this.payload;
        // A payload under three bytes leaves payloadData null; exactly three bytes yields an empty
        // array.
        if (payloadBytes == null || payloadBytes.length < 3) {
            return;
        }
        // the first three bytes are a header; the rest is the data
        if (payloadBytes.length > 3) {
            byte[] data = new byte[payloadBytes.length - 3];
            this.payloadData = data;
            System.arraycopy(payloadBytes, 3, data, 0, data.length);
            return;
        }
        this.payloadData = new byte[0];
    }
}
