/*
 * Bridges Azure Speech SDK event callbacks to static handlers on AzureSpeechRecognizer, so one
 * class can be registered for four different recognizer events. The kind chosen at construction
 * decides which handler runs and how the untyped event argument is cast. Each instance must
 * therefore be attached to an event whose argument type matches its kind.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

/**
 * 通用的 Azure 语音识别事件路由，按 kind 分发：
 * <ul>
 *   <li>kind 0 — handlePartialResult</li>
 *   <li>kind 1 — handleFinalResult</li>
 *   <li>kind 2 — handleCanceled</li>
 *   <li>其他 — handleSessionStopped</li>
 * </ul>
 */
public final class RecognitionEventRouter implements EventHandler {
    public final int kind;
    public final AzureSpeechRecognizer recognizer;

    public RecognitionEventRouter(AzureSpeechRecognizer recognizer, int kind) {
        this.kind = kind;
        this.recognizer = recognizer;
    }

    @Override
    public final void onEvent(Object source, Object event) {
        // If kind and event type do not match, the cast throws ClassCastException. Any kind above
        // 2, or below 0, is treated as a session-stopped event.
        switch (kind) {
            case 0:
                AzureSpeechRecognizer.handlePartialResult(recognizer, source, (SpeechRecognitionEventArgs) event);
                break;
            case 1:
                AzureSpeechRecognizer.handleFinalResult(recognizer, source, (SpeechRecognitionEventArgs) event);
                break;
            case 2:
                AzureSpeechRecognizer.handleCanceled(recognizer, source, (SpeechRecognitionCanceledEventArgs) event);
                break;
            default:
                AzureSpeechRecognizer.handleSessionStopped(recognizer, source, (SessionEventArgs) event);
                break;
        }
    }
}
