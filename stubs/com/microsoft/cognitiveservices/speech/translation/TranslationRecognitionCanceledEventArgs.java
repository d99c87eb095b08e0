// Stand-in for the Azure Speech SDK's TranslationRecognitionCanceledEventArgs (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;

public final class TranslationRecognitionCanceledEventArgs extends TranslationRecognitionEventArgs {
    private final CancellationDetails details;

    public TranslationRecognitionCanceledEventArgs(String sessionId, TranslationRecognitionResult result) {
        super(sessionId, result);
        this.details = CancellationDetails.fromResult(result);
    }

    public CancellationReason getReason() {
        return details.getReason();
    }

    public CancellationErrorCode getErrorCode() {
        return details.getErrorCode();
    }

    public String getErrorDetails() {
        return details.getErrorDetails();
    }
}
