/*
 * Handles responses to RCSP data-receive commands for RcspDataSender. Mode 0 treats the response
 * as the negotiation reply and any other mode as a data-transfer reply. A successful negotiation
 * checks the receive limit against the device MTU, resets owner.receiveState and calls
 * continueReceive. Each successful transfer reply then either calls continueReceive again or, when
 * isEnd is set, clears receiveState and tells the transfer listener that the transfer stopped.
 * Nonzero results go to owner.handleError, and replies that arrive while disconnected or
 * uninitialized are dropped.
 */
package com.jieli.jl_rcsp.impl;

import callback.ResultCallback;
import app.device2.DeviceConfigs;
import error.RcspError;
import java.util.Locale;
import state.DataReceiveState;
import app.transfer.DataTransferResponse;
import app.transfer.SendDataResponse;
import util.ErrorFactory;

public final class ReceiveResultCallback implements ResultCallback {
    /**
     * Set by the creator; onSuccess casts the response by this value, so a response of the wrong
     * type throws ClassCastException.
     */
    public final int mode;

    public final RcspDataSender owner;

    public ReceiveResultCallback(RcspDataSender manager, int i) {
        this.mode = i;
        this.owner = manager;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.mode) {
            case 0:
                handleNegotiationResp((SendDataResponse) response);
                break;
            default:
                handleSendResp((DataTransferResponse) response);
        }
    }

    private void handleSendResp(DataTransferResponse response) {
       // A nonzero result becomes an error that carries the result code and any message bytes sent
       // by the device.
       if (response.result != 0) {
           String message = "";

           try {
               if (response.message != null && response.message.length > 0){
                   // new String(byte[]) decodes with the platform default charset.
                   message = new String(response.message);
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
           onFailed(ErrorFactory.createError(48, 12293, response.result, message));
       } else if(!owner.isConnected() || !owner.isInitialized()){
           // 已断开或未初始化
       } else if(response.isEnd){
           DataReceiveState ds = owner.receiveState;
           int dataType = ds.dataType;
           byte[] bytes = ds.data;
           // Counters are reset on the state object itself before the owner drops its reference to
           // it.
           ds.seq = -1;
           ds.rcvedDataLen = 0;
           owner.receiveState = null;
           // false marks the transfer as no longer active for the connected device.
           owner.transferListener.onTransferStateChange(owner.bluetoothOp.getConnectedDevice(), false);
       } else {
           byte[] bytes = owner.receiveState.data;
           if ((bytes != null ? bytes.length : 0) > 0) {
               int rcvedDataLen = owner.receiveState.rcvedDataLen;
           }
           // Not finished yet, so the next chunk is requested with the same state object.
           RcspDataSender.continueReceive(owner, owner.receiveState);
       }
    }

    private void handleNegotiationResp(SendDataResponse response) {
        if(response.result != 0) {
            onFailed(ErrorFactory.createError(48, 12293, response.result, null));
        } else {
            if(owner.isConnected() && owner.isInitialized()) {
                int deviceMTU = DeviceConfigs.getInstance().getMtu(owner.bluetoothOp.getConnectedDevice());
                // A limit equal to the MTU is also rejected; for example, an MTU of 512 with
                // receiveDataLimit 512 fails with error 4097.
                if (response.receiveDataLimit >= deviceMTU) {
                    String msg = String.format(Locale.ENGLISH, "Data Receiving limit exceeded the protocol MTU[%d] range.", deviceMTU);
                    onFailed(new RcspError(4097, msg));
                    return;
                }
                // owner.receiveState must already exist; the negotiated limits are stored on it,
                // and seq -1 with length 0 starts a fresh receive.
                owner.receiveState.sendDataLimit = response.sendDataLimit;
                owner.receiveState.receiveDataLimit = response.receiveDataLimit;
                owner.receiveState.rcvedDataLen = 0;
                owner.receiveState.seq = -1;
                RcspDataSender.continueReceive(owner, owner.receiveState);
            }
        }
    }

    @Override
    public final void onFailed(RcspError error) {
        // Both modes forward the error to owner.handleError in the same way.
        switch (this.mode) {
            case 0:
                owner.handleError(error);
                break;
            default:
                owner.handleError(error);
        }
    }
}
