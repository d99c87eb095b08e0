/*
 * Receives Tencent AAI recognition callbacks for an asBilingSimultaneousActivity. Each slice
 * result stores its text through updateSliceText, then posts ObjectDispatchRunnable id 6 to the UI
 * thread. That runnable rewrites the row at simultaneousPost with the recognized string and
 * scrolls to it. A segment result hands its text to cuttingLanguage, while onSuccess and onFailure
 * only log.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

class SliceResultListener implements AudioRecognizeResultListener {
    /**
     * The activity whose adapter, list and simultaneousPost index the callbacks use.
     */
    final asBilingSimultaneousActivity activity;

    private void invokeUpdateSliceText() {
        // Writes the current recognized string with an empty translation into row
        // simultaneousPost, then scrolls to that same row. If simultaneousPost changes before this
        // runs on the UI thread, the newer index is used.
        asBilingSimultaneousActivity.getAdapter(this.activity).updateOrAppendSentence(asBilingSimultaneousActivity.getRecingString(this.activity), "", this.activity.simultaneousPost, "0", "");
        asBilingSimultaneousActivity.getRecyclerView(this.activity).scrollToPosition(this.activity.simultaneousPost);
    }

    public SliceResultListener(asBilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    // Entry point for the runnable posted to the UI thread from onSliceSuccess.
    public static void refreshSliceView(SliceResultListener listener) {
        listener.invokeUpdateSliceText();
    }

    @Override // com.tencent.aai.listener.AudioRecognizeResultListener
    public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int sliceSeq) {
        String tag = this.activity.TAG;
        audioRecognizeResult.getVoiceId();
        audioRecognizeResult.getText();
        audioRecognizeResult.getStartTime();
        audioRecognizeResult.getEndTime();
        String tag2 = this.activity.TAG;
        audioRecognizeResult.getResultJson();
        String tag3 = this.activity.TAG;
        audioRecognizeResult.getText();
        // The text is stored in the activity on the callback's thread, and only then is the UI
        // refresh posted.
        asBilingSimultaneousActivity.updateSliceText(this.activity, audioRecognizeResult.getText());
        this.activity.runOnUiThread(new ObjectDispatchRunnable(this, 6));
    }

    @Override // com.tencent.aai.listener.AudioRecognizeResultListener
    public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String str) {
        AAILogger.info(this.activity.TAG, "\u8bc6\u522b\u7ed3\u675f, onSuccess..");
        AAILogger.info(this.activity.TAG, "\u8bc6\u522b\u7ed3\u675f, result = " + str);
    }

    @Override // com.tencent.aai.listener.AudioRecognizeResultListener
    public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int segmentSeq) {
        String text = audioRecognizeResult.getText();
        audioRecognizeResult.getStartTime();
        audioRecognizeResult.getEndTime();
        asBilingSimultaneousActivity current = this.activity;
        String tag = current.TAG;
        // The second argument is "" here, whereas the Aliyun listener passes its first callback
        // string.
        current.cuttingLanguage(text, "");
    }

    @Override // com.tencent.aai.listener.AudioRecognizeResultListener
    public void onFailure(AudioRecognizeRequest audioRecognizeRequest, ClientException clientException, ServerException serverException, String str) {
        // Each failure part is logged only if it is non-null. No activity state is reset on
        // failure.
        if (str != null) {
            AAILogger.info(this.activity.TAG, "onFailure response.. :" + str);
        }
        if (clientException != null) {
            AAILogger.info(this.activity.TAG, "onFailure..:" + clientException);
        }
        if (serverException != null) {
            AAILogger.info(this.activity.TAG, "onFailure..:" + serverException);
        }
    }
}
