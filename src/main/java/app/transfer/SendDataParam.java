/*
 * TransferParam subclass whose data length, CRC and send/receive limit fields appear in toString.
 * Both constructors only fill the shared way, type, version and param header and leave these
 * fields at their defaults.
 */
package app.transfer;

import java.io.IOException;

public final class SendDataParam extends TransferParam {
    public int dataLen;
    public short crc;
    public int sendDataLimit;
    public int receiveDataLimit;

    @Override
    public final String toString() {
        return "SendDataParam{dataLen=" + dataLen + ", crc=" + crc + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + '}' + ' ' + super.toString();
    }

    public SendDataParam(int way, int type, int version, byte[] param) throws IOException {
        super(way, type, version, param);
    }

    public SendDataParam(byte[] bytes) {
        super(bytes);
    }
}
