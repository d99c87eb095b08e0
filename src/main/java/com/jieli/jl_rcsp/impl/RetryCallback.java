/*
 * Wraps an RcspCallback and posts a delayed retry when a response has status 3. Any other
 * response, or the status-3 one that uses up the retries, goes to the wrapped callback. retryCount
 * is kept across calls and reset whenever a result is passed on.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import callback.RcspCallback;
import rcsp.BaseCommand;
import rcsp.RcspError;

public final class RetryCallback implements RcspCallback {
    public final AudioBufferFactory rcsp;
    public final int maxRetry;
    public final RcspCallback callback;
    /**
     * Number of status-3 responses seen in a row; it is reset before each forward.
     */
    public int retryCount;

    public RetryCallback(AudioBufferFactory audioBufferFactory, int maxRetry, RcspCallback rcspCallback) {
        this.rcsp = audioBufferFactory;
        this.maxRetry = maxRetry;
        this.callback = rcspCallback;
        this.retryCount = 0;
    }

    @Override
    public final void onError(BluetoothDevice bluetoothDevice, RcspError rcspError) {
        // Errors are never retried; resetting lets the next command start its count at zero.
        this.retryCount = 0;
        RcspCallback rcspCallback = this.callback;
        // The wrapped callback may be null, and results are then dropped.
        if (rcspCallback != null) {
            rcspCallback.onError(bluetoothDevice, rcspError);
        }
    }

    @Override
    public final void onResponse(BluetoothDevice bluetoothDevice, BaseCommand baseCommand) {
        // Status 3: resend after 500 ms, at most twice
        if (3 == baseCommand.status && ++this.retryCount < 3) {
            // Because of the pre-increment, counts 1 and 2 post a retry, while the third status 3
            // (count 3) is passed on with that status.
            this.rcsp.mHandler.postDelayed(new androidx.media3.exoplayer.drm.k_2(this, bluetoothDevice, baseCommand, this.maxRetry, this, 2), 500);
            return;
        }
        this.retryCount = 0;
        RcspCallback rcspCallback = this.callback;
        if (rcspCallback != null) {
            rcspCallback.onResponse(bluetoothDevice, baseCommand);
        }
    }
}
