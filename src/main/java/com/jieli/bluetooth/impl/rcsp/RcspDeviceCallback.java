/*
 * Receives device-side events and routes them into the protocol object's static handlers. Incoming
 * commands are filtered by device before dispatch. Auth outcomes are turned into a result code. A
 * target-info response updates the status cache and then triggers the sync step. A parsed
 * configuration is written back into the device's cached record, and the failure paths end in
 * notifyInitResult, except onError in mode 3, which queues a callback task instead.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import callback.RcspCallbackManager;
import command.CommandCallback;
import config.ConfigCommand;
import config.ConfigResponse;
import app.devicehistory.DeviceInfoCache;
import model.DeviceInfo2;
import packet.CommandError;
import packet.CommandHeader;
import device.protocol.Op3Request;
import task.CallbackTask;
import app.util.DeviceUtils;
import app.util.LogUtil2;

import com.jieli.bluetooth.bean.configuration.DeviceConfiguration;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.CommandReceiver;

import kotlin.collections.h0_2;

import rcsp.OperationCallback;
import rcsp.RcspCommandHandler;

/**
 * RCSP连接设备事件中转
 */
public final class RcspDeviceCallback implements CommandReceiver, CommandCallback, RcspCommandHandler, OperationCallback {

    /**
     * Selects the path onError takes: 3 queues a callback task, and any other value reports init
     * result 0.
     */
    public final int mode;
    public final RcspProtocol manager;

    public RcspDeviceCallback(RcspProtocol hub, int mode) {
        this.mode = mode;
        this.manager = hub;
    }


    /**
     * Drops null headers. A device that is not the connected one only gets through with a type-1
     * header whose op code is 194 or 161; everything else is logged and discarded. Example: type 1
     * with op 161 from another device is dispatched, while type 1 with op 10, or type 2 with op
     * 161, is not.
     */
    public void handleCommand(BluetoothDevice device, CommandHeader header) {
        if (header == null) {
            return;
        }
        RcspProtocol manager = this.manager;
        // Commands from a device other than the connected one are only accepted for these op codes
        if (!DeviceUtils.isSameDevice(device, manager.getConnectedDevice())) {
            if (header.type != 1) {
                LogUtil2.logWarn(manager.TAG, "onReceivedCommand", "The device is not currently in use.");
                return;
            }
            int opCode = header.opCode;
            if (opCode != 194 && opCode != 161) {
                LogUtil2.logWarn(manager.TAG, "onReceivedCommand", "The device is not currently in use.");
                return;
            }
        }
        // Commands from the connected device, and those that passed the filter above, all reach
        // the protocol's static dispatcher.
        RcspProtocol.dispatchCommand(manager, device, header);

    }

    @Override
    public int getStatus(CommandHeader commandHeader) {
        // Reports 0 for every header and ignores its contents.
        return 0;
    }

    @Override
    public Object parse(BluetoothDevice device, CommandHeader header) {
        // Returns null for a missing header, a non-zero status or an absent response, so null
        // means no configuration was read.
        if (header == null || header.status != 0 || header.response == null) return null;
        // The casts assume a ConfigCommand carrying a ConfigResponse; any other header type throws
        // ClassCastException.
        DeviceConfiguration configuration = ((ConfigResponse) ((ConfigCommand) header).response).configuration;

        DeviceInfoCache manager = this.manager.deviceStatusManager;
        DeviceInfo2 record =  manager.getDeviceRecord(device);

        // With no cached record, the configuration is still returned but not stored. Otherwise it
        // replaces the record's configuration and the record is stored again under the same
        // device.
        if (record == null) return configuration;
        record.configuration = configuration;
        manager.storeRecord(device, record);
        return configuration;
    }


    @Override
    public void onAuthFailed(BluetoothDevice device, int errCode, String message) {
        // Both auth outcomes share one handler: failure passes errCode and drops the message,
        // while success passes 0.
        RcspProtocol.handleAuthResult(this.manager, device, errCode);
    }


    @Override
    public void onAuthSuccess(BluetoothDevice device) {
        RcspProtocol.handleAuthResult(this.manager, device, 0);
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandHeader response) {
        // Only Op3Request responses are handled; every other response type is ignored without
        // logging.
        if (response instanceof Op3Request) {
            Op3Request req = (Op3Request) response;
            RcspProtocol manager = this.manager;
            LogUtil2.logDebug(manager.TAG, "syncDeviceInfo", req.toString());
            int status = response.status;
            int opCode = response.opCode;
            // A non-zero status becomes a CommandError built from the status, op code and sequence
            // number, and it then ends init through onErrCode.
            if (status != 0) {
                onErrCode(device, CommandError.create(status, opCode, response.opCodeSn));
                return;
            }
            TargetInfoResponse targetInfoResponse = (TargetInfoResponse) req.response;
            // A zero status with no payload still counts as a failure: a CommandError with codes 3
            // and 0x3005 is built and given the response's op code and sequence number.
            if (targetInfoResponse == null) {
                CommandError error = new CommandError(3, 0x3005);
                error.opCode = opCode;
                error.opCodeSn = response.opCodeSn;
                onErrCode(device, error);
            } else {
                DeviceInfoCache statusManager = manager.deviceStatusManager;
                // The cache is updated before onTargetInfoSynced is called, so the new target info
                // is already stored when the next step runs.
                statusManager.updateTargetInfo(device, targetInfoResponse);
                RcspProtocol.onTargetInfoSynced(manager, device);
            }
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, CommandError error) {
        RcspProtocol manager = this.manager;
        LogUtil2.logInfo(manager.TAG, "syncDeviceInfo", "onErrCode : " + error);
        // Ends the init flow with the error's code, whereas the success paths pass 0.
        RcspProtocol.notifyInitResult(manager, device, error.code);
    }

    @Override
    public void onError(BluetoothDevice device, CommandError error) {
        // In mode 3 the error is wrapped in a callback task with code 21 and dispatched with true.
        // Any other mode ends init with result 0 and discards the error.
        switch (mode) {
            case 3:
                RcspCallbackManager pipe = this.manager.rcspCallbackManager;
                pipe.dispatch(new CallbackTask(21, device, error), true);
                return;
            default:
                RcspProtocol.notifyInitResult(this.manager, device, 0);
        }
    }

    @Override
    public void onInitResult(boolean result) {
        RcspProtocol manager = this.manager;
        // Only logs the result; init reporting happens elsewhere.
        LogUtil2.logDebug(manager.TAG, "onInitResult", "" + result);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        // Assumes result is a DeviceConfiguration; it is only logged here before init is reported
        // with result 0.
        DeviceConfiguration configuration = (DeviceConfiguration) result;
        RcspProtocol manager = this.manager;
        LogUtil2.logDebug(manager.TAG, "readDeviceConfiguration", "onSuccess ---> device : " + device + ", " + configuration);
        h0_2.n(0);
        RcspProtocol.notifyInitResult(manager, device, 0);
    }

}
