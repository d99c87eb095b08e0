/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a background thread and feeds it, 30 ms
 * at a time, to the native wake-up engine in HWJni, reporting each non-negative result through a
 * CalleNiaRecorderCallback. Callers get the shared instance from getInstance, set a callback, then
 * call startRecorder with a Context, which the worker thread later uses for its permission check.
 * The volatile isRecord flag is the only state linking the caller's thread to the worker:
 * startRecorder sets it, stopRecorder clears it, and the loop runs while it stays true. Callbacks
 * run on the recording thread, not on the caller's thread.
 */
package com.dalvetro.nebulabuds.utils.HwWake;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.callenia.audiojni.HWJni;

public class CalleNiaRecorder {

    private final String TAG="CalleNiaRecorder";
    /**
     * Only isStop and stopRecord are called on this instance; both read or write the outer
     * isRecord flag, so they also control the separate runnable instance that startRecorder
     * actually runs.
     */
    private final CalleNiaRecorder.CalleNiaRecordRunnable calleNiaRecordRunnable = new CalleNiaRecorder.CalleNiaRecordRunnable();
    private static final CalleNiaRecorder calleNiaRecorder = new CalleNiaRecorder();
    private Context context;
    /**
     * Volatile so that a stop request made on another thread is seen by the worker's while loop.
     */
    private volatile boolean isRecord = false;
    private CalleNiaRecorderCallback callback;

    public CalleNiaRecorder() {
    }

    public static CalleNiaRecorder getInstance() {
        return calleNiaRecorder;
    }

    public void setCallback(CalleNiaRecorderCallback mulRecordCallback) {
        callback = mulRecordCallback;
    }
    /**
     * Synchronized, and isRecord is set before the thread starts, so a second call made before the
     * first thread runs sees isStop false and starts no second thread.
     */
    public synchronized void startRecorder(Context context1) {
        this.context = context1;
        if (calleNiaRecordRunnable.isStop() ) {
            isRecord = true;
            new Thread(new CalleNiaRecorder.CalleNiaRecordRunnable(),"CalleNiaRecordRunnable").start();
        }
    }

    public void stopRecorder() {
        calleNiaRecordRunnable.stopRecord();
    }
    public class CalleNiaRecordRunnable implements Runnable {
        public boolean isStop() {
            return !isRecord;
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void run() {
            isRecord=true;
            int SAMPLE_RATE = 16000;
            int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
            int AUDIO_FORMAT   = AudioFormat.ENCODING_PCM_16BIT;
            int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
            // Each early exit resets isRecord to false so that a later startRecorder call can
            // start a new thread.
            if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                if (callback != null){
                    callback.onError("无效的 AudioRecord 缓冲大小");
                }
                isRecord = false;
                return;
            }
            AudioRecord record;
            try {
                // Uses the Context stored by the latest startRecorder call; this Context check
                // needs API 23, hence the RequiresApi annotation on run.
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (callback != null){
                        callback.onError("没有录音权限");
                    }
                    isRecord = false;
                    return;
                }
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize);

                // 检查录音记录器状态
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    if (callback != null){
                        callback.onError("AudioRecord 初始化失败");
                    }
                    // The recorder failed to initialize, so its native resources are freed before
                    // returning.
                    record.release();
                    isRecord = false;
                    return;
                }

                // 开始录音
                record.startRecording();
            } catch (IllegalArgumentException e) {
                // 捕获参数无效导致的异常
                if (callback != null){
                    callback.onError("AudioRecord 初始化失败: " + e.getMessage());
                }
                isRecord = false;
                return;
            }
            // 16000 * 3 / 100 = 480 samples, i.e. 30 ms of audio per read at 16 kHz.
            short[] data = new short[SAMPLE_RATE  * 3 /100];

            // The first ten frames, about 300 ms, are read and discarded before any audio reaches
            // the wake-up engine.
            for(int i = 0;i<10;i++){
                record.read(data, 0, data.length);
            }
            while (isRecord){
                int len = record.read(data, 0, data.length);
                // A negative length is an AudioRecord error code, so that frame is skipped and the
                // loop checks isRecord again.
                if (len < 0) continue;
                // The engine object is created on the first frame and kept in the static HWJni.a,
                // so later frames and later sessions reuse it.
                if (HWJni.a == null){
                    HWJni.a = new HWJni();
                }
                int ret = HWJni.a.CalleNiaWakeupResult(data);
                // Negative engine results are dropped, and only results of zero or more reach
                // onWakeUpStatus.
                if (ret >= 0) {
                    if (callback != null){
                        callback.onWakeUpStatus(ret);
                    }
                }
            }
            // Reached once isRecord turns false; the recorder is stopped and released only here,
            // on the worker thread.
            isRecord = false;
            record.stop();
            record.release();//释放资源
        }

        /**
         * Only clears the flag and does not wait; the worker finishes its current read, then stops
         * and releases the recorder.
         */
        public void stopRecord() {
           isRecord=false;
        }
    }
}
