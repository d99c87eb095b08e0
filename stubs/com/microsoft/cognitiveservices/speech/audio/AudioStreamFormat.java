// Stand-in for the Azure Speech SDK's AudioStreamFormat (the SDK's native code can't load in the JVM): the PCM layout of a stream; the stand-in recognizers take 16 kHz 16-bit mono.
package com.microsoft.cognitiveservices.speech.audio;

import standin.speech.Utterance;

public final class AudioStreamFormat {
    final long samplesPerSecond;
    final short bitsPerSample;
    final short channels;

    private AudioStreamFormat(long samplesPerSecond, short bitsPerSample, short channels) {
        this.samplesPerSecond = samplesPerSecond;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }

    /** Only 16 kHz, 16-bit, mono is accepted, the one layout the recognizer stand-ins read. */
    public static AudioStreamFormat getWaveFormatPCM(long samplesPerSecond, short bitsPerSample, short channels) {
        if (samplesPerSecond != Utterance.SAMPLE_RATE || bitsPerSample != 16 || channels != 1) {
            throw new IllegalArgumentException("Stand-in reads 16 kHz 16-bit mono PCM only, not "
                    + samplesPerSecond + "/" + bitsPerSample + "/" + channels);
        }
        return new AudioStreamFormat(samplesPerSecond, bitsPerSample, channels);
    }

    public void close() {
    }
}
