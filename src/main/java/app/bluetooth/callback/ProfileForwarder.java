/*
 * Implements DeviceListener by wrapping each callback in an event and passing it to the inherited
 * forward method; UUID results use UuidsEvent type 1, whose dispatch calls
 * DeviceListener.onUuidsDiscovery.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import app.device2.DeviceStatusEvent;
import bluetooth_callback.DeviceListener;

public final class ProfileForwarder extends EventForwarder implements DeviceListener {

    public ProfileForwarder(int tag) {
        super(tag);
    }

    @Override
    public void onUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        forward(new UuidsEvent(device, uuids, 1));
    }

    @Override
    public void onProfileStatus(BluetoothDevice device, int profile) {
        // The profile value goes into the status slot and is tagged 11, which keeps it apart from
        // the A2DP status (12) and the HFP status (10).
        forward(new DeviceStatusEvent(device, profile, 11));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 12));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 10));
    }

    @Override
    public void onProfileServiceState(boolean serviceReady, int serviceUUID, BluetoothProfile bluetoothProfile) {
        // Unlike the other callbacks, this one forwards an l_2 instance built from its three
        // arguments.
        forward(new androidx.media3.exoplayer.analytics.l_2(serviceReady, serviceUUID, bluetoothProfile));
    }
}
