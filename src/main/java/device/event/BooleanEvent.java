/*
 * Carries a device and an on/off flag: kind 0 reports an aux status change to a
 * DeviceEventListener, and any other kind re-posts a kind-1 copy into an RcspCallbackHub.
 */
package device.event;

import android.bluetooth.BluetoothDevice;

import rcsp.DeviceEventListener;
import rcsp.RcspEventSink;

public final class BooleanEvent implements EventCallback {
    public final int kind;

    public final BluetoothDevice device;
    public final boolean enabled;

    public BooleanEvent(BluetoothDevice device, boolean enabled, int kind) {
        this.kind = kind;
        this.device = device;
        this.enabled = enabled;
    }

    @Override
    public final void dispatch(Object listener) {
        switch (kind) {
            case 0:
                ((DeviceEventListener) listener).onAuxStatusChange(device, enabled);
                break;
            default:
                ((RcspCallbackHub) ((RcspEventSink) listener)).f(new BooleanEvent(device, enabled, 1));
                break;
        }
    }
}
