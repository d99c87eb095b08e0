/*
 * Plays one asset audio file per SoundManager object through a MediaPlayer created on first use.
 * getInstance builds a new object on every call and records it as the current one, so separate
 * calls get separate players. playSound resets the player, loads the asset and prepares it
 * asynchronously, and playback starts once preparation finishes. On completion or on
 * stopSoundPlay, the player is released, its field is set to null and the recorded instance is
 * cleared.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.application.BMApplication;

import java.io.IOException;

public class SoundManager {
    Context mContext;
    MediaPlayer mediaPlayer;
    /**
     * Holds the object most recently returned by getInstance; it is cleared on completion or on
     * stop.
     */
    private volatile static SoundManager soundManager;

    public static void clearInstance() {
        soundManager = null;
    }

    /**
     * Creates a new instance and stores it as the current one
     */
    public static SoundManager getInstance() {
        // A previous instance is replaced but not stopped, so its player keeps going until it
        // completes or is stopped through its own reference.
        soundManager = new SoundManager();
        return soundManager;
    }

    private MediaPlayer getMediaPlayer(Context context) {
        return new MediaPlayer();
    }


    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = getMediaPlayer(mContext);
        }
    }


    public void playSound(String fileName) {
        mContext = BMApplication.getAppContext();
        initMediaPlayer();
        try {
            mediaPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(fileName);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.prepareAsync();// -->onPrepared
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(null);
                            mediaPlayer.setOnPreparedListener(null);
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            // Nulling the field makes a later playSound on this same object create
                            // a new player in initMediaPlayer instead of using the released one.
                            mediaPlayer = null;
                        }
                        clearInstance();

                    } catch (Exception e) {

                    }

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopSoundPlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer != null) {
                    // stop is called only while the player is playing; reset and release follow in
                    // every case.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    // With the field nulled, a second stopSoundPlay call does nothing.
                    mediaPlayer = null;
                }
                soundManager = null;
            } catch (Exception e) {

            }

        }

    }
}
