/*
 * Packs seven AcrossBilingSimultaneousActivity actions into a single Runnable type. The integer
 * mode fixed at construction picks the action, so the activity can post timers, record limits and
 * UI resets as delayed or UI-thread tasks without separate classes.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

public final class AcrossBilingRunnable implements Runnable {
    public final int mode;
    public final AcrossBilingSimultaneousActivity activity;

    public AcrossBilingRunnable(AcrossBilingSimultaneousActivity acrossBilingSimultaneousActivity, int mode) {
        this.mode = mode;
        this.activity = acrossBilingSimultaneousActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 5 map in order to the VIP record limit, starting an A6 record, scrolling to
        // the latest item, finishing record time, a timer tick and stopping on timeout. Any mode
        // of 6 or more resets the record button image.
        switch (this.mode) {
            case 0:
                AcrossBilingSimultaneousActivity.runVipRecordLimit(this.activity);
                return;
            case 1:
                AcrossBilingSimultaneousActivity.callHandleA6StartRecord(this.activity);
                return;
            case 2:
                AcrossBilingSimultaneousActivity.scrollToLatestItem(this.activity);
                return;
            case 3:
                AcrossBilingSimultaneousActivity.runRecordTimeFinish(this.activity);
                return;
            case 4:
                AcrossBilingSimultaneousActivity.tickTimer(this.activity);
                return;
            case 5:
                AcrossBilingSimultaneousActivity.finalizeStopOnTimeout(this.activity);
                return;
            default:
                AcrossBilingSimultaneousActivity.resetRecordButtonImage(this.activity);
                return;
        }
    }
}
