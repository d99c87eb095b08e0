/*
 * Wraps five static tasks of SuperSimultaneousActivity as Runnables bound to one activity, with
 * kind choosing which task runs. The five kinds match the first five of BilingTaskRunnable, but
 * act on this activity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SuperSimultaneousRunnable implements Runnable {
    // Selects which task of the activity is run
    public final int kind;
    public final SuperSimultaneousActivity activity;

    public SuperSimultaneousRunnable(SuperSimultaneousActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Here the default, taken for 4 or any unlisted value, handles the recording state. This
        // activity has no start or toggle task.
        switch (this.kind) {
            case 0:
                SuperSimultaneousActivity.openMembershipPage(this.activity);
                return;
            case 1:
                SuperSimultaneousActivity.destroyTipWindows(this.activity);
                return;
            case 2:
                SuperSimultaneousActivity.showRecordHintWindow(this.activity);
                return;
            case 3:
                SuperSimultaneousActivity.tickRecordingTimer(this.activity);
                return;
            default:
                SuperSimultaneousActivity.handleRecordingStateTask(this.activity);
                return;
        }
    }
}
