/*
 * Connects Aliyun realtime recognition callbacks to an asBilingSimultaneousActivity. Amplitude
 * samples and error messages are posted through runOnUiThread to the static entry points, which
 * draw to the wave view or show a toast. Partial results mark the activity as recognizing and fill
 * the row at the current partial post index. A final result moves that index into
 * simultaneousPost, resets it to -1, clears translator and TranslatedText, and hands valid text to
 * cuttingLanguage.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

class RecognitionCallbackListener implements AliyunRealtimeSpeechRecognizer.RecognitionCallback {

    /**
     * All four callbacks use this activity, either for its state or for its UI thread.
     */
    final asBilingSimultaneousActivity activity;

    // Entry point for the runnable posted to the UI thread from onAudioData.
    public static void addAudioSample(RecognitionCallbackListener listener, short amplitude) {
        listener.invokeAddAudioSample(amplitude);
    }

    // Entry point for the runnable posted to the UI thread from onRecognitionError.
    public static void showRecognitionError(String message) {
        invokeShowRecognitionError(message);
    }

    private void invokeAddAudioSample(short amplitude) {
        // The wave view may be null; in that case the sample is dropped rather than drawn.
        if (asBilingSimultaneousActivity.getWaveView(this.activity) != null) {
            asBilingSimultaneousActivity.getWaveView(this.activity).addData(amplitude);
        }
    }

    private static void invokeShowRecognitionError(String message) {
        // TextUtils.isEmpty is true for both null and "", so neither case shows a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortToast(message);
        }
    }

    public RecognitionCallbackListener(asBilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer.RecognitionCallback
    public void onAudioData(byte[] bArr, short s) {
        // The raw bytes are ignored. Only the amplitude s is forwarded, through ShortValueRunnable
        // with id 3.
        this.activity.runOnUiThread(new ShortValueRunnable(this, s, 3));
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer.RecognitionCallback
    public void onRecognitionError(String str) {
        // State is reset before the toast is posted: recognizing becomes false and the post index
        // returns to -1 until a later partial result sets it again.
        asBilingSimultaneousActivity.setRecognizing(this.activity, false);
        asBilingSimultaneousActivity.setPostIndex(this.activity, -1);
        this.activity.runOnUiThread(new StringDispatchRunnable(str, 1));
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer.RecognitionCallback
    public void onRecognitionSuccess(String str, String str2) {
        asBilingSimultaneousActivity.setRecognizedFlag(this.activity, true);
        asBilingSimultaneousActivity.setRecognizing(this.activity, false);
        // If partial results claimed a row (index >= 0), simultaneousPost takes that index. For
        // example, an index of 4 makes simultaneousPost 4.
        if (asBilingSimultaneousActivity.getCurrentPartialPostIndex(this.activity) >= 0) {
            this.activity.simultaneousPost = asBilingSimultaneousActivity.getCurrentPartialPostIndex(this.activity);
            String tag = this.activity.TAG;
            asBilingSimultaneousActivity.getCurrentPartialPostIndex(this.activity);
        }
        // The reset comes after the promotion above, so reading the index from this point on gives
        // -1.
        asBilingSimultaneousActivity.setPostIndex(this.activity, -1);
        this.activity.translator = 0;
        this.activity.TranslatedText = "";
        // str2 is the recognized text. It must be non-null because isEmpty is called on it, and it
        // goes to cuttingLanguage before str. Non-empty text that fails isValidRecognitionText
        // clears the recognized flag set above, while empty text leaves the flag true.
        if (!str2.isEmpty() && asBilingSimultaneousActivity.isValidRecognitionText(this.activity, str2)) {
            String tag = this.activity.TAG;
            this.activity.cuttingLanguage(str2, str);
        } else if (!str2.isEmpty()) {
            String tag = this.activity.TAG;
            asBilingSimultaneousActivity.setRecognizedFlag(this.activity, false);
        }
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer.RecognitionCallback
    public void onRecognitionInProgress(String str, String str2) {
        if (!str2.isEmpty() && asBilingSimultaneousActivity.isValidRecognitionText(this.activity, str2)) {
            // While an earlier partial result is still being processed, this update is dropped,
            // not queued.
            if (asBilingSimultaneousActivity.isProcessingPartialResult(this.activity)) {
                String tag = this.activity.TAG;
                return;
            }
            // When the language is locked, recognizing and the post index are left unchanged, so
            // the update below uses whatever index is current, possibly -1.
            if (!asBilingSimultaneousActivity.isLanguageLocked(this.activity)) {
                asBilingSimultaneousActivity.setRecognizing(this.activity, true);
                asBilingSimultaneousActivity.setPostIndex(this.activity, this.activity.simultaneousPost);
            }
            // Writes the partial text together with the current TranslatedText, which
            // onRecognitionSuccess clears to "".
            asBilingSimultaneousActivity.updatePartialIndexedFor(this.activity, str2, this.activity.TranslatedText, asBilingSimultaneousActivity.getCurrentPartialPostIndex(this.activity));
            return;
        }
        if (!str2.isEmpty()) {
            String tag = this.activity.TAG;
        }
    }
}
