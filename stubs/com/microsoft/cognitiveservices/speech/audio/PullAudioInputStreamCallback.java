// Stand-in for the Azure Speech SDK's PullAudioInputStreamCallback (the SDK's native code can't load in the JVM): app code the recognizer pulls PCM bytes from.
package com.microsoft.cognitiveservices.speech.audio;

import com.microsoft.cognitiveservices.speech.PropertyId;

public abstract class PullAudioInputStreamCallback {
    protected PullAudioInputStreamCallback() {
    }

    /** Fills dataBuffer with PCM bytes and returns how many; 0 means the end of the stream. */
    public abstract int read(byte[] dataBuffer);

    public String getProperty(PropertyId id) {
        return "";
    }

    public abstract void close();
}
