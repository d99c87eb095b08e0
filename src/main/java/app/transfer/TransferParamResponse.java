/*
 * Reads a three-byte header (way, type3, version) from the data that BaseResponse leaves after the
 * op byte, and keeps the remainder in data2. The op/data constructor stores its arguments without
 * parsing the header.
 */
package app.transfer;

import app.util.HexUtils;

public abstract class TransferParamResponse extends BaseResponse {
    public int way;
    public int type3;
    public int version;
    public byte[] data2;

    public TransferParamResponse(int op, byte[] data) {
        super(op, data);
    }

    public TransferParamResponse(byte[] bytes) {
        // Kind 0 makes BaseResponse split off the op byte without the parseHeader or
        // expected-operation checks. For 05 01 02 03 AA this gives op 5, way 1, type3 2, version 3
        // and data2 {0xAA}.
        super(bytes, 0);
        byte[] bArr = this.data;
        // Null data or fewer than three bytes leave the header fields at 0 and data2 null.
        if (bArr == null || bArr.length < 3) {
            return;
        }
        this.way = bArr[0] & 0xff;

        this.type3 = bArr[1] & 0xff;

        this.version = bArr[2] & 0xff;
        if (bArr.length > 3) {
            byte[] bArr5 = new byte[bArr.length - 3];
            this.data2 = bArr5;
            System.arraycopy(bArr, 3, bArr5, 0, bArr5.length);
        } else {
            this.data2 = new byte[0];
        }
    }

    @Override
    public String toString() {
        return "TransferParamResponse{op=" + this.op + ", way=" + this.way + ", type=" + this.type3 + ", version=" + this.version + ", data=" + HexUtils.bytesToHex(this.data2) + '}' + ' ';
    }
}
