/*
 * Wraps an alarm update for one Bluetooth device so it can later be delivered to a listener:
 * dispatch casts the listener to DeviceEventListener and picks the callback by kind.
 */
package device.event;

import android.bluetooth.BluetoothDevice;

import alarm.AlarmInfo;

import rcsp.DeviceEventListener;

public final class AlarmEvent implements EventCallback {
    public final int kind;

    public final BluetoothDevice device;
    public final AlarmInfo alarm;

    public AlarmEvent(BluetoothDevice device, AlarmInfo alarm, int kind) {
        this.kind = kind;
        this.device = device;
        this.alarm = alarm;
    }

    @Override
    public final void dispatch(Object listener) {
        DeviceEventListener eventListener = (DeviceEventListener) listener;
        switch (kind) {
            case 0:
                eventListener.onAlarmNotify(device, alarm);
                break;
            // Kind 1 and any other non-zero kind end up here, so only kind 0 reaches
            // onAlarmNotify.
            default:
                eventListener.onAlarmStop(device, alarm);
                break;
        }
    }
}
