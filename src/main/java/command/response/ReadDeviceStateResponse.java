/*
 * Accepts a frame only when its action is 0, and decodes the payload into a DeviceStateData that
 * is reused across parses.
 */
package command.response;

import com.jieli.bluetooth.bean.auracast.state.DeviceStateData;

import java.io.IOException;

@SuppressWarnings("all")
public final class ReadDeviceStateResponse extends ActionResponse {
    public DeviceStateData deviceState;

    public ReadDeviceStateResponse(int op, int action, byte[] payload) throws IOException {
        super(op, action, payload);
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret > 0) {
            if (action != 0) return 0;
            if (deviceState == null) {
                deviceState = new DeviceStateData();
            }
            // A result of c(payload) at or below zero sets deviceState to null, but ret stays
            // positive.
            if (deviceState.c(payload) <= 0) {
                deviceState = null;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return "ReadDeviceStateResponse{deviceStateData=" + deviceState + '}';
    }
}
