/*
 * Handles the server reply after a recording is uploaded from a SimultaneousOptimizedActivity. The
 * constructor captures the audio file and its metadata. Whenever the upload does not clearly
 * succeed, the same record is saved through saveRecordLocally instead. Both callbacks switch to
 * the UI thread before touching toasts or the activity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.io.File;

import org.json.JSONObject;

class RecordUploadCallback implements PZHttpCallBack {
   final SimultaneousOptimizedActivity activity;
   final File audioFile;
   final String content;
   final String duration;
   final String poi;
   final String translate;

   public RecordUploadCallback(SimultaneousOptimizedActivity activity, File audioFile, String poi, String content, String translate, String duration) {
      this.activity = activity;
      this.audioFile = audioFile;
      this.poi = poi;
      this.content = content;
      this.translate = translate;
      this.duration = duration;
   }

   /**
    * On request failure the user sees the audio_to message, and the record is kept locally under
    * the file's absolute path.
    */
   private void handleFailure(File audioFile, String content, String translate, String duration, String poi) {
      ToastUtil.showShortToast(this.activity.getString(R.string.audio_to));
      SimultaneousOptimizedActivity.saveRecordLocally(this.activity, audioFile.getAbsolutePath(), poi, content, translate, duration);
   }

   private void handleSuccess(String response, String duration, File audioFile, String poi, String content, String translate) {
      try {
         JSONObject object = new JSONObject(response);
         // Only a code equal to the string "1" counts as success. For example,
         // {"code":"1","id":"42"} calls onAudioUploaded with id 42, the duration and the current
         // time in milliseconds as a string; a missing id becomes an empty string.
         if ("1".equals(object.getString("code"))) {
            SimultaneousOptimizedActivity.onAudioUploaded(this.activity, object.optString("id", ""), duration, String.valueOf(System.currentTimeMillis()));
            return;
         }

         // A reply with any other code shows the same message as a request failure and falls back
         // to local storage.
         ToastUtil.showShortToast(this.activity.getString(R.string.audio_to));
         SimultaneousOptimizedActivity.saveRecordLocally(this.activity, audioFile.getAbsolutePath(), poi, content, translate, duration);
      } catch (Exception e) {
         // A body that is not JSON, or that lacks code, is saved locally without a toast.
         SimultaneousOptimizedActivity.saveRecordLocally(this.activity, audioFile.getAbsolutePath(), poi, content, translate, duration);
      }
   }

   @Override
   public void fail(String message) {
      this.activity.runOnUiThread(() -> handleFailure(this.audioFile, this.content, this.translate, this.duration, this.poi));
   }

   @Override
   public void success(String response) {
      this.activity.runOnUiThread(() -> handleSuccess(response, this.duration, this.audioFile, this.poi, this.content, this.translate));
   }
}
