/*
 * Sends a caller-supplied byte array exactly as given: e() returns it with no op byte added in
 * front.
 */
package app.transfer;

public final class RawParam extends BaseParam {
    public final byte[] data;

    public RawParam(byte[] data) {
        // An empty array leaves op 0 and payload null, since serialisation only ever uses data.
        super(new byte[0]);
        this.data = data;
    }

    @Override
    public final byte[] e() {
        return data;
    }
}
