package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;

import java.io.ByteArrayOutputStream;

/**
 * Handles the live translation socket. It caches audio per sentence index and plays it when
 * enabled, and passes translated text to the row with the same index.
 */
class TranslateWsListener implements BudsLiveTranslateWsClient.Listener {
    final CountdownFinishListener outer;
    public TranslateWsListener(CountdownFinishListener countDownListener) {
      outer = countDownListener;
    }

    private static ByteArrayOutputStream newStream(Integer index) {
        return new ByteArrayOutputStream();
    }

    /**
     * Runs on the audio executor. With 50 indexes already cached, one entry is evicted first, even
     * when data belongs to an index that is already present.
     */
    private void appendAudio(int index, byte[] data) {
        try
        {
            if (GoogleSimultaneousActivity.getAudioCache(outer.owner).size() >= 50)
            {
                GoogleSimultaneousActivity.evictOldestCache(outer.owner);
            }
            // Bytes for the same index accumulate in one stream, in arrival order.
            ByteArrayOutputStream byteArrayOutputStream = GoogleSimultaneousActivity.getAudioCache(outer.owner).computeIfAbsent(index, TranslateWsListener::newStream);
            byteArrayOutputStream.write(data, 0, data.length);
            GoogleSimultaneousActivity.getAudioCacheAccessTime(outer.owner).put(index, System.currentTimeMillis());
        } catch (Exception e)
        {
            String tag = outer.owner.TAG;
        }
    }

    @Override
    public void onAudioData(byte[] data, int index) {
        String tag = outer.owner.TAG;
        boolean isPlay = outer.owner.IsPlay;
        if (data != null && data.length > 0)
        {
            // Cloned so the queued task works on its own copy, independent of later changes to
            // data.
            byte[] dataCopy = data.clone();
            // When the executor is missing or shut down, the audio is not cached but can still be
            // played below.
            if (GoogleSimultaneousActivity.getAudioExecutor(outer.owner) != null && !GoogleSimultaneousActivity.getAudioExecutor(outer.owner).isShutdown())
            {
                GoogleSimultaneousActivity.getAudioExecutor(outer.owner).execute(() -> appendAudio(index, dataCopy));
            }
        }
        // Playback does not depend on caching and receives the original array, even when it is
        // null or empty.
        if (outer.owner.IsPlay && GoogleSimultaneousActivity.getPcmPlayer(outer.owner) != null)
        {
            GoogleSimultaneousActivity.getPcmPlayer(outer.owner).appendAudioData(data, index);
        }
    }

    @Override
    public void onClosed(int i, String s) {
        String tag = outer.owner.TAG;
    }

    @Override
    public void onConnected() {
        String tag = outer.owner.TAG;
    }

    @Override
    public void onError(String s) {
        String tag = outer.owner.TAG;
    }

    @Override
    public void onTranscription(int i, String s, boolean hasPlayed) {
        String tag = outer.owner.TAG;
        // The translation is routed by sentence index, not by arrival order.
        GoogleSimultaneousActivity.applyTranslatedText(i, outer.owner, s);
    }

    @Override
    public void onTurnComplete(int i) {
        String tag = outer.owner.TAG;
    }
}
