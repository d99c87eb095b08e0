/*
 * Send request whose payloadData is the bytes after the op byte and the three-byte header;
 * dataLen, crc and both limits start at 0.
 */
package command;

public final class SendDataParam extends BaseDataParam {
    public int dataLen;
    public int sendDataLimit;
    public int receiveDataLimit;
    public short crc;

    public SendDataParam(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "SendDataParam{dataLen=" + dataLen + ", crc=" + crc + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + "} ";
    }
}
