/*
 * Queues a call that needs both a target and one argument. Id 0 hands a Music object to
 * MeditationActivity$7$1.applyMusic, and any other id fills a MusicFavoriteListActivity with a
 * FavoriteListResponse.Data page.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import com.dalvetro.nebulabuds.activity.Meditation.bean.FavoriteListResponse;
import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;

public final class PairTaskRunnable implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object argument;

    /**
     * Unlike the other runnables here, actionId is the first constructor parameter. Target and
     * argument are cast only in run, so wrong types fail there.
     */
    public PairTaskRunnable(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MeditationActivity$7$1.applyMusic((MeditationActivity$7$1) this.target, (Music) this.argument);
                return;
            default:
                MusicFavoriteListActivity.callPopulateFavoriteList((MusicFavoriteListActivity) this.target,
                        (FavoriteListResponse.Data) this.argument);
                return;
        }
    }
}
