/*
 * Routes a click to one of several activity actions chosen by actionId. Ids 0 and 1 call
 * MeditationActivity's static bottom-bar and playback handlers, and any other id finishes a
 * MusicFavoriteListActivity.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import android.view.View;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is cast only here, so an id paired with the wrong activity type throws
        // ClassCastException when the view is clicked.
        switch (this.actionId) {
            case 0:
                MeditationActivity.startPlayerFromBottomBar((MeditationActivity) this.activity, view);
                return;
            case 1:
                MeditationActivity.togglePlayback((MeditationActivity) this.activity, view);
                return;
            default:
                ((MusicFavoriteListActivity) this.activity).finish();
                return;
        }
    }
}
