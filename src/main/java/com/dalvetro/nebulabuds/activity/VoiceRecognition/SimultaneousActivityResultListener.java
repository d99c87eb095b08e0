/*
 * Tencent AAI listener for SimultaneousActivity. Interim slice text overwrites the sentence at the
 * activity's simultaneousPost index in its adapter and scrolls the list there. Final segment text
 * goes to handleSegmentResult along with its start and end times. Failures are not shown to the
 * user, and overall success only writes log entries.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

class SimultaneousActivityResultListener implements AudioRecognizeResultListener {
   final SimultaneousActivity activity;

   public SimultaneousActivityResultListener(SimultaneousActivity activity) {
      this.activity = activity;
   }

   private void updateSliceResult(AudioRecognizeResult result) {
      // simultaneousPost is read when this runnable executes on the UI thread, not when the slice
      // arrived; the third argument is always an empty string.
      SimultaneousActivity.getAdapter(this.activity).updateCurrentSentence(result.getText(), this.activity.simultaneousPost, "");
      SimultaneousActivity.getRecyclerView(this.activity).scrollToPosition(this.activity.simultaneousPost);
   }

   @Override
   public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
      String tag = this.activity.TAG;
      if (clientException != null) {
         clientException.getMessage();
      }

      if (serverException != null) {
         serverException.getMessage();
      }
   }

   @Override
   public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
      String tag;
      try {
         // A null result or empty text is dropped without further action.
         if (result == null) {
            tag = this.activity.TAG;
         } else {
            long startTime = result.getStartTime();
            long endTime = result.getEndTime();
            String text = result.getText();
            if (!TextUtils.isEmpty(text)) {
               SimultaneousActivity.handleSegmentResult(this.activity, text, String.valueOf(startTime), String.valueOf(endTime));
               return;
            }

            tag = this.activity.TAG;
         }
      } catch (Throwable e) {
         tag = this.activity.TAG;
         return;
      }
   }

   @Override
   public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
      String tag = this.activity.TAG;
      result.getText();
      int simultaneousPost = this.activity.simultaneousPost;
      // The result object is captured and read again on the UI thread, where its text replaces the
      // current sentence.
      this.activity.runOnUiThread(() -> updateSliceResult(result));
   }

   @Override
   public void onSuccess(AudioRecognizeRequest request, String result) {
      // Logs both the end of recognition and the full result text through AAILogger, under the
      // activity's TAG.
      AAILogger.info(this.activity.TAG, "识别结束, onSuccess..");
      AAILogger.info(this.activity.TAG, "识别结束, result = " + result);
   }
}
