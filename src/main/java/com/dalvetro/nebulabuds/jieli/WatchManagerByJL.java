/*
 * Passes BluetoothHelper connection and data events on to the x_2 base class, with per-device
 * authentication through RcspAuth in front of them. When a device connects without a stored pass,
 * rcspAuth.e and d are called and the connected state is held back. While a device is not
 * authenticated, its incoming data goes to rcspAuth.b. On success the address is marked passed and
 * the connected event is replayed through the same listener, which now maps the state and calls
 * notifyBtDeviceConnection. On failure the address is marked false and the device is disconnected.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.impl.o_2;
import com.jieli.jl_rcsp.impl.x_2;
import com.dalvetro.nebulabuds.jieli.bluetooth.BluetoothEventListener;
import com.dalvetro.nebulabuds.jieli.bluetooth.BluetoothHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WatchManagerByJL extends x_2{
    private final BluetoothHelper jlBtOp;

    public static final boolean IS_USE_DEVICE_AUTH = true; // 是否使用设备认证
    /**
     * Keyed by device address: true means passed, false means failed, and absent means not yet
     * tried.
     */
    public final Map<String, Boolean> authResultMap = new HashMap<>();
    public WatchManagerByJL() {
        super(1);
        jlBtOp = BluetoothHelper.getInstance();
        // Registered here and removed in release.
        jlBtOp.addBluetoothEventListener(btEventListener);
    }

    /**
     * Field initializers run after super(1) but before the constructor body, so this listener is
     * set when it is registered.
     */
    private final BluetoothEventListener btEventListener = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (null == device) return;
            // 认证成功后会以已连接状态再次回调，此时保留认证结果
            if (status != BluetoothProfile.STATE_CONNECTED) {
                authResultMap.remove(device.getAddress());
            }
            if (status == BluetoothProfile.STATE_CONNECTED) {
                // Returning here keeps the connected state from the base class until
                // authentication succeeds.
                if (IS_USE_DEVICE_AUTH && !isAuthPass(device)) {// 设备连接成功, 需要认证
                    rcspAuth.e(device);
                    rcspAuth.d(device);
                    return;
                }
            }
            // 转换为 RCSP 连接状态: 1 已连接, 3 连接中, 0 已断开
            int connectionStatus;
            // Example: STATE_CONNECTING (1) becomes 3, and STATE_DISCONNECTING (3) falls to the
            // default and becomes 0.
            switch (status) {
                case BluetoothProfile.STATE_CONNECTED:
                    connectionStatus = 1;
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    connectionStatus = 3;
                    break;
                default:
                    connectionStatus = 0;
                    break;
            }
            System.out.printf(Locale.ENGLISH, "原连接状态: %d ==> 转换后连接状态: %d%n", status, connectionStatus);
            notifyBtDeviceConnection(device, connectionStatus);

        }

        @Override
        public void onReceiveData(BluetoothDevice device, byte[] data) {
            if (IS_USE_DEVICE_AUTH) {
                // Data from an unauthenticated device goes only to rcspAuth.b.
                if (!isAuthPass(device)) {
                    rcspAuth.b(device, data);
                    return;
                }
            }
            notifyReceiveDeviceData(device, data);
        }
    };
    private final RcspAuth rcspAuth = new RcspAuth(new RcspSendAdapter(this, 1), new o_2() {
        @Override
        public void onInitResult(boolean success) {
        }

        @Override
        public void onAuthSuccess(BluetoothDevice device) {
            if (null == device) return;
            // The stored pass makes the replayed connected event skip authentication and notify
            // the base class.
            authResultMap.put(device.getAddress(), true);
            btEventListener.onConnection(device, BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onAuthFailed(BluetoothDevice device, int code, String msg) {
            if (null == device) return;
            // Marked false and disconnected; the resulting non-connected event then removes the
            // entry.
            authResultMap.put(device.getAddress(), false);
            jlBtOp.disconnectDevice(device);
        }
    });
    @Override
    public BluetoothDevice getConnectedDevice() {
        return jlBtOp.getConnectedBtDevice();
    }

    /**
     * Same mapping as the listener, but it keeps stored results and checks authentication even
     * when IS_USE_DEVICE_AUTH is false.
     */
    public void handleConnectionStateChange(BluetoothDevice device, int status) {
        if (status == BluetoothProfile.STATE_CONNECTED ) {
            if (!isAuthPass(device)) {// 设备连接成功, 需要认证
                rcspAuth.e(device);
                rcspAuth.d(device);
                return;
            }
        }
        // 转换为 RCSP 连接状态: 1 已连接, 3 连接中, 0 已断开
        int connectionStatus;
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                connectionStatus = 1;
                break;
            case BluetoothProfile.STATE_CONNECTING:
                connectionStatus = 3;
                break;
            default:
                connectionStatus = 0;
                break;
        }
        System.out.printf(Locale.ENGLISH, "原连接状态: %d ==> 转换后连接状态: %d%n", status, connectionStatus);
        notifyBtDeviceConnection(device, connectionStatus);
    }

    public boolean isAuthPass(BluetoothDevice device) {
        if (null == device) return false;
        Boolean result = authResultMap.get(device.getAddress());
        // A missing entry and a failed entry both count as not passed.
        return null != result && result;
    }
    @Override
    public void release() {
        super.release();
        authResultMap.clear();
        jlBtOp.removeBluetoothEventListener(btEventListener);
        rcspAuth.a();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return jlBtOp.sendDataToDevice(device, data);
    }
}
