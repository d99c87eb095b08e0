/*
 * Calls VideoActivity.doNothing when run and holds no state.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class VideoPlayRunnable implements Runnable {
    @Override
    public final void run() {
        VideoActivity.doNothing();
    }
}
