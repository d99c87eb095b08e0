/*
 * Runnable that reports a file transfer's progress or end to a listener. Kind 0 passes value to
 * onProgress, widened to float. Any other kind passes value to onStop as the end code. A null
 * listener is ignored.
 */
package com.dalvetro.nebulabuds.jieli;

/**
 * 文件传输进度/结束通知任务
 */
public final class ProgressNotifyTask implements Runnable {
    public final int kind;
    public final OnFatFileProgressListener listener;
    public final int value;

    public ProgressNotifyTask(OnFatFileProgressListener listener, int value, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                if (listener == null) {
                    return;
                }
                listener.onProgress((float)value);
                return;
            default:
                if (listener != null) {
                    listener.onStop(value);
                    return;
                }
                return;
        }
    }
}
