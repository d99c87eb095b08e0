/*
 * Queues one of two player-screen updates as a Runnable. Id 0 applies a player update and every
 * other id applies a refresh, both through static MusicPlayerActivity entries.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

public final class MusicPlayerRunnable implements Runnable {
    public final int actionId;
    public final MusicPlayerActivity activity;

    public MusicPlayerRunnable(MusicPlayerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MusicPlayerActivity.applyPlayerUpdate(this.activity);
                return;
            default:
                MusicPlayerActivity.applyPlayerRefresh(this.activity);
                return;
        }
    }
}
