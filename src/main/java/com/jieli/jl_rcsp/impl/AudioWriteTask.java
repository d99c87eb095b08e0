/*
 * Routes RCSP command callbacks and watch-file callbacks to an owner object, choosing the handling
 * by the mode given to the constructor. In mode 0 the owner is an AudioBufferFactory. A
 * target-info response either stores the device info and reports sync success, or reports a sync
 * error and dispatches a device callback task. In any other mode, a command response treats the
 * owner as a BleDataEvent and emits one event for each attribute of type 2. Whatever the mode, the
 * watch-file callbacks cast the owner to a CallbackHolder and stop its progress listener with an
 * error code or 0.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import attr.AttrListCmd;
import base.BaseCommand;
import base.RcspError;
import app.parcel2.FileAttrBean;
import callback.RcspCallback;
import errors.ErrorFactory;
import event.DeviceCallbackTask;
import app.listener2.ProgressListener;
import response.AttrListResponse;
import response.TargetInfoCmd;
import target.TargetResponse;
import app.util.JLog;
import watchfile.WatchCallback;

import java.util.ArrayList;
import java.util.List;

public final class AudioWriteTask implements RcspCallback, WatchCallback {
    // Selects which kind of owner this callback serves
    public final int mode;
    /**
     * Its runtime type must fit the mode and callback used, or the casts below throw
     * ClassCastException: AudioBufferFactory in mode 0, BleDataEvent for command responses in
     * other modes, CallbackHolder for the watch-file callbacks.
     */
    public final Object owner;

    public AudioWriteTask(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    private final void reportError(BluetoothDevice bluetoothDevice, RcspError rcspError) {
    }

    @Override // callback.RcspCallback
    public final void onErrCode(BluetoothDevice bluetoothDevice, RcspError rcspError) {
        switch (this.mode) {
            case 0:
                JLog.logWarn("jl_rcsp", "syncDeviceInfo", "onErrCode >>> device : " + bluetoothDevice + ",\n" + rcspError);
                AudioBufferFactory audioBufferFactory = (AudioBufferFactory) this.owner;
                audioBufferFactory.handleSyncError(bluetoothDevice, rcspError);
                // The same task is dispatched on the failure path of onCommandResponse, so both
                // error routes notify the callback manager alike.
                audioBufferFactory.mRcspCallbackManager.dispatchCallback(new DeviceCallbackTask(bluetoothDevice, false, 2));
                return;
            default:
                return;
        }
    }

    @Override // callback.RcspCallback
    public final void onCommandResponse(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        switch (this.mode) {
            case 0:
                TargetResponse targetResponse = (TargetResponse) baseCommand;
                int i = targetResponse.status;
                AudioBufferFactory audioBufferFactory = (AudioBufferFactory) this.owner;
                int i2 = targetResponse.opCode;
                // Only status 0 takes the success path; any other status goes into the built
                // response error together with the opCode and 12292.
                if (i == 0) {
                    TargetInfoCmd targetInfoCmd = (TargetInfoCmd) targetResponse.response;
                    JLog.logInfo("jl_rcsp", "syncDeviceInfo", "success >>> device : " + bluetoothDevice + ",\n" + targetInfoCmd);
                    if (targetInfoCmd != null) {
                        // Info already stored for the device is kept, but sync success is reported
                        // either way.
                        if (audioBufferFactory.mStatusManager.getTargetInfo(bluetoothDevice) == null) {
                            audioBufferFactory.mStatusManager.putTargetInfo(bluetoothDevice, targetInfoCmd);
                        }
                        audioBufferFactory.handleSyncSuccess(bluetoothDevice);
                        return;
                    } else {
                        // A zero status with no payload still counts as a failure, and the error
                        // carries the response opCode.
                        RcspError rcspError = new RcspError(12289);
                        rcspError.opCode = i2;
                        audioBufferFactory.handleSyncError(bluetoothDevice, rcspError);
                    }
                } else {
                    audioBufferFactory.handleSyncError(bluetoothDevice, ErrorFactory.buildResponseError(i2, 12292, i, null));
                }
                // Reached only from the two failure branches, since the success branch returns
                // early.
                audioBufferFactory.mRcspCallbackManager.dispatchCallback(new DeviceCallbackTask(bluetoothDevice, false, 2));
                return;
            default:
                // A non-zero status, a null response or a null attribute list ends the call
                // quietly, with no event.
                AttrListCmd command = (AttrListCmd) baseCommand;
                if (command.status != 0) {
                    return;
                }
                AttrListResponse attrListResponse = (AttrListResponse) command.response;
                if (attrListResponse == null) {
                    return;
                }
                List<FileAttrBean> attrs = (List<FileAttrBean>) attrListResponse.attrs;
                if (attrs == null) {
                    return;
                }
                for (FileAttrBean attr : attrs) {
                    // Masking with 0xff compares only the low eight bits of the type, read as
                    // unsigned.
                    if ((attr.type & 0xff) == 2) {
                        byte[] data = attr.data;
                        BleDataEvent bleDataEvent = (BleDataEvent) this.owner;
                        bleDataEvent.dispatchEvent(bleDataEvent.buildEvent(bluetoothDevice, data));
                    }
                }
                return;
        }
    }

    @Override // watchfile.WatchCallback
    public final void onFailed(RcspError rcspError) {
        // A null listener makes this callback do nothing.
        ProgressListener progressListener = (ProgressListener) ((CallbackHolder) this.owner).listener;
        if (progressListener != null) {
            progressListener.onStop(rcspError.code);
        }
    }

    @Override // watchfile.WatchCallback
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        ProgressListener progressListener = (ProgressListener) ((CallbackHolder) this.owner).listener;
        if (progressListener != null) {
            // Success also ends in onStop, with 0 in place of an error code, so listeners tell the
            // outcomes apart by that value.
            progressListener.onStop(0);
        }
    }
}
