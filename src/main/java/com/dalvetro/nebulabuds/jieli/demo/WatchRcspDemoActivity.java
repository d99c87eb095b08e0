/*
 * Connects to a watch over Bluetooth LE and hands the GATT link to WatchRcspManager, which runs
 * the RCSP protocol. connectWatchDevice opens the link. A connect event requests an MTU of 247,
 * the MTU result triggers service discovery, and discovery binds the RCSP channel and starts
 * authentication. Notifications and write completions are then forwarded to the manager. The
 * manager is built in onCreate with a callback that only logs, and log discards everything.
 * onDestroy releases the manager and closes the current handle.
 */
package com.dalvetro.nebulabuds.jieli.demo;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;
import com.dalvetro.nebulabuds.jieli.WatchRcspManager;

import app.listener2.ProgressListener;

import watch.InfoCmd;

public class WatchRcspDemoActivity extends AppCompatActivity {

    private static final String TAG = "WatchRcspDemoActivity";

    /**
     * Created in onCreate. Only the disconnect branch and onDestroy check it for null; the other
     * callbacks assume it exists.
     */
    private WatchRcspManager watchRcspManager;
    /**
     * Set from connectGatt's return and again on connect. Cleared on disconnect and destroy so the
     * same handle is not closed twice.
     */
    private BluetoothGatt currentGatt;

    private final BluetoothGattCallback watchGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                log("BLE connected");

                // The MTU request below is asynchronous; its outcome arrives in onMtuChanged,
                // which drives the next step.
                currentGatt = gatt;

                // 关于 MTU：
                // 实际协商到多少，要看 onMtuChanged 的回调结果。
                requestMtu(gatt, 247);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                log("BLE disconnected");

                // The manager is told before the handle is closed so it can drop its
                // per-connection state.
                if (watchRcspManager != null) {
                    watchRcspManager.onDeviceDisconnected();
                }

                closeGatt(gatt);
                currentGatt = null;
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The mtu passed on is the negotiated value, which can be lower than the 247
            // requested. Service discovery below runs whatever the status, so a failed MTU request
            // still proceeds, just without a chunk-size update.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log("MTU changed: " + mtu);
                watchRcspManager.attachGatt(gatt);
                watchRcspManager.updateWriteChunkSizeFromMtu(mtu);
            }

            // 通常这里直接继续 discoverServices
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On failure nothing is bound and no auth starts, but the link stays open.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                log("discoverServices failed: " + status);
                return;
            }

            // Attached again here because onMtuChanged attaches only when the MTU request
            // succeeded.
            watchRcspManager.attachGatt(gatt);

            boolean bindOk = watchRcspManager.bindRcspChannel();
            log("bindRcspChannel: " + bindOk);

            // Authentication starts only once the RCSP channel is bound; without the channel it
            // could not exchange data.
            if (bindOk) {
                watchRcspManager.startAuthIfNeeded();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // The manager reports whether the notification belonged to the RCSP channel; anything
            // else is just logged.
            boolean consumed = watchRcspManager.handleCharacteristicChanged(characteristic);
            if (!consumed) {
                // 不是 RCSP 的其他 notify
                log("Unhandled notify: " + characteristic.getUuid());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            // Every write completion, successful or not, is passed on with its status.
            watchRcspManager.handleCharacteristicWrite(characteristic, status);
        }
    };

    @SuppressLint("MissingPermission")
    public void connectWatchDevice(BluetoothDevice device) {
        if (device == null) {
            log("connectWatchDevice ignored: device is null");
            return;
        }

        // 示例直接连接设备。
        // close() stops the old handle's callbacks, so the manager is told of the disconnect here.
        if (currentGatt != null && watchRcspManager != null) {
            // Only when an earlier handle exists; a first connection has nothing to tear down.
            watchRcspManager.onDeviceDisconnected();
        }
        closeGatt(currentGatt);
        // autoConnect false asks for a direct connection. TRANSPORT_LE forces LE on dual-mode
        // devices.
        currentGatt = device.connectGatt(this, false, watchGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        watchRcspManager = new WatchRcspManager(this, new WatchRcspManager.Callback() {
            @Override
            public void onAuthSuccess(BluetoothDevice device) {
                log("auth success: " + (device == null ? "null" : device.getAddress()));
            }

            @Override
            public void onAuthFailed(BluetoothDevice device, int retryCount, String reason) {
                log("auth failed: code=" + retryCount + ", message=" + reason);
            }

            @Override
            public void onWatchSystemInit(int code, InfoCmd infoCmd) {
                log("watch system init: code=" + code);
                // infoCmd may be null, so screen size is logged only when present.
                if (infoCmd != null) {
                    log("screen=" + infoCmd.width + "x" + infoCmd.height);
                }
            }

            @Override
            public void onResourceUpdateUnfinished(BluetoothDevice device) {
                log("resource update unfinished");
            }

            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                log("mandatory upgrade required");
            }

            @Override
            public void onNetworkModuleException(BluetoothDevice device, NetworkInfo networkInfo) {
                log("network module exception");
            }

            @Override
            public void onWatchSystemException(BluetoothDevice device, int reason) {
                log("watch system exception: " + reason);
            }

            @Override
            public void onWriteFailure(byte[] data) {
                // A null packet is reported as size 0.
                log("write failure, packet size=" + (data == null ? 0 : data.length));
            }

            @Override
            public void onLog(String log) {
                WatchRcspDemoActivity.this.log("rcsp: " + log);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void requestMtu(BluetoothGatt gatt, int mtu) {
        if (gatt == null) {
            return;
        }
        // The returned boolean is ignored; the outcome is only seen in onMtuChanged.
        gatt.requestMtu(mtu);
    }

    /**
     * 示例：通过 createWatchFile 将文件上传到手表。
     */
    public void uploadWatchFile(String assetFileName) {
        // Uploads are refused until the manager reports the watch system as initialised.
        if (!watchRcspManager.isWatchSystemInited()) {
            log("uploadWatchFile ignored: watch system not ready");
            return;
        }

        watchRcspManager.createWatchFile(assetFileName, true, new ProgressListener() {
            @Override
            public void onStart(String filePath) {
                log("upload start: " + filePath);
            }

            @Override
            public void onProgress(float progress) {
                log("upload progress: " + progress + "%");
            }

            @Override
            public void onStop(int error) {
                log("upload stop: result=" + error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is released before the GATT handle is closed, mirroring the disconnect
        // order.
        if (watchRcspManager != null) {
            watchRcspManager.release();
        }
        closeGatt(currentGatt);
        currentGatt = null;
    }

    /**
     * Every log call in this class, including the manager's onLog, ends here and has no effect.
     */
    private void log(String msg) {
        // 空实现，不输出日志
    }

    @SuppressLint("MissingPermission")
    private void closeGatt(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        // Any exception from close is swallowed so teardown in disconnect, reconnect and destroy
        // always continues.
        try {
            gatt.close();
        } catch (Exception e) {
            log("closeGatt error: " + e.getMessage());
        }
    }
}
