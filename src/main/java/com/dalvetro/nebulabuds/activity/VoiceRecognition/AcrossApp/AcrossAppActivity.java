/*
 * Cross-app translation of what the user says from the source language into the target language,
 * in sessions started or ended from the start button, an A6 command on the EventBus, or an
 * auto-start extra in the launching intent. Each session builds a fresh Azure SpeechRecognizer
 * from one shared SpeechConfig. Partial text is shown as it arrives, and each final sentence is
 * sent to TranslatorAPI. The translation is shown and, unless quiet mode is on, spoken on the
 * single-thread executor. A 500 ms timer on the main handler enforces the stored time quota and
 * the free-user cap. Stopping reports the whole seconds recorded to the server.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.databinding.ActivityAcrossAppBinding;
import com.dalvetro.nebulabuds.floating.AcrossOverlayService;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.RecordRestCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cross-app translation: recording is started and ended by the A6 button (or the floating
 * microphone shown over other apps); what the user says is shown with its translation and, unless
 * quiet mode is on, the translation is spoken.
 */
public class AcrossAppActivity extends BaseActivity {
    public final String TAG = "AcrossAppActivity";
    public static final String EXTRA_AUTO_START_RECORDING = "extra_auto_start_recording";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * 10 × 60 × 1000 = 600000 ms, so a user whose User_Pay value is "0" is stopped after ten
     * minutes of one session.
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;

    /** Read by MainActivity to route the A6 record commands to the page the user opened last. */
    private static volatile long a6CommandPageActiveAt = 0L;
    /**
     * Both flags are volatile because another class reads them, possibly from a thread other than
     * the main one that writes them in markA6CommandPageActive() and onDestroy().
     */
    private static volatile boolean a6CommandPageActive = false;

    /**
     * Bound to the main looper, so checkRecordTime and anything posted here run on the UI thread
     * and may touch views and isRecording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single-threaded, so the blocking start and stop calls of the recognizer and the speech
     * synthesis run one at a time, in the order they were submitted. This keeps a stop or close
     * from overtaking the start of an earlier session.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ActivityAcrossAppBinding binding;
    /**
     * Built once in onCreate and reused by every session; startRecording sets its recognition
     * language each time, and onDestroy closes it.
     */
    private SpeechConfig speechConfig;
    /**
     * The recognizer of the running session, or null once stopRecording has taken it.
     * onAzureSessionStopped compares the event sender against this field, so events from an older
     * recognizer are ignored.
     */
    private SpeechRecognizer speechRecognizer;
    private String sourceLanguage;
    private String targetLanguage;
    private boolean isRecording = false;
    private boolean quietMode = false;
    private long recordStartedAtMs = 0L;
    /**
     * Incremented for each final sentence and passed to geminiIndexPost as the sentence's index.
     */
    private int sentenceIndex = 0;

    /**
     * Held in a field so that stopRecording can cancel the same instance with removeCallbacks.
     */
    private final Runnable timerRunnable = this::checkRecordTime;

    public static long getA6CommandPageActiveAt() {
        return a6CommandPageActiveAt;
    }

    public static boolean isA6CommandPageActive() {
        return a6CommandPageActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAcrossAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each time the page is created, gets a new intent, or resumes, the active flag and
        // timestamp are refreshed, so the time points at this page's latest use.
        markA6CommandPageActive();
        sourceLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        targetLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language));
        updateLanguageViews();
        binding.startTv.setOnClickListener(new AcrossAppClickListener(this, 0));
        binding.ivBack.setOnClickListener(new AcrossAppClickListener(this, 1));
        binding.AnnouncementIv.setOnClickListener(new AcrossAppClickListener(this, 2));
        binding.exchange.setOnClickListener(new AcrossAppClickListener(this, 3));
        binding.leftLanguageBlock.setOnClickListener(new AcrossAppClickListener(this, 4));
        binding.rightLanguageBlock.setOnClickListener(new AcrossAppClickListener(this, 5));
        speechConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        if (Settings.canDrawOverlays(this)) {
            startService(new Intent(this, AcrossOverlayService.class));
        }
        autoStartIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return this newest one rather than the
        // intent the activity was first started with.
        setIntent(intent);
        markA6CommandPageActive();
        autoStartIfAsked(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        markA6CommandPageActive();
    }

    private void markA6CommandPageActive() {
        a6CommandPageActive = true;
        a6CommandPageActiveAt = System.currentTimeMillis();
    }

    private void autoStartIfAsked(Intent intent) {
        // The extra is ignored while a session is already running, so a repeated auto-start intent
        // does not open a second recognizer.
        if (intent != null && intent.getBooleanExtra(EXTRA_AUTO_START_RECORDING, false) && !isRecording) {
            startRecording();
        }
    }

    /** The A6 start/end record commands and the floating microphone. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if ("A6_ACROSS_APP_START_RECORD".equals(event.getCode())) {
            if (!isRecording) {
                startRecording();
            }
        } else if ("A6_ACROSS_APP_END_RECORD".equals(event.getCode())) {
            stopRecording();
        }
    }

    private void updateLanguageViews() {
        binding.receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(this, sourceLanguage));
        binding.playTv.setText(PZInfoUtils.getInstance().getLanguageName(this, targetLanguage));
    }

    // ---- clicks (AcrossAppClickListener) ----

    public static void onStartButtonClick(AcrossAppActivity activity, View view) {
        // The same button toggles. Stopping while idle is harmless anyway, because stopRecording
        // returns at once when isRecording is false.
        if (activity.isRecording) {
            activity.stopRecording();
        } else {
            activity.startRecording();
        }
    }

    public static void onBackButtonClick(AcrossAppActivity activity, View view) {
        activity.finish();
    }

    /** Quiet mode: translations are shown but not spoken. */
    public static void onTtsToggleClick(AcrossAppActivity activity, View view) {
        activity.quietMode = !activity.quietMode;
        // The view's activated state mirrors quietMode, so the drawable can show whether speech
        // output is off.
        view.setActivated(activity.quietMode);
    }

    public static void onSwapLanguagesClick(AcrossAppActivity activity, View view) {
        // The languages are locked during a session because the running recognizer was configured
        // with the old source language.
        if (activity.isRecording) {
            ToastUtil.showShortToast(activity.getString(R.string.recordinglanguage_change));
            return;
        }
        String source = activity.sourceLanguage;
        activity.sourceLanguage = activity.targetLanguage;
        activity.targetLanguage = source;
        activity.saveLanguages();
    }

    public static void onLeftLanguageClick(AcrossAppActivity activity, View view) {
        activity.showLanguageSelector(false);
    }

    public static void onTranslateLanguageClick(AcrossAppActivity activity, View view) {
        activity.showLanguageSelector(true);
    }

    private void showLanguageSelector(boolean targetSide) {
        if (isRecording) {
            ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
            return;
        }
        LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(targetLanguage, sourceLanguage, targetSide, "1");
        dialog.setOnLanguageSelectedListener(this::onLanguageSelected);
        dialog.show(getSupportFragmentManager(), "AcrossLanguageSelector");
    }

    private void onLanguageSelected(LanguageSelectorBean bean, boolean targetSide) {
        if (targetSide) {
            // The selected bean's Azure code is stored, which is the same code form the recognizer
            // and getVoiceName receive later.
            targetLanguage = bean.getAzureCode();
        } else {
            sourceLanguage = bean.getAzureCode();
        }
        saveLanguages();
    }

    private void saveLanguages() {
        // The pair is persisted under the same keys onCreate reads, so the choice survives a
        // restart of the page.
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, sourceLanguage);
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, targetLanguage);
        updateLanguageViews();
    }

    // ---- recording ----

    private void startRecording() {
        // Without the microphone permission, only the request is made and nothing starts; the user
        // has to press start again after granting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
            return;
        }
        // Activation/experience check, then the headset use check, as on the other translation screens.
        switch (PZInfoUtils.getInstance().isPlayRecordDate()) {
            // Any non-default result from isPlayRecordDate posts a BleEvent with its code and
            // aborts the start, before any state changes.
            case "1": postBleEvent("9"); return;
            case "2": postBleEvent("20"); return;
            case "3": postBleEvent("19"); return;
            default: break;
        }
        // A "0" or "2" result from isPlay also aborts the start with its own event code; any other
        // value lets recording begin.
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postBleEvent("9");
            return;
        }
        if ("2".equals(usingState)) {
            postBleEvent("8");
            return;
        }
        // The session flag and start time are set before the recognizer exists. A failure to start
        // later still goes through stopRecording, which then reports the elapsed seconds.
        isRecording = true;
        recordStartedAtMs = System.currentTimeMillis();
        binding.startTv.setActivated(true);
        // Posted at once rather than delayed, so the quota is checked right away; checkRecordTime
        // then reschedules itself every 500 ms.
        handler.post(timerRunnable);
        // The language must be set before the SpeechRecognizer is constructed, because the
        // recognizer takes its settings from the config at construction time.
        speechConfig.setSpeechRecognitionLanguage(sourceLanguage);
        SpeechRecognizer recognizer = new SpeechRecognizer(speechConfig, AudioConfig.fromDefaultMicrophoneInput());
        recognizer.recognizing.addEventListener(new AcrossAppEventHandler(this, 0));
        recognizer.recognized.addEventListener(new AcrossAppEventHandler(this, 1));
        recognizer.sessionStopped.addEventListener(new AcrossAppEventHandler(this, 2));
        // Only a cancellation with reason Error ends the session here. Other cancellations are
        // left to the sessionStopped handler.
        recognizer.canceled.addEventListener((sender, e) -> {
            if (e.getReason() == CancellationReason.Error) {
                runOnUiThread(this::stopRecording);
            }
        });
        speechRecognizer = recognizer;
        // startContinuousRecognitionAsync().get() blocks until the start completes, so it runs on
        // the executor and not on the UI thread. Any exception stops the session back on the UI
        // thread.
        executor.execute(() -> {
            try {
                recognizer.startContinuousRecognitionAsync().get();
            } catch (Exception e) {
                runOnUiThread(this::stopRecording);
            }
        });
    }

    private void stopRecording() {
        if (!isRecording) {
            return;
        }
        // Cleared first, so a second call, such as from onDestroy after an A6 end command, returns
        // at the guard above.
        isRecording = false;
        handler.removeCallbacks(timerRunnable);
        binding.startTv.setActivated(false);
        // The field is cleared before the asynchronous stop, so a sessionStopped event from this
        // recognizer no longer matches speechRecognizer. It therefore cannot call stopRecording
        // again.
        SpeechRecognizer recognizer = speechRecognizer;
        speechRecognizer = null;
        if (recognizer != null) {
            executor.execute(() -> {
                try {
                    recognizer.stopContinuousRecognitionAsync().get();
                } catch (Exception ignored) {
                }
                recognizer.close();
            });
        }
        // Whole seconds, truncated. For example, 1999 ms reports "1", while a session shorter than
        // 1000 ms gives 0 and nothing is reported.
        long seconds = (System.currentTimeMillis() - recordStartedAtMs) / 1000L;
        if (seconds > 0) {
            PZHttpManager.getInstance().recordDuration(String.valueOf(seconds), "0", "2", new RecordRestCallBack());
        }
    }

    /** Time quota (User_recordRest) and the per-session cap of free users. */
    private void checkRecordTime() {
        // Returning without reposting ends the polling loop once a session has stopped.
        if (!isRecording) {
            return;
        }
        long elapsed = System.currentTimeMillis() - recordStartedAtMs;
        long rest;
        try {
            // A missing or unparsable quota becomes -1, and the rest >= 0 test below then skips
            // the quota check.
            rest = Long.parseLong(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"));
        } catch (NumberFormatException e) {
            rest = -1L;
        }
        // The quota applies only while User_freeRecordDate is "0". For example, with rest "30" the
        // session stops once elapsed reaches 30000 ms.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0")) && rest >= 0 && elapsed >= rest * 1000L) {
            ToastUtil.showShortToast(getString(R.string.record_time_finish));
            stopRecording();
            return;
        }
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0")) && elapsed >= FREE_USER_MAX_DURATION_MS) {
            ToastUtil.showShortToast(getString(R.string.VIP_record));
            stopRecording();
            return;
        }
        // Reposting here rather than using a fixed-rate timer means the next check runs 500 ms
        // after this one finished.
        handler.postDelayed(timerRunnable, 500L);
    }

    private void postBleEvent(String code) {
        BleEvent event = new BleEvent();
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    // ---- recognizer events (AcrossAppEventHandler) ----

    public static void onAzureRecognizing(AcrossAppActivity activity, Object sender, SpeechRecognitionEventArgs e) {
        String text = e.getResult().getText();
        // Empty partial results are dropped, so the shown text is not blanked between words.
        if (!TextUtils.isEmpty(text)) {
            activity.runOnUiThread(() -> activity.binding.popupUserTv.setText(text));
        }
    }

    /** A final sentence replaces the shown one; its translation follows and is spoken unless quiet. */
    public static void onAzureRecognized(AcrossAppActivity activity, Object sender, SpeechRecognitionEventArgs e) {
        // Only results with reason RecognizedSpeech and non-empty text are translated. For
        // example, a NoMatch result ends here.
        if (e.getResult().getReason() != ResultReason.RecognizedSpeech || TextUtils.isEmpty(e.getResult().getText())) {
            return;
        }
        String text = e.getResult().getText();
        // The languages are copied now, so a translation that arrives after a language swap still
        // speaks with the voice of the language it was translated into.
        String source = activity.sourceLanguage;
        String target = activity.targetLanguage;
        activity.runOnUiThread(() -> {
            activity.binding.popupUserTv.setText(text);
            activity.binding.popupOtherTv.setText("");
        });
        // The index is read and incremented on the recognizer's callback thread, so every final
        // sentence gets the next number.
        TranslatorAPI.getInstance().geminiIndexPost(text, source, target, activity.sentenceIndex++, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                activity.runOnUiThread(() -> activity.binding.popupOtherTv.setText(translatedText));
                if (!activity.quietMode) {
                    activity.runOnUiThread(() -> {
                        // This check runs on the UI thread, the same thread as onDestroy's
                        // shutdown, so the executor cannot shut down between the check and
                        // execute().
                        if (!activity.executor.isShutdown()) {
                            activity.executor.execute(() -> activity.speak(translatedText, target));
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure only a toast appears; the bottom view keeps the empty text set above.
                ToastUtil.showShortToast(errorMessage);
            }
        });
    }

    public static void onAzureSessionStopped(AcrossAppActivity activity, Object sender, SessionEventArgs e) {
        activity.runOnUiThread(() -> {
            // The sender check runs on the UI thread, so it sees the field after any stopRecording
            // that already cleared it.
            if (sender == activity.speechRecognizer) {
                activity.stopRecording();
            }
        });
    }

    private void speak(String text, String language) {
        // A separate config is built for each utterance and given the voice stored for the target
        // language; with no stored voice, the config's default voice is used.
        SpeechConfig ttsConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        String voiceName = PZInfoUtils.getInstance().getVoiceName(language);
        if (!TextUtils.isEmpty(voiceName)) {
            ttsConfig.setSpeechSynthesisVoiceName(voiceName);
        }
        // The synthesizer is built without an audio config, so it plays through the default
        // output. Both the synthesizer and the result are closed, and errors are swallowed so a
        // failed utterance ends silently.
        try (SpeechSynthesizer synthesizer = new SpeechSynthesizer(ttsConfig)) {
            synthesizer.SpeakText(text).close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before anything else, so A6 commands are no longer routed here while
        // the page is being torn down.
        a6CommandPageActive = false;
        stopRecording();
        // Clears every pending timer post, including the one already queued when stopRecording
        // ran.
        handler.removeCallbacksAndMessages(null);
        stopService(new Intent(this, AcrossOverlayService.class));
        // Queued after the recognizer stop and close that stopRecording may have submitted, so the
        // shared config is closed only after those tasks finish.
        executor.execute(speechConfig::close);
        // shutdown() still lets the queued stop, close and config-close tasks run, but accepts no
        // new ones.
        executor.shutdown();
        super.onDestroy();
    }
}
