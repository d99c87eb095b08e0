/*
 * Handles events from the buds-live translation WebSocket for the activity reached through the
 * CountdownFinishListener's owner. Audio chunks are copied and appended, on the activity's audio
 * executor, to a per-index byte stream cache that also tracks access times. While IsPlay is set,
 * the chunks are also fed to the PCM player. Transcription events pass the index and translated
 * text to applyTranslatedText.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;

import java.io.ByteArrayOutputStream;

class TranslateWsListener implements BudsLiveTranslateWsClient.Listener {
    final CountdownFinishListener countDownListener;
    public TranslateWsListener(CountdownFinishListener countDownListener) {
      this.countDownListener = countDownListener;
    }

    /**
     * Ignores the index; it exists only to fit computeIfAbsent's mapping function.
     */
    private static ByteArrayOutputStream newStream(Integer index) {
        return new ByteArrayOutputStream();
    }

    private void appendAudio(int index, byte[] data) {
        try
        {
            // At 50 or more cached indices, evictOldestCache runs before the append, even when
            // this index already has a stream.
            if (GoogleSimultaneousActivity.getAudioCache(countDownListener.owner).size() >= 50)
            {
                GoogleSimultaneousActivity.evictOldestCache(countDownListener.owner);
            }
            ByteArrayOutputStream byteArrayOutputStream = GoogleSimultaneousActivity.getAudioCache(countDownListener.owner).computeIfAbsent(index, TranslateWsListener::newStream);
            byteArrayOutputStream.write(data, 0, data.length);
            // Every append refreshes this index's access time.
            GoogleSimultaneousActivity.getAudioCacheAccessTime(countDownListener.owner).put(index, System.currentTimeMillis());
        } catch (Exception e)
        {
            String tag = countDownListener.owner.TAG;
        }
    }

    @Override
    public void onAudioData(byte[] data, int index) {
        String tag = countDownListener.owner.TAG;
        boolean isPlay = countDownListener.owner.IsPlay;
        if (data != null && data.length > 0)
        {
            // The queued append gets its own copy, so later changes to the caller's array cannot
            // alter cached audio. With no executor, or one that is shut down, the chunk is not
            // cached.
            byte[] dataCopy = data.clone();
            if (GoogleSimultaneousActivity.getAudioExecutor(countDownListener.owner) != null && !GoogleSimultaneousActivity.getAudioExecutor(countDownListener.owner).isShutdown())
            {
                GoogleSimultaneousActivity.getAudioExecutor(countDownListener.owner).execute(() -> appendAudio(index, dataCopy));
            }
        }
        // Playback gets the original array on the calling thread, separately from caching.
        if (countDownListener.owner.IsPlay && GoogleSimultaneousActivity.getPcmPlayer(countDownListener.owner) != null)
        {
            GoogleSimultaneousActivity.getPcmPlayer(countDownListener.owner).appendAudioData(data, index);
        }
    }

    @Override
    public void onClosed(int code, String msg) {
        String tag = countDownListener.owner.TAG;
    }

    @Override
    public void onConnected() {
        String tag = countDownListener.owner.TAG;
    }

    @Override
    public void onError(String err) {
        String tag = countDownListener.owner.TAG;
    }

    @Override
    public void onTranscription(int index, String txt, boolean hasPlayed) {
        String tag = countDownListener.owner.TAG;
        // The index is passed on exactly as the socket reported it.
        GoogleSimultaneousActivity.applyTranslatedText(index, countDownListener.owner, txt);
    }

    @Override
    public void onTurnComplete(int index) {
        String tag = countDownListener.owner.TAG;
    }
}
