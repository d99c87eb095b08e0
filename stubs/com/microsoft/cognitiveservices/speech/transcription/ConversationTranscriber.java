// Stand-in for the Azure Speech SDK's ConversationTranscriber (the SDK's native code can't load in the JVM and the service is out of reach): recognizes like the SpeechRecognizer stand-in and labels speakers by voice brightness.
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.KeywordRecognitionModel;
import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.Future;

import standin.speech.Speakers;
import standin.speech.Utterance;

/** Speakers (standin.speech.Speakers rule) are labelled Guest-1, Guest-2, ... in order of first appearance. */
public final class ConversationTranscriber extends Recognizer {
    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribing = new EventHandlerImpl<>();
    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribed = new EventHandlerImpl<>();
    public final EventHandlerImpl<ConversationTranscriptionCanceledEventArgs> canceled = new EventHandlerImpl<>();

    private final Speakers speakers = new Speakers();

    public ConversationTranscriber(SpeechConfig speechConfig) {
        this(speechConfig, null);
    }

    public ConversationTranscriber(SpeechConfig speechConfig, AudioConfig audioConfig) {
        super(speechConfig, audioConfig);
    }

    public Future<Void> startTranscribingAsync() {
        speakers.clear();
        return startSession(null, null);
    }

    public Future<Void> stopTranscribingAsync() {
        return stopSession();
    }

    private String speakerOf(Utterance u) {
        return "Guest-" + (speakers.idOf(u) + 1);
    }

    @Override
    protected void onPartial(String sessionId, Utterance u) {
        transcribing.fireEvent(this, new ConversationTranscriptionEventArgs(sessionId, new ConversationTranscriptionResult(
                ResultReason.RecognizingSpeech, u.partialText(), ticks(u.startSample), ticks(u.lengthSamples()), "Unknown")));
    }

    @Override
    protected void onFinal(String sessionId, Utterance u, KeywordRecognitionModel keyword) {
        transcribed.fireEvent(this, new ConversationTranscriptionEventArgs(sessionId, new ConversationTranscriptionResult(
                ResultReason.RecognizedSpeech, u.finalText(), ticks(u.startSample), ticks(u.lengthSamples()), speakerOf(u))));
    }

    @Override
    protected void onCanceled(String sessionId, CancellationReason reason, CancellationErrorCode code, String details) {
        ConversationTranscriptionResult r = new ConversationTranscriptionResult(ResultReason.Canceled, "", 0, 0, "");
        CancellationDetails.store(r, reason, code, details);
        canceled.fireEvent(this, new ConversationTranscriptionCanceledEventArgs(sessionId, r));
    }
}
