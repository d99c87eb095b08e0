/*
 * Encodes a function byte and a four-byte mask for either a system-info or a target-info request,
 * chosen by which constructor runs.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;

/**
 * 设备信息查询、设置
 */
public final class SysInfoParam extends a_2 {

    /**
     * Left mutable, so the target form, which starts at 0, can have its function byte set before
     * encoding.
     */
    public byte function;
    public final int mask;

    public final int kind;//0-sys,1-target

    public SysInfoParam(byte function, int mask) {
        super(4);
        this.kind = 0;
        this.mask = mask;
        this.function = function;
    }

    public SysInfoParam(int mask) {
        super(4);
        this.kind = 1;
        this.mask = mask;
        this.function = 0;
    }


    @Override
    public final byte[] e() {

        // Kind 0 puts function first and the mask in bytes 1-4; kind 1 puts the mask in bytes 0-3
        // and function last, so the same values give two different five-byte layouts.
        switch (kind){
            case 0: {
                byte[] data = new byte[5];
                data[0] = function;
                byte[] maskBs = HexUtils.intToFourBytes(mask);
                System.arraycopy(maskBs, 0, data, 1, 4);
                return data;
            }
            default: {
                byte[] nn = new byte[5];
                byte[] intToFourBytes = HexUtils.intToFourBytes(mask);
                System.arraycopy(intToFourBytes, 0, nn, 0, 4);
                nn[4] = function;
                return nn;
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind){
            case 0:
                return "GetSysInfoParam{" +
                        "function=" + function +  "mask=" + mask +
                        '}';
            default:
                return "GetTargetInfoParam{" +
                        "mask=" + mask +
                        '}';
        }

    }
}
