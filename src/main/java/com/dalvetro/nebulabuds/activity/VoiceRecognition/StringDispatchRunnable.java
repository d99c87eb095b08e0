/*
 * Deferred task that carries one message string to a static recognition-error handler. It holds no
 * other state, so the handler receives only the message.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class StringDispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Fixed at construction and passed unchanged to whichever handler kind selects.
     */
    public final String message;

    public StringDispatchRunnable(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 passes the message to OptimizedAsrCallback. Any other value sends it
        // to asBilingSimultaneousActivity$9.
        switch (this.kind) {
            case 0:
                OptimizedAsrCallback.showRecognitionError(this.message);
                return;
            default:
                asBilingSimultaneousActivity$9.invokeRecognitionError(this.message);
                return;
        }
    }
}
