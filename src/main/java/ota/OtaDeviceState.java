/*
 * Holds the mutable state of one device's OTA session: connection state and Bluetooth handles, its
 * timeout timer and thread, file and packet progress, the byte counts and percent as floats, the
 * OTA code and the retry count. It has no methods and does no checks of its own.
 */
package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import app.ota.TimeOutThread;
import app.ota.TimeOutTimer;

import com.galnodor.otalib.model.ConnectState;

@SuppressWarnings("all")
public final class OtaDeviceState {
    public ConnectState connectState;
    public String address;
    public String deviceName;
    public String lastReply;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public TimeOutTimer timeoutTimer;
    public TimeOutThread timeoutThread;
    public TransferState fileInfo;
    public PacketState transferInfo;
    public float totalBytes;
    public float sentBytes;
    public int otaCode;
    public float percent;
    public int retryCount;
    public boolean timeoutTicked;
}
