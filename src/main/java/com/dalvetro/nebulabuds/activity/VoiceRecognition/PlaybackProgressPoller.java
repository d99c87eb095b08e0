package com.dalvetro.nebulabuds.activity.VoiceRecognition;

class PlaybackProgressPoller implements Runnable {
   final SimultaneousRecordActivity this$0;

   public PlaybackProgressPoller(SimultaneousRecordActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Runs on the UI thread. position is in milliseconds, as returned by
    * MediaPlayer.getCurrentPosition.
    */
   private void applyProgress(int position) {
      SimultaneousRecordActivity.getSeekBar(this.this$0).setProgress(position);
      SimultaneousRecordActivity.getAdapter(this.this$0).updateCurrentTime(position);
   }

   // Polls the playback position every 500 ms while the player is running.
   @Override
   public void run() {
      if (SimultaneousRecordActivity.getMediaPlayer(this.this$0) != null && SimultaneousRecordActivity.getMediaPlayer(this.this$0).isPlaying()) {
         int position = SimultaneousRecordActivity.getMediaPlayer(this.this$0).getCurrentPosition();
         this.this$0.runOnUiThread(() -> applyProgress(position));
      }

      // Reposted whether or not the player is playing, so polling continues while paused until
      // removed from the handler.
      SimultaneousRecordActivity.getHandler(this.this$0).postDelayed(this, 500L);
   }
}
