/*
 * Counts down a 10-second connection timeout for one device on its TimeOutThread. Each one-second
 * tick sets the device's timeoutTicked flag. At the end, a timer that has ticked clears the flag,
 * cancels the timer stored on the device and quits the device's timeout thread. In every case the
 * thread's gatt is then disconnected.
 */
package app.ota;

import android.bluetooth.BluetoothGatt;
import android.os.CountDownTimer;
import android.os.HandlerThread;

import ota.OtaDeviceState;

public final class TimeOutTimer extends CountDownTimer {
    public final TimeOutThread thread;

    public TimeOutTimer(TimeOutThread timeOutThread) {
        // 10000 ms in total, with 1000 ms between ticks.
        super(10000L, 1000L);
        this.thread = timeOutThread;
    }

    @Override
    public final void onFinish() {
        TimeOutThread timeOutThread = this.thread;
        OtaDeviceState otaDeviceState = timeOutThread.device;
        // timeoutTicked is set by every tick, so this cleanup only runs after at least one tick.
        if (otaDeviceState.timeoutTicked) {
            otaDeviceState.timeoutTicked = false;
            CountDownTimer countDownTimer = otaDeviceState.timeoutTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            HandlerThread handlerThread = otaDeviceState.timeoutThread;
            if (handlerThread != null) {
                // quitSafely lets messages that are already due finish before the looper stops.
                handlerThread.quitSafely();
            }
        }
        OtaManager otaManager = timeOutThread.gattCallback.controller;
        BluetoothGatt bluetoothGatt = timeOutThread.gatt;
        otaManager.getClass();
        // The disconnect runs even when no tick occurred.
        bluetoothGatt.disconnect();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.thread.device.timeoutTicked = true;
    }
}
