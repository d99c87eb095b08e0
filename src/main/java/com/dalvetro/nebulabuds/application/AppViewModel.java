/*
 * Holds speech recognition results in two LiveData streams so several activities can observe the
 * same outcome: setSpeechRecognitionResult packs its arguments into a RecognitionResult for one
 * stream and also posts the bare text to the other when there is text.
 */
package com.dalvetro.nebulabuds.application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 应用级别的共享数据ViewModel
 * 用于在应用中多个Activity之间传递回调数据
 */
public class AppViewModel extends ViewModel {

    // LiveData 用于观察语音识别结果文本
    private final MutableLiveData<String> speechRecognitionResult = new MutableLiveData<>();

    // 包含类型、ID 等更多信息的 LiveData
    private final MutableLiveData<RecognitionResult> speechRecognitionResultWithId = new MutableLiveData<>();

    /**
     * 获取识别结果文本
     * @return LiveData
     */
    public LiveData<String> getSpeechRecognitionResult() {
        return speechRecognitionResult;
    }

    /**
     * 获取包含ID的识别结果
     * @return LiveData
     */
    public LiveData<RecognitionResult> getSpeechRecognitionResultWithId() {
        return speechRecognitionResultWithId;
    }

    /**
     * 设置语音识别结果
     * @param type 类型
     * @param id 录音的ID
     * @param result 识别结果
     * @param for_speech 是否为语音
     */
    public void setSpeechRecognitionResult(@NonNull String type, @NonNull String id, @Nullable String result, @Nullable boolean for_speech) {
        RecognitionResult recognitionResult = new RecognitionResult(type, id, result, for_speech);
        // postValue may be called from any thread and delivers on the main thread; if several
        // posts land before the main thread runs, observers see only the last one, so quick
        // results for different ids can collapse into one.
        speechRecognitionResultWithId.postValue(recognitionResult);
        // The text stream skips null results, so its observers keep the last non-null text while
        // the record stream still receives the record with null text.
        if(result != null){
            speechRecognitionResult.postValue(result);
        }

    }

    public static class RecognitionResult {
        public final String type,id;
        public final String text;
        public boolean isSpeech;

        public RecognitionResult(@NonNull String type, @NonNull String id, @Nullable String text, @Nullable boolean isSpeech) {
            this.type = type;
            this.id = id;
            this.text = text;
            this.isSpeech = isSpeech;
        }

        @Override
        public String toString() {
            return "RecognitionResult{" +
                    "type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    ", isSpeech=" + isSpeech +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
}
