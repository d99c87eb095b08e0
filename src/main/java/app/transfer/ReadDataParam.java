/*
 * TransferParam subclass whose send and receive limit fields appear in toString. Neither
 * constructor sets them; they only carry the way, type, version and param header.
 */
package app.transfer;

import java.io.IOException;

public final class ReadDataParam extends TransferParam {
    public int sendDataLimit;
    public int receiveDataLimit;

    @Override
    public final String toString() {
        return "ReadDataParam{sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + '}' + ' ' + super.toString();
    }

    public ReadDataParam(int way, int type, int version, byte[] param) throws IOException {
        super(way, type, version, param);
    }

    public ReadDataParam(byte[] bytes) {
        super(bytes);
    }
}
