/*
 * Handles connection-timing messages posted to the session's handler, reading and updating the
 * session's connectingDevice and connectThread. A wait-for-system-connect timeout leads on to the
 * SPP connect step by posting 41014 back to the same handler. That step starts a ConnectSppThread.
 * A separate SPP timeout reports failure for a device that still is not connected.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

public final class ConnectMessageCallback implements Handler.Callback {

    public final BluetoothSession manager;

    public ConnectMessageCallback(BluetoothSession manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // When a device is still pending, the wait timeout moves on to the SPP step instead of
            // failing. With no device pending, nothing more happens.
            case 41015: {
                BluetoothDevice device = manager.connectingDevice;
                bluetooth_log.Logger2.info("u","MSG_WAIT_SYSTEM_CONNECT_EDR_TIMEOUT", "device : " + manager.deviceInfo(device));
                if (null != device) {
                    manager.handler.sendEmptyMessage(41014);
                }
            }
            break;
            case 41013:
                BluetoothDevice curDev = manager.connectingDevice;
                bluetooth_log.Logger2.info("u","MSG_CONNECT_SPP_TIMEOUT", "device : " + manager.deviceInfo(curDev));
                // Failure is reported with code 0, and only when the device is still pending and
                // not connected by the time the timeout fires.
                if (null != curDev && !manager.isConnected(curDev)) {
                    manager.handleConnectFailure(curDev, 0);
                }
                break;
            case 41014:
                BluetoothDevice device = manager.connectingDevice;
                bluetooth_log.Logger2.info("u","MSG_CONNECT_SPP", "device : " + manager.deviceInfo(device));
                if (null != device) {
                    bluetooth_log.Logger2.debug("u", "startConnectSpp", "device : " + manager.deviceInfo(device) + ", Connect thread : " + manager.connectThread);
                    // Only one SPP connect thread runs at a time
                    if (manager.connectThread == null) {
                        (manager.connectThread = new ConnectSppThread(manager, device)).start();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every code, unknown ones included, marks each message as consumed.
        return true;
    }
}
