/*
 * Relays events from the multi-language recognizer into the same activity fields as the websocket
 * callback, with two differences. The detected language type is passed along with final text to
 * cuttingLanguage, and both rejected final text and errors also clear the activity's sound-present
 * flag. Audio levels are posted to the activity's buffer on the UI thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;

/**
 *         多语言识别回调
 */
class MultiLanguageRecognitionCallback implements MultiLanguageSpeechRecognizer.RecognitionCallback {
    private final BilingSimultaneousActivity activity;

    public MultiLanguageRecognitionCallback(BilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioData(byte[] audioData, short audioValue) {
        activity.runOnUiThread(() -> addAudioDataToBuffer(audioValue));
    }

    private void addAudioDataToBuffer(short audioValue) {
        if (activity.getsBuffer() != null) {
            activity.getsBuffer().addData(audioValue);
        }
    }

    @Override
    public void onRecognitionSuccess(String languageType, String finalText) {
        // Rejected final text still ends the utterance, clearing the flag and the claimed row so
        // the next partial starts fresh.
        if (!activity.isUsefulText(finalText)) {
            activity.setIfSoundHere(false);
            activity.Boolean = false;
            activity.translatingPosition = -1;
            return;
        }

        activity.setIfSoundHere(true);
        activity.Boolean = false;
        if (activity.translatingPosition >= 0) {
            activity.simultaneousPost = activity.translatingPosition;
        }
        activity.translatingPosition = -1;
        activity.translator = 0;
        activity.TranslatedText = "";
        // The language type reported with the final text is passed on, unlike the websocket
        // callback, which passes an empty one.
        activity.cuttingLanguage(finalText, languageType);
    }


    @Override
    public void onRecognitionInProgress(String languageType, String partialText) {
        // isEmpty() is called before isUsefulText, so a null partialText throws here.
        if (!partialText.isEmpty() && activity.isUsefulText(partialText)) {
            if (activity.getState()) {
                return;
            }
            // The first partial of an utterance pins translatingPosition to simultaneousPost;
            // later partials keep rewriting that row.
            if (!activity.ifDetecting()) {
                activity.Boolean = true;
                activity.translatingPosition = activity.simultaneousPost;
            }
            activity.setConfigure(partialText, activity.TranslatedText, activity.translatingPosition);
        }
    }

    @Override
    public void onRecognitionError(String errorMessage) {
        // An error is treated like a rejected final result: no sound, no flag, no claimed row.
        activity.setIfSoundHere(false);
        activity.Boolean = false;
        activity.translatingPosition = -1;
    }


}
