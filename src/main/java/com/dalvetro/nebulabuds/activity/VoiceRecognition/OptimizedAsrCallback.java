/*
 * Receives events from BudsAsrWebSocketRecognizer and applies them to a
 * SimultaneousOptimizedActivity. Audio levels feed the wave view, errors become short toasts,
 * in-progress text becomes the draft in both the feed and split-text adapters, and final text goes
 * to the activity's segment handler. Interim and final text must first pass the activity's
 * shouldHandleResult check. View changes are posted with runOnUiThread; final results are not.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.BudsAsrWebSocketRecognizer;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

class OptimizedAsrCallback implements BudsAsrWebSocketRecognizer.RecognitionCallback {
   final SimultaneousOptimizedActivity activity;

   public OptimizedAsrCallback(SimultaneousOptimizedActivity activity) {
      this.activity = activity;
   }

   private void pushAudioData(short level) {
      // When the activity has no wave view, the level is dropped.
      if (SimultaneousOptimizedActivity.getWaveView(this.activity) != null) {
         SimultaneousOptimizedActivity.getWaveView(this.activity).addData(level);
      }

   }

   private static void showToastIfNotEmpty(String message) {
      if (!TextUtils.isEmpty(message)) {
         ToastUtil.showShortToast(message);
      }

   }

   private void applyInProgressText(String text) {
      // The stored draft is trimmed, and null becomes an empty string; the adapters get the text
      // exactly as it arrived.
      SimultaneousOptimizedActivity.setCurrentDraftRecognitionText(this.activity, text == null ? "" : text.trim());
      SimultaneousOptimizedActivity.getFeedAdapter(this.activity).setDraftText(text);
      SimultaneousOptimizedActivity.getSplitTextAdapter(this.activity).setDraftText(text);
      // Refresh and scroll run only after both adapters hold the new draft, so the layout reflects
      // it.
      SimultaneousOptimizedActivity.refreshDraftState(this.activity);
      SimultaneousOptimizedActivity.scrollToLatest(this.activity);
   }

   @Override
   public void onAudioData(byte[] data, short level) {
      this.activity.runOnUiThread(() -> pushAudioData(level));
   }

   @Override
   public void onProviderSwitch(String from, String to, String language, String targetLanguage, String reason, boolean switched) {
   }

   @Override
   public void onReady(String provider, String language, String targetLanguage) {
   }

   @Override
   public void onRecognitionError(String message) {
      this.activity.runOnUiThread(() -> showToastIfNotEmpty(message));
   }

   @Override
   public void onRecognitionInProgress(String text, int index, String language, String targetLanguage) {
      if (SimultaneousOptimizedActivity.shouldHandleResult(this.activity, text)) {
         this.activity.runOnUiThread(() -> applyInProgressText(text));
      }

   }

   @Override
   public void onRecognitionSuccess(String text, int index, String language, String targetLanguage) {
      if (SimultaneousOptimizedActivity.shouldHandleResult(this.activity, text)) {
         // Final text is passed with empty strings for both time arguments, and
         // handleSegmentResult runs on the callback's own thread.
         SimultaneousOptimizedActivity.handleSegmentResult(this.activity, text, "", "");
      }

   }
}
