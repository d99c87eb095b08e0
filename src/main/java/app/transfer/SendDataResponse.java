/*
 * TransferParamResponse subclass adding result and send/receive limits to toString. The op/data
 * constructor skips header parsing entirely, while the byte-array one parses way, type and
 * version; neither sets the added fields.
 */
package app.transfer;

public final class SendDataResponse extends TransferParamResponse {
    public int result;
    public int sendDataLimit;
    public int receiveDataLimit;

    @Override
    public final String toString() {
        return "SendDataResponse{result=" + result + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + '}' + ' ' + super.toString();
    }

    public SendDataResponse(int op, byte[] data) {
        super(op, data);
    }

    public SendDataResponse(byte[] bytes) {
        super(bytes);
    }
}
