/*
 * Stateless Runnable whose run only calls VideoActivity.doNothing.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class VideoActivityUpdateRunnable implements Runnable {
    public VideoActivityUpdateRunnable() {
    }

    @Override
    public final void run() {
        VideoActivity.doNothing();
    }
}
