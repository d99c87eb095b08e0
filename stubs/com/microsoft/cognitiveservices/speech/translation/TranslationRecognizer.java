// Stand-in for the Azure Speech SDK's TranslationRecognizer (the SDK's native code can't load in the JVM and the service is out of reach): recognizes like the SpeechRecognizer stand-in and adds "[<target>] <text>" per target language.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.KeywordRecognitionModel;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import standin.speech.Utterance;

public final class TranslationRecognizer extends Recognizer {
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<TranslationRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();

    public TranslationRecognizer(SpeechTranslationConfig speechConfig) {
        this(speechConfig, null);
    }

    public TranslationRecognizer(SpeechTranslationConfig speechConfig, AudioConfig audioConfig) {
        super(speechConfig, audioConfig);
    }

    public List<String> getTargetLanguages() {
        return SpeechTranslationConfig.parse(properties.getProperty(PropertyId.SpeechServiceConnection_TranslationToLanguages));
    }

    public Future<Void> startContinuousRecognitionAsync() {
        return startSession(null, null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return stopSession();
    }

    private TranslationRecognitionResult result(ResultReason reason, String text, Utterance u) {
        Map<String, String> tr = new LinkedHashMap<>();
        // There is no translation in this stub, unlike the SDK: each target gets the recognized
        // text with its language tag in front, in the order the targets were added. For example,
        // targets "de" and "fr" with the text "hello" give {"de": "[de] hello", "fr": "[fr]
        // hello"}.
        for (String lang : getTargetLanguages()) tr.put(lang, "[" + lang + "] " + text);
        return new TranslationRecognitionResult(reason, text, ticks(u.startSample), ticks(u.lengthSamples()), tr);
    }

    @Override
    protected void onPartial(String sessionId, Utterance u) {
        recognizing.fireEvent(this, new TranslationRecognitionEventArgs(sessionId, result(ResultReason.TranslatingSpeech, u.partialText(), u)));
    }

    @Override
    protected void onFinal(String sessionId, Utterance u, KeywordRecognitionModel keyword) {
        recognized.fireEvent(this, new TranslationRecognitionEventArgs(sessionId, result(ResultReason.TranslatedSpeech, u.finalText(), u)));
    }

    @Override
    protected void onCanceled(String sessionId, CancellationReason reason, CancellationErrorCode code, String details) {
        TranslationRecognitionResult r = new TranslationRecognitionResult(ResultReason.Canceled, "", 0, 0, new LinkedHashMap<>());
        CancellationDetails.store(r, reason, code, details);
        canceled.fireEvent(this, new TranslationRecognitionCanceledEventArgs(sessionId, r));
    }
}
