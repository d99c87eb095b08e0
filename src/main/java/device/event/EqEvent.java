/*
 * Delivers an EQ update for one device to a DeviceEventListener: kind 0 reports a sound card EQ
 * change, other kinds a plain EQ change.
 */
package device.event;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;

import rcsp.DeviceEventListener;

public final class EqEvent implements EventCallback {
    public final int kind;

    public final BluetoothDevice device;
    public final EqInfo info;

    public EqEvent(BluetoothDevice device, EqInfo info, int kind) {
        this.kind = kind;
        this.device = device;
        this.info = info;
    }

    @Override
    public final void dispatch(Object listener) {
        DeviceEventListener eventListener = (DeviceEventListener) listener;
        switch (kind) {
            case 0:
                eventListener.onSoundCardEqChange(device, info);
                break;
            // Kind 1 and any unknown kind both fall through to onEqChange.
            default:
                eventListener.onEqChange(device, info);
                break;
        }
    }
}
