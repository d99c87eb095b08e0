/*
 * Plays one audio file from the app's assets through a MediaPlayer that is created on first use
 * and held by one shared instance. Callers get the shared object from getInstance and then call
 * playSound or playSoundCallBack with an asset path. Each of those calls resets the player, points
 * it at the asset and prepares it asynchronously, and playback starts in the prepared listener.
 * When playback completes, or when stopSoundPlay is called, the player is reset and released and
 * the static instance is cleared. The next getInstance call then builds a fresh object with its
 * own MediaPlayer.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils.SoundManager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.application.BMApplication;

import java.io.IOException;

public class SoundInstancePlayer {
    Context mContext;
    /**
     * Created by initMediaPlayer on the first play and reused by later plays on the same object
     * until it is released.
     */
    MediaPlayer mediaPlayer;
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private volatile static SoundInstancePlayer soundInstancePlayer;

    /**
     * Drops only the shared reference and leaves the MediaPlayer untouched; the completion
     * handlers call this after they have released the player.
     */
    public static void clearInstance() {
        soundInstancePlayer = null;
    }

    /**
     * Method to get singleton instance
     */
    public static SoundInstancePlayer getInstance() {
        // The outer check skips the lock once an instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (soundInstancePlayer == null) {
            synchronized (SoundInstancePlayer.class) {
                if (soundInstancePlayer == null) {
                    soundInstancePlayer = new SoundInstancePlayer();
                }
            }
        }
        return soundInstancePlayer;
    }

    /**
     * The context argument is ignored and a bare MediaPlayer is returned.
     */
    private MediaPlayer getMediaPlayer(Context context) {
        return new MediaPlayer();
    }


    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = getMediaPlayer(mContext);
        }
    }


    public void playSound(String fileName) {
        // The application context is fetched on each play, and openFd reads the asset through it.
        mContext = BMApplication.getAppContext();
        initMediaPlayer();
        try {
            // Reset puts a reused player back in the idle state, so setDataSource is accepted on a
            // second play.
            mediaPlayer.reset();
            // openFd takes a path relative to the assets folder, such as "end.mp3". It throws an
            // IOException when the asset is missing or stored compressed, and the catch below then
            // skips playback.
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(fileName);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has taken its file descriptor,
            // offset and length.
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
                    // Both listeners are detached before release so that no further callback
                    // reaches this player. Clearing the instance makes the next getInstance build
                    // a new object, and any exception from the cleanup is swallowed.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(null);
                            mediaPlayer.setOnPreparedListener(null);
                            mediaPlayer.reset();
                            mediaPlayer.release();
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


    /**
     * Runs the same flow as playSound and also calls playCompletion on the callback, so the caller
     * hears back whether the sound finished or could not be opened.
     */
    public void playSoundCallBack(String fileName, SoungManagerCallBack soungManagerCallBack) {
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
                        }

                        clearInstance();

                    } catch (Exception e) {

                    }
                    // Runs after cleanup even if cleanup threw. When the asset fails to open,
                    // the catch below calls it instead.
                    soungManagerCallBack.playCompletion();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            soungManagerCallBack.playCompletion();
        }
    }

    /**
     * Ends playback by resetting and releasing without calling stop, and clears the listeners
     * first. Nothing happens if no play has created a player yet.
     */
    public void stopSoundPlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                soundInstancePlayer = null;
            } catch (Exception e) {

            }

        }

    }
}
