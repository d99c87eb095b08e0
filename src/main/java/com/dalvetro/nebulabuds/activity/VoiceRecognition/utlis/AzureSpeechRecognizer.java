/*
 * Adapts a Speech SDK recognizer, built from the given speech and audio configs, to
 * ISpeechRecognizer using continuous recognition. Handlers registered in the constructor send
 * recognizing events to onPartialResult, recognized events to onFinalResult and cancellations to
 * onError, while each session-stopped event adds a permit to a semaphore. startRecognition and
 * stopRecognition block the calling thread on the SDK's future until the operation finishes and
 * report any exception through the listener.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.Semaphore;

public class AzureSpeechRecognizer implements ISpeechRecognizer {
    private SpeechRecognizer azureRecognizer;
    private OnResultListener listener;
    /**
     * Starts with zero permits and gains one each time a recognition session stops.
     */
    private Semaphore semaphore;

    public AzureSpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        semaphore = new Semaphore(0);
        azureRecognizer = new SpeechRecognizer(speechConfig, audioConfig);
        azureRecognizer.recognizing.addEventListener((sender, speechRecognitionEventArgs) -> {
            onRecognizing(sender, speechRecognitionEventArgs);
        });
        azureRecognizer.recognized.addEventListener(new EventHandler<SpeechRecognitionEventArgs>() {
            @Override
            public void onEvent(Object sender, SpeechRecognitionEventArgs speechRecognitionEventArgs) {
                onRecognized(sender, speechRecognitionEventArgs);
            }
        });
        azureRecognizer.canceled.addEventListener(new EventHandler<SpeechRecognitionCanceledEventArgs>() {
            @Override
            public void onEvent(Object sender, SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs) {
                onCanceled(sender, speechRecognitionCanceledEventArgs);
            }
        });
        azureRecognizer.sessionStopped.addEventListener(new EventHandler<SessionEventArgs>() {
            @Override
            public void onEvent(Object sender, SessionEventArgs sessionEventArgs) {
                onSessionStopped(sender, sessionEventArgs);
            }
        });
    }

    private void onRecognizing(Object sender, SpeechRecognitionEventArgs speechRecognitionEventArgs) {
        if (listener != null) {
            // Recognizing events carry the in-progress hypothesis, so later events can revise the
            // text before a recognized event delivers the final text for that phrase.
            listener.onPartialResult(speechRecognitionEventArgs.getResult().getText());
        }
    }

    private void onRecognized(Object sender, SpeechRecognitionEventArgs speechRecognitionEventArgs) {
        if (listener != null) {
            // In continuous mode this can fire once per recognized phrase, so a single start can
            // yield several final results.
            listener.onFinalResult(speechRecognitionEventArgs.getResult().getText());
        }
    }

    private void onCanceled(Object sender, SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs) {
        if (listener != null) {
            listener.onError(speechRecognitionCanceledEventArgs.getErrorDetails());
        }
    }

    private void onSessionStopped(Object sender, SessionEventArgs sessionEventArgs) {
        semaphore.release();
    }

    @Override
    public void startRecognition() {
        try {
            // get() waits for the asynchronous start to complete; the catch calls the listener
            // directly, so a listener must be set before starting.
            azureRecognizer.startContinuousRecognitionAsync().get();
        } catch (Exception e) {
            listener.onError("Azure start error: " + e.getMessage());
        }
    }

    @Override
    public void stopRecognition() {
        try {
            azureRecognizer.stopContinuousRecognitionAsync().get();
        } catch (Exception e) {
            listener.onError("Azure stop error: " + e.getMessage());
        }
    }

    @Override
    public void release() {
        // The recognizer is not re-created anywhere in this class, so this instance cannot be used
        // again after close.
        azureRecognizer.close();
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }
}
