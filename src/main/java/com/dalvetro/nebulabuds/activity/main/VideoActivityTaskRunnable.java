/*
 * Runnable that runs one VideoActivity task by kind: 0 calls openMemberPage, and any other value
 * calls onRecordingLimitReached.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class VideoActivityTaskRunnable implements Runnable {
    public final int kind;
    public final VideoActivity activity;

    /**
     * kind is final, so a delayed post of one instance always runs the same task.
     */
    public VideoActivityTaskRunnable(VideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoActivity.openMemberPage(activity);
                break;
            default:
                VideoActivity.onRecordingLimitReached(activity);
                break;
        }
    }
}
