/*
 * Holds one write request: the target device, the service and characteristic UUIDs, the payload
 * bytes, a callback object and a status that starts at -1. Only the device and the two UUIDs
 * decide equals and hashCode, so tasks that differ only in data, callback or status count as the
 * same task.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;
import java.util.UUID;

public final class BleSendTask {
    public final BluetoothDevice device;
    public com.google.firebase.f callback;
    public final byte[] data;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public int status = -1;

    public BleSendTask(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, com.google.firebase.f callback) {
        this.device = device;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BleSendTask) {
            BleSendTask task = (BleSendTask) obj;
            // All three key fields of this task must be non-null for a match, otherwise the result
            // is false; data, callback and status are not compared.
            return device != null && serviceUuid != null && characteristicUuid != null &&
                    device.equals(task.device) &&
                    serviceUuid.equals(task.serviceUuid) &&
                    characteristicUuid.equals(task.characteristicUuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (device != null && serviceUuid != null && characteristicUuid != null) {
            // Summing the three hashes keeps hashCode in step with equals, because tasks that
            // match there share a hash; with a null key field it falls back to the identity hash,
            // and equals returns false in that case.
            return device.hashCode() + serviceUuid.hashCode() + characteristicUuid.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "BleSendTask{" +
                "mDevice=" + device +
                ", serviceUUID=" + serviceUuid +
                ", characteristicUUID=" + characteristicUuid +
                ", data=" + Arrays.toString(data) +
                ", status=" + status +
                ", mCallback=" + callback +
                '}';
    }
}
