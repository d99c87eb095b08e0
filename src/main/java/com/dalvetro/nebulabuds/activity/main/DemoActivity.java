/*
 * Drives a wake-word test screen. The model asset name the user types is passed to
 * MicrosoftWakeWordManager.startListening, and the manager's listener callbacks fill in the
 * status, region, model path, last keyword and a timestamped log. Before starting, the screen
 * checks for record-audio permission; if it is missing, a request is sent and
 * pendingStartAfterPermission lets the result handler resume the start. renderState derives which
 * buttons are enabled from the status text and the listening flag. The manager is created in
 * onCreate, stopped in onStop and released in onDestroy.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.VoiceUtils.MicrosoftWakeWordManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DemoActivity extends BaseActivity {

    /**
     * Ties the permission result back to this screen's request; onRequestPermissionsResult ignores
     * results with any other code.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 2001;
    /**
     * Fallback asset name, used both as the initial input text and whenever the trimmed input is
     * empty.
     */
    private static final String DEFAULT_MODEL_ASSET = "nebula.table";

    /**
     * Shared by formatNow for log prefixes and keyword timestamps such as 14:05:09, and uses the
     * device's default locale.
     */
    private final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private MicrosoftWakeWordManager wakeWordManager;
    /**
     * Set when a start has to wait for permission. A grant is acted on only while this is true.
     */
    private boolean pendingStartAfterPermission;

    private EditText modelNameInput;
    private TextView statusView;
    private TextView regionView;
    private TextView modelPathView;
    private TextView lastKeywordView;
    private TextView logView;
    private ScrollView logScrollView;
    private AppCompatButton startButton;
    private AppCompatButton stopButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        // The views must be found before the manager's callbacks or the initial render touch them.
        initViews();
        initWakeWordManager();
        renderInitialUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeWordManager.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listening stops whenever the screen stops being visible, and nothing in this class
        // restarts it afterwards.
        wakeWordManager.stopListening();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO_PERMISSION) {
            return;
        }

        // An empty grantResults array counts as a denial, and so does a grant that arrives when no
        // start is pending.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && pendingStartAfterPermission) {
            startWakeWordListening();
            return;
        }

        // Reached on a denial or on a grant with no pending start; in both cases the flag is
        // cleared and the toast is shown.
        pendingStartAfterPermission = false;
        ToastUtil.showShortToast("Microphone permission is required for wake word recognition.");
    }

    private void initViews() {
        ImageView backButton = findViewById(R.id.iv_back);
        TextView clearLogView = findViewById(R.id.tv_clear_log);
        modelNameInput = findViewById(R.id.et_model_name);
        statusView = findViewById(R.id.tv_status);
        regionView = findViewById(R.id.tv_region);
        modelPathView = findViewById(R.id.tv_model_path);
        lastKeywordView = findViewById(R.id.tv_last_keyword);
        logView = findViewById(R.id.tv_log);
        logScrollView = findViewById(R.id.sv_log);
        startButton = findViewById(R.id.btn_start_listening);
        stopButton = findViewById(R.id.btn_stop_listening);

        backButton.setOnClickListener(view -> onBackClick(view));
        clearLogView.setOnClickListener(view -> onClearLogClick(view));
        startButton.setOnClickListener(view -> onStartClick(view));
        stopButton.setOnClickListener(view -> onStopClick(view));

        // Prefills the input so that tapping Start without typing loads the default model.
        modelNameInput.setText(DEFAULT_MODEL_ASSET);
    }

    private void initWakeWordManager() {
        wakeWordManager = new MicrosoftWakeWordManager(this, new MicrosoftWakeWordManager.Listener() {
            @Override
            public void onModelReady(String modelAssetName, String modelPath, String region) {
                // The asset name the manager reports replaces the input text, and the cursor moves
                // to its end.
                modelNameInput.setText(modelAssetName);
                modelNameInput.setSelection(modelAssetName.length());
                modelPathView.setText(modelPath);
                regionView.setText(region);
            }

            @Override
            public void onStateChanged(String status, boolean keywordListening) {
                renderState(status, keywordListening);
            }

            @Override
            public void onKeywordRecognized(String recognizedText) {
                // Two spaces separate the keyword from the time, so text X becomes "X  14:05:09".
                String displayText = recognizedText + "  " + formatNow();
                lastKeywordView.setText(displayText);
            }

            @Override
            public void onLog(String message) {
                appendLog(message);
            }

            @Override
            public void onError(String summary, Throwable throwable) {
                // Every error resets the buttons to the not-listening state, with Start enabled
                // and Stop disabled.
                renderState("Error", false);
                appendLog(summary);
                // The cause line is added only when the throwable exists and has a non-empty
                // message.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    appendLog("Cause: " + throwable.getMessage());
                }
                ToastUtil.showShortToast(summary);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearLogClick(View view) {
        clearLog();
    }

    private void onStartClick(View view) {
        startWakeWordListening();
    }

    private void onStopClick(View view) {
        stopWakeWordListening();
    }

    private void renderInitialUi() {
        statusView.setText("Idle");
        regionView.setText(resolveRegionPreview());
        modelPathView.setText("Model not loaded yet");
        lastKeywordView.setText("Waiting for wake word...");
        // Both flags are false, which enables Start and disables Stop.
        renderButtons(false, false);
        clearLog();
        appendLog("Wake word demo is ready.");
        appendLog("Tap Start Listening to load the .table model from assets.");
        appendLog("You can switch the file name to nebula.table / 小帅.table / 小美.table / 吉米.table.");
    }

    private void startWakeWordListening() {
        // Without permission the start is deferred, and onRequestPermissionsResult calls this
        // method again after a grant.
        if (!hasRecordPermission()) {
            pendingStartAfterPermission = true;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO_PERMISSION
            );
            return;
        }

        pendingStartAfterPermission = false;
        // Preparing... counts as transitioning, so Start is disabled and Stop enabled until the
        // manager reports a new state.
        renderState("Preparing...", false);
        wakeWordManager.startListening(resolveModelAssetName());
    }

    private void stopWakeWordListening() {
        // Passing listening as true keeps Start disabled and Stop enabled while the manager shuts
        // down.
        renderState("Stopping...", true);
        wakeWordManager.stopListening();
    }

    private void renderState(String status, boolean listening) {
        statusView.setText(status);
        // Only these two exact strings count as transitional; for any other status the buttons
        // follow the listening flag alone.
        boolean transitioning = "Preparing...".contentEquals(status) || "Stopping...".contentEquals(status);
        renderButtons(listening, transitioning);
    }

    private void renderButtons(boolean listening, boolean transitioning) {
        // Start is enabled only when neither listening nor transitioning, and Stop in every other
        // case, so exactly one of the two is always enabled.
        startButton.setEnabled(!listening && !transitioning);
        stopButton.setEnabled(listening || transitioning);
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private String resolveModelAssetName() {
        // Whitespace around the name is trimmed, so " x.table " becomes "x.table", and blank input
        // falls back to the default asset.
        String input = modelNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return DEFAULT_MODEL_ASSET;
        }
        return input;
    }

    private String resolveRegionPreview() {
        // A non-empty constant wins. Otherwise the stored value under serviceRegion2 is used, and
        // an empty result is shown as Not configured.
        String region = Constants.serviceRegion;
        if (TextUtils.isEmpty(region)) {
            region = PZInfoUtils.getInstance().getInfo(Constants.serviceRegion2, "");
        }
        return TextUtils.isEmpty(region) ? "Not configured" : region;
    }

    private void appendLog(String line) {
        // Rebuilds the whole log text on every call and adds a newline only when earlier text
        // exists, so the first entry has no blank line before it.
        StringBuilder builder = new StringBuilder();
        CharSequence oldText = logView.getText();
        if (!TextUtils.isEmpty(oldText)) {
            builder.append(oldText).append('\n');
        }
        // Each entry takes the form "[14:05:09] message".
        builder.append('[')
                .append(formatNow())
                .append("] ")
                .append(line);
        logView.setText(builder.toString());
        scrollLogToBottom();
    }

    private void clearLog() {
        logView.setText("");
    }

    private void scrollLogToBottom() {
        // Posting defers the scroll to the view's message queue, so it runs after the text change
        // has been handled.
        logScrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollToBottomNow();
            }
        });
    }

    private void scrollToBottomNow() {
        logScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Static entry point that scrolls the given activity's log at once, without posting.
     */
    static void updateUi(DemoActivity activity) {
        activity.scrollToBottomNow();
    }

    private String formatNow() {
        return timeFormatter.format(new Date());
    }
}
