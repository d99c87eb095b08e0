/*
 * Relays progress reports to updateProgress on one of two recording activities, chosen by kind. It
 * implements no interface, so callers invoke onProgress directly.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class RecordProgressCallback {
    // Selects which activity handles the callback
    public final int kind;
    public final BaseActivity activity;

    public RecordProgressCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The two values are passed on in reverse order: onProgress(i, j) calls
     * updateProgress(activity, j, i).
     */
    public final void onProgress(int i, long j) {
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.updateProgress((SimultaneousRecordActivity) this.activity, j, i);
                return;
            default:
                SimultaneousTranslateRecordActivity.updateProgress((SimultaneousTranslateRecordActivity) this.activity, j, i);
                return;
        }
    }
}
