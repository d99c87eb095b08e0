package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * Upload callback. The values captured when the upload began are reused to keep the record locally
 * whenever the upload does not succeed.
 */
class RecordUploadCallback implements PZHttpCallBack {
   final SimultaneousOptimizedActivity this$0;
   final File val$audioFile;
   final String val$content;
   final String val$duration;
   final String val$poi;
   final String val$translate;

   public RecordUploadCallback(SimultaneousOptimizedActivity activity, File audioFile, String poi, String content, String translate, String duration) {
      this.this$0 = activity;
      this.val$audioFile = audioFile;
      this.val$poi = poi;
      this.val$content = content;
      this.val$translate = translate;
      this.val$duration = duration;
   }

   private void handleFailure(File audioFile, String content, String translate, String duration, String poi) {
      ToastUtil.showShortToast(this.this$0.getString(R.string.audio_to));
      SimultaneousOptimizedActivity.saveRecordLocally(this.this$0, audioFile.getAbsolutePath(), poi, content, translate, duration);
   }

   /**
    * Only code "1" counts as uploaded. The server id defaults to "", and the current time in
    * milliseconds is passed as a string. Any other code saves locally with a toast; a parse error,
    * or a missing "code", saves locally without one.
    */
   private void handleSuccess(String response, String duration, File audioFile, String poi, String content, String translate) {
      try {
         JSONObject object = new JSONObject(response);
         if ("1".equals(object.getString("code"))) {
            SimultaneousOptimizedActivity.onAudioUploaded(this.this$0, object.optString("id", ""), duration, String.valueOf(System.currentTimeMillis()));
            return;
         }

         ToastUtil.showShortToast(this.this$0.getString(R.string.audio_to));
         SimultaneousOptimizedActivity.saveRecordLocally(this.this$0, audioFile.getAbsolutePath(), poi, content, translate, duration);
      } catch (Exception e) {
         SimultaneousOptimizedActivity.saveRecordLocally(this.this$0, audioFile.getAbsolutePath(), poi, content, translate, duration);
      }
   }

   @Override
   public void fail(String message) {
      // Both outcomes are handled on the UI thread because they show toasts.
      this.this$0.runOnUiThread(() -> handleFailure(this.val$audioFile, this.val$content, this.val$translate, this.val$duration, this.val$poi));
   }

   @Override
   public void success(String response) {
      this.this$0.runOnUiThread(() -> handleSuccess(response, this.val$duration, this.val$audioFile, this.val$poi, this.val$content, this.val$translate));
   }
}
