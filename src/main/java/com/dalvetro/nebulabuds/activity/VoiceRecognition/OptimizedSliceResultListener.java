/*
 * Adapts Tencent AAI recognition results to a SimultaneousOptimizedActivity. Slice results are
 * interim text, shown as the draft in the feed and split-text adapters on the UI thread. Segment
 * results are final and go to handleSegmentResult with their start and end times as strings. The
 * failure and whole-request success callbacks do nothing.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

class OptimizedSliceResultListener implements AudioRecognizeResultListener {
   final SimultaneousOptimizedActivity activity;

   public OptimizedSliceResultListener(SimultaneousOptimizedActivity activity) {
      this.activity = activity;
   }

   /**
    * Unlike the ASR callback path, this leaves the activity's stored draft text untouched and
    * updates only the adapters and layout.
    */
   private void applyDraftText(String text) {
      SimultaneousOptimizedActivity.getFeedAdapter(this.activity).setDraftText(text);
      SimultaneousOptimizedActivity.getSplitTextAdapter(this.activity).setDraftText(text);
      SimultaneousOptimizedActivity.refreshDraftState(this.activity);
      SimultaneousOptimizedActivity.scrollToLatest(this.activity);
   }

   @Override
   public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
   }

   @Override
   public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
      // A null result or empty text is dropped, so handleSegmentResult only ever sees non-empty
      // text; it is called on the listener's thread.
      if (result != null && !TextUtils.isEmpty(result.getText())) {
         SimultaneousOptimizedActivity.handleSegmentResult(this.activity, result.getText(), String.valueOf(result.getStartTime()), String.valueOf(result.getEndTime()));
      }

   }

   @Override
   public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
      String text;
      if (result != null) {
         text = result.getText();
      } else {
         text = null;
      }

      // TextUtils.isEmpty covers both a null result and an empty slice, so this path never clears
      // an existing draft.
      if (!TextUtils.isEmpty(text)) {
         this.activity.runOnUiThread(() -> applyDraftText(text));
      }

   }

   @Override
   public void onSuccess(AudioRecognizeRequest request, String result) {
   }
}
