/*
 * Wraps one of seven static tasks of BilingSimultaneousActivity as a Runnable, so each task can be
 * posted or scheduled with the activity carried along. The kind, fixed at construction, picks the
 * task every time run is called.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class BilingTaskRunnable implements Runnable {
    // Selects which task of the activity is run
    public final int kind;
    public final BilingSimultaneousActivity activity;

    public BilingTaskRunnable(BilingSimultaneousActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Values 0 to 5 map to named tasks. Any other value, negative included, falls to the
        // default and toggles recording, so a mistyped kind runs that task instead of failing.
        switch (this.kind) {
            case 0:
                BilingSimultaneousActivity.openMembershipPage(this.activity);
                return;
            case 1:
                BilingSimultaneousActivity.destroyTipWindows(this.activity);
                return;
            case 2:
                BilingSimultaneousActivity.showRecordHintWindow(this.activity);
                return;
            case 3:
                BilingSimultaneousActivity.tickRecordingTimer(this.activity);
                return;
            case 4:
                BilingSimultaneousActivity.handleRecordingStateTask(this.activity);
                return;
            case 5:
                BilingSimultaneousActivity.startRecordingTask(this.activity);
                return;
            default:
                BilingSimultaneousActivity.toggleRecordingTask(this.activity);
                return;
        }
    }
}
