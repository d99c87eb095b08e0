/*
 * Adapts the platform SpeechRecognizer to ISpeechRecognizer. The constructor creates the
 * recognizer, attaches a RecognitionListener and builds one free-form dictation intent with
 * partial results turned on. startRecognition, stopRecognition and release pass straight to the
 * recognizer, reusing that intent. Of the recognition callbacks, only errors, final results and
 * partial results reach the registered listener, and for results only the first hypothesis is
 * forwarded.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class AndroidSpeechRecognizer implements ISpeechRecognizer {
    private Context context;
    private SpeechRecognizer recognizer;
    private Intent recognizerIntent;
    /**
     * The callbacks read this when they run rather than capturing it at construction, so a
     * listener set after the constructor still receives events; until one is set, events are
     * dropped.
     */
    private OnResultListener listener;

    public AndroidSpeechRecognizer(Context context) {
        this.context = context;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int error) {
                if (listener != null) {
                    // The platform's integer error code is passed on as text, without being mapped
                    // to a message.
                    listener.onError("Android Error Code: " + error);
                }
            }

            @Override
            public void onResults(Bundle results) {
                // Only the top-ranked hypothesis at index 0 is forwarded; a missing or empty list
                // produces no callback.
                ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (list != null && !list.isEmpty() && listener != null) {
                    listener.onFinalResult(list.get(0));
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                ArrayList<String> list = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (list != null && !list.isEmpty() && listener != null) {
                    listener.onPartialResult(list.get(0));
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Without this extra the onPartialResults callback would not be invoked, so
        // onPartialResult would never fire.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
    }

    @Override
    public void startRecognition() {
        recognizer.startListening(recognizerIntent);
    }

    @Override
    public void stopRecognition() {
        recognizer.stopListening();
    }

    @Override
    public void release() {
        recognizer.destroy();
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }
}
