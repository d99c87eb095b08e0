// Stand-in for the Azure Speech SDK's ConversationTranscriptionEventArgs (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.RecognitionEventArgs;

public class ConversationTranscriptionEventArgs extends RecognitionEventArgs {
    private final ConversationTranscriptionResult result;

    public ConversationTranscriptionEventArgs(String sessionId, ConversationTranscriptionResult result) {
        super(sessionId, result.getOffset());
        this.result = result;
    }

    public ConversationTranscriptionResult getResult() {
        return result;
    }
}
