/*
 * Works the same way as the mode-0 playback listener but posts a mode-1 AudioPlayRunnable. This
 * lets the activity keep two listener instances that update the same speech adapter's animation
 * state by index.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;

class SecondPlaybackAnimationListener implements BilAudioPlayer.OnAudioPlayListener {
    final AcrossBilingSimultaneousActivity activity;

    public SecondPlaybackAnimationListener(AcrossBilingSimultaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioPlaying(String status, int index, byte[] data) {
        // Mode 1 is required here. Mode 0 would make AudioPlayRunnable cast this object to the
        // other listener class and throw.
        this.activity.runOnUiThread(new AudioPlayRunnable(this, index, status, 1));
    }

    private void applyAnimationState(int idx, String status) {
        // The status must equal "1" exactly for the item to animate. Every other value stops its
        // animation.
        AcrossBilingSimultaneousActivity.getSpeechAdapter(this.activity).updateAnimationState(idx, status.equals("1"));
    }

    public static void updateAnimationOnUi(SecondPlaybackAnimationListener listener, int index, String status) {
        listener.applyAnimationState(index, status);
    }
}
