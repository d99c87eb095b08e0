/*
 * Deferred task bound to a SimultaneousRecordActivity that, when run, calls one of eight static
 * methods on that class chosen by kind. These include the two toasts, UI refreshes, the
 * transcription task, playback preparation and the start-time updates.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SimultaneousRecordRunnable implements Runnable {
    public final int kind;
    public final SimultaneousRecordActivity activity;

    public SimultaneousRecordRunnable(SimultaneousRecordActivity simultaneousRecordActivity, int kind) {
        this.kind = kind;
        this.activity = simultaneousRecordActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 4 calls scheduleStartTimeUpdate, while kind 7 and any value outside 0–6 call
        // updateStartTimeLabel. Keep the two apart when choosing a kind, since both deal with the
        // start time.
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.showCompressFailureToast(this.activity);
                return;
            case 1:
                SimultaneousRecordActivity.onRecognitionUiRefresh(this.activity);
                return;
            case 2:
                SimultaneousRecordActivity.refreshAfterSpeakerSave(this.activity);
                return;
            case 3:
                SimultaneousRecordActivity.showFileNotFoundToast(this.activity);
                return;
            case 4:
                SimultaneousRecordActivity.scheduleStartTimeUpdate(this.activity);
                return;
            case 5:
                SimultaneousRecordActivity.runTranscriptionTask(this.activity);
                return;
            case 6:
                SimultaneousRecordActivity.preparePlaybackOnThread(this.activity);
                return;
            default:
                SimultaneousRecordActivity.updateStartTimeLabel(this.activity);
                return;
        }
    }
}
