/*
 * Runs a looper thread for one device's connection timeout. Once the looper is ready, it creates a
 * TimeOutTimer, stores it on the device state so it can be cancelled, and starts it, so the
 * timer's callbacks run on this thread.
 */
package app.ota;

import android.bluetooth.BluetoothGatt;
import android.os.HandlerThread;

import ota.OtaDeviceState;

public final class TimeOutThread extends HandlerThread {
    public final OtaGattCallback gattCallback;
    public final BluetoothGatt gatt;
    public final OtaDeviceState device;

    public TimeOutThread(OtaGattCallback otaGattCallback, OtaDeviceState otaDeviceState, BluetoothGatt bluetoothGatt) {
        super("timeOut");
        this.gattCallback = otaGattCallback;
        this.device = otaDeviceState;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final void onLooperPrepared() {
        TimeOutTimer timeOutTimer = new TimeOutTimer(this);
        this.device.timeoutTimer = timeOutTimer;
        timeOutTimer.start();
    }
}
