package command;

public abstract class BaseDataResponse extends BaseResponse {
    public byte[] payloadData;

    /**
     * Data under 3 bytes leaves payloadData null, and exactly 3 bytes gives an empty array. For
     * example, 7 data bytes give 4.
     */
    public BaseDataResponse(byte[] data) {
        super(data);
        byte[] bArr = (byte[]) this.data;
        if (bArr == null || bArr.length < 3) {
            return;
        }
        // the first three bytes are a header; the rest is the data
        if (bArr.length > 3) {
            byte[] bArr2 = new byte[bArr.length - 3];
            this.payloadData = bArr2;
            System.arraycopy(bArr, 3, bArr2, 0, bArr2.length);
            return;
        }
        this.payloadData = new byte[0];
    }
}
