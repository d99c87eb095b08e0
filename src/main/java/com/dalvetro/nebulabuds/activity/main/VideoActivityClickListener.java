/*
 * Click listener that passes the activity and the clicked view to one of four VideoActivity
 * handlers by kind: 0 onBackClick, 1 swapLanguages, 2 openCommunicationRecords, and any other
 * value onCallButtonClick.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class VideoActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoActivity activity;

    /**
     * kind is stored once, so the same instance always routes to the same handler.
     */
    public VideoActivityClickListener(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                VideoActivity.onBackClick(activity, v);
                break;
            case 1:
                VideoActivity.swapLanguages(activity, v);
                break;
            case 2:
                VideoActivity.openCommunicationRecords(activity, v);
                break;
            default:
                VideoActivity.onCallButtonClick(activity, v);
                break;
        }
    }
}
