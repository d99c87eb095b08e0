/*
 * Drives the platform speech recognizer on a single screen. onCreate builds the recognizer,
 * attaches the listener and prepares one reusable recognition intent; each button tap starts
 * listening with that intent. The listener writes status text, partial results and the final best
 * match into resultText, and onDestroy releases the recognizer.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechRecognizerActivity extends AppCompatActivity {
    private static final String TAG = "SpeechRecognizerDemo";

    // 使用Android自带的android.speech.SpeechRecognizer
    private android.speech.SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private TextView resultText;
    private Button startBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech);

        // 初始化UI组件
        resultText = findViewById(R.id.resultText);
        startBtn = findViewById(R.id.startBtn);

        // 初始化Android的语音识别器
        speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(this);
        // The listener is attached before any button tap can call startListening, so the first
        // session's callbacks are received.
        speechRecognizer.setRecognitionListener(new SimpleRecognitionListener());

        // 初始化识别Intent
        recognizerIntent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model, the device's default locale as a string, and partial results switched
        // on, which is what makes onPartialResults fire.
        recognizerIntent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE,
                        Locale.getDefault().toString());
        recognizerIntent.putExtra(android.speech.RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);


        // 设置按钮点击事件
        startBtn.setOnClickListener(v -> {
            // 开始语音识别
            resultText.setText("正在聆听...");
            // The same intent object is reused for every tap, so every session uses the settings
            // fixed in onCreate.
            speechRecognizer.startListening(recognizerIntent);
        });
    }

    // 简化的识别监听器，只处理必要的回调
    public class SimpleRecognitionListener implements android.speech.RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            resultText.setText("准备开始说话...");
        }

        @Override
        public void onBeginningOfSpeech() {
            resultText.setText("识别中...");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // 不处理音量变化
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            // 不处理音频缓冲区
        }

        @Override
        public void onEndOfSpeech() {
            resultText.setText("识别完成，处理中...");
        }

        @Override
        public void onError(int error) {
            // Only the raw platform error code is shown, both in the text view and in a short
            // toast.
            resultText.setText("识别出错: " + error);
            Toast.makeText(SpeechRecognizerActivity.this, "识别错误: " + error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResults(Bundle results) {
            // 获取最终识别结果
            ArrayList<String> matches = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
            // Candidates come ordered by confidence, so only the first is shown; a null or empty
            // list produces the no-speech message.
            if (matches != null && !matches.isEmpty()) {
                // 显示最佳匹配结果
                String bestResult = matches.get(0);
                resultText.setText("最终结果: " + bestResult);
            } else {
                resultText.setText("未识别到语音");
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // 获取中间结果
            ArrayList<String> matches = partialResults.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
            // A partial callback with no candidates leaves the previous text in place.
            if (matches != null && !matches.isEmpty()) {
                // 显示中间结果
                String partialResult = matches.get(0);
                resultText.setText("中间结果: " + partialResult);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            // 不处理其他事件
        }
    }

    @Override
    public void onDestroy() {
        // 释放语音识别器资源
        if (speechRecognizer != null) {
            // Destroying the recognizer releases its connection to the recognition service; the
            // null check covers an activity torn down before onCreate assigned it.
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }
}
