/*
 * Read request built on BaseDataParam, so payloadData skips the op byte and the three-byte header;
 * both limits start at 0.
 */
package command;

public final class ReadDataParam extends BaseDataParam {
    public int sendDataLimit;
    public int receiveDataLimit;

    public ReadDataParam(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "ReadDataParam{sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + "} ";
    }
}
