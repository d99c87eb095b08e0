/*
 * Deferred task that, when run, calls one of two static restart dispatchers on
 * GoogleRecognitionActivity.SimpleListener with the captured listener.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimpleListenerRunnable implements Runnable {
    public final int kind;
    public final GoogleRecognitionActivity.SimpleListener listener;

    public SimpleListenerRunnable(GoogleRecognitionActivity.SimpleListener simpleListener, int kind) {
        this.kind = kind;
        this.listener = simpleListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 takes the error path and every other kind takes the results path.
        switch (this.kind) {
            case 0:
                GoogleRecognitionActivity.SimpleListener.dispatchErrorRestart(this.listener);
                return;
            default:
                GoogleRecognitionActivity.SimpleListener.dispatchResultsRestart(this.listener);
                return;
        }
    }
}
