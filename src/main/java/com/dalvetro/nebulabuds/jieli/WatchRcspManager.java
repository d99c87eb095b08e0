/*
 * Bridges an Android BluetoothGatt link to the RCSP watch library: it finds the write and notify
 * characteristics by UUID fragment, sends incoming notifications to the auth handshake until the
 * device passes and to the watch manager after that, and writes outgoing data one GATT write at a
 * time from a queue. attachGatt must run first to set the GATT and target device, and queued
 * writes start only after bindRcspChannel succeeds. Outgoing bytes from both rcspAuth and the
 * inner watch manager reach sendDataToDevice, are chunked into sendQueue, and advance one chunk
 * per successful write report to handleCharacteristicWrite. Failed writes are resent after
 * retryDelayMs on the main looper. Auth results are kept per device address and cleared on
 * disconnect or release.
 */
package com.dalvetro.nebulabuds.jieli;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.impl.o_2;
import com.jieli.jl_rcsp.impl.x_2;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import app.device2.DeviceConfigs;
import app.listener2.ProgressListener;
import flashinfo.InfoCmd;
import watchfile.WatchCallback;

public class WatchRcspManager {

    private static final String TAG = "WatchRcspManager";

    /**
     * These are fragments, not full UUIDs: bindRcspChannel accepts any service or characteristic
     * whose lower-cased UUID string contains them.
     */
    public static final String DEFAULT_RCSP_SERVICE_HINT = "ae00";
    public static final String DEFAULT_RCSP_WRITE_HINT = "ae01";
    public static final String DEFAULT_RCSP_NOTIFY_HINT = "ae02";

    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Every method has an empty default body, so callers override only what they need; the
     * constructor puts an empty instance in place of null, so calls on it need no null checks.
     */
    public abstract static class Callback {
        public void onLog(String log) {}
        public void onWriteFailure(byte[] data) {}
        public void onAuthSuccess(BluetoothDevice device) {}
        public void onAuthFailed(BluetoothDevice device, int code, String message) {}
        public void onWatchSystemInit(int code, InfoCmd externalFlashMsg) {}
        public void onRcspInit(BluetoothDevice device, boolean isRcspInit) {}

        public void onWatchSystemException(BluetoothDevice device, int errorCode) {}
        public void onMandatoryUpgrade(BluetoothDevice device) {}
        public void onNetworkModuleException(BluetoothDevice device, NetworkInfo networkInfo) {}
        public void onResourceUpdateUnfinished(BluetoothDevice device) {}
    }

    private final Context appContext;
    private final Callback callback;

    private final DeviceConfigs statusManager = DeviceConfigs.getInstance();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RcspWatchManager watchManager;
    private final RcspAuth rcspAuth;

    /**
     * Chunks waiting to be written; only processNextMessage removes them, one per completed write.
     */
    private final Queue<byte[]> sendQueue = new LinkedList<>();

    /**
     * Auth outcome per device address; a missing entry counts as not authenticated in isAuthPass.
     */
    private final Map<String, Boolean> authResultMap = new HashMap<>();

    private BluetoothGatt gatt;
    private BluetoothDevice targetDevice;

    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;

    private boolean notificationEnabled;
    /**
     * True while a write is in flight; it blocks processNextMessage, so the next chunk waits for
     * handleCharacteristicWrite or a resend.
     */
    private boolean isProcessing;
    private boolean watchSystemInited;

    /**
     * The packet handed to the last write, kept so it can be resent; a successful write does not
     * clear it.
     */
    private byte[] lastPacket;

    /**
     * Largest chunk sendDataToDevice queues, e.g. 400 bytes at 180 become chunks of 180, 180 and
     * 40.
     */
    private int writeChunkSize = 180;
    private long retryDelayMs = 300;
    /**
     * When false, every non-null device counts as authenticated and startAuthIfNeeded skips the
     * handshake.
     */
    private boolean useDeviceAuth = true;

    public WatchRcspManager(Context context) {
        this(context, null);
    }

    public WatchRcspManager(Context context, Callback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback != null ? callback : new Callback() {};

        watchManager = new RcspWatchManager();

        o_2 authCallback = new o_2() {

            @Override
            public void onAuthSuccess(BluetoothDevice device) {
                if (device == null) return;

                // Success is recorded before anything else because isAuthPass reads this map; from
                // now on handleCharacteristicChanged passes incoming data to watchManager instead
                // of rcspAuth.
                authResultMap.put(device.getAddress(), true);
                watchManager.setTargetDevice(device);
                // State 1 announces the device as connected, the same value startAuthIfNeeded
                // uses; onDeviceDisconnected sends 0.
                watchManager.notifyBtDeviceConnection(device, 1);

                log("RcspAuth success: " + device.getAddress());
                WatchRcspManager.this.callback.onAuthSuccess(device);
            }

            @Override
            public void onAuthFailed(BluetoothDevice device, int code, String message) {
                if (device == null) return;

                // Storing false acts like a missing entry in isAuthPass, so incoming data keeps
                // going to rcspAuth.
                authResultMap.put(device.getAddress(), false);
                log("RcspAuth failed: code=" + code + ", message=" + message);
                WatchRcspManager.this.callback.onAuthFailed(device, code, message);
            }

            @Override
            public void onInitResult(boolean isInit) {
                log("RcspAuth init: " + isInit);
            }
        };

        // Type 0 makes the adapter cast watchManager to RcspWatchManager, so handshake packets go
        // through the same chunked queue as watch data.
        rcspAuth = new RcspAuth(
                new RcspSendAdapter(watchManager, 0),
                authCallback
        );

        // internalWatchCallback is an instance field initializer, which Java runs before the
        // constructor body, so it is already set here.
        watchManager.registerOnWatchCallback(internalWatchCallback);
    }

    /**
     * Passing null clears the GATT and target device but leaves the watch manager's connected
     * device as it was.
     */
    public void attachGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.targetDevice = gatt == null ? null : gatt.getDevice();

        if (targetDevice != null) {
            watchManager.setTargetDevice(targetDevice);
        }
    }

    private final WatchCallback internalWatchCallback = new WatchCallback() {

        @Override
        public void onWatchSystemInit(int state) {
            // Only state 0 counts as initialised; any other code leaves the flag false until the
            // next report.
            watchSystemInited = state == 0;

            // Looked up for the watch manager's connected device, so it is null when none is set.
            InfoCmd externalFlash = getExternalFlashMsg();

            log("onWatchSystemInit: code=" + state);
            callback.onWatchSystemInit(state, externalFlash);
        }

        @Override
        public void onRcspInit(BluetoothDevice device, boolean isInit) {
            log("onRcspInit: " + isInit);
            callback.onRcspInit(device, isInit);
        }

        @Override
        public void onWatchSystemException(BluetoothDevice device, int state) {
            log("onWatchSystemException: " + state);
            callback.onWatchSystemException(device, state);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            callback.onMandatoryUpgrade(device);
        }

        @Override
        public void onNetworkModuleException(BluetoothDevice device, NetworkInfo networkInfo) {
            callback.onNetworkModuleException(device, networkInfo);
        }

        @Override
        public void onResourceUpdateUnfinished(BluetoothDevice device) {
            callback.onResourceUpdateUnfinished(device);
        }
    };

    @SuppressLint("MissingPermission")
    public boolean bindRcspChannel() {
        return bindRcspChannel(
                DEFAULT_RCSP_SERVICE_HINT,
                DEFAULT_RCSP_WRITE_HINT,
                DEFAULT_RCSP_NOTIFY_HINT
        );
    }

    /**
     * Services must already be discovered, since getServices is read as it stands; on any failed
     * step it returns false with notificationEnabled unchanged.
     */
    @SuppressLint("MissingPermission")
    public boolean bindRcspChannel(
            String serviceHint,
            String writeCharacteristicHint,
            String notifyCharacteristicHint
    ) {
        if (gatt == null) {
            log("bindRcspChannel failed: gatt is null");
            return false;
        }

        List<BluetoothGattService> services = gatt.getServices();
        if (services == null || services.isEmpty()) {
            log("bindRcspChannel failed: services empty");
            return false;
        }

        // Cleared first so a failed search cannot leave characteristics from an earlier bind in
        // place.
        writeCharacteristic = null;
        notifyCharacteristic = null;

        for (BluetoothGattService service : services) {
            String serviceUuid = service.getUuid().toString().toLowerCase();

            if (!serviceUuid.contains(serviceHint.toLowerCase())) {
                continue;
            }

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String characteristicUuid = characteristic.getUuid().toString().toLowerCase();

                // Both checks run on each characteristic, so one characteristic can fill both
                // roles, and a later match overwrites an earlier one.
                if (characteristicUuid.contains(writeCharacteristicHint.toLowerCase())) {
                    writeCharacteristic = characteristic;
                }

                if (characteristicUuid.contains(notifyCharacteristicHint.toLowerCase())) {
                    notifyCharacteristic = characteristic;
                }
            }

            // Stops at the first service that completes the pair; a partial find from one service
            // is kept while later services are searched.
            if (writeCharacteristic != null && notifyCharacteristic != null) {
                break;
            }
        }

        if (writeCharacteristic == null || notifyCharacteristic == null) {
            log("bindRcspChannel failed: characteristic not found");
            return false;
        }

        boolean ok = gatt.setCharacteristicNotification(notifyCharacteristic, true);
        if (!ok) {
            log("bindRcspChannel failed: setCharacteristicNotification returned false");
            return false;
        }

        // Only the client configuration descriptor (0x2902) turns notification on at the device;
        // the GATT takes one write at a time, so a write to another descriptor would crowd it out.
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
        // A missing descriptor still counts as a successful bind, with only the local notification
        // switch turned on.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        // Set without waiting for the descriptor write to finish; processNextMessage then starts
        // on chunks queued before the bind.
        notificationEnabled = true;
        processNextMessage();

        log("RCSP channel bound");
        return true;
    }

    /**
     * Returns true only when a non-empty value from the bound notify characteristic was passed on;
     * an unset target device or any other characteristic gives false.
     */
    public boolean handleCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) return false;
        if (targetDevice == null) return false;

        byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            return false;
        }

        String uuid = characteristic.getUuid().toString().toLowerCase();

        if (notifyCharacteristic == null
                || !uuid.equals(notifyCharacteristic.getUuid().toString().toLowerCase())) {
            return false;
        }

        // Until authenticated, incoming data goes to the auth handshake
        if (!isAuthPass(targetDevice)) {
            rcspAuth.b(targetDevice, value);
        } else {
            watchManager.notifyReceiveDeviceData(targetDevice, value);
        }

        return true;
    }

    public void handleCharacteristicWrite(
            BluetoothGattCharacteristic characteristic,
            int status
    ) {
        if (writeCharacteristic == null || characteristic == null) return;
        if (!characteristic.getUuid().equals(writeCharacteristic.getUuid())) return;

        // Success frees the write slot and pulls the next chunk; failure keeps isProcessing true,
        // so nothing new starts while lastPacket is resent.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            isProcessing = false;
            processNextMessage();
            return;
        }

        log("handleCharacteristicWrite failed: status=" + status);
        retryLastPacket();
    }

    /**
     * An authenticated device is announced as connected again; with auth disabled the device is
     * marked passed at once; otherwise the handshake starts and its result arrives through
     * authCallback.
     */
    public void startAuthIfNeeded() {
        if (targetDevice == null) {
            log("startAuthIfNeeded ignored: targetDevice is null");
            return;
        }

        if (isAuthPass(targetDevice)) {
            watchManager.notifyBtDeviceConnection(targetDevice, 1);
            return;
        }

        if (!useDeviceAuth) {
            authResultMap.put(targetDevice.getAddress(), true);
            watchManager.notifyBtDeviceConnection(targetDevice, 1);
            return;
        }

        rcspAuth.e(targetDevice);
        rcspAuth.d(targetDevice);
    }

    /**
     * Null is never authenticated, any device passes while auth is disabled, and otherwise only a
     * stored true counts.
     */
    public boolean isAuthPass(BluetoothDevice device) {
        if (device == null) return false;
        if (!useDeviceAuth) return true;

        Boolean result = authResultMap.get(device.getAddress());
        return result != null && result;
    }

    public boolean isWatchSystemInited() {
        return watchSystemInited;
    }

    public BluetoothDevice getConnectedDevice() {
        return watchManager.getConnectedDevice();
    }

    public InfoCmd getExternalFlashMsg() {
        BluetoothDevice device = watchManager.getConnectedDevice();
        if (device == null) return null;

        return statusManager.getExternalFlashMsg(device);
    }

    public boolean createWatchFile(
            String path,
            boolean full,
            ProgressListener progressListener
    ) {
        // True means the request was handed to the watch manager, not that the file exists.
        BluetoothDevice device = watchManager.getConnectedDevice();
        if (device == null) {
            log("createWatchFile ignored: connected device is null");
            return false;
        }
        watchManager.createWatchFile(path, full, progressListener);
        return true;
    }

    public void registerOnWatchCallback(WatchCallback callback) {
        watchManager.registerOnWatchCallback(callback);
    }

    public void unregisterOnWatchCallback(WatchCallback callback) {
        watchManager.unregisterOnWatchCallback(callback);
    }

    /**
     * Resets per-connection state but keeps gatt, targetDevice and the characteristics, so the
     * same device can be bound again.
     */
    public void onDeviceDisconnected() {
        if (targetDevice != null) {
            authResultMap.remove(targetDevice.getAddress());
            watchManager.notifyBtDeviceConnection(targetDevice, 0);
        }

        // Cancels every pending resend posted by retryLastPacket, so no old packet is written
        // after the reset.
        mainHandler.removeCallbacksAndMessages(null);
        sendQueue.clear();
        isProcessing = false;
        notificationEnabled = false;
        watchSystemInited = false;
        lastPacket = null;
    }

    /**
     * Unlike onDeviceDisconnected it clears auth results for all devices and drops the GATT
     * references, so writes and incoming data do nothing until attachGatt and bindRcspChannel run
     * again.
     */
    public void release() {
        sendQueue.clear();
        isProcessing = false;
        notificationEnabled = false;
        authResultMap.clear();

        watchManager.unregisterOnWatchCallback(internalWatchCallback);
        rcspAuth.a();

        gatt = null;
        targetDevice = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
    }

    public void setWriteChunkSize(int writeChunkSize) {
        // Non-positive sizes are ignored, which keeps the loop in sendDataToDevice from spinning
        // on a zero-length chunk.
        if (writeChunkSize > 0) {
            this.writeChunkSize = writeChunkSize;
        }
    }

    public void updateWriteChunkSizeFromMtu(int mtu) {
        // Example: an MTU of 247 gives 238-byte chunks, while 9 or less leaves the size as it was;
        // only chunks queued afterwards use the new size.
        if (mtu > 9) {
            writeChunkSize = mtu - 9;
        }
    }

    public void setRetryDelayMs(long retryDelayMs) {
        this.retryDelayMs = retryDelayMs;
    }

    public int getWriteChunkSize() {
        return writeChunkSize;
    }

    public void setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
    }

    /**
     * Its send hook fills this class's queue, and its connected device is whatever setTargetDevice
     * stored last.
     */
    public final class RcspWatchManager extends x_2 {

        private BluetoothDevice connectedDevice;

        public RcspWatchManager() {
            super(1);
        }

        public void setTargetDevice(BluetoothDevice device) {
            connectedDevice = device;
        }

        @Override
        public BluetoothDevice getConnectedDevice() {
            return connectedDevice;
        }

        // Splits the data into write-sized chunks and queues them for sending
        @Override
        public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
            // Null or empty data is refused before anything is queued.
            if (data == null || data.length == 0) {
                return false;
            }

            int offset = 0;
            while (offset < data.length) {
                int length = Math.min(data.length - offset, writeChunkSize);
                // copyOfRange copies each chunk, so later changes to data do not reach queued
                // packets.
                sendQueue.offer(Arrays.copyOfRange(data, offset, offset + length));
                offset += length;
            }

            // Returns true once the data is queued, even when it cannot be written yet.
            processNextMessage();
            return true;
        }
    }

    private void processNextMessage() {
        // Starts at most one write; until all four conditions hold, chunks wait in sendQueue for
        // the next call from bindRcspChannel, sendDataToDevice or a write completion.
        if (isProcessing || !notificationEnabled || writeCharacteristic == null || gatt == null) {
            return;
        }

        byte[] packet = sendQueue.poll();
        if (packet == null) {
            return;
        }

        // Taking the slot before writing stops another call from starting a second write at the
        // same time.
        isProcessing = true;
        lastPacket = packet;
        writeDirect(packet);
    }

    @SuppressLint("MissingPermission")
    private void writeDirect(byte[] packet) {
        // The packet has already left the queue and is kept only in lastPacket.
        if (gatt == null || writeCharacteristic == null) {
            isProcessing = false;
            return;
        }

        writeCharacteristic.setValue(packet);
        boolean started = gatt.writeCharacteristic(writeCharacteristic);

        // A write the stack will not start is reported and retried after the delay; isProcessing
        // stays true, so later chunks wait behind it.
        if (!started) {
            callback.onWriteFailure(packet);
            retryLastPacket();
        }
    }

    /**
     * Resends lastPacket, the packet the latest write started, for both a refused start and a
     * failed status; with none recorded nothing is posted.
     */
    private void retryLastPacket() {
        byte[] packet = lastPacket;
        if (packet == null) {
            return;
        }

        mainHandler.postDelayed(() -> resendPacket(packet), retryDelayMs);
    }

    /**
     * Runs on the main looper; it takes the slot again and writes without putting the packet back
     * in the queue, so chunk order is kept.
     */
    private void resendPacket(byte[] packet) {
        isProcessing = true;
        writeDirect(packet);
    }

    /**
     * Logging goes only through the callback, so the default empty callback logs nothing.
     */
    private void log(String message) {
        callback.onLog(message);
    }
}
