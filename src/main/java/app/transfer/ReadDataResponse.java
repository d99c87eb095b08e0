/*
 * TransferParamResponse subclass adding result, length, CRC and limit fields to toString. The
 * constructor only parses the way, type and version header, so these fields stay at their
 * defaults.
 */
package app.transfer;

public final class ReadDataResponse extends TransferParamResponse {
    public int result;
    public int dataLen;
    public short crc;
    public int sendDataLimit;
    public int receiveDataLimit;

    @Override
    public final String toString() {
        return "ReadDataResponse{result=" + result + ", dataLen=" + dataLen + ", crc=" + crc + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + '}' + ' ' + super.toString();
    }

    public ReadDataResponse(byte[] bytes) {
        super(bytes);
    }
}
