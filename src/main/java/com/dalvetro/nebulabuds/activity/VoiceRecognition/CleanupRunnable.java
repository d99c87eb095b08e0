/*
 * Defers a call on a callback object to a Runnable, so the call can be queued wherever a Runnable
 * is accepted. When run, it casts target to the class that kind selects and hands it to that
 * class's static method.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class CleanupRunnable implements Runnable {
    // Selects which callback object is run
    public final int kind;
    public final Object target;

    /**
     * The target must be an instance of the class that matches kind, or run throws
     * ClassCastException. Kinds 0 to 3 are listed, and any other value means
     * SimultaneousTranslateRecordActivity$14.
     */
    public CleanupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BilingSimultaneousActivity$14.runFailureToast((BilingSimultaneousActivity$14) this.target);
                return;
            case 1:
                GoogleSimultaneousActivity$13.runFailureToast((GoogleSimultaneousActivity$13) this.target);
                return;
            case 2:
                RecordDownloadCallback.runFailureToast((RecordDownloadCallback) this.target);
                return;
            case 3:
                RolesUpdateCallback.runResultUpdate((RolesUpdateCallback) this.target);
                return;
            default:
                SimultaneousTranslateRecordActivity$14.runFailureToast((SimultaneousTranslateRecordActivity$14) this.target);
                return;
        }
    }
}
