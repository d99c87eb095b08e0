/*
 * Records microphone audio as 16 kHz mono 16-bit PCM and sends it for speech recognition in chunks
 * of about three seconds. A reader thread adds audio to a shared in-memory buffer, while a single
 * scheduled task drains it every three seconds and writes the chunk to a numbered .pcm file.
 * AudioAnalyzer then measures the loudness; loud chunks are converted to MP3 with FFmpegKit and
 * uploaded as multipart form data. A JSON reply with code "1" passes data.content to onSuccess,
 * and every other outcome reports through onFailure. startRecording must come before
 * stopRecording, and the stored Activity provides the cache directory for the files.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Biling;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.app.ActivityCompat;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    /**
     * Base address; uploadFile appends "formdata/" to it.
     */
    private static final String UPLOAD_URL = "https://asr.service.example/api/googleAsr/";

    // 录音参数
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * The smallest buffer the device allows for this format. It is used both to create AudioRecord
     * and as the size of each read.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);

    private AudioRecord audioRecord;
    /**
     * Volatile because the reader thread polls this flag while stopRecording clears it from
     * another thread.
     */
    private volatile boolean isRecording = false;
    private Thread readerThread;
    /**
     * Shared between the reader thread and the scheduled upload task. Its own monitor guards every
     * write, drain and close.
     */
    private ByteArrayOutputStream bufferStream;
    private ScheduledExecutorService scheduler;
    private OkHttpClient client = new OkHttpClient();
    /**
     * Counts saved chunks. It is raised after each successful PCM write and names the files and
     * the "index" form field.
     */
    private int index = 1;
    private Activity activity;

    public void startRecording(Activity activity, UploadCallback callback) {
        // The activity is stored before the isRecording check, so later chunk files use the
        // activity from the latest call.
        this.activity = activity;

        if (isRecording) return;

        // 请求录音权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the method asks for it with request code 1 and returns
            // without recording. The caller has to call startRecording again once it is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Set before the reader thread starts so that its loop does not exit immediately.
        isRecording = true;

        // 初始化录音流
        bufferStream = new ByteArrayOutputStream();
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
        audioRecord.startRecording();

        // 开启录音线程
        readerThread = new Thread(() -> {
            byte[] data = new byte[BUFFER_SIZE];
            while (isRecording) {
                int read = audioRecord.read(data, 0, BUFFER_SIZE);
                // A negative read count is an error code, so only positive counts are added to the
                // buffer.
                if (read > 0) {
                    synchronized (bufferStream) {
                        bufferStream.write(data, 0, read);
                    }
                }
            }
        });
        readerThread.start();

        // 每 3 秒上传一次
        scheduler = Executors.newScheduledThreadPool(1);
        // The first upload runs after 3 s, and each later one starts 3 s after the previous task
        // returns. Analysis and upload are asynchronous, so each task returns quickly.
        scheduler.scheduleWithFixedDelay(() -> uploadAudioChunks(callback), 3, 3, TimeUnit.SECONDS);
    }

    public void stopRecording() {
        if (!isRecording) return;
        // Cleared first so the reader loop ends. stop() then unblocks a pending read, and join
        // waits for the thread before release, so the thread does not read from a released
        // AudioRecord.
        isRecording = false;

        if (audioRecord != null) {
            audioRecord.stop();
            try {
                readerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdown lets a running task finish but schedules no further runs.
            scheduler.shutdown();
        }
        synchronized (bufferStream) {
            try {
                bufferStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAudioChunks(UploadCallback callback) {
        // This unlocked check only skips empty cycles; the real drain happens under the lock
        // below.
        if (bufferStream == null || bufferStream.size() == 0) return;

        byte[] audioData;
        synchronized (bufferStream) {
            // Copying and resetting under one lock means no bytes the reader writes can fall
            // between the copy and the reset and be lost.
            audioData = bufferStream.toByteArray();
            bufferStream.reset();
        }

        if (audioData.length == 0) return;

        // savePcmDataToFile has already raised index, so the first chunk is saved as
        // audio_chunk_.pcm1, while its MP3 becomes audio_chunk_2.mp3 and is uploaded with index 2.
        File pcmFile = savePcmDataToFile(audioData);
        if (pcmFile == null) return;


        // This callback runs on the analyzer's thread, so MP3 conversion and upload start from
        // there rather than from the scheduler.
        AudioAnalyzer.analyzePCMFile(pcmFile.getAbsolutePath(), new AudioAnalyzer.AudioAnalysisCallback() {
            @Override
            public void onAnalysisComplete(float rmsDb, float peakDb) {
                // 检查分贝值
                if (rmsDb > 55 && peakDb > 70) {
                    // 如果分贝符合要求，进行 PCM 转 MP3
                    File mp3File = convertPcmToMp3(pcmFile);
                    if (mp3File != null && mp3File.exists()) {
                        // 直接在回调中处理上传
                        uploadFile(mp3File, callback); // 这里调用上传方法
                    }
                } else {
                    // A quiet chunk is reported through onFailure with the text "stop".
                    if (callback != null) {
                        callback.onFailure("stop");
                    }
                }
                // The FFmpeg call is synchronous, so the PCM file is deleted only after conversion
                // has read it.
                pcmFile.delete();
            }

            @Override
            public void onError(Exception e) {
                e.getMessage();
                pcmFile.delete();
                if (callback != null) {
                    callback.onFailure("音频分析失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * The raw input is described to FFmpeg as s16le, 16000 Hz and mono, to match the recording
     * constants. The output format follows from the .mp3 extension. The directory is the one
     * savePcmDataToFile created.
     */
    private File convertPcmToMp3(File pcmFile) {
        File directory = new File(activity.getExternalCacheDir(), "file");

        File mp3File = new File(directory, "audio_chunk_" + index + ".mp3");

        FFmpegSession session = com.arthenica.ffmpegkit.FFmpegKit.executeWithArguments(new String[]{"-f", "s16le", "-ar", "16000", "-ac", "1", "-i", pcmFile.getAbsolutePath(), mp3File.getAbsolutePath()});
        if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
            mp3File.getAbsolutePath();
            return mp3File;
        } else {
            // A failed conversion removes any partial output and returns null, so no upload
            // happens.
            mp3File.delete();
            return null;
        }
    }
    private File savePcmDataToFile(byte[] audioData) {
        File directory = new File(activity.getExternalCacheDir(), "file");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The index is placed after the ".pcm" extension, for example audio_chunk_.pcm3.
        File pcmFile = new File(directory, "audio_chunk_" + ".pcm"+ index);

        // try-with-resources closes the stream on both paths. index is raised only after a
        // successful write.
        try (FileOutputStream fos = new FileOutputStream(pcmFile)) {
            fos.write(audioData);
            fos.flush();
            pcmFile.getAbsolutePath();

            // 更新索引
            index++;
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
            return null;
        }
        return pcmFile;
    }



    public interface UploadCallback {
        void onSuccess(String content);
        void onFailure(String errorMessage);
    }




    /**
     * Builds a multipart form with the current index and the MP3 as audio/mp3, then posts it
     * asynchronously. The callbacks run on OkHttp's threads. Because index is read here, it may
     * already have moved on if another chunk was saved in the meantime.
     */
    private void uploadFile(File file, UploadCallback callback) {
        if (!file.exists()) {
            if (callback != null) {
                callback.onFailure("MP3 文件不存在，无法上传");
            }
            return;
        }

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("index", String.valueOf(index))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, okhttp3.MediaType.parse("audio/mp3")))
                .build();

        Request request = new Request.Builder()
                .url(UPLOAD_URL + "formdata/")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The MP3 is deleted whether the request fails or succeeds.
                file.delete();
                String message = "音频上传失败: " + e.getMessage();
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                file.delete();
                String responseData;
                try {
                    responseData = response.body().string();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure("音频上传失败: " + e.getMessage());
                    }
                    return;
                }
                try {
                    JSONObject jsonResponse = new JSONObject(responseData);
                    // Android's org.json turns a numeric value into its string form, so both 1 and
                    // "1" match.
                    String status = jsonResponse.getString("code");

                    if (status.equals("1")) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        String content = data.getString("content");

                        if (callback != null) {
                            callback.onSuccess(content);  // 成功回调
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("服务器返回失败状态");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure("解析 JSON 失败");
                    }
                }
            }
        });
    }
}
