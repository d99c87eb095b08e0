/*
 * Carries a device and one int value, choosing by kind between three DeviceEventListener
 * callbacks, two RcspCallbackAdapter callbacks and a re-post into an RcspCallbackHub.
 */
package device.event;

import android.bluetooth.BluetoothDevice;

import dispatch.EventDispatcher;

import rcsp.DeviceEventListener;
import rcsp.RcspCallbackAdapter;
import rcsp.RcspEventSink;

public final class DeviceIntEvent implements EventCallback, EventDispatcher {
    public final int kind;
    public final BluetoothDevice device;
    public final int value;

    public DeviceIntEvent(BluetoothDevice bluetoothDevice, int i, int kind) {
        this.kind = kind;
        this.device = bluetoothDevice;
        this.value = i;
    }

    @Override
    public final void dispatch(Object obj) {
        switch (this.kind) {
            case 0:
                ((DeviceEventListener) obj).onDeviceModeChange(this.device, this.value);
                return;
            case 1:
                ((DeviceEventListener) obj).onPeripheralsModeChange(this.device, this.value);
                return;
            case 2:
                ((DeviceEventListener) obj).onPhoneCallStatusChange(this.device, this.value);
                return;
            // Re-posts an equal kind-3 copy into the hub rather than calling a listener method.
            case 3:
                ((RcspCallbackHub) ((RcspEventSink) obj)).f(new DeviceIntEvent(this.device, this.value, 3));
                return;
            case 4:
                ((RcspCallbackAdapter) obj).onRcspInit(this.device, this.value);
                return;
            // Kind 5, any larger kind and any negative kind are all reported as a connection state
            // change.
            default:
                ((RcspCallbackAdapter) obj).onConnectStateChange(this.device, this.value);
                return;
        }
    }
}
