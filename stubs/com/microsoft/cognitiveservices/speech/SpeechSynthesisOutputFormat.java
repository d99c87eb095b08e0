// Stand-in for the Azure Speech SDK's SpeechSynthesisOutputFormat (the SDK's native code can't load in the JVM): the PCM layouts the synthesizer stand-in writes (Riff = with a WAV header).
package com.microsoft.cognitiveservices.speech;

public enum SpeechSynthesisOutputFormat {
    Raw8Khz16BitMonoPcm(8000, false), Riff8Khz16BitMonoPcm(8000, true),
    Raw16Khz16BitMonoPcm(16000, false), Riff16Khz16BitMonoPcm(16000, true),
    Raw22050Hz16BitMonoPcm(22050, false), Riff22050Hz16BitMonoPcm(22050, true),
    Raw24Khz16BitMonoPcm(24000, false), Riff24Khz16BitMonoPcm(24000, true),
    Raw44100Hz16BitMonoPcm(44100, false), Riff44100Hz16BitMonoPcm(44100, true),
    Raw48Khz16BitMonoPcm(48000, false), Riff48Khz16BitMonoPcm(48000, true);

    public final int sampleRate;
    public final boolean riff;

    SpeechSynthesisOutputFormat(int sampleRate, boolean riff) {
        this.sampleRate = sampleRate;
        this.riff = riff;
    }
}
