// Stand-in for the Azure Speech SDK's Recognizer base (the SDK's native code can't load in the JVM and the service is out of reach): runs a session over the audio input and turns its utterances (standin.speech rules) into events.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import standin.speech.RecognitionSession;
import standin.speech.Utterance;

/**
 * Session rules: sessionStarted, then for each utterance a recognizing event every 200 ms of
 * voiced audio and one recognized event when a silence of Speech_SegmentationSilenceTimeoutMs
 * (default 500 ms) ends it. A stop flushes the open utterance and fires sessionStopped; running out
 * of audio fires canceled (EndOfStream) then sessionStopped; an input that fails fires canceled
 * (Error, RuntimeError) then sessionStopped. Nothing fires after close().
 */
public abstract class Recognizer implements AutoCloseable {
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    protected final PropertyCollection properties;
    private final AudioConfig audioConfig;
    private RecognitionSession session;
    protected volatile boolean closed;

    protected Recognizer(SpeechConfig config, AudioConfig audioConfig) {
        if (config == null) throw new NullPointerException("speechConfig");
        this.properties = new PropertyCollection(config.properties);
        this.audioConfig = audioConfig == null ? AudioConfig.fromDefaultMicrophoneInput() : audioConfig;
    }

    public PropertyCollection getProperties() {
        return properties;
    }

    public String getSpeechRecognitionLanguage() {
        return properties.getProperty(PropertyId.SpeechServiceConnection_RecoLanguage);
    }

    public void setAuthorizationToken(String token) {
        properties.setProperty(PropertyId.SpeechServiceAuthorization_Token, token);
    }

    public String getAuthorizationToken() {
        return properties.getProperty(PropertyId.SpeechServiceAuthorization_Token);
    }

    /** An interim result for the open utterance u. */
    protected abstract void onPartial(String sessionId, Utterance u);

    /** The final result for utterance u (reason RecognizedKeyword when keyword is not null). */
    protected abstract void onFinal(String sessionId, Utterance u, KeywordRecognitionModel keyword);

    protected abstract void onCanceled(String sessionId, CancellationReason reason, CancellationErrorCode code, String details);

    protected static long ticks(long samples) {
        return samples * RecognitionResult.TICKS_PER_SAMPLE;
    }

    /**
     * Starts a session. once != null: the first utterance completes it and ends the session, and
     * if no speech starts within SpeechServiceConnection_InitialSilenceTimeoutMs (default 5000 ms
     * of audio) or the audio ends first, it completes with null. keyword != null: only utterances
     * of 0.3 to 2 s count, each as the keyword; shorter or longer ones are ignored.
     */
    protected final synchronized Future<Void> startSession(final CompletableFuture<Utterance> once,
                                                          final KeywordRecognitionModel keyword) {
        if (closed) throw new IllegalStateException("Recognizer is closed");
        if (session != null && session.isRunning()) return CompletableFuture.completedFuture(null);
        int seg = properties.getInt(PropertyId.Speech_SegmentationSilenceTimeoutMs, 500);
        if (once != null) seg = properties.getInt(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, seg);
        final long initialSilenceSamples = (long) properties.getInt(PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs, 5000) * 16;
        final String sid = UUID.randomUUID().toString().replace("-", "");
        final RecognitionSession[] self = new RecognitionSession[1];
        RecognitionSession s = new RecognitionSession(audioConfig::open, Math.max(100, seg), 30000, new RecognitionSession.Listener() {
            long samples;
            boolean heard;

            @Override
            public void started() {
                if (!closed) sessionStarted.fireEvent(Recognizer.this, new SessionEventArgs(sid));
            }

            @Override
            public void audio(short[] buf, int n) {
                samples += n;
                if (once != null && !heard && samples > initialSilenceSamples) {
                    once.complete(null);
                    self[0].stop();
                }
            }

            @Override
            public void partial(Utterance u) {
                heard = true;
                if (!closed && keyword == null) onPartial(sid, u);
            }

            @Override
            public void complete(Utterance u) {
                heard = true;
                if (keyword != null && (u.durationMs() < 300 || u.durationMs() > 2000)) return;
                if (!closed) onFinal(sid, u, keyword);
                if (once != null) {
                    once.complete(u);
                    self[0].stop();
                }
            }

            @Override
            public void ended(boolean endOfStream, Exception error) {
                if (once != null) {
                    if (error != null) once.completeExceptionally(error);
                    else once.complete(null);
                }
                if (closed) return;
                if (error != null) {
                    onCanceled(sid, CancellationReason.Error, CancellationErrorCode.RuntimeError, String.valueOf(error.getMessage()));
                } else if (endOfStream && once == null) {
                    onCanceled(sid, CancellationReason.EndOfStream, CancellationErrorCode.NoError, "");
                }
                sessionStopped.fireEvent(Recognizer.this, new SessionEventArgs(sid));
            }
        });
        self[0] = s;
        session = s;
        return s.start("speech-standin-" + getClass().getSimpleName());
    }

    /** Ends the running session; the future completes after sessionStopped has fired. */
    protected final synchronized Future<Void> stopSession() {
        RecognitionSession s = session;
        if (s == null) return CompletableFuture.completedFuture(null);
        return s.stop();
    }

    @Override
    public void close() {
        closed = true;
        stopSession();
    }
}
