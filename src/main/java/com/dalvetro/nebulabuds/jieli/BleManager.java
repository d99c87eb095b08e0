/*
 * Keeps one BLE GATT link open at a time and sends outgoing bytes to a write characteristic as
 * queued slices. sendBleData cuts a message into slices of up to bleMtu bytes, and writeDataToBle
 * sends the first one. onCharacteristicWrite then sends each later slice, so only one write is
 * outstanding at a time. The connection field is updated through onConnection, both from connect
 * and disconnect and from the GATT callback, and a single OnBleEventListener receives those states
 * plus notification payloads. The payload size reported in onMtuChanged sets how large later
 * slices are.
 */
package com.dalvetro.nebulabuds.jieli;

import app.diagnostics.DiagnosticsHelper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.SystemClock;

import com.dalvetro.nebulabuds.application.BMApplication;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class BleManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile BleManager instance;

    /**
     * Shared by connect, disconnect and writeDataToBle; it is null when no link is held, and the
     * callback replaces or clears it.
     */
    private BluetoothGatt mBluetoothGatt;

    // GATT Service 和 Characteristic 的 UUID 定义
    private final UUID serviceUUID = UUID.fromString("你们的服务UUID");
    private final UUID writeUUID = UUID.fromString("你们的写特征UUID");
    private final UUID notifyUUID = UUID.fromString("你们的通知特征UUID");

    /**
     * Last state passed through onConnection; getConnectedDevice and disconnect decide from it.
     */
    private int connection = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * Payload bytes per write; 20 is the default ATT MTU of 23 minus its 3-byte header.
     */
    private int bleMtu = 20;
    /**
     * Slices waiting to be written, in order; unbounded, so add does not fail for capacity.
     */
    private final LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
    /**
     * True from a successful writeCharacteristic until its onCharacteristicWrite arrives.
     */
    private boolean isSending;

    private OnBleEventListener mOnBleEventListener;

    private final Context mContext;

    private BleManager() {
        mContext = BMApplication.getAppContext();
    }

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Only notifications from notifyUUID reach the listener; other characteristics are
            // ignored.
            if (notifyUUID.equals(characteristic.getUuid())) {
                if (null != mOnBleEventListener) {
                    mOnBleEventListener.onReceiveData(gatt.getDevice(), characteristic.getValue());
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (writeUUID.equals(characteristic.getUuid())) {
                // Cleared before chaining, otherwise writeDataToBle would return early and the
                // queue would stall.
                isSending = false;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (!sendQueue.isEmpty()) {
                        writeDataToBle();
                    }
                } else {
                    // On a failed write the remaining slices are dropped, so the next sendBleData
                    // starts from an empty queue.
                    sendQueue.clear();
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BluetoothDevice device = gatt.getDevice();
            if (null == device) {
                return;
            }
            // Only a successful connect stores the handle; any disconnect closes it to release the
            // GATT client.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mBluetoothGatt = gatt;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mBluetoothGatt = null;
                gatt.close();
            }
            // Every state change is reported, including ones that leave mBluetoothGatt untouched.
            onConnection(device, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Subtracts the 3-byte ATT header, e.g. an MTU of 247 gives 244-byte slices.
                int newMtu = mtu - 3;
                if (newMtu != getBleMtu()) {
                    bleMtu = newMtu;
                }
            }
        }
    };

    /**
     * 发起连接
     *
     * @param device 需要连接设备
     */
    public void connect(BluetoothDevice device) {
        if (null == device) {
            return;
        }
        if (!DiagnosticsHelper.hasBluetoothConnectPermission(mContext)) {
            return;
        }
        // Connecting to the device already linked just re-reports connected, comparing addresses
        // ignoring case.
        BluetoothDevice connectedDevice = getConnectedDevice();
        if (null != connectedDevice) {
            if (connectedDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
                if (null != mOnBleEventListener) {
                    mOnBleEventListener.onConnect(device, BluetoothProfile.STATE_CONNECTED);
                }
                return;
            } else {
                // A different linked device is dropped first, and the thread sleeps so its
                // teardown can finish.
                disconnect();
                // 延迟一段时间，以便断开连接完成
                SystemClock.sleep(500);
            }
        }

        // autoConnect is false and the LE transport is forced.
        mBluetoothGatt = device.connectGatt(mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        // Reports connecting if connectGatt gave a handle, otherwise disconnected.
        int connectState = BluetoothProfile.STATE_DISCONNECTED;
        if (null != mBluetoothGatt) {
            connectState = BluetoothProfile.STATE_CONNECTING;
        }
        onConnection(device, connectState);
    }


    public void disconnect() {
        if (null == mBluetoothGatt) {
            return;
        }
        // When connected, this only requests a disconnect and the callback closes the handle. In
        // any other state, the handle is closed here and disconnected is reported directly.
        if (connection == BluetoothProfile.STATE_CONNECTED) {
            mBluetoothGatt.disconnect();
        } else {
            BluetoothDevice bluetoothDevice = mBluetoothGatt.getDevice();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            onConnection(bluetoothDevice, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    public BluetoothDevice getConnectedDevice() {
        if (null != mBluetoothGatt && connection == BluetoothProfile.STATE_CONNECTED) {
            return mBluetoothGatt.getDevice();
        }
        return null;
    }

    /**
     * Example: 50 bytes with bleMtu 20 queue slices of 20, 20 and 10. The result is that of
     * writeDataToBle, which is true also when a write is already in flight.
     */
    public boolean sendBleData(byte[] data) {
        int offset = 0;
        while (offset < data.length) {
            int len = Math.min(data.length - offset, bleMtu);
            byte[] arr = Arrays.copyOfRange(data, offset, offset + len);
            try {
                sendQueue.add(arr);
                offset += len;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return writeDataToBle();
    }

    /**
     * synchronized so sendBleData and the write callback cannot both start a write.
     */
    private synchronized boolean writeDataToBle() {
        // An in-flight write counts as success, because its callback will pick up the queued
        // slices.
        if (isSending) {
            return true;
        }
        if (null == mBluetoothGatt || sendQueue.isEmpty()) {
            return false;
        }
        boolean result;
        // The slice is only peeked here and polled once the service and characteristic are found,
        // so a failed lookup leaves it queued.
        byte[] bytes = sendQueue.peek();
        if (null != bytes) {
            BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);
            if (null == service) {
                return false;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(writeUUID);
            if (null == characteristic) {
                return false;
            }
            sendQueue.poll();
            characteristic.setValue(bytes);
            result = mBluetoothGatt.writeCharacteristic(characteristic);
            // isSending follows whether the write was accepted, so a rejected write does not block
            // later sends.
            isSending = result;
        } else {
            return false;
        }
        // A write that could not start drops the rest of the queue.
        if (!result) {
            sendQueue.clear();
        }
        return result;
    }

    /**
     * The listener is cleared before disconnect, so that last state change is not reported.
     * Clearing instance makes the next getInstance build a fresh manager.
     */
    public void destroy() {
        isSending = false;
        sendQueue.clear();
        bleMtu = 20;
        setOnBleEventListener(null);
        disconnect();
        instance = null;
    }

    public int getBleMtu() {
        return bleMtu;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }


    public void setOnBleEventListener(OnBleEventListener mOnBleEventListener) {
        this.mOnBleEventListener = mOnBleEventListener;
    }

    /**
     * Single point that records the state and forwards it to the listener.
     */
    private void onConnection(BluetoothDevice device, int connection) {
        this.connection = connection;
        if (null != mOnBleEventListener) {
            mOnBleEventListener.onConnect(device, connection);
        }
    }

    public interface OnBleEventListener {
        void onConnect(BluetoothDevice device, int connection);

        void onReceiveData(BluetoothDevice device, byte[] data);
    }
}
