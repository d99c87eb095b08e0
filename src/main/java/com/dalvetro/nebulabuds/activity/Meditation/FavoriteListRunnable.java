/*
 * Posts one of two empty-view updates for the favorites screen, chosen by actionId. Id 0 is for a
 * reply whose code is not 1, and any other id is for a parse failure; both end in the same
 * visibility toggle.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

public final class FavoriteListRunnable implements Runnable {
    public final int actionId;
    public final MusicFavoriteListActivity activity;

    public FavoriteListRunnable(MusicFavoriteListActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MusicFavoriteListActivity.callUpdateEmptyViewOnBadResponse(this.activity);
                return;
            default:
                MusicFavoriteListActivity.callUpdateEmptyViewOnParseError(this.activity);
                return;
        }
    }
}
