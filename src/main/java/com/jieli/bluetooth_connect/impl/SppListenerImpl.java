/*
 * Forwards SPP connection and data events to the ClassicConnector's listener and logs each
 * connection change. For every status other than 1, it also hands the change to the connector.
 * Connecting notices are ignored.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;

import bluetooth_callback.SppListener;
import bluetooth_state.ConnectState2;
import bluetooth_log.Logger2;

import java.util.UUID;

/**
 * SPP接收设备监听器实现类
 */
public final class SppListenerImpl implements SppListener {
    public final ClassicConnector owner;

    public SppListenerImpl(ClassicConnector owner) {
        this.owner = owner;
    }


    @Override
    public void onSppDeviceConnecting(BluetoothDevice device) {

    }

    @Override
    public void onSppConnectionState(BluetoothDevice device, UUID serviceUuid, int status) {
        owner.listener.onSppStatus(device, status);
        Logger2.d("n", "onSppConnection", "device : " + owner.describeDevice(device)
                + ", uuid = " + serviceUuid + ", state : " + ConnectState2.stateToString(status));
        // Status 1 is only reported and logged; every other value also reaches the connector's
        // handler, after the listener.
        if (status != 1) {
            owner.handleSppConnectionState(device, status);
        }
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, UUID serviceUuid, byte[] data) {
        owner.listener.onSppDataNotification(device, serviceUuid, data);
    }

}
