package com.dalvetro.nebulabuds.jieli.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙事件监听: 连接状态 (BluetoothProfile.STATE_*) 和收到的设备数据。
 */
public interface BluetoothEventListener {

    void onConnection(BluetoothDevice device, int status);

    void onReceiveData(BluetoothDevice device, byte[] data);
}
