/*
 * Routes incoming RCSP commands and connection changes to one of two owners, chosen by mode. In
 * mode 0 the owner is an RcspSessionManager. Command 194 carries earbud and charging-case battery
 * info, which is republished as events, merged into the cached advertising info and written back
 * to device history. Command 196 forwards a single value and acknowledges it. Any other mode
 * treats the owner as a FileTransferTask and answers the device's stop (28), data push (29), abort
 * (30) and file-name (32) commands, but only while the task is running and only for the task's own
 * device.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.filebrowse.bean.Folder;
import com.jieli.filebrowse.bean.SDCardBean;

import bean.DeviceInfoBean;
import callback.OnRcspCallback;
import app.flash.command.GenericFlashCommand;
import app.flash.command.WriteFlashDataCommand;
import device.event.BooleanEvent;
import device.event.CompositeEvent;
import device.event.DeviceIntEvent;
import filecommand.DataPushCommand;
import filecommand.DataPushPacket;
import filecommand.DataPushPayload;
import filecommand.FileNameInfo;
import filecommand.FileStopCommand;
import filecommand.FileStopResponse;
import filecommand.GetNameCommand;
import filecommand.TransferAbortCommand;
import files.FileTransferManager;
import app.devicehistory.DeviceInfoCache;
import app.devicehistory.HistoryDeviceStore;
import app.util.LogUtil2;
import model.DeviceInfo2;
import packet.DeviceInfoPacket;
import packet.ExtraInfoPacket;
import protocol.CommandError;
import protocol.CommandHeader;
import storage.HistoryDataStore;
import text.HexFormatter;
import transfer.FileTransferAction;
import transfer.FileTransferTask;
import transfer.TransferProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.h0_2;

/**
 * Shared RCSP callback: mode 0 serves a {@link RcspSessionManager}, any other mode a {@link FileTransferTask}.
 */
public final class RcspCallbackAdapter extends OnRcspCallback {
    /**
     * 0 means the owner is an RcspSessionManager and every other value means a FileTransferTask;
     * owner is cast to match without any type check, so the pair passed to the constructor must
     * agree.
     */
    public final int mode;
    public final Object owner;

    public RcspCallbackAdapter(Object obj, int i) {
        super();
        this.mode = i;
        this.owner = obj;
    }

    /**
     * Dispatches first on mode, then on command id. Ids not listed in a branch are ignored, and in
     * mode 0 a null device or command is dropped before the id is read.
     */
    @Override
    public final void onRcspCommand(BluetoothDevice bluetoothDevice, CommandHeader commandBase) {
        switch (this.mode) {
            case 0:
                if (bluetoothDevice != null && commandBase != null) {
                    switch (commandBase.commandId) {
                        case 194:
                            RcspSessionManager rcspSessionManager = (RcspSessionManager) this.owner;
                            com.fasterxml.jackson.databind.deser.impl.k_2 twsDispatcher = rcspSessionManager.twsDispatcher;
                            // The payload of command 194 is read as a DeviceInfoPacket; a null
                            // payload skips every event, cache update and history write below.
                            DeviceInfoPacket deviceInfoPacket = (DeviceInfoPacket) ((GenericFlashCommand) commandBase).payload;
                            if (deviceInfoPacket != null) {
                                DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
                                deviceInfoBean.deviceId = deviceInfoPacket.deviceId;
                                deviceInfoBean.vendorId = deviceInfoPacket.vendorId;
                                deviceInfoBean.productId = deviceInfoPacket.productId;
                                deviceInfoBean.statusFlag = deviceInfoPacket.statusFlag;
                                deviceInfoBean.modeFlag = deviceInfoPacket.modeFlag;
                                deviceInfoBean.reservedValue = deviceInfoPacket.reservedValue;
                                deviceInfoBean.extendedValue = deviceInfoPacket.extendedValue;
                                deviceInfoBean.customValue = deviceInfoPacket.customValue;
                                deviceInfoBean.leftLevel = deviceInfoPacket.leftLevel;
                                deviceInfoBean.leftState = deviceInfoPacket.leftState;
                                deviceInfoBean.rightLevel = deviceInfoPacket.rightLevel;
                                deviceInfoBean.rightState = deviceInfoPacket.rightState;
                                deviceInfoBean.boxLevel = deviceInfoPacket.boxLevel;
                                deviceInfoBean.boxState = deviceInfoPacket.boxState;
                                // Listeners get the full snapshot as composite event 14 before any
                                // comparison with the cache, so they see every report even when
                                // nothing changed.
                                twsDispatcher.f(new CompositeEvent(14, bluetoothDevice, deviceInfoBean));
                                // This response carries only the identity and the six battery
                                // fields; the configuration fields are copied from the cached
                                // entry below, and only when a change is detected.
                                ADVInfoResponse aDVInfoResponse = new ADVInfoResponse(4);
                                aDVInfoResponse.deviceId = deviceInfoPacket.deviceId;
                                aDVInfoResponse.vendorId = deviceInfoPacket.vendorId;
                                aDVInfoResponse.productId = deviceInfoPacket.productId;
                                aDVInfoResponse.leftLevel = deviceInfoPacket.leftLevel;
                                aDVInfoResponse.leftState = deviceInfoPacket.leftState;
                                aDVInfoResponse.rightLevel = deviceInfoPacket.rightLevel;
                                aDVInfoResponse.rightState = deviceInfoPacket.rightState;
                                aDVInfoResponse.boxLevel = deviceInfoPacket.boxLevel;
                                aDVInfoResponse.boxState = deviceInfoPacket.boxState;
                                DeviceInfoCache deviceInfoCache = rcspSessionManager.deviceInfoCache;
                                DeviceInfo2 deviceRecord = deviceInfoCache.getDeviceRecord(bluetoothDevice);
                                ADVInfoResponse advInfo = deviceRecord != null ? deviceRecord.advInfo : null;
                                // Both earbuds report a level: TWS pair is connected
                                boolean z2 = aDVInfoResponse.leftLevel > 0 && aDVInfoResponse.rightLevel > 0;
                                if (advInfo != null) {
                                    // The same both-levels-positive rule is applied to the cached
                                    // values, so the two flags can be compared.
                                    boolean z3 = advInfo.leftLevel > 0 && advInfo.rightLevel > 0;
                                    // If any of the nine identity or battery fields differs, the
                                    // new response takes over the cached label and config fields
                                    // and then replaces the cache entry, so only the reported
                                    // fields change. For example, leftLevel 80 becoming 75
                                    // triggers the update, while a report identical to the cache
                                    // leaves it untouched.
                                    if (advInfo.vendorId != aDVInfoResponse.vendorId || advInfo.deviceId != aDVInfoResponse.deviceId || advInfo.productId != aDVInfoResponse.productId || advInfo.leftLevel != aDVInfoResponse.leftLevel || advInfo.leftState != aDVInfoResponse.leftState || advInfo.rightLevel != aDVInfoResponse.rightLevel || advInfo.rightState != aDVInfoResponse.rightState || advInfo.boxLevel != aDVInfoResponse.boxLevel || advInfo.boxState != aDVInfoResponse.boxState) {
                                        aDVInfoResponse.label = advInfo.label;
                                        aDVInfoResponse.channelConfig = advInfo.channelConfig;
                                        aDVInfoResponse.workConfig = advInfo.workConfig;
                                        aDVInfoResponse.timeConfig = advInfo.timeConfig;
                                        aDVInfoResponse.wearConfig = advInfo.wearConfig;
                                        aDVInfoResponse.languageConfig = advInfo.languageConfig;
                                        aDVInfoResponse.keyConfig = advInfo.keyConfig;
                                        aDVInfoResponse.lightConfig = advInfo.lightConfig;
                                        deviceInfoCache.updateAdvInfo(bluetoothDevice, aDVInfoResponse);
                                    }
                                    LogUtil2.logDebug(rcspSessionManager.tag, "handleTwsCmd", "isTwsConnected : " + z2 + ", cacheTwsConnected : " + z3);
                                    // The pair-state event (kind 1) fires only when the flag
                                    // flips. For example, cached levels 80/0 give false, and new
                                    // levels 80/70 give true, so true is sent.
                                    if (z3 != z2) {
                                        twsDispatcher.f(new BooleanEvent(bluetoothDevice, z2, 1));
                                    }
                                } else {
                                    // With no cached info the response is stored without copied
                                    // config fields, and the current pair state is always
                                    // announced.
                                    deviceInfoCache.updateAdvInfo(bluetoothDevice, aDVInfoResponse);
                                    twsDispatcher.f(new BooleanEvent(bluetoothDevice, z2, 1));
                                }
                                int vendorId = deviceInfoPacket.vendorId;
                                int productId = deviceInfoPacket.productId;
                                int deviceId = deviceInfoPacket.deviceId;
                                HistoryDeviceStore historyDeviceStore = rcspSessionManager.historyStore;
                                HistoryBluetoothDevice historyDevice = historyDeviceStore.findHistoryDevice(bluetoothDevice);
                                HistoryDataStore historyDataStore = historyDeviceStore.history;
                                // History is touched only for a device already in it whose vendor,
                                // product or device id differs from the report; otherwise nothing
                                // is written.
                                if (historyDevice != null && (vendorId != historyDevice.vendorId || productId != historyDevice.productId || deviceId != historyDevice.deviceId)) {
                                    historyDevice.vendorId = vendorId;
                                    historyDevice.productId = productId;
                                    historyDevice.deviceId = deviceId;
                                    // Before saving, the store's device list is replaced by a new
                                    // list holding the same entries.
                                    historyDataStore.devices = new ArrayList<>(new ArrayList(historyDataStore.devices));
                                    HistoryDeviceStore.saveHistory(historyDataStore);
                                }
                                int modeFlag = deviceInfoPacket.modeFlag;
                                int statusFlag = deviceInfoPacket.statusFlag;
                                HistoryBluetoothDevice historyDevice2 = historyDeviceStore.findHistoryDevice(bluetoothDevice);
                                if (historyDevice2 != null) {
                                    // z4 records whether either flag changed, so one save covers a
                                    // change in modeFlag, statusFlag or both.
                                    boolean z4 = true;
                                    if (modeFlag != historyDevice2.modeFlag) {
                                        historyDevice2.modeFlag = modeFlag;
                                    } else {
                                        z4 = false;
                                    }
                                    if (statusFlag != historyDevice2.statusFlag) {
                                        historyDevice2.statusFlag = statusFlag;
                                        z4 = true;
                                    }
                                    if (z4) {
                                        historyDataStore.devices = new ArrayList<>(new ArrayList(historyDataStore.devices));
                                        HistoryDeviceStore.saveHistory(historyDataStore);
                                    }
                                }
                            }
                            break;
                        case 196:
                            Object obj = this.owner;
                            CommandHeader writeFlashDataCommand = (WriteFlashDataCommand) commandBase;
                            ExtraInfoPacket extraInfoPacket = (ExtraInfoPacket) writeFlashDataCommand.payload;
                            if (extraInfoPacket != null) {
                                ((RcspSessionManager) obj).twsDispatcher.f(new DeviceIntEvent(bluetoothDevice, extraInfoPacket.value, 3));
                                // The acknowledgement reuses the received command: its status is
                                // set to 0 and its payload is cleared, then it is sent back as the
                                // response.
                                writeFlashDataCommand.status = 0;
                                writeFlashDataCommand.payload = null;
                                ((RcspSessionManager) obj).rcspManager.sendCommandResponse(bluetoothDevice, writeFlashDataCommand, null);
                            }
                            break;
                    }
                }
                break;
            default:
                // Commands from any other device, or arriving while the task is not running, are
                // ignored.
                if (((FileTransferTask) this.owner).isRunning && ((BluetoothDevice) ((FileTransferTask) this.owner).fileManager.device).equals(bluetoothDevice) && commandBase != null) {
                    // z starts true, so without an SD card on the task the folder lookup below is
                    // skipped.
                    boolean z = true;
                    switch (commandBase.commandId) {
                        case 28:
                            CommandHeader fileStopCommand = (FileStopCommand) commandBase;
                            FileStopResponse fileStopResponse = (FileStopResponse) fileStopCommand.payload;
                            if (fileStopResponse != null) {
                                int stopReason = fileStopResponse.stopReason;
                                fileStopCommand.payload = null;
                                fileStopCommand.status = 0;
                                ((FileTransferTask) this.owner).manager.sendCommandResponse(bluetoothDevice, fileStopCommand, null);
                                FileTransferTask fileTransferTask = (FileTransferTask) this.owner;
                                // This rechecks the running flag on the task itself before it
                                // measures the elapsed time from progress.startTime.
                                if (fileTransferTask.isRunning) {
                                    long startTime = fileTransferTask.progress.startTime;
                                    long jCurrentTimeMillis = System.currentTimeMillis() - startTime;
                                    LogUtil2.logInfo(fileTransferTask.tag, "onStop", "Transfer file take time -->" + jCurrentTimeMillis + ", reason = " + stopReason);
                                    // Reason 0 is handled as a completed transfer; any other
                                    // reason is mapped with command id 28 through toCommandError
                                    // and reported as an error.
                                    if (stopReason == 0) {
                                        LogUtil2.logInfo(fileTransferTask.tag, "onStop", "Transfer of large file is complete.");
                                        FileTransferManager fileTransferManager = FileTransferManager.getInstance();
                                        SDCardBean transferSdCard = (SDCardBean) fileTransferTask.fileManager.sdCard;
                                        if (transferSdCard != null) {
                                            int moduleId = transferSdCard.moduleId;
                                            boolean create = false;
                                            // The manager's card list is copied before it is
                                            // scanned. The first card with the same moduleId sets
                                            // create, and z becomes its negation, so no match
                                            // leaves create false and z true.
                                            Iterator it = new ArrayList((ArrayList) fileTransferManager.sdCardList).iterator();
                                            while (it.hasNext()) {
                                                SDCardBean sDCardBean = (SDCardBean) it.next();
                                                if (sDCardBean.moduleId == moduleId) {
                                                    create = sDCardBean.create;
                                                    break;
                                                }
                                            }
                                            z = !create;
                                        }
                                        // The folder map key is the module id alone when the card
                                        // has no device, or the id, a dash and the device address
                                        // when it has one; for example, module 2 with a device
                                        // gives "2-" followed by its address.
                                        if (!z) {
                                            HashMap folders = (HashMap) fileTransferManager.file;
                                            String key;
                                            if (transferSdCard == null) {
                                                key = "";
                                            } else {
                                                BluetoothDevice cardDevice = transferSdCard.device;
                                                key = cardDevice == null ? String.valueOf(transferSdCard.moduleId) : transferSdCard.moduleId + "-" + cardDevice.getAddress();
                                            }
                                            Folder folder = (Folder) folders.get(key);
                                        }
                                        // After reset, the same post used for progress during data
                                        // pushes is made with 100, and only then is isRunning
                                        // cleared and completion action 1 posted, so full progress
                                        // is queued before the finish action.
                                        fileTransferTask.reset();
                                        fileTransferTask.post(new androidx.camera.video.internal.audio.f(fileTransferTask, 100, 13));
                                        fileTransferTask.isRunning = false;
                                        fileTransferTask.post(new FileTransferAction(fileTransferTask, 1));
                                    } else {
                                        CommandError commandErrorFromValue = FileTransferTask.toCommandError(stopReason, 28);
                                        fileTransferTask.reportError(commandErrorFromValue.code, "onStop", commandErrorFromValue.message);
                                    }
                                }
                            }
                            break;
                        case 29:
                            CommandHeader dataPushCommand = (DataPushCommand) commandBase;
                            DataPushPayload payload = (DataPushPayload) dataPushCommand.payload;
                            // Only DataPushPacket payloads are handled; any other payload type is
                            // ignored without a reply.
                            if (payload instanceof DataPushPacket) {
                                DataPushPacket dataPushPacket = (DataPushPacket) payload;
                                FileTransferTask fileTransferTask2 = (FileTransferTask) this.owner;
                                int commandId = dataPushCommand.commandId;
                                int offset = dataPushPacket.offset;
                                int buffer_size = dataPushPacket.buffer_size;
                                int mtu = fileTransferTask2.progress.mtu;
                                // A push needs a running task, a positive mtu and an executor; if
                                // any is missing, the push is only logged as a warning.
                                if (fileTransferTask2.isRunning && mtu > 0 && fileTransferTask2.executor != null) {
                                    long lastPacketTime = fileTransferTask2.progress.lastPacketTime;
                                    long jCurrentTimeMillis2 = System.currentTimeMillis() - lastPacketTime;
                                    // A push with the same offset as the last recorded one is
                                    // treated as a resend and skipped, so the same block is not
                                    // read and sent twice.
                                    if (fileTransferTask2.progress.lastOffset == offset) {
                                        LogUtil2.logWarn(fileTransferTask2.tag, "onDataPush", "Received same packet.Skip! offset : " + HexFormatter.toHex(offset) + ", buffer size : " + HexFormatter.toHex(buffer_size) + ", take time = " + jCurrentTimeMillis2);
                                    } else {
                                        // This cancels message 4386, which the file-name request
                                        // schedules 20 s ahead, because a new push shows the
                                        // device is still active.
                                        fileTransferTask2.handler.removeMessages(4386);
                                        // Progress is posted only past offset 512. For example,
                                        // fileSize 10000 and offset 2500 give 25.0, posted as 25.
                                        // Values are capped at 100, and a fileSize of 0 gives 0
                                        // instead of dividing by zero.
                                        if (offset > 512) {
                                            int fileSize = fileTransferTask2.progress.fileSize;
                                            float f = fileSize == 0 ? 0.0f : (offset * 100.0f) / fileSize;
                                            if (f > 100.0f) {
                                                f = 100.0f;
                                            }
                                            fileTransferTask2.post(new androidx.camera.video.internal.audio.f(fileTransferTask2, (int) f, 13));
                                        }
                                        try {
                                            // The offset, buffer size, mtu and command id are
                                            // handed to the executor, so the response work runs
                                            // off this callback; a failure to submit is reported
                                            // as error 20482.
                                            fileTransferTask2.executor.execute(new com.ss.bytertc.base.media.screen.b(fileTransferTask2, offset, buffer_size, mtu, commandId, 2));
                                        } catch (Exception e) {
                                            fileTransferTask2.reportError(20482, "onDataPush", "Exception = " + e.getMessage());
                                        }
                                    }
                                } else {
                                    LogUtil2.logWarn(fileTransferTask2.tag, "onDataPush", String.format(Locale.ENGLISH, "isRunning = %s, mtu = %d, executor = %s.", Boolean.valueOf(fileTransferTask2.isRunning), Integer.valueOf(mtu), fileTransferTask2.executor));
                                }
                            }
                            break;
                        case 30:
                            // An abort stops the task locally, with reset, isRunning cleared and
                            // action 3 posted, and only then acknowledges with status 0 and no
                            // payload. This is the reverse of the stop case, which acknowledges
                            // first.
                            CommandHeader abortCommand = (TransferAbortCommand) commandBase;
                            FileTransferTask fileTransferTask3 = (FileTransferTask) this.owner;
                            fileTransferTask3.reset();
                            fileTransferTask3.isRunning = false;
                            fileTransferTask3.post(new FileTransferAction(fileTransferTask3, 3));
                            abortCommand.payload = null;
                            abortCommand.status = 0;
                            ((FileTransferTask) this.owner).manager.sendCommandResponse(bluetoothDevice, abortCommand, null);
                            break;
                        case 32:
                            FileTransferTask fileTransferTask4 = (FileTransferTask) this.owner;
                            CommandHeader getNameCommand = (GetNameCommand) commandBase;
                            // Name requests are answered only while running; otherwise nothing is
                            // sent.
                            if (fileTransferTask4.isRunning) {
                                Handler handler = fileTransferTask4.handler;
                                handler.removeMessages(4386);
                                // Any pending 4386 message is replaced by a new one 20 s out, so
                                // the delay restarts with every name request until a data push
                                // removes it.
                                handler.sendEmptyMessageDelayed(4386, 20000L);
                                // The reply carries the local file's name, the current version
                                // counter and the manager's remote path.
                                FileNameInfo fileNameInfo = new FileNameInfo(((File) fileTransferTask4.fileManager.file).getName(), fileTransferTask4.progress.version);
                                FileTransferManager fileManager = fileTransferTask4.fileManager;
                                fileNameInfo.remotePath = (String) fileManager.remotePath;
                                getNameCommand.payload = fileNameInfo;
                                // Status is computed from the version before it is incremented, so
                                // it is 0 below 30 and 1 from 30 on.
                                getNameCommand.status = fileTransferTask4.progress.version >= 30 ? 1 : 0;
                                fileTransferTask4.manager.sendCommandResponse((BluetoothDevice) fileManager.device, getNameCommand, null);
                                // For cards other than module 3, each request raises the version
                                // by one until it reaches 30. For example, at 29 the reply has
                                // status 0 and version becomes 30; the next request replies with
                                // status 1 and reports error 12311. Module 3 keeps its version
                                // unchanged.
                                if (((SDCardBean) fileTransferTask4.fileManager.sdCard).moduleId != 3) {
                                    TransferProgress transferProgress = fileTransferTask4.progress;
                                    int version = transferProgress.version;
                                    if (version >= 30) {
                                        fileTransferTask4.reportError(12311, "onGetName", h0_2.n(12311));
                                    } else {
                                        transferProgress.version = version + 1;
                                    }
                                    break;
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * A state of 1 counts as connected. Any other state for a non-null device removes that address
     * from deviceStates in mode 0, or, in other modes, reports error 8198 when it is the running
     * task's device.
     */
    @Override
    public final void onConnectStateChange(BluetoothDevice bluetoothDevice, int i) {
        switch (this.mode) {
            case 0:
                if (i != 1 && bluetoothDevice != null) {
                    ((RcspSessionManager) this.owner).deviceStates.remove(bluetoothDevice.getAddress());
                }
                break;
            default:
                if (((FileTransferTask) this.owner).isRunning && bluetoothDevice != null && ((BluetoothDevice) ((FileTransferTask) this.owner).fileManager.device).equals(bluetoothDevice) && i != 1) {
                    FileTransferTask fileTransferTask = (FileTransferTask) this.owner;
                    fileTransferTask.reportError(8198, "onConnection", h0_2.n(8198));
                }
                break;
        }
    }
}
