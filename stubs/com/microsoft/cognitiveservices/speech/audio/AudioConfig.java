// Stand-in for the Azure Speech SDK's AudioConfig (the SDK's native code can't load in the JVM): where a recognizer's audio comes from (microphone, push/pull stream, WAV file).
package com.microsoft.cognitiveservices.speech.audio;

import standin.speech.PcmSource;
import standin.speech.RecognitionSession;

import java.io.File;

public final class AudioConfig implements AutoCloseable {
    private final RecognitionSession.SourceFactory factory;

    private AudioConfig(RecognitionSession.SourceFactory factory) {
        this.factory = factory;
    }

    /** The default microphone, read through android.media.AudioRecord at 16 kHz mono. */
    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig(PcmSource::microphone);
    }

    public static AudioConfig fromStreamInput(AudioInputStream stream) {
        return new AudioConfig(stream::openSource);
    }

    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback) {
        return fromStreamInput(PullAudioInputStream.create(callback));
    }

    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback, AudioStreamFormat format) {
        return fromStreamInput(PullAudioInputStream.create(callback, format));
    }

    /** A WAV file (any PCM layout; mixed to mono and resampled to 16 kHz when read). */
    public static AudioConfig fromWavFileInput(String fileName) {
        final File file = new File(fileName);
        return new AudioConfig(() -> PcmSource.fromSamples(PcmSource.readWav(file)));
    }

    /** Used by the stand-in recognizers: opens this input for one session. */
    public PcmSource open() throws Exception {
        return factory.open();
    }

    @Override
    public void close() {
    }
}
