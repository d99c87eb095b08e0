/*
 * Serializes the held ConnectedBtInfo into a command payload: field a as one leading byte, then
 * the bytes of each DeviceBtInfo in list order. It passes type 0 to CmdParam but overrides both
 * j() and toString(), so none of CmdParam's type branches affect its output.
 */
package app.bluetooth.cmd;

import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class NotifyConnectedBtInfoParam extends CmdParam {
    public final ConnectedBtInfo connectedBtInfo = new ConnectedBtInfo();

    public NotifyConnectedBtInfoParam() {
        super(0);
    }

    @Override
    public final byte[] j() {
        ConnectedBtInfo info = this.connectedBtInfo;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // write(int) stores only the low eight bits of a.
        stream.write(info.a);
        List list = info.b_3;
        // When the device list is null or empty, the payload is just that one byte.
        if (list != null && list.size() > 0) {
            try {
                ArrayList devices = info.b_3;
                int size = devices.size();
                for (int i = 0; i < size; i++) {
                    stream.write(((DeviceBtInfo) devices.get(i)).j());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stream.toByteArray();
    }

    @Override
    public final String toString() {
        return "NotifyParam{connectedBtInfo=" + this.connectedBtInfo + "} ";
    }
}
