// Stand-in for the Azure Speech SDK's SpeechSynthesizer (the SDK's native code can't load in the JVM and the service is out of reach): speaks text as tones computed from its characters (standin.speech.ToneSynth).
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import standin.speech.ToneSynth;

/**
 * The result holds the audio in the config's output format (default Riff16Khz16BitMonoPcm); no
 * sound is played. Events: SynthesisStarted, Synthesizing (one chunk: the whole audio),
 * SynthesisCompleted, or SynthesisCanceled when the text is null.
 */
public final class SpeechSynthesizer implements AutoCloseable {
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> Synthesizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCanceled = new EventHandlerImpl<>();

    private final SpeechSynthesisOutputFormat format;
    private final PropertyCollection properties;
    private volatile boolean closed;

    public SpeechSynthesizer(SpeechConfig speechConfig) {
        this(speechConfig, null);
    }

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        if (speechConfig == null) throw new NullPointerException("speechConfig");
        this.format = speechConfig.outputFormat;
        this.properties = new PropertyCollection(speechConfig.properties);
    }

    public PropertyCollection getProperties() {
        return properties;
    }

    public SpeechSynthesisResult SpeakText(String text) {
        if (closed) throw new IllegalStateException("Synthesizer is closed");
        if (text == null) {
            SpeechSynthesisResult r = new SpeechSynthesisResult(ResultReason.Canceled, new byte[0], 0);
            SynthesisCanceled.fireEvent(this, new SpeechSynthesisEventArgs(r));
            return r;
        }
        SynthesisStarted.fireEvent(this, new SpeechSynthesisEventArgs(
                new SpeechSynthesisResult(ResultReason.SynthesizingAudioStarted, new byte[0], 0)));
        short[] pcm = ToneSynth.synthesize(text, format.sampleRate);
        byte[] bytes = ToneSynth.toBytes(pcm);
        long ticks = pcm.length * 10_000_000L / format.sampleRate;
        Synthesizing.fireEvent(this, new SpeechSynthesisEventArgs(new SpeechSynthesisResult(ResultReason.SynthesizingAudio, bytes, ticks)));
        SpeechSynthesisResult r = new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted,
                format.riff ? ToneSynth.wav(bytes, format.sampleRate) : bytes, ticks);
        SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs(r));
        return r;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(final String text) {
        return CompletableFuture.supplyAsync(() -> SpeakText(text));
    }

    @Override
    public void close() {
        closed = true;
    }
}
