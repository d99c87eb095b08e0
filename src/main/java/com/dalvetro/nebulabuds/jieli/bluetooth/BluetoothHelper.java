package com.dalvetro.nebulabuds.jieli.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dalvetro.nebulabuds.jieli.BleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例: 把 BleManager 的单条 GATT 链路事件分发给多个 BluetoothEventListener, 并按设备收发数据。
 */
public class BluetoothHelper {
    private static volatile BluetoothHelper instance;

    private final List<BluetoothEventListener> listeners = new ArrayList<>();

    private final BleManager.OnBleEventListener bleEventListener = new BleManager.OnBleEventListener() {
        @Override
        public void onConnect(BluetoothDevice device, int connection) {
            // A copy, so a listener may remove itself while being called.
            for (BluetoothEventListener listener : new ArrayList<>(listeners)) {
                listener.onConnection(device, connection);
            }
        }

        @Override
        public void onReceiveData(BluetoothDevice device, byte[] data) {
            for (BluetoothEventListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveData(device, data);
            }
        }
    };

    private BluetoothHelper() {
        BleManager.getInstance().setOnBleEventListener(bleEventListener);
    }

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        listeners.remove(listener);
    }

    public BluetoothDevice getConnectedBtDevice() {
        return BleManager.getInstance().getConnectedDevice();
    }

    /**
     * Only the one connected device can be disconnected; any other device is ignored.
     */
    public void disconnectDevice(BluetoothDevice device) {
        BluetoothDevice connected = getConnectedBtDevice();
        if (connected != null && device != null && connected.getAddress().equals(device.getAddress())) {
            BleManager.getInstance().disconnect();
        }
    }

    /**
     * Data goes out only to the connected device; for any other device nothing is sent.
     */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        BluetoothDevice connected = getConnectedBtDevice();
        if (connected == null || device == null || !connected.getAddress().equals(device.getAddress())) {
            return false;
        }
        return BleManager.getInstance().sendBleData(data);
    }
}
