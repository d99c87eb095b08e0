/*
 * Carries an owner, an int and a Serializable, so one Runnable class can deliver either raw bytes
 * or a string to one of three handlers, chosen by mode.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import java.io.Serializable;

public final class MixedArgRunnable implements Runnable {
    public final int mode;

    public final Object owner;
    public final int index;

    /**
     * Declared as Serializable so that both byte[] and String fit. Mode 0 needs a byte[] and every
     * other mode needs a String, or the cast in run() fails.
     */
    public final Serializable data;

    public MixedArgRunnable(Object owner, int i, Serializable serializable, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = i;
        this.data = serializable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TranscriptionWsListener.handleAudio((TranscriptionWsListener) owner, index, (byte[]) data);
                break;
            case 1:
                // The two text handlers take the index first and the owner second, the reverse of
                // the order handleAudio uses.
                GoogleSimultaneousActivity.handleIndexedText(index, (GoogleSimultaneousActivity) owner, (String) data);
                break;
            default:
                SimultaneousActivity.handleIndexedText(index, (SimultaneousActivity) owner, (String) data);
                break;
        }
    }
}
