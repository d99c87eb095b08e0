// Stand-in for the Azure Speech SDK's SpeechRecognizer (the SDK's native code can't load in the JVM and the service is out of reach): recognizes utterances of the given audio with text computed from the audio (see standin.speech.Utterance).
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import standin.speech.Utterance;

/**
 * With an AutoDetectSourceLanguageConfig of n candidates, each result's language is candidate
 * number {@link Utterance#band(int)} (the utterance's mean zero-crossing rate in n bands).
 * Keyword recognition fires recognized (RecognizedKeyword, text = the model's keyword) for every
 * utterance of 0.3 to 2 s.
 */
public final class SpeechRecognizer extends Recognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();

    private final List<String> candidates;

    public SpeechRecognizer(SpeechConfig speechConfig) {
        this(speechConfig, null, null);
    }

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this(speechConfig, null, audioConfig);
    }

    public SpeechRecognizer(SpeechConfig speechConfig, AutoDetectSourceLanguageConfig autoDetect, AudioConfig audioConfig) {
        super(speechConfig, audioConfig);
        this.candidates = autoDetect == null ? null : autoDetect.languages;
        if (candidates != null) {
            properties.setProperty(PropertyId.SpeechServiceConnection_AutoDetectSourceLanguages, String.join(",", candidates));
        }
    }

    public Future<Void> startContinuousRecognitionAsync() {
        return startSession(null, null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return stopSession();
    }

    public Future<Void> startKeywordRecognitionAsync(KeywordRecognitionModel model) {
        if (model == null) throw new NullPointerException("model");
        return startSession(null, model);
    }

    public Future<Void> stopKeywordRecognitionAsync() {
        return stopSession();
    }

    /** One utterance: RecognizedSpeech, or NoMatch when no speech came, or Canceled when the input failed. */
    public Future<SpeechRecognitionResult> recognizeOnceAsync() {
        CompletableFuture<Utterance> once = new CompletableFuture<>();
        startSession(once, null);
        return once.handle((u, error) -> {
            if (error != null) {
                SpeechRecognitionResult r = new SpeechRecognitionResult(ResultReason.Canceled, "", 0, 0);
                CancellationDetails.store(r, CancellationReason.Error, CancellationErrorCode.RuntimeError, String.valueOf(error.getMessage()));
                return r;
            }
            return u == null ? new SpeechRecognitionResult(ResultReason.NoMatch, "", 0, 0)
                    : result(ResultReason.RecognizedSpeech, u.finalText(), u);
        });
    }

    private SpeechRecognitionResult result(ResultReason reason, String text, Utterance u) {
        SpeechRecognitionResult r = new SpeechRecognitionResult(reason, text, ticks(u.startSample), ticks(u.lengthSamples()));
        if (candidates != null) {
            r.getProperties().setProperty(PropertyId.SpeechServiceConnection_AutoDetectSourceLanguageResult,
                    candidates.get(u.band(candidates.size())));
        }
        return r;
    }

    @Override
    protected void onPartial(String sessionId, Utterance u) {
        recognizing.fireEvent(this, new SpeechRecognitionEventArgs(sessionId, result(ResultReason.RecognizingSpeech, u.partialText(), u)));
    }

    @Override
    protected void onFinal(String sessionId, Utterance u, KeywordRecognitionModel keyword) {
        SpeechRecognitionResult r = keyword != null ? result(ResultReason.RecognizedKeyword, keyword.keyword, u)
                : result(ResultReason.RecognizedSpeech, u.finalText(), u);
        recognized.fireEvent(this, new SpeechRecognitionEventArgs(sessionId, r));
    }

    @Override
    protected void onCanceled(String sessionId, CancellationReason reason, CancellationErrorCode code, String details) {
        SpeechRecognitionResult r = new SpeechRecognitionResult(ResultReason.Canceled, "", 0, 0);
        CancellationDetails.store(r, reason, code, details);
        canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(sessionId, r));
    }
}
