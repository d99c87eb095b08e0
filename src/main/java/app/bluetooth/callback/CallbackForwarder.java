/*
 * Implements BluetoothEventListener2 without doing any work itself: each callback stores its
 * arguments, plus a type number, in an event object and passes it to the inherited forward method,
 * and the constructor's tag goes to EventForwarder. For the event classes whose dispatch is shown,
 * the numbers chosen here send dispatch back to the same method. Type 0 does this for
 * BleScanEvent, ErrorEvent, UuidsEvent and SppDataEvent, and type 1 does it for onShowDialog. So
 * dispatching the event calls the same callback on a listener of this interface.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.UUID;

import app.device2.DeviceStatusEvent;
import bluetooth_error.BluetoothError;
import bluetooth_event.BluetoothEventListener2;

public final class CallbackForwarder extends EventForwarder implements BluetoothEventListener2 {

    public CallbackForwarder(int tag) {
        super(tag);
    }

    @Override
    public void onAdapterStatus(boolean isEnable, boolean isBleEnable) {
        // Adapter status and discovery status share AdapterStatusEvent and are told apart by its
        // first argument, which is 1 here and 0 in onDiscoveryStatus.
        forward(new AdapterStatusEvent(1, isEnable, isBleEnable));
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        // Each device-status callback passes its own third number, 3 to 9 in this class and 10 to
        // 13 in the other forwarders, so one DeviceStatusEvent class stands for all of them.
        forward(new DeviceStatusEvent(device, status, 7));
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
        // Type 0 makes BleScanEvent.dispatch call onDiscovery, and the type 1 in onShowDialog
        // calls onShowDialog.
        forward(new BleScanEvent(device, scanMessage, 0));
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage scanMessage) {
        forward(new BleScanEvent(device, scanMessage, 1));
    }

    @Override
    public void onError(BluetoothError bluetoothError) {
        forward(new ErrorEvent(bluetoothError, 0));
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 5));
    }

    @Override
    public void onDiscoveryStatus(boolean isDiscovery, boolean isBleDiscovery) {
        forward(new AdapterStatusEvent(0, isDiscovery, isBleDiscovery));
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        forward(new UuidsEvent(device, uuids, 0));
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 8));
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 3));
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, UUID uuid, byte[] data) {
        forward(new SppDataEvent(device, uuid, data, 0));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 9));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 4));
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        forward(new BleDataBlockEvent(device, block, status, 1));
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean isEnable) {
        forward(new BleNotificationEvent(device, serviceUuid, characteristicUuid, isEnable, 1));
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        forward(new BleDataEvent(device, serviceUuid, characteristicUuid, data, 1));
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        forward(new DeviceStatusEvent(device, status, 6));
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status) {
        forward(new BleWriteEvent(device, serviceUuid, characteristicUuid, data, status, 1));
    }
}
