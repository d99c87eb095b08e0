/*
 * Handles events from the live-translate WebSocket client for the owning activity. Transcription
 * text goes to the activity's rules method, and each audio packet is both cached and optionally
 * played. Caching clones the packet and, on the activity's executor, appends it to a per-segment
 * buffer in pcmBuffers and stamps lastActivityMap for that segment. Playback hands the received
 * array to audioPlayer when IsPlay is set. Connection, turn-complete, error and close events are
 * only logged.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.util.Log;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.BudsLiveTranslateWsClient;

import java.io.ByteArrayOutputStream;

class TranscriptionWsListener implements BudsLiveTranslateWsClient.Listener {
    private final GoogleSimultaneousActivity owner;

    public TranscriptionWsListener(GoogleSimultaneousActivity activity) {
        owner = activity;
    }

    @Override
    public void onConnected() {
        Log.d(owner.TAG, "WS 已连接");

    }

    @Override
    public void onTranscription(int sId, String word, boolean isFinal) {
        Log.d(owner.TAG, "原文消息 (sid=" + sId + "," + word + ")");
        owner.rules(sId, word);
    }

    @Override
    public void onTurnComplete(int sId) {
        Log.d(owner.TAG, "多模转写结束 (sid=" + sId + ")");
    }

    @Override
    public void onAudioData(byte[] pcm24k, int sId) {
        Log.d(owner.TAG, "PCM 数据 包 (sid=" + sId + "字节)");
        // 收到 PCM 包：做一份拷贝并在后台缓存


        if (pcm24k != null && pcm24k.length > 0) {
            // The copy lets the background write proceed independently of the array that is also
            // handed to the player.
            byte[] dataToSave = pcm24k.clone();  // 深拷贝

            if (owner.getExecutor() != null && !owner.getExecutor().isShutdown()) {
                owner.getExecutor().execute(() -> dispatchAudioData(sId, dataToSave));

            }
        }
        if (owner.IsPlay 	&& owner.audioPlayer != null) {
            owner.audioPlayer.appendAudioData(pcm24k, sId);
        }
    }

    @Override
    public void onError(String msg) {
        Log.e(owner.TAG, "WS 错误: " + msg);

    }

    @Override
    public void onClosed(int code, String reason) {
        Log.w(owner.TAG, "WS 已断开: " + code + " " + reason);
    }
    private static ByteArrayOutputStream newBuffer(Integer k) {
        return new ByteArrayOutputStream();
    }

    private void dispatchAudioData(int sId, byte[] pcm24k) {
        try {
            // Once 50 or more segments are buffered, the activity's cleanup runs before another
            // buffer is looked up or created.
            if (owner.pcmBuffers.size()>=50){
                owner.cleanupStaleBuffers();
            }
            // 把 PCM 累积到内存 buffer
            ByteArrayOutputStream buf =
                    owner.pcmBuffers.computeIfAbsent(sId, TranscriptionWsListener::newBuffer);
            buf.write(pcm24k, 0, pcm24k.length);
            owner.lastActivityMap.put(sId, System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(owner.TAG, "缓存 PCM 失败", e);
        }
    }
}
