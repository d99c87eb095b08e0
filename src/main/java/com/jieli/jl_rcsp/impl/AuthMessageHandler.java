/*
 * Handles the two delayed messages of a device authentication on RcspAuth's shared handler, each
 * carrying the device as its object and finding the device's AuthTask in authTaskMap by address.
 * Message 17 resends the task's random data and re-arms itself, and message 18 reports a timeout
 * unless the task has already authenticated the device.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

public final class AuthMessageHandler implements Handler.Callback {
    public final RcspAuth auth;

    public AuthMessageHandler(RcspAuth rcspAuth) {
        this.auth = rcspAuth;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message == null) {
            return false;
        }
        int what = message.what;
        RcspAuth rcspAuth = this.auth;
        // Any what other than 17 or 18 falls through and is still returned as handled.
        if (what != 17) {
            // 18: auth timeout check
            if (what == 18) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) message.obj;
                AuthTask authTask = (AuthTask) rcspAuth.authTaskMap.get(bluetoothDevice.getAddress());
                // No failure is reported when the task is gone from the map or its device is
                // already authenticated.
                if (authTask != null && !authTask.authDevice) {
                    rcspAuth.notifyAuthFailed(bluetoothDevice, 40977, "Auth device timeout.");
                }
            }
            return true;
        }
        // 17: resend the auth data, giving up after two retries
        BluetoothDevice device = (BluetoothDevice) message.obj;
        AuthTask retryTask = (AuthTask) rcspAuth.authTaskMap.get(device.getAddress());
        // Without a task for this address, nothing is resent and no failure is reported.
        if (retryTask == null) {
            return false;
        }
        int retryNum = retryTask.retryNum;
        // retryNum counts resends: from 0 it goes to 1, then 2, with a send each time. A third
        // message 17, arriving at 2, reports the timeout instead.
        if (retryNum < 2) {
            retryTask.retryNum = retryNum + 1;
            AuthDataSender authDataSender = rcspAuth.authDataSender;
            BluetoothDevice taskDevice = retryTask.device;
            byte[] randomData = retryTask.randomData;
            authDataSender.sendAuthData(taskDevice, randomData);
            Handler handler = rcspAuth.handler;
            // Dropping the pending timeout check leaves the 17 chain as the only timer, so a stale
            // check cannot report failure while a resend is outstanding.
            handler.removeMessages(18, device);
            // The device is the message object, so removeMessages can target one device's
            // messages.
            handler.sendMessageDelayed(handler.obtainMessage(17, device), 3000);
        } else {
            rcspAuth.notifyAuthFailed(device, 40977, "Auth device timeout.");
        }
        return true;
    }
}
