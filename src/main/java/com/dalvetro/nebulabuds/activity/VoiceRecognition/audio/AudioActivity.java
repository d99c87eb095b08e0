/*
 * Records from the default microphone through an Azure SpeechRecognizer in continuous mode and
 * shows finished sentences followed by the partial one being spoken. A main-thread handler drives
 * a 500 ms timer that updates the clock and stops the session on quota or on the free-user cap,
 * and it also drives a periodic token refresh. Blocking start, stop, close and refresh calls go to
 * one single-thread executor, so they run in the order they were queued. Recognizer events come in
 * on SDK threads and are moved to the UI thread before they touch views or state. Each stop that
 * lasted at least one second reports its length to the server.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.databinding.ActivityAudioBinding;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.RecordRestCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speech-to-text notes: while recording, the speech in the chosen language is written out as
 * text, the sentence being spoken after the finished ones.
 */
public class AudioActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = "AudioActivity";
    /**
     * Request code for the microphone prompt; startRecording returns after asking, so recording
     * begins only on a later tap once permission is granted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * 10 × 60 × 1000 = 600,000 ms, checked only while User_Pay is "0".
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;

    /**
     * Bound to the main looper, so tickTimer and refreshSpeechToken run on the UI thread and may
     * touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread keeps tasks in order: in onDestroy the recognizer's stop and close run
     * before speechConfig is closed.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ActivityAudioBinding binding;
    private SpeechConfig speechConfig;
    /**
     * The live recognizer, or null when idle; releaseOnSessionStopped compares against it to
     * ignore events from a recognizer already stopped.
     */
    private SpeechRecognizer speechRecognizer;
    private String language;
    /**
     * Guards stopRecording against running twice and makes tickTimer quit without reposting.
     */
    private boolean isRecording = false;
    /**
     * The single start time used by the clock, both limits and the reported seconds.
     */
    private long recordStartedAtMs = 0L;
    /** The finished sentences of this visit; the sentence being spoken is shown after them. */
    private final StringBuilder resultText = new StringBuilder();

    /**
     * Posted when recording starts; while recording, tickTimer reposts it every 500 ms.
     */
    private final Runnable timerRunnable = new AudioActivityRunnable(this, 2);
    private final Runnable tokenRefreshRunnable = new AudioActivityRunnable(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Falls back from the screen's saved language to the app language, then to "zh-CN".
        language = PZInfoUtils.getInstance().getInfo(Constants.AudioLanguage, PZInfoUtils.getInstance().getInfo(Constants.Language, "zh-CN"));
        binding.languageTv.setText(PZInfoUtils.getInstance().getLanguageName(this, language));
        binding.TvDenoise.setVisibility("1".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0")) ? View.VISIBLE : View.GONE);
        binding.ivBack.setOnClickListener(this);
        binding.recordBt.setOnClickListener(this);
        binding.languageLv.setOnClickListener(this);
        // Built once per screen; startRecording sets its recognition language before each new
        // recognizer.
        speechConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        // The first refresh comes one interval after creation, not at once.
        handler.postDelayed(tokenRefreshRunnable, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.recordBt) {
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
        } else if (id == R.id.language_lv) {
            // The recognizer's language is fixed when it is created, so a change is only allowed
            // while idle.
            if (isRecording) {
                ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
                return;
            }
            // The same code is passed for both sides; onLanguageSelected ignores isLeft and takes
            // the Azure code.
            LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(language, language, false, "1");
            dialog.setOnLanguageSelectedListener(this::onLanguageSelected);
            dialog.show(getSupportFragmentManager(), "AudioLanguageSelector");
        }
    }

    private void onLanguageSelected(LanguageSelectorBean bean, boolean isLeft) {
        language = bean.getAzureCode();
        PZInfoUtils.getInstance().saveInfo(Constants.AudioLanguage, language);
        PZInfoUtils.getInstance().saveInfo(Constants.Audio_Language_word, PZInfoUtils.getInstance().getLanguageName(this, language));
        binding.languageTv.setText(PZInfoUtils.getInstance().getLanguageName(this, language));
    }

    // ---- recording ----

    private void startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
            return;
        }
        // Activation/experience check, then the headset use check, as on the other translation screens.
        switch (PZInfoUtils.getInstance().isPlayRecordDate()) {
            case "1": postBleEvent("9"); return;
            case "2": postBleEvent("20"); return;
            case "3": postBleEvent("19"); return;
            default: break;
        }
        // Only "0" and "2" abort here; any other state lets recording start.
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postBleEvent("9");
            return;
        }
        if ("2".equals(usingState)) {
            postBleEvent("8");
            return;
        }
        // Set before the timer is posted, because tickTimer returns at once while isRecording is
        // false and measures from recordStartedAtMs.
        isRecording = true;
        recordStartedAtMs = System.currentTimeMillis();
        binding.recordBt.setImageResource(R.drawable.link_item2);
        binding.timerTv.setText("00:00");
        handler.post(timerRunnable);
        runOnUiThread(new AudioActivityRunnable(this, 1));
        speechConfig.setSpeechRecognitionLanguage(language);
        // The config's language is read when the recognizer is built, which is why it is set on
        // the line above first.
        SpeechRecognizer recognizer = new SpeechRecognizer(speechConfig, AudioConfig.fromDefaultMicrophoneInput());
        recognizer.recognizing.addEventListener(new AudioEventHandler(this, 0));
        recognizer.recognized.addEventListener(new AudioEventHandler(this, 1));
        recognizer.canceled.addEventListener(new AudioEventHandler(this, 2));
        recognizer.sessionStopped.addEventListener(new AudioEventHandler(this, 3));
        // Stored before the async start finishes so that a stop tap in the meantime still finds
        // and closes it.
        speechRecognizer = recognizer;
        executor.execute(() -> {
            try {
                // The executor thread blocks until the session starts; any failure is posted back
                // to the UI thread.
                recognizer.startContinuousRecognitionAsync().get();
            } catch (Exception e) {
                runOnUiThread(new AudioActivityRunnable(this, 3));
            }
        });
    }

    private void stopRecording() {
        // Quota, cancel, session stop and onDestroy may all call this, and only the first call
        // does anything.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        handler.removeCallbacks(timerRunnable);
        binding.recordBt.setImageResource(R.drawable.link_item);
        // The field is cleared first, so this recognizer's own sessionStopped no longer matches it
        // in releaseOnSessionStopped.
        SpeechRecognizer recognizer = speechRecognizer;
        speechRecognizer = null;
        if (recognizer != null) {
            executor.execute(() -> {
                try {
                    // Errors are ignored so that close always runs after the stop attempt.
                    recognizer.stopContinuousRecognitionAsync().get();
                } catch (Exception ignored) {
                }
                recognizer.close();
            });
        }
        // Whole seconds, truncated: a 59.9 s session reports 59, and one under a second reports
        // nothing.
        long seconds = (System.currentTimeMillis() - recordStartedAtMs) / 1000L;
        if (seconds > 0) {
            PZHttpManager.getInstance().recordDuration(String.valueOf(seconds), "0", "2", new RecordRestCallBack());
        }
    }

    private void postBleEvent(String code) {
        BleEvent event = new BleEvent();
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    // ---- bridges called by AudioActivityRunnable and AudioEventHandler ----

    /** Time quota (User_recordRest) and the per-session cap of free users. */
    public static void tickTimer(AudioActivity activity) {
        // A tick queued before a stop does nothing and is not rescheduled.
        if (!activity.isRecording) {
            return;
        }
        long elapsed = System.currentTimeMillis() - activity.recordStartedAtMs;
        long seconds = elapsed / 1000L;
        // For example, 125 s shows as "02:05".
        activity.binding.timerTv.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        long rest;
        try {
            rest = Long.parseLong(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"));
        } catch (NumberFormatException e) {
            rest = -1L;
        }
        // The quota applies only when User_freeRecordDate is "0" and rest is known. With rest 300,
        // recording stops once elapsed reaches 300,000 ms; with rest 0 it stops on the first tick.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0")) && rest >= 0 && elapsed >= rest * 1000L) {
            ToastUtil.showShortToast(activity.getString(R.string.record_time_finish));
            activity.stopRecording();
            return;
        }
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0")) && elapsed >= FREE_USER_MAX_DURATION_MS) {
            ToastUtil.showShortToast(activity.getString(R.string.VIP_record));
            activity.stopRecording();
            return;
        }
        // Reached only when neither limit fired, so the clock updates at most half a second late.
        activity.handler.postDelayed(activity.timerRunnable, 500L);
    }

    /** Refreshes the speech token off the main thread, then every 8 minutes. */
    public static void refreshSpeechToken(AudioActivity activity) {
        // speechRecognizer may be null when idle; the helper receives it as it is at this moment.
        activity.executor.execute(() -> AzureIssueTokenHelper.refreshSpeechAuthorizationToken(activity.speechConfig, activity.speechRecognizer, false));
        // Reposted whether or not recording is on, until onDestroy clears the handler.
        activity.handler.postDelayed(activity.tokenRefreshRunnable, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
    }

    public static void showRecordHiddenTipWindow(AudioActivity activity) {
        ToastUtil.showShortToast(activity.getString(R.string.audio_to));
    }

    public static void stopRecordingBridge(AudioActivity activity) {
        activity.stopRecording();
    }

    public static void onRecognizing(AudioActivity activity, Object sender, SpeechRecognitionEventArgs e) {
        String text = e.getResult().getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The partial text is shown after the finished text but not stored; the next partial or
        // final result replaces it.
        activity.runOnUiThread(() -> activity.binding.recordTvCn.setText(activity.resultText + text));
    }

    public static void onRecognized(AudioActivity activity, Object sender, SpeechRecognitionEventArgs e) {
        // Only RecognizedSpeech results with text are kept; other reasons such as no match are
        // dropped.
        if (e.getResult().getReason() != ResultReason.RecognizedSpeech || TextUtils.isEmpty(e.getResult().getText())) {
            return;
        }
        String text = e.getResult().getText();
        activity.runOnUiThread(() -> {
            // Sentences are joined with no separator. Appending on the UI thread keeps every read
            // and write of resultText on one thread.
            activity.resultText.append(text);
            activity.binding.recordTvCn.setText(activity.resultText);
        });
    }

    public static void onRecognitionCanceled(AudioActivity activity, Object sender, SpeechRecognitionCanceledEventArgs e) {
        // Only error cancellations stop recording here; other ends arrive through
        // releaseOnSessionStopped.
        if (e.getReason() != CancellationReason.Error) {
            return;
        }
        String details = e.getErrorDetails();
        activity.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(details)) {
                ToastUtil.showShortToast(details);
            }
            // Recording stops even when the error carries no details.
            activity.stopRecording();
        });
    }

    public static void releaseOnSessionStopped(AudioActivity activity, Object sender, SessionEventArgs e) {
        activity.runOnUiThread(() -> {
            // Compared by identity, so a late stop event from an earlier recognizer cannot end a
            // newer session.
            if (sender == activity.speechRecognizer) {
                activity.stopRecording();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Called first so the recognizer's stop and close are queued ahead of the config close on
        // the same executor.
        stopRecording();
        // Removes both the timer and the token refresh, so neither runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        executor.execute(speechConfig::close);
        // Tasks already queued still run; nothing new is accepted afterwards.
        executor.shutdown();
        super.onDestroy();
    }
}
