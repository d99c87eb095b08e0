/*
 * Plays text through an Android TextToSpeech engine, either in order from a FIFO queue or by
 * preempting whatever is playing, and reports progress per caller-supplied index through
 * OnTtsCallback. speak and playNext hand the engine one utterance at a time. The progress listener
 * installed in the constructor advances the queue whenever an utterance finishes or fails.
 * idIndexMap links each generated utterance id to its index, and isSpeaking decides whether speak
 * must start playback. All of this state is guarded by this object's monitor, which the listener
 * callbacks also take.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.ArrayMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

public class TtsQueueManager {

    public interface OnTtsCallback {
        void onStart(String utteranceId, int index);

        void onDone(String utteranceId, int index);

        void onError(String utteranceId, int index);

        /**
         * 语言包未下载或不支持时回调
         */
        void onUnsupported(String text, int index);
    }

    private final TextToSpeech tts;
    private final Context context;
    /**
     * May be null and may be set at any time; every notification checks it first.
     */
    private OnTtsCallback callback;

    private final Queue<SpeakTask> speakQueue = new LinkedList<>();
    /**
     * Set by the listener's onStart and cleared by onDone, onError, stop and speakImmediately.
     * speak starts playback only while it is false.
     */
    private boolean isSpeaking = false;
    private int idSeq = 0;

    /**
     * Entries are removed when the engine reports done or error, so the map holds only unfinished
     * utterances.
     */
    private final Map<String, Integer> idIndexMap = new ArrayMap<>();

    public TtsQueueManager(Context context, TextToSpeech tts) {
        this.context = context;
        this.tts = tts;
        setupListener();
    }

    public void setCallback(OnTtsCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加到队列（顺序播放）
     */
    public synchronized void speak(String text, Locale locale, int index) {
        speakQueue.offer(new SpeakTask(text, locale, index));
        if (!isSpeaking) playNext();
    }

    /**
     * 立即抢占（插队）
     */
    public synchronized void speakImmediately(String text, Locale locale, int index) {
        // Remembers one pending utterance id and its index before state is cleared, so that caller
        // can still be told it ended.
        String oldId = null;
        int oldIndex = -1;
        if (!idIndexMap.isEmpty()) {
            Iterator<Map.Entry<String, Integer>> it = idIndexMap.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<String, Integer> oldEntry = it.next();
                oldId = oldEntry.getKey();
                oldIndex = oldEntry.getValue();
            }
        }
        // Stops the engine and drops all queued work, so nothing queued earlier plays after the
        // preempting text.
        tts.stop();
        speakQueue.clear();
        idIndexMap.clear();
        isSpeaking = false;

        // 通知旧任务已结束
        if (oldId != null) {
            if (callback != null) {
                callback.onDone(oldId, oldIndex);
            }
        }

        String id = nextId();
        idIndexMap.put(id, index);
        int result = tts.setLanguage(locale);
        // Only LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE count as supported. Results such as
        // LANG_COUNTRY_VAR_AVAILABLE, LANG_MISSING_DATA or LANG_NOT_SUPPORTED trigger
        // onUnsupported, and nothing is spoken.
        if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
            if (callback != null) {
                callback.onUnsupported(text, index);
            }
            return;
        }
        Bundle b = new Bundle();
        b.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
        // QUEUE_FLUSH discards anything still in the engine's own queue, so this text starts at
        // once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, b, id);
    }

    /**
     * 停止并清空队列
     */
    public synchronized void stop() {
        // Clearing isSpeaking lets the next speak call start playback right away.
        speakQueue.clear();
        idIndexMap.clear();
        tts.stop();
        isSpeaking = false;
    }

    /**
     * 封装一个“待播放任务”
     */
    public static class SpeakTask {
        final String text;
        final Locale language;
        final int index;

        public SpeakTask(String text, Locale language, int index) {
            this.text = text;
            this.language = language;
            this.index = index;
        }
    }

    private synchronized void playNext() {
        SpeakTask task = speakQueue.poll();
        // An empty queue ends the playback chain that onDone and onError keep going.
        if (task == null) return;
        int result = tts.setLanguage(task.language);
        if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
            if (callback != null) {
                callback.onUnsupported(task.text, task.index);
            }
            // 跳过当前任务，继续播放下一个
            playNext();
            return;
        }

        String id = nextId();
        idIndexMap.put(id, task.index);
        Bundle b = new Bundle();
        b.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
        // QUEUE_ADD appends behind anything the engine still holds rather than cutting it off.
        tts.speak(task.text, TextToSpeech.QUEUE_ADD, b, id);
    }


    private void setupListener() {
        // Each callback synchronizes on the manager, so its state changes do not interleave with
        // speak, speakImmediately or stop.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                synchronized (TtsQueueManager.this) {
                    // The index lookup here leaves the map entry in place; it is removed only when
                    // the utterance finishes or fails.
                    isSpeaking = true;
                    // 根据 utteranceId 取回关联 index
                    int idx = idIndexMap.get(utteranceId) != null
                            ? idIndexMap.get(utteranceId)
                            : -1;
                    if (callback != null) callback.onStart(utteranceId, idx);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                synchronized (TtsQueueManager.this) {
                    isSpeaking = false;
                    // An id no longer in the map, such as one cleared by stop, yields index -1.
                    int idx = takeIndex(utteranceId);
                    if (callback != null) {
                        callback.onDone(utteranceId, idx);
                    }
                    // Starting the next queued task here is what keeps sequential playback going
                    // after the first speak call.
                    playNext();
                }
            }

            @Override
            public void onError(String utteranceId) {
                synchronized (TtsQueueManager.this) {
                    isSpeaking = false;
                    int idx = takeIndex(utteranceId);
                    if (callback != null) {
                        callback.onError(utteranceId, idx);
                    }
                    // A failed utterance does not halt the queue; playback moves on to the next
                    // task.
                    playNext();
                }
            }
        });
    }

    private String nextId() {
        // Combines the clock with an incrementing counter, as in tts_ followed by the milliseconds
        // and then 3, so two ids made in the same millisecond still differ.
        return "tts_" + System.currentTimeMillis() + "_" + (++idSeq);
    }

    private int takeIndex(String utteranceId) {
        Integer idx = idIndexMap.remove(utteranceId);
        return idx != null ? idx : -1;
    }
}
