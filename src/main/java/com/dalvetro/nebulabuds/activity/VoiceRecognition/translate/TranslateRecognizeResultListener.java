/*
 * Takes speech recognition callbacks and feeds their text into the activity's shared fields.
 * Finished segments build up in ResultText. Each slice rebuilds recingString as that total plus
 * the partial text, then posts a view refresh to the UI thread. When recognition succeeds with
 * text, the original audio plays and recingString goes to translation, either through the socket
 * client or through the activity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.TranslateWsClient;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * 语音识别结果回调
 */
class TranslateRecognizeResultListener implements AudioRecognizeResultListener{
    final SimultaneousTranslateActivity activity;

    public TranslateRecognizeResultListener(SimultaneousTranslateActivity activity) {
        this.activity = activity;
    }

    public static void dispatchRefreshSliceView(TranslateRecognizeResultListener listener) {
        listener.refreshSliceView();
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int i) {
        String segment = audioRecognizeResult.getResultJson();
        String text = audioRecognizeResult.getText();
        // Segments are only appended. Nothing in this class resets ResultText, so it keeps growing
        // across segments.
        activity.ResultText=activity.ResultText+text;
    }

    @Override
    public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int i) {
        String slice = audioRecognizeResult.getResultJson();
        String text = audioRecognizeResult.getText();
        // The string is rebuilt, not appended to. If ResultText is "Hello " and the slice text is
        // "wor", recingString becomes "Hello wor", and the next slice replaces the partial part.
        activity.recingString=activity.ResultText+text;
        // The adapter and RecyclerView are touched only through this UI-thread post, because kind
        // 9 runs refreshSliceView.
        activity.runOnUiThread(new SimultaneousTranslateRunnable(this, 9));
    }

    /**
     * 刷新实时识别
     */
    private void refreshSliceView(){
        // Overwrites the sentence at simultaneousPost with the current text, then scrolls so that
        // row stays visible.
        activity.speechAdapter.updateCurrentSentence(activity.recingString,activity.simultaneousPost);
        activity.recyclerView.scrollToPosition(activity.simultaneousPost);
    }
    @Override
    public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, final String result) {
        // This runs before the empty check, so the activity learns that recognition ended even
        // when no text came back.
        activity.onRecognizeFinished();

        if (result == null || result.trim().isEmpty()) {
            activity.NoRecognize();
            return;
        }
        activity.playOriginalAudioFor();
        if(activity.isTranWs){
            TranslateWsClient client = activity.getWs();
            // What is sent is recingString, the text built up from segments and slices, and not
            // the result argument.
            client.sendTranslate(activity.recingString,activity.RecordingLanguage,activity.RecordingLanguage2,0);
        }else{
            activity.translateRecognizedText();
        }

    }
    @Override
    public void onFailure(AudioRecognizeRequest audioRecognizeRequest, ClientException clientException, ServerException serverException, String errMsg) {
        // The activity is told recognition ended. Each part that is present is logged on its own.
        activity.onRecognizeFinished();
        if (errMsg != null){
            AAILogger.info("SimultaneousTranslateActivity","onFailure response.. :" + errMsg);
        }
        if (clientException != null){
            AAILogger.info("SimultaneousTranslateActivity","onFailure..:" + clientException);
        }
        if (serverException != null){
            AAILogger.info("SimultaneousTranslateActivity","onFailure..:" + serverException);
            }
        }

}
