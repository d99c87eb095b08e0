/*
 * Gives SimultaneousOptimizedActivity one object it can register as its language, play-click,
 * audio-playback and countdown listener. Each callback becomes a call to a static handler on the
 * activity, with the same arguments.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousOptimizedFeedAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousSplitTextAdapter;
import com.dalvetro.nebulabuds.activity.popup.CountdownPopup;
import com.dalvetro.nebulabuds.tool.Audio.BAudioPlayer;

// Forwards the activity's listener callbacks; type selects which play-click handler is used.
public final class SimultaneousDispatchListener implements LanguageSimSelectorDialogFragment.OnLanguageSelectedListener, SimultaneousOptimizedFeedAdapter.OnPlayClickListener, SimultaneousSplitTextAdapter.OnPlayClickListener, BAudioPlayer.OnAudioPlayListener, CountdownPopup.CountdownListener {
   /**
    * Only play clicks read type; the other callbacks ignore it.
    */
   public final int type;
   public final SimultaneousOptimizedActivity activity;

   public SimultaneousDispatchListener(SimultaneousOptimizedActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public void onAudioPlaying(String id, int position, byte[] data) {
      // The id, position and audio bytes are passed on unchanged.
      SimultaneousOptimizedActivity.handleAudioPlaying(this.activity, id, position, data);
   }

   @Override
   public void onCountdownFinished() {
      SimultaneousOptimizedActivity.handleCountdownFinished(this.activity);
   }

   @Override
   public void onLanguageSelected(LanguageSelectorBean bean, boolean isSource) {
      SimultaneousOptimizedActivity.handleLanguageSelected(this.activity, bean, isSource);
   }

   @Override
   public void onPlayClick(SimultaneousBean bean, int position) {
      // For example, an instance built with type 1 sends clicks to handleSecondaryPlayClick, while
      // type 0 or 2 takes the default branch to handlePlayClick.
      switch(this.type) {
      case 1:
         SimultaneousOptimizedActivity.handleSecondaryPlayClick(this.activity, bean, position);
         break;
      default:
         SimultaneousOptimizedActivity.handlePlayClick(this.activity, bean, position);
      }

   }
}
