/*
 * Opens an RFCOMM socket to a Bluetooth device on a background thread, using the manager's
 * configured SPP UUID, and reports the outcome back to the A2dpHfpConnector. On success the device
 * becomes the current device if none is set. A device not yet listed is added to
 * connectedSppDevices and socketMap and its socket is handed on. On failure the socket is closed
 * and result 0 is reported. Every path through run ends by clearing manager.connectionThread.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import bluetooth_log.BluetoothUtils;
import bluetooth_log.Logger2;
import app.diagnostics.DiagnosticsHelper;

public final class SppConnectThread extends Thread {
    private static final String TAG = "u";

    public final A2dpHfpConnector manager;
    public final BluetoothDevice device;

    public SppConnectThread(A2dpHfpConnector manager, BluetoothDevice device) {
        super("ConnectionThread");
        this.manager = manager;
        this.device = device;
    }

    @Override
    public final synchronized void run() {
        Logger2.debug(TAG, "ConnectionThread", "spp connect start. Device : " + manager.getDeviceDescription(device) + ", uuid : " + manager.config.sppUuid);
        // If the device is null or Bluetooth is not ready, no connection is tried and no callback
        // fires; only connectionThread is cleared below.
        if (device != null && DiagnosticsHelper.isBluetoothReady(manager.context)) {
            // 0: connect failed, 2: connected
            int result = 0;
            // A missing service UUID is only logged; the connect attempt still goes ahead.
            if (!BluetoothUtils.hasServiceUuid(manager.context, device, manager.config.sppUuid)) {
                Logger2.error(TAG, "ConnectionThread", "device no spp uuid. " + manager.config.sppUuid);
            }
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(manager.config.sppUuid);
                // connect() blocks this thread until the link is up or an exception is thrown; any
                // exception leaves result at 0.
                socket.connect();
                result = 2;
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(TAG, "ConnectionThread", "spp connect occurred exception : " + e.getMessage());
            }

            if (2 != result) {
                Logger2.error(TAG, "ConnectionThread", "spp connect failed. " + manager.getDeviceDescription(device));
                // The socket is null when creation itself threw, and closeSocket then returns
                // without doing anything.
                closeSocket(socket);
                manager.onSppConnectionChanged(device, result);
                manager.connectionThread = null;
                return;
            } else {
                Logger2.debug(TAG, "ConnectionThread", "spp connect ok. " + manager.getDeviceDescription(device));
                // An existing current device is kept, so a second successful connection does not
                // replace it.
                if (manager.currentDevice == null) {
                    manager.setCurrentDevice(device);
                }
                // If the device is already listed, the earlier mapped socket stays in socketMap
                // and this one is closed instead of stored.
                if (!manager.connectedSppDevices.contains(device)) {
                    manager.connectedSppDevices.add(device);
                    manager.socketMap.put(device.getAddress(), socket);
                    A2dpHfpConnector.onSppSocketConnected(manager, device, socket);
                } else {
                    closeSocket(socket);
                }
                // Connected status is reported even when a duplicate socket was just closed.
                manager.onSppConnectionChanged(device, 2);
            }
        }
        manager.connectionThread = null;
        Logger2.debug(TAG, "ConnectionThread", "exit");
    }

    private static void closeSocket(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
