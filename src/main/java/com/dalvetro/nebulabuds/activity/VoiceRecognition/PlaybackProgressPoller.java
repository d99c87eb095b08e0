/*
 * Drives the seek bar and the adapter's current-time marker of a SimultaneousRecordActivity from
 * its MediaPlayer, by rescheduling itself on the activity's handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

class PlaybackProgressPoller implements Runnable {
   final SimultaneousRecordActivity activity;

   public PlaybackProgressPoller(SimultaneousRecordActivity activity) {
      this.activity = activity;
   }

   private void applyProgress(int position) {
      SimultaneousRecordActivity.getSeekBar(this.activity).setProgress(position);
      // The seek bar and the adapter receive the same position value, in the player's
      // milliseconds.
      SimultaneousRecordActivity.getAdapter(this.activity).updateCurrentTime(position);
   }

   // Polls the playback position every 500 ms while the player is running.
   @Override
   public void run() {
      // A null or paused player skips the update, but the task still reposts, so updates resume on
      // their own once playback starts again.
      if (SimultaneousRecordActivity.getMediaPlayer(this.activity) != null && SimultaneousRecordActivity.getMediaPlayer(this.activity).isPlaying()) {
         int position = SimultaneousRecordActivity.getMediaPlayer(this.activity).getCurrentPosition();
         this.activity.runOnUiThread(() -> applyProgress(position));
      }

      SimultaneousRecordActivity.getHandler(this.activity).postDelayed(this, 500L);
   }
}
