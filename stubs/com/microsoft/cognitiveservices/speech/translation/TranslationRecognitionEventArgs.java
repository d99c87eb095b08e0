// Stand-in for the Azure Speech SDK's TranslationRecognitionEventArgs (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.RecognitionEventArgs;

public class TranslationRecognitionEventArgs extends RecognitionEventArgs {
    private final TranslationRecognitionResult result;

    public TranslationRecognitionEventArgs(String sessionId, TranslationRecognitionResult result) {
        super(sessionId, result.getOffset());
        this.result = result;
    }

    public TranslationRecognitionResult getResult() {
        return result;
    }
}
