/*
 * Plays encoded clips from a queue one after another: each byte array is written to a temp .mp3
 * file, a fresh MediaPlayer prepares it asynchronously and starts when ready, and on completion
 * the file is deleted and the next clip is polled. isPlaying marks that a clip is in a player, so
 * addAudioData only starts the chain when idle. playNextAudio is synchronized because it is
 * entered both from callers and from MediaPlayer callbacks.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private Queue<byte[]> audioQueue = new LinkedList<>();
    private boolean isPlaying = false;
    private AudioManager audioManager;

    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        // 播放结束后继续播放队列中的下一段音频
        mediaPlayer.setOnCompletionListener(mp -> playNextAudio("0"));
    }

    public void addAudioData(final byte[] newAudioData) {
        audioQueue.offer(newAudioData);
        // isPlaying becomes true as soon as a clip is handed to the player, so adds while it is
        // preparing only queue their data.
        if (!isPlaying) {
            playNextAudio("0");
        }
    }

    private synchronized void playNextAudio(String modelTypeId) {
        // A null from the empty queue ends the chain with isPlaying false, so the next add starts
        // it again.
        byte[] audioData = audioQueue.poll();
        if (audioData != null) {
            try {
                // Each clip gets its own temp file, removed in deleteAndNext after it plays.
                File audioFile = File.createTempFile("temp_audio", ".mp3");
                try (FileOutputStream fos = new FileOutputStream(audioFile)) {
                    fos.write(audioData);
                }
                if (!audioFile.exists() || audioFile.length() == 0) {
                    audioFile.getAbsolutePath();
                    return;
                }

                // The previous player is released before its replacement is made, so one
                // MediaPlayer exists at a time.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                isPlaying = true;
                mediaPlayer.setOnPreparedListener(mp -> startPlayer(mp));
                mediaPlayer.setOnErrorListener((mp, what, extra) -> handleError(mp, what, extra));
                mediaPlayer.setOnCompletionListener(mp -> deleteAndNext(audioFile, modelTypeId, mp));
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.getMessage();
                // A clip that fails to write or load is skipped by moving on to the next;
                // recursion stops once the queue is empty.
                playNextAudio(modelTypeId);
            }
        } else {
            isPlaying = false;
        }
    }

    private void startPlayer(MediaPlayer mp) {
        mp.start();
        isPlaying = true;
    }

    private void deleteAndNext(File audioFile, String modelTypeId, MediaPlayer mp){
        if (audioFile.exists()) {
            audioFile.delete();
        }
        playNextAudio(modelTypeId);
    }

    /**
     * Returning false leaves the error unhandled, so the completion listener is called and the
     * queue advances.
     */
    private static boolean handleError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Releases the current player; queued clips and isPlaying are left as they are.
     */
    public void releaseMediaPlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopAudio() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            // The local shadows the field; the field is cleared only when the player reported
            // playing, and errors from isPlaying are swallowed.
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (Exception ignored) {
            }
            if (isPlaying) {
                mediaPlayer.stop();
                this.isPlaying = false;
            }
        } catch (Exception ignored) {
        }
    }
}
