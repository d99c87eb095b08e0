/*
 * Send reply that splits off the op byte and the three-byte header into payloadData; result and
 * both limits start at 0.
 */
package command;

public final class SendDataResponse extends BaseDataResponse {
    public int result;
    public int receiveDataLimit;
    public int sendDataLimit;

    public SendDataResponse(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "SendDataResponse{result=" + result + ", sendDataLimit=" + sendDataLimit + ", receiveDataLimit=" + receiveDataLimit + "} ";
    }
}
