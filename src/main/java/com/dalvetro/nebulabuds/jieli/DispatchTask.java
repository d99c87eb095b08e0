/*
 * Runnable that picks one of four actions by kind and casts its two untyped payloads to the types
 * that action needs. The kind therefore decides what first and second must hold, and a mismatched
 * payload fails with ClassCastException when the task runs.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

import java.io.File;

/**
 * 按类型分发的通用任务
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WatchManager.runPendingTransferTimeout((WatchManager) first, (WatchManager.PendingTransfer) second);
                return;
            case 1:
                WatchManager.runCallbackAction((WatchManager.WatchCallbackAction) first, (OnWatchCallback) second);
                return;
            case 2:
                // Kind 2 skips a null listener, but second must then be a non-null File, because
                // its absolute path is passed to onStart.
                if (first == null) {
                    return;
                }
                ((OnFatFileProgressListener) first).onStart(((File) second).getAbsolutePath());
                return;
            default:
                WatchManager$5.runSuccessRetry((WatchManager$5) first, (BluetoothDevice) second);
                return;
        }
    }
}
