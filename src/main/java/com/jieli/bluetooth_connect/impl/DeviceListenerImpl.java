/*
 * Routes Bluetooth device and profile callbacks to one of two targets picked by the type given at
 * construction. With type 0 the target is a ClassicConnector: its listener receives each event,
 * and connect or disconnect statuses also update the connector's own state. With any other type
 * the target is a ProfileStateMonitor, and only A2DP and HFP state changes reach it.
 * onProfileConnection does nothing for either type.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import bluetooth_callback.DeviceListener;

/**
 * 设备监听器实现类
 */
public final class DeviceListenerImpl implements DeviceListener {
    /**
     * The target is cast by type, to ClassicConnector when type is 0 and to ProfileStateMonitor
     * otherwise, so a mismatched pair throws ClassCastException at the first callback that casts.
     */
    public final Object target;
    public final int type;

    public DeviceListenerImpl(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        switch (type) {
            case 0: {
                ClassicConnector owner = (ClassicConnector) target;
                owner.listener.onBtDeviceConnectStatus(device, status);
                // The listener is told first. STATE_CONNECTED then records the address on the
                // connector, STATE_DISCONNECTED marks the device with state 1, and any other
                // status is only forwarded.
                if (status == BluetoothAdapter.STATE_CONNECTED) {
                    owner.onAddressConnected(device.getAddress());
                } else if (status == BluetoothAdapter.STATE_DISCONNECTED) {//设备断开
                    owner.setDeviceState(device, 1);
                }
                break;
            }
            // Non-zero types ignore connect status, so a ProfileStateMonitor learns only about
            // profile states.
            default: {

            }
        }
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        switch (type) {
            case 0: {
                ((ClassicConnector) target).listener.onDeviceUuidsDiscovery(device, uuids);
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onProfileConnection(boolean isConnect, int profile, BluetoothProfile proxy) {
        switch (type) {
            // Type 0 handles profile proxy connections nowhere, and other types fall into the
            // empty default.
            case 0: {
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int profileState) {
        switch (type) {
            case 0: {
                ((ClassicConnector) target).listener.onA2dpStatus(device, profileState);
                break;
            }
            default: {
                // A2DP and HFP both go through the same static monitor call, so the monitor gets
                // the profile state without the profile that produced it.
                ProfileStateMonitor.onProfileStateChanged((ProfileStateMonitor) target, device, profileState);
            }
        }
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int profileState) {
        switch (type) {
            case 0: {
                ((ClassicConnector) target).listener.onHfpStatus(device, profileState);
                break;
            }
            default: {
                ProfileStateMonitor.onProfileStateChanged((ProfileStateMonitor) target, device, profileState);
            }
        }
    }

    private void handleProfileConnected(boolean isConnect, int profileState, BluetoothProfile profile) {
        switch (type) {
            case 1: {

            }
        }
    }

    private void handleProfileDisconnected(boolean isConnect, int profileState, BluetoothProfile profile) {
        switch (type) {
            case 1: {

            }
        }
    }

    private void handleDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        switch (type) {
            case 1: {

            }
        }
    }

    private void handleDeviceState(BluetoothDevice device, int state) {
        switch (type) {
            case 1: {

            }
        }
    }
}
