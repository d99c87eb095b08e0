// Stand-in for the Azure Speech SDK's ConversationTranscriptionResult (the SDK's native code can't load in the JVM): a recognized utterance with a speaker label.
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.ResultReason;

public final class ConversationTranscriptionResult extends RecognitionResult {
    private final String speakerId;

    public ConversationTranscriptionResult(ResultReason reason, String text, long offsetTicks, long durationTicks, String speakerId) {
        super(reason, text, offsetTicks, durationTicks);
        this.speakerId = speakerId;
    }

    /** "Guest-1", "Guest-2", ... or "Unknown" while the utterance is still open. */
    public String getSpeakerId() {
        return speakerId;
    }
}
