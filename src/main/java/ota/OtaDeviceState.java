package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import app.ota.TimeOutThread;
import app.ota.TimeOutTimer;

import com.galnodor.otalib.model.ConnectState;

@SuppressWarnings("all")
public final class OtaDeviceState {
    /**
     * This is mutable per-device state with no synchronization. Unset fields are null, 0 or false.
     */
    public ConnectState connectState;
    public String address;
    public String deviceName;
    public String lastError;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public TimeOutTimer crcInfo;
    public TimeOutThread firmwareBytes;
    public TransferState fileInfo;
    public PacketState transferInfo;
    public float progress;
    public float speed;
    public int mtu;
    public float elapsedTime;
    public int retryCount;
    public boolean connected;
}
