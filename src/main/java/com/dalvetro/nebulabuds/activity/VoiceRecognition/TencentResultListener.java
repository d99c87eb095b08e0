/*
 * Receives result events from the Tencent AAI recognizer for the activity. Each slice's interim
 * text replaces activity.mergedText on the UI thread, refreshes the message row at
 * simultaneousPost and scrolls to it. Each completed segment's text goes straight to
 * cuttingLanguage with an empty language type. Overall success and failures are only logged.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 *         语音识别结果监听
 */
class TencentResultListener implements AudioRecognizeResultListener {
    private final BilingSimultaneousActivity activity;

    public TencentResultListener(BilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    /**
     * 更新当前分块的语音识别结果
     */
    private void updateRecognizedSentence() {
        // Updates or appends the row at simultaneousPost under the merged voice id, then scrolls
        // there so the latest sentence stays in view. It touches views, so callers must be on the
        // UI thread.
        activity.getMessageAdapter().updateOrAppendSentence(activity.getMergedVoiceId(), "", activity.simultaneousPost, "0", "");
        activity.getMyRecView().scrollToPosition(activity.simultaneousPost);
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        String text = result.getText();
        long startTime = result.getStartTime(); // 当前分块的开始时间
        long endTime = result.getEndTime(); // 当前分块的结束时间

        // Called directly on the listener's thread rather than posted to the UI thread; only
        // completed segments reach cuttingLanguage, while slices just refresh the display.
        activity.cuttingLanguage(text, "");
    }

    @Override
    public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        result.getVoiceId(); // 识别的音频流编号，用于分片间拼接
        result.getText(); // 识别的中间结果
        result.getStartTime(); // 当前分片的开始时间
        result.getEndTime(); // 当前分片的结束时间
        result.getResultJson();
        result.getText();

        // Runs on the listener's calling thread. Each slice's text replaces mergedText, and both
        // that update and the view update are posted to the UI thread.
        final String sliceText = result.getText();
        activity.runOnUiThread(() -> {
            activity.mergedText = sliceText;
            updateRecognizedSentence();
        });
    }


    @Override
    public void onSuccess(AudioRecognizeRequest request, String result) {
        // Nothing is done with the final result string beyond logging it; text is delivered per
        // segment.
        AAILogger.info(activity.TAG, "识别结束, onSuccess..");
        AAILogger.info(activity.TAG, "识别结束, result = " + result);
    }

    @Override
    public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
        // Any of the three failure parts may be null, and each non-null one is logged on its own
        // line.
        if (null != response) {
            AAILogger.info(activity.TAG, "onFailure response.. :" + response);
        }
        if (null != clientException) {
            AAILogger.info(activity.TAG, "onFailure..:" + clientException);
        }
        if (null != serverException) {
            AAILogger.info(activity.TAG, "onFailure..:" + serverException);
        }
    }

}
