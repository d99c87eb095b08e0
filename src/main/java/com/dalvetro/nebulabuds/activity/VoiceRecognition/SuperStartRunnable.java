/*
 * Wraps the static SuperSimultaneousActivity.markStart call, with no state, so it can be used
 * wherever a Runnable is needed.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SuperStartRunnable implements Runnable {
    @Override
    public final void run() {
        SuperSimultaneousActivity.markStart();
    }
}
