/*
 * Runs one of two static actions on an untyped payload. Case 0 casts the payload to
 * TokenRefreshRunnable and refreshes its tokens at once; any other index treats it as a message
 * string for the error toast. If the payload type does not match the index, the cast throws
 * ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

public final class ObjectTaskRunnable implements Runnable {
    public final int caseIndex;

    public final Object payload;

    public ObjectTaskRunnable(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    public final void run() {
        switch (this.caseIndex) {
            case 0:
                TokenRefreshRunnable.invokeRefresh((TokenRefreshRunnable) payload);
                return;
            default:
                RecognizerResultCallback.dispatchRecognitionError((String) payload);
                return;
        }
    }
}
