/*
 * Runs one of two deferred actions picked by index: index 0 refreshes the token through an
 * AudioActivity$1 payload, and any other index shows a recognition error using a String payload.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

public final class DispatchRunnable implements Runnable {
    public final int index;
    public final Object payload;

    public DispatchRunnable(Object payload, int index) {
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload's type must match the index; a mismatch throws ClassCastException when the
        // task runs.
        switch (this.index) {
            case 0: {
                AudioActivity$1.refreshTokenBridge((AudioActivity$1) this.payload);
                break;
            }
            default: {
                AudioActivity$9.showRecognitionError((String) this.payload);
            }
        }
    }
}
