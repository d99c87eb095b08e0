/*
 * Wraps one deferred action on a BilingSimultaneousActivity as a Runnable. The constructor stores
 * the activity and an integer task id, and run() maps the id to one of the activity's static
 * helpers, passing the stored activity. Ids 0 to 5 select save-and-open-member, VIP limit
 * handling, the recording hint, the timer tick, the VIP record save and scroll-to-latest. Any
 * other id, negatives included, shows the VIP dialog.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class BilingActionRunnable implements Runnable {
    public final int taskId;
    public final BilingSimultaneousActivity activity;

    private void invokeHandleVipLimitReached() {
        BilingSimultaneousActivity.handleVipLimitReached(this.activity);
    }

    private void invokeSaveAndOpenMember() {
        BilingSimultaneousActivity.saveAndOpenMember(this.activity);
    }

    private void invokeOnTimerTick() {
        BilingSimultaneousActivity.onTimerTick(this.activity);
    }

    private void invokeScrollToLatestItem() {
        BilingSimultaneousActivity.scrollToLatestItem(this.activity);
    }

    private void invokeSaveVipRecord() {
        BilingSimultaneousActivity.saveVipRecord(this.activity);
    }

    private void invokeShowRecordingHint() {
        BilingSimultaneousActivity.showRecordingHint(this.activity);
    }

    public BilingActionRunnable(BilingSimultaneousActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its one call, so a single run() performs exactly one
        // action. Renumbering a case changes the action bound to that id.
        switch (this.taskId) {
            case 0:
                invokeSaveAndOpenMember();
                return;
            case 1:
                invokeHandleVipLimitReached();
                return;
            case 2:
                invokeShowRecordingHint();
                return;
            case 3:
                invokeOnTimerTick();
                return;
            case 4:
                invokeSaveVipRecord();
                return;
            case 5:
                invokeScrollToLatestItem();
                return;
            default:
                invokeShowVipDialog();
                return;
        }
    }

    private void invokeShowVipDialog() {
        BilingSimultaneousActivity.showVipDialog(this.activity);
    }
}
