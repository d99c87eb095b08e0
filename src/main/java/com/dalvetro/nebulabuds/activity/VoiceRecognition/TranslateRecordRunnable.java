/*
 * Packages five static tasks of SimultaneousTranslateRecordActivity as Runnables bound to one
 * activity. The kind chooses between compression-failure handling, start-time refresh, background
 * playback preparation, a file-not-found notice and scheduling a start-time update.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class TranslateRecordRunnable implements Runnable {
    // Selects which task of the activity is run
    public final int kind;
    public final SimultaneousTranslateRecordActivity activity;

    public TranslateRecordRunnable(SimultaneousTranslateRecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // No value fails here: any kind above 3 or below 0 schedules a start-time update, so an
        // out-of-range kind still does work.
        switch (this.kind) {
            case 0:
                SimultaneousTranslateRecordActivity.onCompressFailed(this.activity);
                return;
            case 1:
                SimultaneousTranslateRecordActivity.refreshStartTime(this.activity);
                return;
            case 2:
                SimultaneousTranslateRecordActivity.preparePlaybackInBackground(this.activity);
                return;
            case 3:
                SimultaneousTranslateRecordActivity.notifyFileNotFound(this.activity);
                return;
            default:
                SimultaneousTranslateRecordActivity.scheduleStartTimeUpdate(this.activity);
                return;
        }
    }
}
