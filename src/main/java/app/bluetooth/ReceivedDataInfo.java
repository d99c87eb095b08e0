/*
 * Immutable pairing of a Bluetooth device with the raw bytes received from it. toString lists the
 * device, then the bytes through a shared formatting helper, and ends with a closing brace.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.google.mlkit.nl.translate.internal.k_2;

public final class ReceivedDataInfo extends k_2 {
    public final BluetoothDevice device;

    public final byte[] data;

   
    public ReceivedDataInfo(BluetoothDevice bluetoothDevice, byte[] bArr) {
        this.device = bluetoothDevice;
        this.data = bArr;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("ReceivedDataInfo{device=").append(this.device).append(", data=");
        return com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools.appendBytes(this.data, append, '}');
    }
}
