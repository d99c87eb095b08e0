/*
 * Wraps a command callback so that a response with status 3 is re-sent through the protocol's UI
 * handler instead of reaching the delegate. retryCount belongs to the instance and resets whenever
 * the delegate is called, so the same wrapper can serve the next command.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import command.CommandCallback;
import packet.CommandError;
import packet.CommandHeader;

/**
 * 命令重试调用类
 */
public final class RetryingCommandCallback implements CommandCallback {

    public final RcspProtocol manager;
    public final int commandType;
    public final CommandCallback delegate;

    /**
     * Counts status-3 responses for the current command; it is reset to 0 whenever the delegate is
     * called.
     */
    public int retryCount;
    public RetryingCommandCallback(RcspProtocol manager, int commandType, CommandCallback delegate) {
        this.manager = manager;
        this.commandType = commandType;
        this.delegate = delegate;
        this.retryCount = 0;
    }

    @Override
    public final void onCommandResponse(BluetoothDevice device, CommandHeader response) {
        int status = response.status;
        // Status 3 is retried up to three times, 500 ms apart
        if (3==status && ++this.retryCount < 3) {
            final RcspProtocol protocol = this.manager;
            // The delayed task is given this instance, the device, the response and the command
            // type.
            protocol.uiHandler.postDelayed(new androidx.media3.exoplayer.drm.k_2(this, device, response, this.commandType, this), 500L);
            return;
        }
        this.retryCount = 0;
        final CommandCallback ogCallback = this.delegate;
        if (ogCallback!=null) ogCallback.onCommandResponse(device, response);
    }

    @Override
    public final void onErrCode(BluetoothDevice device, CommandError error) {
        // Errors are never retried: the counter resets and the error goes to the delegate, if
        // there is one.
        this.retryCount = 0;
        final CommandCallback callback = this.delegate;
        if (callback != null) callback.onErrCode(device, error);
    }

}
