// Stand-in for the RCSP SDK's system-info query parameter (SDK not served): function, attribute mask (u32 big-endian) and version, as the storage query sends them.
package param;

public class Op7Params extends ValueParam {
    public Op7Params(byte function, int mask, int version) {
        super(new byte[]{function, (byte) (mask >> 24), (byte) (mask >> 16), (byte) (mask >> 8), (byte) mask, (byte) version});
    }
}
