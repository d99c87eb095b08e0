// Stand-in for the Azure Speech SDK's AudioInputStream (the SDK's native code can't load in the JVM): base of push and pull audio streams.
package com.microsoft.cognitiveservices.speech.audio;

import standin.speech.PcmSource;

public abstract class AudioInputStream implements AutoCloseable {
    AudioInputStream() {
    }

    public static PushAudioInputStream createPushStream() {
        return PushAudioInputStream.create();
    }

    public static PushAudioInputStream createPushStream(AudioStreamFormat format) {
        return PushAudioInputStream.create(format);
    }

    public static PullAudioInputStream createPullStream(PullAudioInputStreamCallback callback) {
        return PullAudioInputStream.create(callback);
    }

    public static PullAudioInputStream createPullStream(PullAudioInputStreamCallback callback, AudioStreamFormat format) {
        return PullAudioInputStream.create(callback, format);
    }

    /** A reader over this stream for one recognition session. */
    abstract PcmSource openSource();

    @Override
    public void close() {
    }
}
