/*
 * Queues outgoing byte arrays and writes them one at a time, 500 ms apart. Each goes to a
 * characteristic whose UUID contains "ae01", in any service whose UUID contains "ae00". Every step
 * also turns on notifications for any "ae02" characteristic in such a service and writes the
 * enable value to each of its descriptors. isProcessing marks that the timed chain is running, so
 * new data only starts it when idle; the chain clears the flag and stops once the queue is empty.
 */
package com.dalvetro.nebulabuds.jieli;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import app.util.HexUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BluetoothManager {

    /**
     * Pending payloads in first-in, first-out order.
     */
    private Queue<byte[]> dataQueue = new LinkedList<>();
    /**
     * True while processNextMessage has a delayed run pending.
     */
    private boolean isProcessing = false;
    BluetoothGatt mGatt;
    @SuppressLint("MissingPermission")
    private boolean sendDataToDevice(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {

        // With no GATT handle nothing is queued; otherwise true means queued, not written.
        if (gatt == null) {
            return false;
        } else {
            // 将数据放入队列
            dataQueue.offer(data);

            // 如果没有正在处理的数据，立即开始处理
            if (!isProcessing) {
                // Starts the chain only when idle; a running chain picks up the new entry on its
                // next step.
                processNextMessage(gatt);
            }
            return true;
        }

    }
    @SuppressLint("MissingPermission")
    private void processNextMessage(BluetoothGatt gatt) {
        // Empty queue ends the chain, so the next sendDataToDevice restarts it.
        if (dataQueue.isEmpty()) {
            isProcessing = false;
            return;
        }

        byte[] data = dataQueue.poll();
        isProcessing = true;

        // 将数据发送到蓝牙
        String hexString = HexUtils.bytesToHex(data);
        List<BluetoothGattService> list = gatt.getServices();
        // Matching is by substring of the UUID string, so every service containing "ae00" is
        // searched.
        for (BluetoothGattService bluetoothGattService : list) {
            if (bluetoothGattService.getUuid().toString().contains("ae00")) {
                List<BluetoothGattCharacteristic> charas = bluetoothGattService.getCharacteristics();

                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : charas) {
                    // The write result does not stop the chain; the next payload still follows
                    // after the delay.
                    if (bluetoothGattCharacteristic.getUuid().toString().contains("ae01")) {
                        String uuidString = bluetoothGattCharacteristic.getUuid().toString();
                        bluetoothGattCharacteristic.setValue(data);
                        boolean valueSet = gatt.writeCharacteristic(bluetoothGattCharacteristic);
                        if (valueSet) {

                            uuidString = bluetoothGattCharacteristic.getUuid().toString();
                        } else {
                            uuidString = bluetoothGattCharacteristic.getUuid().toString();
                        }
                    }
                    if (bluetoothGattCharacteristic.getUuid().toString().contains("ae02")) {

                        String uuidString = bluetoothGattCharacteristic.getUuid().toString();
                        // setCharacteristicNotification only enables delivery locally. The
                        // descriptor writes below ask the remote side to send notifications, and
                        // they are repeated for every payload.
                        boolean notificationSet = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                        if (notificationSet) {
                            List<BluetoothGattDescriptor> descriptors = bluetoothGattCharacteristic.getDescriptors();
                            if (descriptors != null && !descriptors.isEmpty()) {
                                for (BluetoothGattDescriptor bluetoothGattDescriptor : descriptors) {
                                    bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    gatt.writeDescriptor(bluetoothGattDescriptor);
                                }
                            }
                        }

                    }
                }

            }
        }


        // 延时发送下一个数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after 500 ms and takes the next payload or ends the chain, whatever
                // happened to the last write.
                processNextMessage(gatt);
            }
        }, 500);
    }
}
