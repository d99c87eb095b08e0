/*
 * Handles messages posted to a BleConnectionManager's Handler, reading and changing the owner's
 * connectingDevice and timeoutDevice and looking up its GATT objects. Each what code does one of
 * four things: ends a stalled connection attempt, refreshes and closes a GATT, retries or
 * continues service discovery, or retries a GATT connect. Every retry falls back to disconnectGatt
 * when it returns false. Messages carry the target BluetoothDevice in obj. Branches drop a message
 * whose obj is not a device, except the first, which prefers the owner's current connectingDevice.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;

import bluetooth_log.BluetoothUtils;
import bluetooth_log.Logger2;
import app.diagnostics.DiagnosticsHelper;

public final class BleMessageHandler implements Handler.Callback {
    public final BleConnectionManager owner;

    public BleMessageHandler(BleConnectionManager owner) {
        this.owner = owner;
    }

    /**
     * 方法名：handleMessage
     * 功能：处理Handler发送的消息
     *
     * @param msg           Handler发送的消息
     * @return boolean      是否处理了该消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        int i = msg.what;
        // The owner's connectingDevice takes priority; msg.obj is only a fallback when no device
        // is recorded.
        if (i == 13639) {
            BluetoothDevice connectingDevice = this.owner.connectingDevice;
            if (connectingDevice == null) {
                //obj:指任意对象。个人理解为可以携带其他的参数。
                Object obj = msg.obj;
                if (obj instanceof BluetoothDevice) {
                    connectingDevice = (BluetoothDevice) obj;
                }
            }
            if (connectingDevice != null) {
                //没有连接普通方式取消
                if (!this.owner.isConnected(connectingDevice)) {
                    this.owner.disconnectGatt(connectingDevice, 0);
                }
                // Cleared even when the device turned out to be connected, so a later message of
                // this kind finds no device unless obj supplies one.
                this.owner.connectingDevice = null;
            }
            // Returning false lets the Handler's own handleMessage still run, per
            // Handler.Callback; every branch here returns false.
            return false;
        } else if (i == 13640) {
            Object obj2 = msg.obj;
            if (obj2 instanceof BluetoothDevice) {
                BluetoothDevice device = (BluetoothDevice) obj2;
                BluetoothGatt gatt = this.owner.getGatt(device);
                // Without a GATT for the device or the connect permission, the message is dropped
                // and no cleanup happens.
                if (gatt != null && DiagnosticsHelper.hasBluetoothConnectPermission(this.owner.context)) {
                    // The order is refresh, close, disconnectGatt, then handleGattClosed, so the
                    // owner is told only after the GATT is closed.
                    BluetoothUtils.refreshGatt(this.owner.context, gatt);
                    gatt.close();
                    this.owner.disconnectGatt(device, 0);
                    this.owner.handleGattClosed(gatt, device);
                }
            }
            return false;
        } else if (i == 13641) {
            Object obj3 = msg.obj;
            if (obj3 instanceof BluetoothDevice) {
                BluetoothDevice device2 = (BluetoothDevice) obj3;
                BluetoothGatt gatt2 = this.owner.getGatt(device2);
                // Discovery counts as timed out when there is no GATT or it lists no services; a
                // non-empty list is handed on to startServiceDiscovery instead.
                if (gatt2 == null || gatt2.getServices() == null || gatt2.getServices().isEmpty()) {
                    Logger2.info("d", "MSG_BLE_DISCOVER_SERVICES_CALLBACK_TIMEOUT", "discover services timeout.");
                    // timeoutDevice is recorded before the retry; if retryDiscovery returns false
                    // the device is disconnected.
                    this.owner.timeoutDevice = device2;
                    if (!this.owner.retryDiscovery(device2)) {
                        this.owner.disconnectGatt(device2, 0);
                    }
                } else {
                    BleConnectionManager.startServiceDiscovery(this.owner, gatt2, 0);
                }
            }
            return false;
        } else if (i != 13642) {
            return false;
        } else {
            Object obj4 = msg.obj;
            if (obj4 instanceof BluetoothDevice) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj4;
                // connectingDevice is cleared before the retry, and a failed tryGattConnect falls
                // back to disconnectGatt.
                this.owner.connectingDevice = null;
                if (!this.owner.tryGattConnect(bluetoothDevice)) {
                    this.owner.disconnectGatt(bluetoothDevice, 0);
                }
            }
            return false;
        }
    }
}
