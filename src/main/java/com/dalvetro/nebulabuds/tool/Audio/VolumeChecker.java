/*
 * Tells whether the music stream volume is at or below a fixed low level, and can re-run that
 * check on each system volume-change broadcast.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeChecker {

    private Context context;
    private BroadcastReceiver volumeReceiver;

    private static final int LOW_VOLUME_THRESHOLD = 2; // 最小音量阈值

    public VolumeChecker(Context context) {
        this.context = context;
    }

    /**
     * Compares the raw stream level, not a percentage: level 2 of 15 returns true and 3 returns
     * false; without an AudioManager it returns false.
     */
    public boolean checkVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int volumePercentage = (currentVolume * 100) / maxVolume;

            // 检查当前音量是否不超过阈值
            if (currentVolume <= LOW_VOLUME_THRESHOLD) {
                // 音量过低
                return true;
            }
        }
        return false;
    }

    public void registerVolumeReceiver() {
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 收到音量变化广播时
                checkVolume();
            }
        };
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // The receiver stays registered on this context until unregisterVolumeReceiver is called.
        context.registerReceiver(volumeReceiver, filter);
    }

    public void unregisterVolumeReceiver() {
        // Without a prior register the field is null and this does nothing.
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
        }
    }
}
