/*
 * Read reply whose payloadData is the bytes after the op byte and the three-byte header; result,
 * limits, dataLen and crc keep their defaults until assigned.
 */
package command;

public final class ReadDataResponse extends BaseDataResponse {
    public int result;
    public int receiveDataLimit;
    public int sendDataLimit;
    public int dataLen;
    public short crc;

    public ReadDataResponse(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "ReadDataResponse{result=" + result + ", dataLen=" + dataLen + ", crc=" + crc + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + "} ";
    }
}
