/*
 * Forwards the audio player's start and stop events for a segment to the owning activity's
 * adapter, toggling that segment's animation on or off. Both callbacks move to the UI thread
 * through runOnUiThread, and each dispatch does nothing while the adapter is still null.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.tool.Audio.StreamingPcmPlayer;

class PlaybackStateListener implements StreamingPcmPlayer.PlayerStateListener {
    private final GoogleSimultaneousActivity owner;

    public PlaybackStateListener(GoogleSimultaneousActivity activity) {
        owner = activity;
    }

    @Override
    public void onPlayStart(int segId) {
        owner.runOnUiThread(() -> dispatchPlayStart(segId));
    }

    @Override
    public void onPlayStop(int segId) {
        owner.runOnUiThread(() -> dispatchPlayStop(segId));
    }

    private void dispatchPlayStart(int segId) {
        if (owner.simultaneousAdapter != null) {
            owner.simultaneousAdapter.updateAnimationState(segId, true);
        }
    }

    private void dispatchPlayStop(int segId) {
        if (owner.simultaneousAdapter != null) {
            owner.simultaneousAdapter.updateAnimationState(segId, false);
        }
    }
}
