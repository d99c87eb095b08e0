/*
 * Relays events from the websocket speech recognizer into the bilingual simultaneous activity's
 * shared fields. Partial text claims and updates an in-progress row. Final text resets that
 * tracking state and passes the text to cuttingLanguage with an empty language type. Errors clear
 * the flag and the claimed row, and audio levels are forwarded to the activity's buffer on the UI
 * thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.BudsAsrWebSocketRecognizer;

class BudsRecognitionCallback implements BudsAsrWebSocketRecognizer.RecognitionCallback {
    private final BilingSimultaneousActivity activity;

    public BudsRecognitionCallback(BilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(String custom_id, String conversationId, String provider) {
    }

    @Override
    public void onRecognitionInProgress(String text, int id, String provider, String translation) {
        if (!activity.isUsefulText(text)) {
            return;
        }
        // While getState() is true, partial results are dropped and the displayed row is left
        // unchanged.
        if (activity.getState()) {
            return;
        }

        // The first partial of an utterance sets the flag and pins translatingPosition to
        // simultaneousPost, so later partials rewrite that same row.
        if (!activity.ifDetecting()) {
            activity.Boolean = true;
            activity.translatingPosition = activity.simultaneousPost;
        }
        activity.setConfigure(text, activity.TranslatedText, activity.translatingPosition);
    }

    @Override
    public void onRecognitionSuccess(String text, int id, String final_id, String provider) {
        if (!activity.isUsefulText(text)) {
            return;
        }

        activity.setIfSoundHere(true);
        activity.Boolean = false;
        // After a reset, translatingPosition is -1, meaning no row was claimed, so
        // simultaneousPost keeps its value.
        if (activity.translatingPosition >= 0) {
            activity.simultaneousPost = activity.translatingPosition;
        }
        activity.translatingPosition = -1;
        activity.translator = 0;
        activity.TranslatedText = "";

        activity.cuttingLanguage(text, "");
    }

    @Override
    public void onProviderSwitch(String newProvider, String conversationId, String failedProvider, String audioRange, String language, boolean switchActiveProviderOnly) {
    }

    @Override
    public void onRecognitionError(String code) {
        activity.Boolean = false;
        activity.translatingPosition = -1;
    }


    @Override
    public void onAudioData(byte[] audioData, short audioValue) {
        // Only the short level crosses threads; the activity's buffer is touched on the UI thread.
        activity.runOnUiThread(() -> addAudioDataToBuffer(audioValue));
    }

    private void addAudioDataToBuffer(short audioValue) {
        if (activity.getsBuffer() != null) {
            activity.getsBuffer().addData(audioValue);
        }
    }
}
