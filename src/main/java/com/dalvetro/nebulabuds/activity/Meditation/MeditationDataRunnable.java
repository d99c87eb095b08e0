/*
 * Carries a MusicListResponse.Data page into MeditationActivity when run. ActionId 0 applies it as
 * a load-more page, and any other id applies it as a refreshed list.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicListResponse;

public final class MeditationDataRunnable implements Runnable {
    public final int actionId;
    public final MeditationActivity activity;
    public final MusicListResponse.Data data;

    /**
     * Parameter order is activity, data and then id, unlike MeditationActionRunnable, where the id
     * comes second.
     */
    public MeditationDataRunnable(MeditationActivity meditationActivity, MusicListResponse.Data data, int i) {
        this.actionId = i;
        this.activity = meditationActivity;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MeditationActivity.applyLoadMoreMusicList(this.activity, this.data);
                return;
            default:
                MeditationActivity.applyRefreshedMusicList(this.activity, this.data);
                return;
        }
    }
}
