/*
 * Response wrapper that creates its own ConnectedBtInfo instance, passes 4 to its superclass and
 * prints that info in toString.
 */
package app.bluetooth.cmd;

import com.arthenica.ffmpegkit.e;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;

public final class ConnectedBtInfoResponse extends e {
    public final ConnectedBtInfo connectedBtInfo = new ConnectedBtInfo();

    public ConnectedBtInfoResponse() {
        super(4);
    }

    @Override
    public final String toString() {
        return "Response{connectedBtInfo=" + this.connectedBtInfo + '}';
    }
}
