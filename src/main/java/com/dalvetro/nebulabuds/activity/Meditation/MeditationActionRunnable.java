/*
 * Calls one of four MeditationActivity static handlers, selected by actionId. Ids 0 and 1 undo
 * load-more paging state through two different entries, 2 stops the refresh after a failure, and
 * any other id stops the refresh indicator.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

public final class MeditationActionRunnable implements Runnable {
    public final int actionId;
    public final MeditationActivity activity;

    public MeditationActionRunnable(MeditationActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                MeditationActivity.callRevertLoadMorePage(this.activity);
                return;
            case 1:
                MeditationActivity.revertLoadMorePageState(this.activity);
                return;
            case 2:
                MeditationActivity.callStopRefreshAfterFailure(this.activity);
                return;
            default:
                MeditationActivity.callStopRefreshIndicator(this.activity);
                return;
        }
    }
}
