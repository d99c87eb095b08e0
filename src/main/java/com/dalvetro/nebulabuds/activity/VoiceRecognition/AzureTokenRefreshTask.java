/*
 * Keeps the speech authorization token of a SimultaneousOptimizedActivity fresh. Each run starts a
 * background refresh using the activity's key and region, then reposts itself on the activity's
 * handler, so the cycle continues for as long as the handler keeps the posted task.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;

class AzureTokenRefreshTask implements Runnable {
   final SimultaneousOptimizedActivity activity;

   public AzureTokenRefreshTask(SimultaneousOptimizedActivity activity) {
      this.activity = activity;
   }

   private void refreshAzureToken() {
      // Key and region are read from the activity on every refresh, so a change to either is used
      // on the next cycle; the third argument is always false.
      AzureIssueTokenHelper.refreshSpeechAuthorizationToken(SimultaneousOptimizedActivity.getSpeechKey(this.activity), SimultaneousOptimizedActivity.getSpeechRegion(this.activity), false);
   }

   // Refreshes the speech token off the UI thread and reschedules itself every 8 minutes.
   @Override
   public void run() {
      (new Thread(this::refreshAzureToken)).start();
      // The repost happens right away rather than after the thread finishes, so a slow or failing
      // refresh neither delays nor stops the next one.
      SimultaneousOptimizedActivity.getHandler(this.activity).postDelayed(this, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
   }
}
