/*
 * Groups the connection, transfer and timing fields of one firmware update into public fields that
 * callers read and write directly. progressTracker and chunk refer to the separate progress and
 * chunk holders.
 */
package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.CountDownTimer;
import android.os.HandlerThread;

import com.galnodor.otalib.model.ConnectState;

/**
 * Holds all mutable OTA session state.
 */
public final class OtaSession {

    public String address;
    public boolean running;
    public ConnectState connectState;
    public int otaCode;
    public int packetIndex;
    public String otaVersion;
    public String otaFileName;
    /**
     * An Android CountDownTimer, which can be cancelled to stop a pending timeout.
     */
    public CountDownTimer timeoutTimer;
    public float totalSpeed;
    public float currentSpeed;
    public float averageSpeed;
    public TransferProgress progressTracker;
    public TransferChunk chunk;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    /**
     * An Android HandlerThread, whose looper can run work off the main thread.
     */
    public HandlerThread workerThread;
}
