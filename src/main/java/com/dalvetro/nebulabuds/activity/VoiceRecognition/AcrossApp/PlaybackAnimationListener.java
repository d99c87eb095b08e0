/*
 * Listens for audio-playback progress and mirrors it in the speech list's animation. Each callback
 * is posted to the UI thread as a mode-0 AudioPlayRunnable. That runnable calls back into
 * updateAnimationOnUi, which sets the adapter item at that index to animating or not.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;

class PlaybackAnimationListener implements BilAudioPlayer.OnAudioPlayListener {
    final AcrossBilingSimultaneousActivity activity;

    public PlaybackAnimationListener(AcrossBilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioPlaying(String status, int index, byte[] data) {
        // The callback may come from off the UI thread, so the adapter update is posted to the UI
        // thread rather than done here.
        this.activity.runOnUiThread(new AudioPlayRunnable(this, index, status, 0));
    }

    private void applyAnimationState(int idx, String status) {
        // Only the exact status "1" turns the animation on. Any other string, such as "0" or
        // "true", turns it off.
        AcrossBilingSimultaneousActivity.getSpeechAdapter(this.activity).updateAnimationState(idx, status.equals("1"));
    }

    public static void updateAnimationOnUi(PlaybackAnimationListener listener, int index, String status) {
        listener.applyAnimationState(index, status);
    }
}
