// Stand-in for the Tencent AAI ASR SDK's AudioRecognizeResult (the SDK is not served here): text and timing of a slice (partial) or segment (final).
package com.tencent.aai.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioRecognizeResult {
    private final String voiceId;
    private final int seq;
    private final String text;
    private final long startTime;
    private final long endTime;
    private final int sliceType;

    /** sliceType: 0 segment start, 1 in progress, 2 segment end (final). Times in ms from the session start. */
    public AudioRecognizeResult(String voiceId, int seq, String text, long startTime, long endTime, int sliceType) {
        this.voiceId = voiceId;
        this.seq = seq;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sliceType = sliceType;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The result as the real-time ASR service's JSON message (code, voice_id, final, result{...}). */
    public String getResultJson() {
        try {
            JSONObject result = new JSONObject()
                    .put("slice_type", sliceType)
                    .put("index", seq)
                    .put("start_time", startTime)
                    .put("end_time", endTime)
                    .put("voice_text_str", text)
                    .put("word_size", 0);
            return new JSONObject()
                    .put("code", 0)
                    .put("message", "success")
                    .put("voice_id", voiceId)
                    .put("final", 0)
                    .put("result", result)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
