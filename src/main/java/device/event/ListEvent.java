/*
 * Delivers a list for one device to a DeviceEventListener, with kind choosing FM channels (0),
 * default alarm bells (1) or voice modes.
 */
package device.event;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

import rcsp.DeviceEventListener;

public final class ListEvent implements EventCallback {
    public final int kind;

    public final BluetoothDevice device;
    public final ArrayList list;

    public ListEvent(BluetoothDevice device, ArrayList list, int kind) {
        this.kind = kind;
        this.device = device;
        this.list = list;
    }

    @Override
    public final void dispatch(Object listener) {
        DeviceEventListener eventListener = (DeviceEventListener) listener;
        switch (kind) {
            case 0:
                eventListener.onFmChannelsChange(device, list);
                break;
            case 1:
                eventListener.onAlarmDefaultBellListChange(device, list);
                break;
            // Kind 2, and any kind other than 0 or 1, delivers the voice mode list.
            default:
                eventListener.onVoiceModeList(device, list);
                break;
        }
    }
}
