/*
 * A stateless Runnable that calls SuperSimultaneousActivity.speakerRecognizerCallback each time it
 * runs.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class SuperSimultaneousRunnable2 implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        SuperSimultaneousActivity.speakerRecognizerCallback();
    }
}
