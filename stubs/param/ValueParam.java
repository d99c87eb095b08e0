// Stand-in for the RCSP SDK's command parameter (SDK not served): the bytes a command carries.
package param;

public class ValueParam {
    private final byte[] data;

    public ValueParam(byte[] data) {
        this.data = data;
    }

    public byte[] getParamData() {
        return data;
    }
}
