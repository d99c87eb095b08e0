// Stand-in for the QCloud ASR SDK's QCloudFlashRecognizer (the SDK is not served here and its service is out of reach): recognizes a whole audio file into sentences computed from the audio (standin.speech rules).
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.speech.PcmSource;
import standin.speech.Segmenter;
import standin.speech.Speakers;
import standin.speech.Utterance;

/**
 * recognize() reads the file at once (IOException if it can't) and answers on a background thread
 * with the flash service's JSON shape: code, message, request_id, audio_duration and flash_result[0]
 * with text and sentence_list (text, start_time, end_time in ms, speaker_id). Sentences are the
 * utterances of the file split at 500 ms pauses; speakers follow standin.speech.Speakers.
 */
public class QCloudFlashRecognizer {
    private final String appId;
    private final String secretId;
    private final String secretKey;
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(final QCloudFlashRecognitionParams params) throws IOException {
        if (params == null || params.getPath() == null) throw new IOException("No audio file given");
        // The credentials are only checked for being blank and are never used afterwards; the SDK,
        // by contrast, uses them to sign its request to the flash recognition service.
        if (isBlank(appId) || isBlank(secretId) || isBlank(secretKey)) throw new IllegalStateException("appId, secretId and secretKey must be set");
        final short[] pcm = load(new File(params.getPath()), params.getVoiceFormat());
        Thread t = new Thread(() -> {
            String json = null;
            Exception error = null;
            try {
                // Apart from path and format, only the speaker diarization flag is read from the
                // params; the engine model type set on them has no effect here, whereas the SDK
                // sends it to the service.
                json = recognizeSamples(pcm, params.getSpeakerDiarization() == 1);
            } catch (Exception e) {
                error = e;
            }
            QCloudFlashRecognizerListener l = callback;
            if (l != null) l.recognizeResult(QCloudFlashRecognizer.this, json, error);
        }, "qcloud-flash-standin");
        t.setDaemon(true);
        t.start();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static short[] load(File file, String format) throws IOException {
        if (!file.isFile()) throw new IOException("Audio file not found: " + file);
        if ("pcm".equalsIgnoreCase(format)) {
            byte[] b = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int off = 0, n;
                while (off < b.length && (n = in.read(b, off, b.length - off)) > 0) off += n;
            }
            short[] s = new short[b.length / 2];
            for (int i = 0; i < s.length; i++) s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
            return s;
        }
        if (format == null || "wav".equalsIgnoreCase(format)) return PcmSource.readWav(file);
        throw new IOException("Stand-in reads wav or pcm audio only, not " + format);
    }

    private static String recognizeSamples(short[] pcm, boolean diarize) throws Exception {
        final List<Utterance> sentences = new ArrayList<>();
        Segmenter seg = new Segmenter(500, 60000, new Segmenter.Sink() {
            @Override
            public void partial(Utterance u) {
            }

            @Override
            public void complete(Utterance u) {
                sentences.add(u);
            }
        });
        seg.feed(pcm, pcm.length);
        seg.flush();
        Speakers speakers = new Speakers();
        JSONArray list = new JSONArray();
        StringBuilder all = new StringBuilder();
        for (Utterance u : sentences) {
            String text = u.finalText();
            if (all.length() > 0) all.append(' ');
            all.append(text);
            list.put(new JSONObject().put("text", text).put("start_time", u.startMs()).put("end_time", u.endMs())
                    .put("speaker_id", diarize ? speakers.idOf(u) : 0).put("word_list", new JSONArray()));
        }
        JSONObject channel = new JSONObject().put("channel_id", 0).put("text", all.toString()).put("sentence_list", list);
        return new JSONObject().put("code", 0).put("message", "success")
                .put("request_id", UUID.randomUUID().toString())
                .put("audio_duration", (long) pcm.length * 1000 / Utterance.SAMPLE_RATE)
                .put("flash_result", new JSONArray().put(channel)).toString();
    }
}
