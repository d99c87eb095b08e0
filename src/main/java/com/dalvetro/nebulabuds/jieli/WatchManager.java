/*
 * Connects the app's Bluetooth link to an RCSP client and passes watch state and file uploads back
 * to registered listeners. Incoming connection changes and raw bytes are forwarded to the client,
 * and outgoing bytes leave through the hosting MainActivity. Once RCSP init finishes, it reports
 * the upgrade flag, requests a storage sync and may query the external-flash status, caching the
 * result so late listeners can replay it. createWatchFile writes a local file to a storage on the
 * watch. If no storage is known yet, it parks one pending transfer with a 2 s timeout until a
 * storage event or sync reply retries it. Listener callbacks are run on the main thread.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.filebrowse.bean.SDCardBean;
import com.dalvetro.nebulabuds.activity.main.MainActivity;

import cmdcallback.CommandCallback;
import command.CommandError;
import command.CommandHeader;
import devicedata.DeviceInfo2;
import devicedata.RcspConfig;
import app.devicehistory.DeviceInfoCache;
import devicestatus.ExternalFlashMsg;
import filetransfer.FileTransferManager;
import flashquery.ExternalFlashQuery;
import param.Op7Params;
import device.protocol.Op7Request;
import rcsp.NamedCommandCallback;
import rcsp.OperationCallback;
import rcsp.ProgressCallback;
import rcsp.RcspCallbackAdapter;
import rcsp.VoiceEventCallback;
import listener.ListenerManager;
import sdcard.SdCardListener;
import sdcard.SdCardManager;
import transfercmd.TransferAbortCommand;
import transfertask.FileTransferAction;
import transfertask.FileTransferTask;
import app.util.LogUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * getInstance keeps one instance at a time, and destroy clears the static reference, so the next
 * getInstance call builds a new client and a new SdCardManager.
 */
public class WatchManager {

    /**
     * Stop code given to listeners when the local file is missing, or when the transfer reports an
     * error with code 0.
     */
    private static final int FILE_TRANSFER_ERROR = 16663;
    /**
     * Stop code given when the device is not connected or not initialized, when it disconnects,
     * when the sync command fails, or when no storage appears before the timeout.
     */
    private static final int FILE_TRANSFER_NOT_READY = 16662;
    private static final String TAG = "WatchManager";
    /**
     * Delay after a successful sync reply before the pending transfer is retried, posted on
     * mainHandler.
     */
    private static final long STORAGE_SYNC_RETRY_DELAY_MS = 200L;
    /**
     * How long a queued transfer waits for a usable storage before it is stopped with
     * FILE_TRANSFER_NOT_READY.
     */
    private static final long STORAGE_SYNC_TIMEOUT_MS = 2000L;
    /**
     * Values of the SDCardBean a field that pickWatchStorage accepts at once; describeStorage
     * reports flash=true only for 3.
     */
    private static final int STORAGE_INDEX_FLASH = 3;
    private static final int STORAGE_INDEX_EMMC = 5;

    private final Context context;
    /**
     * Bound to the main looper; it carries posted callbacks, transfer timeouts and delayed
     * retries, and removeCallbacks only works because every timeout is posted on this same
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so dispatch loops can iterate while callbacks are registered or removed from
     * other threads.
     */
    private final CopyOnWriteArrayList<OnWatchCallback> callbacks = new CopyOnWriteArrayList<>();
    private final RcspClient rcspOp;
    private final com.jieli.bluetooth.impl.rcsp.c_2 basicOp;
    /**
     * Shared SdCardManager singleton, taken or created in the constructor and cleared again in
     * destroy.
     */
    private final SdCardManager fileOp;
    private final DeviceInfoCache statusManager = DeviceInfoCache.getInstance();
    /**
     * Guards only the pendingTransfer field; each swap of that field happens inside this lock.
     */
    private final Object pendingTransferLock = new Object();

    @Nullable
    private PendingTransfer pendingTransfer;
    /**
     * Set through setmTargetDevice; RcspClient reports only this device as connected.
     */
    private BluetoothDevice targetDevice;
    private final RcspCallbackAdapter rcspCallback = new RcspCallbackAdapter() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            // Any status other than 1 counts as a disconnect, and only for the target device; the
            // target is cleared before the pending transfer for that device is stopped.
            if (status != 1
                    && isSameDevice(device, targetDevice)) {
                setmTargetDevice(null);
                failPendingTransfer(device, FILE_TRANSFER_NOT_READY,
                        "device disconnected before file transfer");
            }
        }

        @Override
        public void onRcspInit(BluetoothDevice device, int code) {
            // The code argument is ignored; the init state is read back from the client for this
            // device.
            boolean isInit = rcspOp.isRcspInit(device);
            // Listeners are told about both successful and failed init.
            dispatchWatchCallbacks(callback -> callback.onRcspInit(device, isInit));
            if (isInit) {
                DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
                boolean isUpgrading = deviceInfo != null && deviceInfo.j();
                if (isUpgrading) {
                    dispatchWatchCallbacks(callback -> dispatchMandatoryUpgrade(device, callback));
                }
                // Syncing storages right after init lets a later createWatchFile find a storage,
                // and a successful reply also retries any transfer already queued.
                requestStorageSync(device, "rcsp-init");
                //获取设备系统异常及资源损坏情况
                if (deviceInfo != null && deviceInfo.u.f) {
                    queryExternalFlashMsg(device);
                }
            }
        }

        @Override
        public void onRcspError(BluetoothDevice device, CommandError error) {
            if (error != null) {
                error.toString();
            }
        }
    };

    private final VoiceEventCallback rcspEventListener = new VoiceEventCallback() {
        @Override
        public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
            // Storage events for any device other than the current one are ignored.
            if (!isSameDevice(device, getConnectedDevice())) {
                return;
            }
            logStorageList(info == null ? null : new ArrayList<>(info.storageStates));
            // A storage change may make a usable storage available, so the queued transfer for
            // this device is retried.
            retryPendingTransfer(device, "storage-event");
        }
    };


    /**
     * Lets dispatchWatchCallbacks apply one action to each registered callback on the main thread.
     */
    public interface WatchCallbackAction {
        void run(OnWatchCallback callback);
    }

    private static volatile WatchManager instance;

    /**
     * Double-checked locking on a volatile field; the context is used only when the first instance
     * is built, and later arguments are ignored.
     */
    public static WatchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchManager.class) {
                if (instance == null) {
                    instance = new WatchManager(context);
                }
            }
        }
        return instance;
    }


    private WatchManager(Context context) {
        this.context = context;
        // Client settings: app id and name passed to the SDK, auto-connect on, SDK logging off.
        RcspConfig config = new RcspConfig();
        config.appId = 509;
        config.appName = "JLAISDK";
        config.autoConnect = true;
        config.enableLog = false;
        rcspOp = new RcspClient(context, config);
        // Wraps the same client; requestStorageSync sends its command through this wrapper.
        basicOp = new com.jieli.bluetooth.impl.rcsp.c_2(rcspOp);
        // Double-checked creation of the shared SdCardManager; an existing instance is reused as
        // it is.
        if (SdCardManager.instance == null) {
            synchronized (SdCardManager.class) {
                if (SdCardManager.instance == null) {
                    SdCardManager.instance = new SdCardManager(rcspOp);
                }
            }
        }
        fileOp = SdCardManager.instance;
        // Registered last, so callbacks only arrive once every field above is set.
        rcspOp.registerOnRcspCallback(rcspCallback);
        rcspOp.registerOnRcspEventListener(rcspEventListener);
    }

    public void registerOnWatchCallback(OnWatchCallback cb) {
        // Null and duplicate registrations are ignored; a new registrant immediately receives the
        // cached device state.
        if (cb == null || callbacks.contains(cb)) return;
        callbacks.add(cb);
        dispatchCachedState(cb);
    }

    public void unregisterOnWatchCallback(OnWatchCallback cb) {
        callbacks.remove(cb);
    }


    /**
     * Teardown order: listeners go first so nothing is dispatched during teardown, then the client
     * callbacks, then the pending transfer (its timeout is cancelled without notifying its
     * listener), then the shared file manager, and finally the client itself.
     */
    public void destroy() {
        callbacks.clear();
        rcspOp.unregisterOnRcspCallback(rcspCallback);
        rcspOp.unregisterOnRcspEventListener(rcspEventListener);
        clearPendingTransfer();
        SdCardManager sdCardManager = fileOp;
        // Drops every queued message and runnable on the file manager's handler.
        sdCardManager.handler.removeCallbacksAndMessages(null);
        String message = "clazz : " + sdCardManager;
        LogUtil2.logInfo(sdCardManager.tag, "destroy", message);
        FileTransferTask task = sdCardManager.callback;
        if (task != null) {
            // An abort command is sent to the task's target only when the task was started; an
            // unstarted task is just dropped.
            if (task.started) {
                task.rcspClient.sendRcspCommand((BluetoothDevice) task.request.target, new TransferAbortCommand(),
                        new NamedCommandCallback("cancel", null));
            }
            sdCardManager.callback = null;
        }
        FileTransferManager browseHolder = sdCardManager.sdCardStore;
        SdCardListener sdCardListener = sdCardManager.listenerAdapter;
        ((ListenerManager) browseHolder.listenerManager).removeListener(sdCardListener);
        // Clearing the shared instance makes the next WatchManager create a new SdCardManager for
        // its new client.
        SdCardManager.instance = null;
        rcspOp.release();
        targetDevice = null;
        // After this, getInstance builds a fresh manager.
        instance = null;
    }


    /**
     * Replays state to one callback: the upgrade flag when j() is true, then the cached flash
     * message. A nonzero sysStatus sends only the system exception, for example sysStatus 2 gives
     * no resource notice. Zero sysStatus with l.c equal to 1 sends the resource-update notice. No
     * system-init call is replayed here.
     */
    private void dispatchCachedState(OnWatchCallback callback) {
        BluetoothDevice device = getConnectedDevice();
        if (device == null) return;
        DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
        if (deviceInfo != null && deviceInfo.j()) {
            postToMain(() -> dispatchMandatoryUpgrade(device, callback));
        }
        //设备异常
        DeviceInfo2 deviceStatus = statusManager.getDeviceRecord(device);
        ExternalFlashMsg externalFlashMsg = deviceStatus == null ? null : deviceStatus.externalFlashMsg;
        if (externalFlashMsg != null) {
            if (externalFlashMsg.sysStatus != 0) {
                postToMain(() -> dispatchSystemException(device, externalFlashMsg, callback));
                return;
            }
            if (deviceInfo != null && deviceInfo.l.c == 1) {
                postToMain(() -> dispatchResourceUpdateUnfinished(device, callback));
            }
        }
    }

    private void dispatchWatchCallbacks(WatchCallbackAction action) {
        // Each callback gets its own task, taken from the list as it stood when iteration began.
        for (OnWatchCallback callback : callbacks) {
            postToMain(() -> action.run(callback));
        }
    }


    private void postToMain(Runnable task) {
        // On the main thread the task runs inline, so its order with respect to the caller is
        // kept; other threads queue it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainHandler.post(task);
    }

    /**
     * Swaps the transfer out under the lock, then cancels its timeout; the listener is not
     * notified.
     */
    private void clearPendingTransfer() {
        PendingTransfer transfer;
        synchronized (pendingTransferLock) {
            transfer = pendingTransfer;
            pendingTransfer = null;
        }
        if (transfer != null && transfer.timeoutRunnable != null) {
            mainHandler.removeCallbacks(transfer.timeoutRunnable);
        }
    }

    private void retryPendingTransfer(BluetoothDevice device, String reason) {
        // Checks without removing first, so a transfer stays queued with its timeout running while
        // no storage is found.
        if (getPendingTransfer(device) == null) {
            return;
        }
        SDCardBean storage = findWatchStorage(device);
        if (storage == null) {
            describeStorages(fileOp.getSelectedSdCards());
            describeStorages(getDeviceStorages(device));
            return;
        }
        // Taken again under the lock because the timeout or another retry may have claimed it
        // since the check above.
        PendingTransfer transfer = takePendingTransfer(device);
        if (transfer == null) {
            return;
        }
        File file = new File(transfer.filePath);
        // The file is checked again because it may have been removed while the transfer waited.
        if (!file.isFile()) {
            notifyFileStop(transfer.listener, FILE_TRANSFER_ERROR);
            return;
        }
        describeStorage(storage);
        startCreateWatchFile(device, file, storage, transfer.deleteAfterTransfer, transfer.listener);
    }

    private void failPendingTransfer(@Nullable BluetoothDevice device, int errorCode, String reason) {
        // A null device matches whatever transfer is queued.
        PendingTransfer transfer = takePendingTransfer(device);
        if (transfer == null) {
            return;
        }
        notifyFileStop(transfer.listener, errorCode);
    }

    private void onPendingTransferTimeout(PendingTransfer expected) {
        // Identity match, so a timeout left over from a replaced transfer does nothing.
        PendingTransfer transfer = removePendingTransfer(expected);
        if (transfer == null) {
            return;
        }
        notifyFileStop(transfer.listener, FILE_TRANSFER_NOT_READY);
    }

    @Nullable
    private PendingTransfer getPendingTransfer(@Nullable BluetoothDevice device) {
        synchronized (pendingTransferLock) {
            if (pendingTransfer == null) {
                return null;
            }
            // A null device matches any pending transfer; otherwise the addresses must match.
            if (device != null && !isSameDevice(device, pendingTransfer.device)) {
                return null;
            }
            return pendingTransfer;
        }
    }

    @Nullable
    private PendingTransfer takePendingTransfer(@Nullable BluetoothDevice device) {
        // Same matching as getPendingTransfer, but removal and timeout cancellation happen
        // together under the lock, so only one caller can obtain the transfer.
        synchronized (pendingTransferLock) {
            if (pendingTransfer == null) {
                return null;
            }
            if (device != null && !isSameDevice(device, pendingTransfer.device)) {
                return null;
            }
            PendingTransfer transfer = pendingTransfer;
            pendingTransfer = null;
            if (transfer.timeoutRunnable != null) {
                mainHandler.removeCallbacks(transfer.timeoutRunnable);
            }
            return transfer;
        }
    }

    @Nullable
    private PendingTransfer removePendingTransfer(PendingTransfer expected) {
        synchronized (pendingTransferLock) {
            if (pendingTransfer != expected) {
                return null;
            }
            pendingTransfer = null;
            if (expected.timeoutRunnable != null) {
                mainHandler.removeCallbacks(expected.timeoutRunnable);
            }
            return expected;
        }
    }

    private boolean isSameDevice(BluetoothDevice device, BluetoothDevice expectedDevice) {
        // The same reference, including both null, counts as equal; otherwise the address strings
        // are compared.
        if (device == expectedDevice) {
            return true;
        }
        if (device == null || expectedDevice == null) {
            return false;
        }
        return TextUtils.equals(device.getAddress(), expectedDevice.getAddress());
    }

    public BluetoothDevice getConnectedDevice() {
        // The explicit target comes first. RcspClient overrides getConnectedDevice to return
        // targetDevice, so the fallback gives the same value.
        if (targetDevice != null) {
            return targetDevice;
        }
        return rcspOp.getConnectedDevice();
    }

    public ExternalFlashMsg getExternalFlashMsg(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        DeviceInfo2 deviceStatus = statusManager.getDeviceRecord(device);
        // Returns whatever was cached by the last successful flash query for this device, or null.
        return deviceStatus == null ? null : deviceStatus.externalFlashMsg;
    }

    public void setmTargetDevice(BluetoothDevice mTargetDevice) {
        targetDevice = mTargetDevice;
        // Null only clears the target; the client is switched only for a non-null device.
        if (targetDevice != null) {
            rcspOp.switchConnectedDevice(targetDevice);
        }
    }

    public void notifyBtDeviceConnection(final BluetoothDevice device, int newState) {
        // State 1 selects the device before forwarding, so the client already sees it as connected
        // while handling the state change.
        if (newState == 1) {
            setmTargetDevice(device);
        }
        rcspOp.notifyBtDeviceConnection(device, newState);
    }

    public void notifyReceiveDeviceData(final BluetoothDevice target, final byte[] data) {
        // Raw bytes go to the client for parsing; results come back through the registered
        // callback and event listener.
        rcspOp.notifyReceiveDeviceData(target, data);
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    private boolean requestStorageSync(BluetoothDevice device, String reason) {
        // Returns false without sending when the device is null or not initialized. True means
        // only that the command was sent; the outcome arrives in the callback below.
        if (device == null || !rcspOp.isRcspInit(device)) {
            return false;
        }
        describeStorages(fileOp.getSelectedSdCards());
        describeStorages(getDeviceStorages(device));
        com.jieli.bluetooth.impl.rcsp.a_2 baseOp = basicOp;
        Op7Request request = new Op7Request(new Op7Params((byte) -1, 4, 1));
        baseOp.b_3.sendRcspCommand(device, request, new NamedCommandCallback("getDevSysInfo",
                new OperationCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                        // Retries 200 ms later for the device named in the reply, on the main
                        // handler.
                        getMainHandler().postDelayed(() -> retryPendingTransfer(
                                device, "storage-sync-success"), STORAGE_SYNC_RETRY_DELAY_MS);
                    }

                    @Override
                    public void onError(BluetoothDevice device, CommandError error) {
                        // A failed sync stops the transfer queued for that device instead of
                        // waiting for the timeout.
                        failPendingTransfer(device, FILE_TRANSFER_NOT_READY,
                                "storage sync command failed");
                    }
                }));
        return true;
    }

    private void notifyFileStop(OnFatFileProgressListener listener, int errorCode) {
        // A null listener gets nothing; stop code 0 is what a finished transfer reports.
        if (listener == null) {
            return;
        }
        postToMain(() -> dispatchFileStop(listener, errorCode));
    }

    @Nullable
    private SDCardBean findWatchStorage(BluetoothDevice device) {
        // The selected card list is tried first; the device info storage list is the fallback.
        SDCardBean storage = pickWatchStorage(fileOp.getSelectedSdCards());
        if (storage != null) {
            return storage;
        }
        return pickWatchStorage(getDeviceStorages(device));
    }

    @Nullable
    private SDCardBean pickWatchStorage(@Nullable List<SDCardBean> storages) {
        // Walks entries in order, skipping null ones and those whose e is false. It returns the
        // first with a of 3 or 5, otherwise the first remaining entry. Example:
        // [{a=1,e=true},{a=5,e=false},{a=3,e=true}] returns the a=3 entry;
        // [{a=1,e=true},{a=2,e=true}] returns a=1.
        if (storages == null || storages.isEmpty()) {
            return null;
        }

        SDCardBean firstFlash = null;
        SDCardBean firstOnline = null;
        for (SDCardBean storage : storages) {
            if (storage == null || !storage.e) {
                continue;
            }
            if (storage.a == STORAGE_INDEX_FLASH || storage.a == STORAGE_INDEX_EMMC) {
                return storage;
            }
            if (firstFlash == null && storage.a == STORAGE_INDEX_FLASH) {
                firstFlash = storage;
            }
            if (firstOnline == null) {
                firstOnline = storage;
            }
        }
        return firstFlash != null ? firstFlash : firstOnline;
    }

    @Nullable
    private List<SDCardBean> getDeviceStorages(BluetoothDevice device) {
        DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
        DevStorageInfo storageInfo = deviceInfo == null ? null : deviceInfo.K;
        // Returns a new list, so callers iterate a snapshot of the device's storage states.
        return storageInfo == null ? null : new ArrayList<>(storageInfo.storageStates);
    }

    private void logStorageList(@Nullable List<SDCardBean> storages) {
        describeStorages(storages);
    }

    private String describeStorages(@Nullable List<SDCardBean> storages) {
        // Null or empty gives "[]"; otherwise entries are joined as "[{index=3, type=…,
        // online=true, flash=true, name=…}, …]".
        if (storages == null || storages.isEmpty()) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < storages.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(describeStorage(storages.get(i)));
        }
        sb.append(']');
        return sb.toString();
    }

    private String describeStorage(@Nullable SDCardBean storage) {
        if (storage == null) {
            return "null";
        }
        return "{index=" + storage.a
                + ", type=" + storage.b
                + ", online=" + storage.e
                + ", flash=" + (storage.a == STORAGE_INDEX_FLASH)
                + ", name=" + storage.c + "}";
    }

    /**
     * Adapts the file task's progress events to the listener, checks that a transfer may start,
     * then starts it. It returns true on every path; refusals reach the listener as a stop code.
     */
    private boolean startCreateWatchFile(BluetoothDevice device, File file, SDCardBean storage,
                                         boolean deleteAfterTransfer, OnFatFileProgressListener listener) {
        int error = 0;
        FileTransferManager transferManager = new FileTransferManager(device, file, storage);
        SdCardManager sdCardManager = fileOp;
        ProgressCallback progressListener = new ProgressCallback() {
            @Override
            public void onStart() {
                // Listener events are moved to the main thread; a null listener receives nothing.
                if (listener == null) {
                    return;
                }
                postToMain(() -> listener.onStart(file.getAbsolutePath()));
            }

            @Override
            public void onProgress(int progress) {
                if (listener == null) {
                    return;
                }
               postToMain(() -> listener.onProgress(progress));
            }

            @Override
            public void onStop() {
                // The local file is deleted only after a finished transfer; a failed delete is
                // ignored and 0 is still reported.
                if (deleteAfterTransfer && !file.delete()) {
                    file.getAbsolutePath();
                }
                notifyFileStop(listener, 0);
            }

            @Override
            public void onCancel(int code) {
                notifyFileStop(listener, code);
            }

            @Override
            public void onError(int code, String message) {
                // Code 0 is replaced with FILE_TRANSFER_ERROR, so an error never reaches the
                // listener as success.
                notifyFileStop(listener, code == 0 ? FILE_TRANSFER_ERROR : code);
            }
        };

        // A task that has already started is kept, and the new request is refused with 12305.
        if (sdCardManager.callback != null && sdCardManager.callback.started) {
            error = 12305;
            sdCardManager.reportError(progressListener, error);
            return true;
        }
        // 创建一个 FileTransferTask 实例
        sdCardManager.callback = new FileTransferTask(sdCardManager.rcsp, transferManager, progressListener);
        FileTransferTask callback = sdCardManager.callback;
        if (callback.started) {
            LogUtil2.logInfo(callback.tag, "start", "Transferring.");
            error = 12305;
        } else {
            // 检查设备当前是否可以开始文件传输
            DeviceInfo2 deviceStatus = callback.rcspClient.getStatusManager()
                    .getDeviceRecord((BluetoothDevice) callback.request.target);
            int statusFlags = deviceStatus == null ? -1 : deviceStatus.statusFlags;
            // Bit 1 of statusFlags blocks the start with 8200 and the log about other transfers. A
            // missing record gives -1; since -1 >> 1 is -1 and -1 & 1 is 1, a device without a
            // record is refused the same way.
            if ((statusFlags >> 1 & 1) == 1) {
                LogUtil2.logInfo(callback.tag, "start", "Other file transfer tasks are in progress.");
                error = 8200;
            } else {
                DeviceInfo deviceInfo = callback.rcspClient.getDeviceInfo();
                // Y equal to 1 refuses the start with 8199, logged as talk mode.
                if (deviceInfo != null && deviceInfo.Y == 1) {
                    LogUtil2.logInfo(callback.tag, "start", "The device is in talk mode.");
                    error = 8199;
                }
            }
        }
        if (error != 0) {
            sdCardManager.reportError(progressListener, error);
            return true;
        }
        // The executor is created lazily, and created again if an earlier one was shut down.
        if (callback.executor == null || callback.executor.isShutdown()) {
            callback.executor = Executors.newSingleThreadExecutor();
        }
        LogUtil2.logDebug(callback.tag, "start", callback.request.toString());
        // Start order: CRC setup, callback registration, transfer setup, started flag, action 2
        // posted, then action 0 on the executor.
        callback.crcCalculator.calculate();
        callback.rcspClient.registerOnRcspCallback(callback.rcspCallback);
        callback.setupTransfer((BluetoothDevice) callback.request.target, true);
        callback.started = true;
        callback.post(new FileTransferAction(callback, 2));
        if (callback.started) {
            Executor executor = callback.executor;
            if (executor != null) {
                try {
                    executor.execute(new FileTransferAction(callback, 0));
                } catch (Exception e) {
                    // If the executor rejects action 0 or throws, the task fails with 20482 under
                    // the countFileCrc tag.
                    callback.fail(20482, "countFileCrc", "IO Exception : " + e.getMessage());
                }
            }
        }
        return true;
    }

    /**
     * 往设备端写文件
     */

    public boolean createWatchFile(String filePath, boolean deleteTmp, OnFatFileProgressListener listener) {
        // The device must be connected and initialized; otherwise the listener gets
        // FILE_TRANSFER_NOT_READY and false is returned.
        BluetoothDevice device = getConnectedDevice();
        if (device == null || !rcspOp.isRcspInit(device)) {
            notifyFileStop(listener, FILE_TRANSFER_NOT_READY);
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            notifyFileStop(listener, FILE_TRANSFER_ERROR);
            return false;
        }
        SDCardBean storage = findWatchStorage(device);
        // With no storage, the request is queued before sync is asked for, so a fast sync reply
        // finds it. If the sync cannot be sent, the queued entry is stopped at once and false is
        // returned; true means it waits for a storage.
        if (storage == null) {
            describeStorages(fileOp.getSelectedSdCards());
            describeStorages(getDeviceStorages(device));
            queuePendingTransfer(device, filePath, deleteTmp, listener);
            if (!requestStorageSync(device, "create-watch-file")) {
                failPendingTransfer(device, FILE_TRANSFER_NOT_READY,
                        "failed to request storage sync");
                return false;
            }
            return true;
        }
        describeStorage(storage);
        file.length();
        return startCreateWatchFile(device, file, storage, deleteTmp, listener);
    }

    private void queuePendingTransfer(BluetoothDevice device, String filePath,
                                      boolean deleteAfterTransfer, OnFatFileProgressListener listener) {
        // A newer request replaces the older one, which is stopped with FILE_TRANSFER_NOT_READY
        // after its timeout is cancelled.
        PendingTransfer transfer = new PendingTransfer(device, filePath, deleteAfterTransfer, listener);
        PendingTransfer oldTransfer;
        synchronized (pendingTransferLock) {
            oldTransfer = pendingTransfer;
            pendingTransfer = transfer;
        }
        if (oldTransfer != null && oldTransfer.timeoutRunnable != null) {
            mainHandler.removeCallbacks(oldTransfer.timeoutRunnable);
            notifyFileStop(oldTransfer.listener, FILE_TRANSFER_NOT_READY);
        }
        // The timeout holds this exact object, so removePendingTransfer ignores it once the
        // transfer has been replaced or taken.
        transfer.timeoutRunnable = () -> onPendingTransferTimeout(transfer);
        mainHandler.postDelayed(transfer.timeoutRunnable, STORAGE_SYNC_TIMEOUT_MS);
    }

    //设备异常状态被主动查询回调
    public static void dispatchSystemException(BluetoothDevice device, ExternalFlashMsg externalFlashMsg, OnWatchCallback callback) {
        // These static helpers run on the main thread through dispatchWatchCallbacks or
        // postToMain.
        callback.onWatchSystemException(device, externalFlashMsg.sysStatus);
    }

    //资源更新未完成
    public static void dispatchResourceUpdateUnfinished(BluetoothDevice device, OnWatchCallback callback) {
        callback.onResourceUpdateUnfinished(device);
    }

    //强制升级
    public static void dispatchMandatoryUpgrade(BluetoothDevice device, OnWatchCallback callback) {
        callback.onMandatoryUpgrade(device);
    }

    //系统初始化完成
    public static void dispatchSystemInit(OnWatchCallback callback) {
        callback.onWatchSystemInit(0);
    }

    public static void dispatchFileStop(OnFatFileProgressListener listener, int stop) {
        // Stop code 0 is a finished transfer; other values are the error or cancel codes used
        // above.
        listener.onStop(stop);
    }

    private void queryExternalFlashMsg(BluetoothDevice device) {
        // Only a response with errorCode 0 and an ExternalFlashMsg payload is used; error
        // responses dispatch nothing.
        rcspOp.sendRcspCommand(device, new ExternalFlashQuery(), new CommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandHeader command) {
                if (command != null && command.errorCode == 0
                        && command.payload instanceof ExternalFlashMsg) {
                    ExternalFlashMsg externalFlashMsg = (ExternalFlashMsg) command.payload;
                    //记录本次系统异常检查结果
                    DeviceInfoCache statusManager = WatchManager.this.statusManager;
                    DeviceInfo2 deviceStatus = statusManager.getDeviceRecord(device);
                    // A record is created when the device has none, so the flash message is cached
                    // either way for dispatchCachedState.
                    if (deviceStatus == null) {
                        deviceStatus = new DeviceInfo2();
                    }
                    deviceStatus.externalFlashMsg = externalFlashMsg;
                    statusManager.storeRecord(device, deviceStatus);
                    // A nonzero sysStatus sends only the exception; otherwise system-init is sent,
                    // then the resource notice when l.c is 1.
                    if (externalFlashMsg.sysStatus != 0) {
                        dispatchWatchCallbacks(callback -> dispatchSystemException(device, externalFlashMsg, callback));
                        return;
                    }
                    dispatchWatchCallbacks(callback -> dispatchSystemInit(callback));
                    DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
                    if (deviceInfo != null && deviceInfo.l.c == 1) {
                        dispatchWatchCallbacks(callback -> dispatchResourceUpdateUnfinished(device, callback));
                    }
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, CommandError error) {
                if (error != null) {
                    error.toString();
                }
            }
        });
    }

    /**
     * Client whose connection view is tied to targetDevice and whose outgoing bytes go through the
     * hosting activity.
     */
    public final class RcspClient extends com.jieli.bluetooth.impl.rcsp.g {

        public RcspClient(Context context, RcspConfig config) {
            super(context, config);
        }

        @Override
        public BluetoothDevice getConnectedDevice() {
            return WatchManager.this.targetDevice;
        }

        @Override
        public boolean isDeviceConnected(BluetoothDevice device) {
            return WatchManager.this.isSameDevice(device, getConnectedDevice());
        }

        @Override
        public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
            Context context = this.context;
            // Bytes are written only when the client's context is a MainActivity; otherwise
            // nothing is sent and false is returned.
            if (context instanceof MainActivity) {
                return ((MainActivity) context).sendDataToDevice(device, data);
            }
            return false;
        }
    }

    /**
     * Holds what retryPendingTransfer needs to restart an upload; every field is final except the
     * timeout.
     */
    public static final class PendingTransfer {

        private final BluetoothDevice device;

        private final String filePath;

        private final boolean deleteAfterTransfer;

        private final OnFatFileProgressListener listener;

        /**
         * Set by queuePendingTransfer after construction and cancelled whenever the transfer is
         * taken or replaced.
         */
        private Runnable timeoutRunnable;

        private PendingTransfer(BluetoothDevice device, String filePath, boolean deleteAfterTransfer,
                                OnFatFileProgressListener listener) {
            this.device = device;
            this.filePath = filePath;
            this.deleteAfterTransfer = deleteAfterTransfer;
            this.listener = listener;
        }
    }

}
