// Stand-in for the Azure Speech SDK's PullAudioInputStream (the SDK's native code can't load in the JVM): a stream the recognizer reads through the app's callback; a read of 0 bytes ends it.
package com.microsoft.cognitiveservices.speech.audio;

import standin.speech.PcmSource;

public final class PullAudioInputStream extends AudioInputStream {
    private final PullAudioInputStreamCallback callback;

    private PullAudioInputStream(PullAudioInputStreamCallback callback) {
        if (callback == null) throw new NullPointerException("callback");
        this.callback = callback;
    }

    public static PullAudioInputStream create(PullAudioInputStreamCallback callback) {
        return new PullAudioInputStream(callback);
    }

    public static PullAudioInputStream create(PullAudioInputStreamCallback callback, AudioStreamFormat format) {
        return new PullAudioInputStream(callback);
    }

    @Override
    PcmSource openSource() {
        return PcmSource.fromBytes(callback::read);
    }

    /** Closes the app's callback. */
    @Override
    public void close() {
        callback.close();
    }
}
