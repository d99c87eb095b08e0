/*
 * Runs continuous dictation with the platform SpeechRecognizer. The start button checks the
 * microphone permission, builds a recognition intent from the language field and offline checkbox,
 * and starts one recognition session. SimpleListener appends each session's best final result to
 * finalText and overlays partial results on screen without storing them. While isListening is
 * true, it schedules a restart 600 ms after every result or error, so sessions chain until
 * stopped. The stop button clears isListening and every pending restart on mainHandler before
 * stopping and cancelling the recognizer, and onDestroy finally destroys it.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.Locale;

public class GoogleRecognitionActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the microphone request.
     */
    private static final int REQ_RECORD_AUDIO = 1001;
    private static final String TAG = "GoogleSTT";

    /**
     * True from startListening until stopListening; the listener checks it before scheduling
     * another session, so clearing it is what ends the restart chain.
     */
    private boolean isListening = false;
    /**
     * Created lazily on the first start and reused across every restart; onDestroy destroys it and
     * sets it to null.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Rebuilt on each manual start from the current field values and reused unchanged by the
     * automatic restarts, so edits to language or offline mode only apply after pressing start
     * again.
     */
    private Intent recognizerIntent;

    // 只保留“最终结果”的稳定文本，partial 只用于覆盖显示，不写入
    private final StringBuilder finalText = new StringBuilder();

    private EditText etLanguage;
    private CheckBox cbPreferOffline;
    private TextView tvStatus, tvResult;

    /**
     * Bound to the main Looper, so delayed restarts run on the UI thread; stopListening removes
     * every pending callback on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_recognition);

        etLanguage      = findViewById(R.id.etLanguage);
        cbPreferOffline = findViewById(R.id.cbPreferOffline);
        tvStatus        = findViewById(R.id.tvStatus);
        tvResult        = findViewById(R.id.tvResult);

        Button btnStart = findViewById(R.id.btnStart);
        Button btnStop  = findViewById(R.id.btnStop);

        btnStart.setOnClickListener(v -> tryStart());
        btnStop.setOnClickListener(v -> stopListening());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    // ===================== 识别控制 =====================

    private void tryStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Startup is deferred here: onRequestPermissionsResult calls startListening once the
            // grant arrives.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQ_RECORD_AUDIO);
            return;
        }
        startListening();
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_RECORD_AUDIO) {
            // An empty grantResults array, as for an interrupted request, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startListening();
            } else {
                tvStatus.setText("状态：未授予麦克风权限");
            }
        }
    }

    private void startListening() {
        // Checked on every start, before any recognizer is created.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            tvStatus.setText("状态：设备不支持语音识别或语音服务未启用/未安装");
            return;
        }

        // 首次或需要重建时
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new SimpleListener());
        }

        // Must run before the startListening call below, which reads recognizerIntent.
        prepareRecognizerIntent();

        // 本轮开始时重置状态
        finalText.setLength(0);
        // Unlike the automatic restarts, which keep finalText, a manual start clears both the
        // buffer and the display.
        tvResult.setText("");
        isListening = true;
        tvStatus.setText("状态：正在听…");
        speechRecognizer.startListening(recognizerIntent);
    }

    private void stopListening() {
        isListening = false;
        // 取消尚未执行的自动重启
        mainHandler.removeCallbacksAndMessages(null);
        if (speechRecognizer != null) {
            tvStatus.setText("状态：停止");
            // Each call is wrapped separately so that a failure in one still lets the other run;
            // the status line is only updated when a recognizer exists.
            try { speechRecognizer.stopListening(); } catch (Exception ignore) {}
            try { speechRecognizer.cancel(); } catch (Exception ignore) {}
        }
    }

    private void prepareRecognizerIntent() {
        // Example: a blank or whitespace-only field trims to empty and falls back to the default
        // locale's tag, such as en-US.
        String lang = etLanguage.getText().toString().trim();
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().toLanguageTag(); // 没输入就用系统语言
        }
        Intent it = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
        // The same tag is passed as both the language and the language preference.
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lang);

        // 要 partial，但我们仍然只在 onResults 累积“最终句”，保证不重复
        it.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Only the top hypothesis is requested, matching the listener's use of list index 0.
        it.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        it.putExtra("calling_package", getPackageName());

        // 静音阈值（毫秒单位）
        it.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 2000);
        it.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 3000);
        it.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 1500);

        it.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, cbPreferOffline.isChecked());
        recognizerIntent = it;
    }

    // ===================== 系统弹窗调试（可删） =====================

    @SuppressWarnings("unused")
    private void testSystemDialogOnce(String lang) {
        Intent it = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        it.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
        try {
            // If no activity handles the recognition intent, the status line reports it instead of
            // the exception propagating.
            startActivityForResult(it, 888);
        } catch (ActivityNotFoundException e) {
            tvStatus.setText("状态：系统不含语音识别对话框（可能未安装 Google 应用）");
        }
    }

    // ===================== 监听器（自动重启 + 去重） =====================

    public class SimpleListener implements RecognitionListener {
        /**
         * Example of accumulation: finalText "hello" plus a best result "how are you" becomes
         * "hello how are you". A missing or empty result leaves the text as it is but still leads
         * to the restart below.
         */
        @Override public void onResults(Bundle results) {
            ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (list != null && !list.isEmpty()) {
                String best = list.get(0);
                if (!TextUtils.isEmpty(best)) {
                    // 连续快的唯一正确位置：onResults
                    if (finalText.length() > 0) finalText.append(" ");
                    finalText.append(best);
                    tvResult.setText(finalText.toString());
                }
            }
            // 识别结束后延迟重启（提升连续性）
            if (isListening) {
                // A stop that lands within the 600 ms removes this callback through
                // removeCallbacksAndMessages, so no new session starts.
                mainHandler.postDelayed(this::restartAfterResults, 600);
            }
        }

        @Override public void onError(int error) {
            // The numeric error code is shown as-is; the next status change overwrites it.
            tvStatus.setText("状态：错误 " + error + "，稍后重试…");
            // 错误后也要自动重启
            if (isListening) {
                mainHandler.postDelayed(this::restartAfterError, 600);
            } else {
                tvStatus.setText("状态：已停止");
            }
        }

        @Override public void onPartialResults(Bundle partial) {
            // 仅覆盖显示，不写 finalText，避免“句子重复”
            ArrayList<String> list = partial.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (list != null && !list.isEmpty()) {
                String p = list.get(0);
                // 只显示 finalText + 当前 partial，不往 finalText 累加
                tvStatus.setText("状态：听写中（临时）");
                // Example: with finalText "hello" and partial "wor" the screen shows "hello wor".
                // The next final result replaces this overlay because onResults redraws from
                // finalText alone.
                tvResult.setText(finalText.toString() + (finalText.length() > 0 ? " " : "") + p);
            }
        }

        @Override public void onReadyForSpeech(Bundle params) { tvStatus.setText("状态：请开始说话…"); }
        @Override public void onBeginningOfSpeech() { /* no-op */ }
        @Override public void onRmsChanged(float rmsdB) { /* no-op */ }
        @Override public void onBufferReceived(byte[] buffer) { /* no-op */ }
        @Override public void onEndOfSpeech() { tvStatus.setText("状态：识别中…"); }
        @Override public void onEvent(int eventType, Bundle params) { /* no-op */ }

        // ---- 辅助：自动重启 ----
        private void restartAfterResults() {
            // A failure here ends the automatic chain, because without a new session no further
            // callback arrives to schedule another restart.
            try {
                speechRecognizer.cancel(); // 清掉旧会话
                // 不清空 finalText，下次继续累积
                speechRecognizer.startListening(recognizerIntent);
            } catch (Exception e) {
                tvStatus.setText("状态：重启失败：" + e.getMessage());
            }
        }
        /**
         * Same sequence as restartAfterResults, but it sets the retry status only after
         * startListening returns without throwing.
         */
        private void restartAfterError() {
            try {
                speechRecognizer.cancel();
                speechRecognizer.startListening(recognizerIntent);
                tvStatus.setText("状态：重试中…");
            } catch (Exception e) {
                tvStatus.setText("状态：重启失败：" + e.getMessage());
            }
        }
    }
}
