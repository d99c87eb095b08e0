/*
 * Runs a live speech-translation session: microphone audio goes to a Tencent AAI or Azure Speech
 * recognizer, and each final sentence becomes a SimultaneousBean row in the shared results list
 * that three adapters render. Each row is translated over the WebSocket client or, failing that,
 * over HTTP, and the translation can be spoken with Azure TTS through BAudioPlayer. A record click
 * passes permission, login and quota guards, and may show a countdown first. Stopping promotes the
 * draft, releases recognizers on a background executor, waits briefly for translations, then
 * converts, reports and saves the recording before opening SimultaneousRecordActivity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordBean;
import com.dalvetro.nebulabuds.activity.Fragment.record.Records;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousOptimizedFeedAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousSplitTextAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.BudsAsrWebSocketRecognizer;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.DenoiseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.TranslateWsClient;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.activity.popup.CountdownPopup;
import com.dalvetro.nebulabuds.tool.Audio.BAudioPlayer;
import com.dalvetro.nebulabuds.tool.Audio.VolumeChecker;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.UploadAudio;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MicrophoneStream;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;
import com.dalvetro.nebulabuds.tool.VoiceUtils.PcmToMp3;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.DenoiseEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;
import com.dalvetro.nebulabuds.utils.SvipUpgradeDialog;
import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SimultaneousOptimizedActivity extends BaseActivity implements View.OnClickListener, TranslateWsClient.Listener {

    private static final String TAG = "SimultaneousOptimized";
    private static final String AUTO_DETECT_LANGUAGE = "auto";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * Minimum gap between accepted record-button clicks, measured with elapsedRealtime so
     * wall-clock changes do not affect it.
     */
    private static final long RECORD_BUTTON_DEBOUNCE_MS = 700L;
    /**
     * Base delay before a recognizer restart; scheduleRecognizerRestart adds whatever is needed to
     * keep starts at least 2000 ms apart, so a restart 500 ms after the last start waits 800 +
     * 1500 = 2300 ms.
     */
    private static final long RECOGNIZER_RESTART_DELAY_MS = 800L;
    private static final long RECOGNIZER_MIN_RESTART_INTERVAL_MS = 2000L;
    /**
     * Restart attempts are counted within a 12 s window; a third attempt inside one window is
     * refused with a toast instead of restarting.
     */
    private static final long RECOGNIZER_RESTART_WINDOW_MS = 12000L;
    private static final int MAX_RECOGNIZER_RESTART_ATTEMPTS = 2;
    /**
     * Plan limits used by refreshRecordLimitConfig: 600,000 ms for free users and 3,600,000 ms for
     * SVIP users.
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;
    private static final long SVIP_MAX_DURATION_MS = 60 * 60 * 1000L;
    /**
     * Upper bound on how long maybeFinalizeRecording keeps polling for outstanding translations
     * before saving anyway.
     */
    private static final long FINALIZE_WAIT_FOR_TRANSLATION_MS = 2500L;
    /**
     * Parsed by parseIntSafe in initAARecognition and stopRecognitionAndReleaseInternal; when no
     * positive id results, aaiClient stays null and startOriginalRecognition takes the Azure path.
     */
    static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    static final String TENCENT_SECRET_ID = "YOUR_TENCENT_SECRET_ID";
    static final String TENCENT_SECRET_KEY = "YOUR_TENCENT_SECRET_KEY";

    private final String[] permiss = {Manifest.permission.RECORD_AUDIO};
    /**
     * Single list shared by all three adapters; a row's position is the index sent with its
     * translation request and given to the audio player, so rows are only appended, never removed
     * or reordered, during a session.
     */
    private final ArrayList<SimultaneousBean> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object recognizerRestartLock = new Object();
    /**
     * Read once when the activity is constructed; when true, every applied translation is also
     * posted as a SubTextEvent.
     */
    private final boolean showScreen = "1".equals(Constants.getIfScreen);

    private RecyclerView recyclerView;
    private RecyclerView recognizedRecyclerView;
    private RecyclerView translatedRecyclerView;
    private WaveView waveView;
    private ImageView recordBt;
    private ImageView playItemIm;
    private ImageView headsetItem;
    private ImageView exchangeItem;
    private TextView headsetTv;
    private TextView cellphoneTv;
    private TextView overlayHeadsetTv;
    private TextView overlayCellphoneTv;
    private TextView timerTv;
    private ImageView floatingTextButton;
    private View textModeOverlay;
    private ImageView textModeClose;
    private ImageView volumeItem;
    private ImageView textModeVolumeItem;
    private TextView tvDenoise;
    private TextView textModeEmpty;
    private View textModeContent;

    private SimultaneousOptimizedFeedAdapter feedAdapter;
    private SimultaneousSplitTextAdapter recognizedAdapter;
    private SimultaneousSplitTextAdapter translatedAdapter;

    private BudsAsrWebSocketRecognizer budsAsrRecognizer;
    private BAudioPlayer audioPlayer;
    private VolumeChecker volumeChecker;
    private SpeechConfig speechConfig;
    private SpeechRecognizer speechRecognizer;
    /**
     * Reused by every TTS task while the target language stays the same; lastSynthesisLanguage
     * records the language it was built for so a change forces a rebuild.
     */
    private SpeechSynthesizer sharedSynthesizer;
    private String lastSynthesisLanguage;
    private AAIClient aaiClient;
    private TranslateWsClient ws;
    private MicrophoneStream microphoneStream;
    private final Handler azureTokenRefreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final because requestStopAndFinalize detaches and shuts it down, and ensureTtsExecutor
     * replaces a shut-down instance on the next synthesis.
     */
    private ExecutorService ttsExecutor = Executors.newSingleThreadExecutor();
    /**
     * Single-threaded, so recognizer teardown, synthesizer closing and client release queued here
     * run strictly in submission order.
     */
    private final ExecutorService recognitionStopExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService recordingFinalizeExecutor = Executors.newSingleThreadExecutor();
    private CountdownPopup countdownPopup;

    private String translateLanguage = "en-US";
    private String language = "zh-CN";
    private boolean isRecording = false;
    private boolean isTranWs = false;
    private boolean isPlayEnabled = true;
    private boolean isVolumeTipShown = false;
    /**
     * Set while recognizers are being torn down so the canceled and sessionStopped events raised
     * by that teardown do not schedule a restart; startRecordingCapture clears it.
     */
    private boolean isManuallyStoppingRecognition = false;
    private boolean isRecognizerRestarting = false;
    private boolean isFinalizingRecording = false;
    /**
     * Ensures finalizeRecordingInternal is queued once per stop, even though both the 120 ms poll
     * and the translation-count path call maybeFinalizeRecording.
     */
    private boolean isFinalizeWorkStarted = false;
    private boolean languageSelectionDirty = false;
    private boolean pendingUpgradeDialogAfterSave = false;
    private long lastRecognizerStartAtMs = 0L;
    private long recognizerRestartWindowStartedAtMs = 0L;
    private long recordStartedAtMs = 0L;
    private long lastRecordButtonClickTime = 0L;
    private long finalizeRequestedAtMs = 0L;
    private long maxRecordDurationMillis = FREE_USER_MAX_DURATION_MS;
    /**
     * Index the next recognized sentence will get; it always equals results.size() after a row is
     * added.
     */
    private int nextSentenceIndex = 0;
    /**
     * Number of translation requests not yet answered; guarded by the activity monitor because
     * callbacks arrive on network threads.
     */
    private int pendingTranslationCount = 0;
    private int recognizerRestartAttempts = 0;
    /**
     * Latest partial text, kept so a stop can promote it to a row; lastPromotedDraftText holds
     * what was promoted so an identical final result that arrives afterwards is not added twice.
     */
    private String currentDraftRecognitionText = "";
    private String lastPromotedDraftText = "";
    private String vipStatus = "0";
    private String svipStatus = "0";
    private String addressString = "";
    private File exportedAudioFile;
    private File pcmOutputFile;

    /**
     * Main-thread tick every 500 ms: it renders elapsed time, for example 65,000 ms as "01:05",
     * and ends its own rescheduling when recording stops or a time limit fires.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            long elapsedMs = System.currentTimeMillis() - recordStartedAtMs;
            timerTv.setText(formatElapsedTime(elapsedMs));
            if (checkRecordingTimeLimit(elapsedMs)) {
                return;
            }
            handler.postDelayed(this, 500L);
        }
    };

    /**
     * Refreshes the Azure authorization token on the shared SpeechConfig and reschedules itself;
     * only onDestroy's removeCallbacksAndMessages ends the loop.
     */
    private final Runnable azureTokenRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            SpeechConfig config = SimultaneousOptimizedActivity.this.speechConfig;
            if (config != null) {
                AzureIssueTokenHelper.refreshSpeechAuthorizationToken(config, null, false);
            }
            azureTokenRefreshHandler.postDelayed(this, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Every callback is empty; the listener exists only because startAudioRecognize takes one.
     */
    private final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(AudioRecognizeRequest audioRecognizeRequest) {
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, int volume) {
        }

        @Override
        public void onNextAudioData(short[] shorts, int readBufferLength) {
        }

        @Override
        public void onStopRecord(AudioRecognizeRequest audioRecognizeRequest) {
        }

        @Override
        public void onVoiceDb(float volumeDb) {
        }

        @Override
        public void onSilentDetectTimeOut() {
        }
    };

    /**
     * Tencent results: slice callbacks carry partial text shown as the draft, and segment
     * callbacks carry finished sentences added as rows with empty begin and end times.
     */
    private final AudioRecognizeResultListener audioRecognizeResultListener = new AudioRecognizeResultListener() {
        @Override
        public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest,
                                   AudioRecognizeResult audioRecognizeResult,
                                   int seq) {
            String text = audioRecognizeResult == null ? null : audioRecognizeResult.getText();
            if (!isValidRecognitionText(text)) {
                return;
            }
            // Callbacks arrive off the main thread, so draft state and adapters are updated only
            // inside runOnUiThread.
            runOnUiThread(() -> {
                currentDraftRecognitionText = text;
                feedAdapter.setDraftText(text);
                recognizedAdapter.setDraftText(text);
                updateTextModeEmptyState();
                scrollResultListsToBottom();
            });
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest,
                                     AudioRecognizeResult audioRecognizeResult,
                                     int seq) {
            String text = audioRecognizeResult == null ? null : audioRecognizeResult.getText();
            if (!isValidRecognitionText(text)) {
                return;
            }
            handleRecognizedText(text, "", "");
        }

        @Override
        public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String message) {
        }

        @Override
        public void onFailure(AudioRecognizeRequest audioRecognizeRequest, ClientException clientException,
                              ServerException serverException, String response) {
        }
    };

    /**
     * Loads stored languages, replacing empty or "auto" values with the resource defaults and
     * writing the result back, so later reads and the confirmation check see concrete codes.
     */
    private void initState() {
        translateLanguage = normalizeStoredLanguage(
                PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language)),
                getString(R.string.translate_play_Language));
        language = normalizeStoredLanguage(
                PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language)),
                getString(R.string.translate_reception_Language));
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, translateLanguage);
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, language);

        // The list is empty at creation, so numbering starts at 0.
        nextSentenceIndex = results.size();
        updateLanguageViews();
        updateDeviceIcon();
        updatePlayToggleUi();
        refreshDenoiseTag();
        updateTextModeEmptyState();
        refreshRecordLimitConfig();

        countdownPopup = new CountdownPopup();
        // The popup's countdown end starts capture; startRecordingCapture saves the confirmed
        // languages, so the popup is not shown again until a language changes.
        countdownPopup.setCountdownListener(() -> startRecordingCapture());
        initAARecognition();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recognizedRecyclerView = findViewById(R.id.recognized_recyclerView);
        translatedRecyclerView = findViewById(R.id.translated_recyclerView);
        waveView = findViewById(R.id.wave_view);
        recordBt = findViewById(R.id.recordBt);
        playItemIm = findViewById(R.id.play_item_im);
        headsetItem = findViewById(R.id.headset_item);
        exchangeItem = findViewById(R.id.exchange_item);
        floatingTextButton = findViewById(R.id.floating_text_button);
        textModeOverlay = findViewById(R.id.text_mode_overlay);
        textModeClose = findViewById(R.id.text_mode_close);
        volumeItem = findViewById(R.id.volume_item);
        textModeVolumeItem = findViewById(R.id.text_mode_volume_item);
        headsetTv = findViewById(R.id.headset_tv);
        cellphoneTv = findViewById(R.id.cellphone_tv);
        overlayHeadsetTv = findViewById(R.id.overlay_headset_tv);
        overlayCellphoneTv = findViewById(R.id.overlay_cellphone_tv);
        timerTv = findViewById(R.id.timer_tv);
        tvDenoise = findViewById(R.id.TvDenoise);
        textModeEmpty = findViewById(R.id.text_mode_empty);
        textModeContent = findViewById(R.id.text_mode_content);
    }

    /**
     * All three adapters wrap the same results list, so any change to it is followed by
     * refreshResultViews; the feed and translated lists route play taps to
     * handleSentencePlayClick.
     */
    private void bindAdapters() {
        feedAdapter = new SimultaneousOptimizedFeedAdapter(results, this::handleSentencePlayClick);
        recognizedAdapter = new SimultaneousSplitTextAdapter(results, true, false, null);
        translatedAdapter = new SimultaneousSplitTextAdapter(results, false, true,
                this::handleSentencePlayClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(feedAdapter);

        recognizedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recognizedRecyclerView.setAdapter(recognizedAdapter);
        recognizedRecyclerView.setItemAnimator(null);

        translatedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        translatedRecyclerView.setAdapter(translatedAdapter);
        translatedRecyclerView.setItemAnimator(null);
    }

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.other_rv).setOnClickListener(this);
        findViewById(R.id.user_rv).setOnClickListener(this);
        findViewById(R.id.play_item_rv).setOnClickListener(this);
        recordBt.setOnClickListener(this);
        exchangeItem.setOnClickListener(this);
        floatingTextButton.setOnClickListener(this);
        textModeClose.setOnClickListener(this);
        volumeItem.setOnClickListener(this);
        textModeVolumeItem.setOnClickListener(this);
        // Swallows clicks on the overlay so they don't reach the views beneath it.
        textModeOverlay.setOnClickListener(view -> {
        });
    }

    /**
     * The player reports status and row index from its own thread; updates are marshalled to the
     * UI thread before touching results.
     */
    private void initAudioPlayer() {
        audioPlayer.setOnAudioPlayListener((status, index, data) ->
                runOnUiThread(() -> updatePlayingState(index, status)));
    }

    /**
     * Seeds the wave view with 100 flat samples of 50 once it has been laid out, so it shows a
     * baseline before audio arrives.
     */
    private void initWaveView() {
        waveView.post(() -> {
            for (int i = 0; i < 100; i++) {
                waveView.addData((short) 50);
            }
        });
    }

    private void initTranslateClient() {
        // isTranWs stays false until onConnected, so translations requested before the socket
        // connects go through HTTP.
        ws = new TranslateWsClient("", PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""), this);
        ws.connect();
    }

    /**
     * In GDPR mode no Tencent client is created, and resolveTencentLanguage also returns empty, so
     * recognition always uses Azure there.
     */
    private void initAARecognition() {
        if ("1".equals(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, ""))) {
            return;
        }
        int appId = PZInfoUtils.getInstance().parseIntSafe(TENCENT_APP_ID, 0);
        if (appId <= 0) {
            return;
        }
        aaiClient = new AAIClient(this,
                appId,
                0,
                TENCENT_SECRET_ID,
                new LocalCredentialProvider(TENCENT_SECRET_KEY));
    }

    /**
     * On a missing permission it requests it and returns false; onRequestPermissionsResult does
     * not resume, so the user must tap record again after granting.
     */
    private boolean ensureRecordPermission() {
        if (checkMyPermission(permiss)) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
        ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
        return false;
    }

    private boolean checkMyPermission(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Login is only required when the GDPR flag is "1"; otherwise the check passes immediately.
     */
    private boolean ensureGdprLoginState() {
        if (!"1".equals(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, ""))) {
            return true;
        }
        if ("1".equals(PZInfoUtils.getInstance().getInfo(Constants.login, ""))) {
            return true;
        }
        ToastUtil.showShortToast(getString(R.string.google_login_2));
        startActivity(new Intent(SimultaneousOptimizedActivity.this, GoogleLogin.class));
        return false;
    }

    /**
     * Maps the quota state from isPlayRecordDate to a BleEvent code posted on EventBus; any mapped
     * state blocks recording, and only unmapped values let it proceed.
     */
    private boolean handlePlayRecordGuard() {
        switch (PZInfoUtils.getInstance().isPlayRecordDate()) {
            case "1":
                postCommonEvent("9");
                return true;
            case "2":
                postCommonEvent("20");
                return true;
            case "3":
                postCommonEvent("19");
                return true;
            default:
                return false;
        }
    }

    /**
     * Blocks recording for usage states "0" and "2" by posting a BleEvent; any other state lets
     * recording continue.
     */
    private boolean handleHeadsetUsageGuard() {
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postCommonEvent("9");
            return true;
        }
        if ("2".equals(usingState)) {
            postCommonEvent("8");
            return true;
        }
        return false;
    }

    private void postCommonEvent(String type) {
        BleEvent event = new BleEvent();
        event.setCode(type);
        EventBus.getDefault().post(event);
    }

    private void refreshDenoiseTag() {
        tvDenoise.setVisibility("1".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0"))
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            handleBackAction();
        } else if (id == R.id.other_rv) {
            handleLanguageClick(true);
        } else if (id == R.id.user_rv) {
            handleLanguageClick(false);
        } else if (id == R.id.exchange_item) {
            swapLanguages();
        } else if (id == R.id.recordBt) {
            handleRecordButtonClick();
        } else if (id == R.id.play_item_rv) {
            togglePlaybackEnabled();
        } else if (id == R.id.floating_text_button) {
            setTextModeVisible(true);
        } else if (id == R.id.text_mode_close) {
            setTextModeVisible(false);
        } else if (id == R.id.volume_item || id == R.id.text_mode_volume_item) {
            openDenoisePage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDenoiseEvent(DenoiseEvent event) {
        refreshDenoiseTag();
    }

    /**
     * Checks run in priority order: a save in progress ignores back, an open text overlay is
     * closed, an active recording is stopped and saved, which ends in finish once the record page
     * opens, and only an idle screen finishes at once.
     */
    private void handleBackAction() {
        if (isFinalizingRecording) {
            return;
        }
        if (textModeOverlay.getVisibility() == View.VISIBLE) {
            setTextModeVisible(false);
            return;
        }
        dismissCountdownPopup();
        if (isRecording) {
            requestStopAndFinalize(false);
            return;
        }
        finish();
    }

    /**
     * The flag selects which side the dialog edits: true edits the spoken target language, false
     * the recognized source language.
     */
    private void handleLanguageClick(boolean playLanguageSelector) {
        if (isRecording) {
            ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
            return;
        }
        LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(
                translateLanguage,
                language,
                playLanguageSelector,
                "1");

        dialog.setOnLanguageSelectedListener(this::updateLanguageSelection);
        dialog.show(getSupportFragmentManager(), "OptimizedLanguageSelector");
    }

    /**
     * Marks the selection dirty only on an actual change and persists it immediately, so a dialog
     * closed on the same language does not force the countdown popup.
     */
    private void updateLanguageSelection(LanguageSelectorBean bean, boolean playLanguageSelector) {
        if (playLanguageSelector) {
            if (!TextUtils.equals(translateLanguage, bean.getAzureCode())) {
                languageSelectionDirty = true;
            }
            translateLanguage = bean.getAzureCode();
            PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, translateLanguage);
        } else {
            if (!TextUtils.equals(language, bean.getAzureCode())) {
                languageSelectionDirty = true;
            }
            language = bean.getAzureCode();
            PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, language);
        }
        updateLanguageViews();
    }

    /**
     * True when a language changed in this screen or differs from the last pair confirmed at a
     * recording start; on first use the stored pair is empty, so the popup is shown.
     */
    private boolean hasLanguageSelectionChangedSinceLastConfirm() {
        String lastConfirmSourceLanguage = PZInfoUtils.getInstance()
                .getInfo(Constants.simultaneous_optimized_last_confirm_recognition_language, "");
        String lastConfirmTargetLanguage = PZInfoUtils.getInstance()
                .getInfo(Constants.simultaneous_optimized_last_confirm_translation_language, "");
        return languageSelectionDirty
                || !language.equals(lastConfirmSourceLanguage)
                || !translateLanguage.equals(lastConfirmTargetLanguage);
    }

    /**
     * Swapping two identical codes changes nothing, so the dirty flag is set only when they
     * differ.
     */
    private void swapLanguages() {
        if (isRecording) {
            ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
            return;
        }
        String temp = translateLanguage;
        if (!TextUtils.equals(temp, language)) {
            languageSelectionDirty = true;
        }
        translateLanguage = language;
        language = temp;
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, translateLanguage);
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, language);
        updateLanguageViews();
    }

    /**
     * The click time is stored before deciding between stop and start, so a start refused by a
     * later guard still debounces the next tap.
     */
    private void handleRecordButtonClick() {
        if (isFinalizingRecording) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastRecordButtonClickTime < RECORD_BUTTON_DEBOUNCE_MS) {
            return;
        }
        lastRecordButtonClickTime = now;

        // While recording, the button acts only as stop and skips every start guard below.
        if (isRecording) {
            requestStopAndFinalize(false);
            return;
        }
        if (!ensureRecordPermission()) {
            return;
        }
        if (!ensureGdprLoginState()) {
            return;
        }
        if (handlePlayRecordGuard()) {
            return;
        }
        if (handleHeadsetUsageGuard()) {
            return;
        }
        startRecordingSession();
    }

    /**
     * With no popup the pair is confirmed and capture starts at once; with a changed pair the
     * popup shows both language names and its countdown listener starts capture; otherwise capture
     * starts directly.
     */
    private void startRecordingSession() {
        if (countdownPopup == null) {
            saveConfirmedLanguageSelection();
            startRecordingCapture();
            return;
        }

        if (hasLanguageSelectionChangedSinceLastConfirm()) {
            countdownPopup.showPop(
                    SimultaneousOptimizedActivity.this,
                    PZInfoUtils.getInstance().getLanguageName(this, language),
                    PZInfoUtils.getInstance().getLanguageName(this, translateLanguage),
                    "",
                    true,
                    true,
                    true);
            return;
        }

        startRecordingCapture();
    }

    /**
     * Guards against a second start, such as a late popup countdown firing during a recording or
     * save, or after the activity began finishing.
     */
    private void startRecordingCapture() {
        if (isRecording || isFinalizingRecording || isFinishing() || isDestroyed()) {
            return;
        }

        saveConfirmedLanguageSelection();
        // Playback from an earlier session is stopped and the drafts cleared before isRecording
        // turns true, so stale audio or partial text does not carry over.
        stopCurrentPlayback();
        exportedAudioFile = null;
        feedAdapter.clearDraftText();
        recognizedAdapter.clearDraftText();
        isRecording = true;
        pendingUpgradeDialogAfterSave = false;
        isManuallyStoppingRecognition = false;
        synchronized (recognizerRestartLock) {
            isRecognizerRestarting = false;
        }
        recordStartedAtMs = System.currentTimeMillis();

        recordBt.setEnabled(true);
        timerTv.setText("00:00");
        recordBt.setImageResource(R.drawable.link_item2);
        handler.removeCallbacks(timerRunnable);
        handler.post(timerRunnable);

        // Any failure starting a recognizer shows a toast and runs stopRecordingSession(true),
        // which returns the button to idle without saving.
        try {
            startOriginalRecognition();
        } catch (Exception exception) {
            ToastUtil.showShortToast(getString(R.string.audio_to));
            stopRecordingSession(true);
        }
    }

    /**
     * Tencent is used when resolveTencentLanguage returns a code and a client exists; otherwise
     * Azure recognizes the stored source language.
     */
    private void startOriginalRecognition() throws ExecutionException, InterruptedException {
        destroyBudsAsrRecognizer();
        String wsRecognitionLanguage = resolveTencentLanguage();
        if (!TextUtils.isEmpty(wsRecognitionLanguage) && aaiClient != null) {
            txRecord(wsRecognitionLanguage);
        } else {
            record(language);
        }
    }

    /**
     * True only when the sea node is enabled and the language is reported as supported.
     */
    private boolean shouldUseBudsAsrRecognition(String recognitionLanguage) {
        boolean seaNodeEnabled = BudsAsrWebSocketRecognizer.isSeaNodeEnabled();
        BudsAsrWebSocketRecognizer.normalizeSupportedLanguage(recognitionLanguage);
        boolean supportedLanguage = BudsAsrWebSocketRecognizer.isSupportedLanguage(recognitionLanguage);
        boolean useBudsAsr = seaNodeEnabled && supportedLanguage;
        PZInfoUtils.getInstance().getInfo(Constants.JieCountry, "");
        return useBudsAsr;
    }

    /**
     * Partial results become the draft and final ones go through handleRecognizedText, as on the
     * other paths; the raw PCM is written to the same per-user file name, so
     * finalizeRecordingInternal finds it in the same place.
     */
    private void startBudsAsrRecognition() {
        destroyBudsAsrRecognizer();
        BudsAsrWebSocketRecognizer.normalizeSupportedLanguage(language);
        budsAsrRecognizer = new BudsAsrWebSocketRecognizer(
                this,
                language,
                new BudsAsrWebSocketRecognizer.RecognitionCallback() {
                    @Override
                    public void onRecognitionInProgress(String text, int seq, String segmentId, String lang) {
                        if (!isValidRecognitionText(text)) {
                            return;
                        }
                        runOnUiThread(() -> {
                            currentDraftRecognitionText = text;
                            feedAdapter.setDraftText(text);
                            recognizedAdapter.setDraftText(text);
                            updateTextModeEmptyState();
                            scrollResultListsToBottom();
                        });
                    }

                    @Override
                    public void onRecognitionSuccess(String text, int seq, String segmentId, String lang) {
                        handleRecognizedText(text, "", "");
                    }

                    @Override
                    public void onRecognitionError(String message) {
                    }
                });
        File recordingCacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        pcmOutputFile = new File(recordingCacheDir,
                PZInfoUtils.getInstance().appendUserIdSuffix("optimized_recorded") + ".pcm");
        budsAsrRecognizer.setOutputFile(pcmOutputFile);
        budsAsrRecognizer.startRecognition();
    }

    /**
     * Also used by retryRecognitionNow, so any previous recognizer is stopped and closed first;
     * failures in that cleanup are ignored, so the new one can still start.
     */
    public void record(String language) throws ExecutionException, InterruptedException {
        // Creating the stream also points pcmOutputFile at the capture file and closes any earlier
        // stream.
        MicrophoneStream capturedMicrophoneStream = createMicrophoneStream();
        AudioConfig audioInput = AudioConfig.fromStreamInput(capturedMicrophoneStream);
        speechConfig.setSpeechRecognitionLanguage(language);

        if (speechRecognizer != null) {
            try {
                speechRecognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception exception) {
            }
            try {
                speechRecognizer.close();
            } catch (Exception exception) {
            }
            speechRecognizer = null;
        }

        speechRecognizer = new SpeechRecognizer(speechConfig, audioInput);
        // 5000 ms of initial silence is tolerated, while 250 ms end and segmentation timeouts make
        // short pauses close a sentence quickly, so rows and translations appear sentence by
        // sentence.
        speechRecognizer.getProperties().setProperty(PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs, "5000");
        speechRecognizer.getProperties().setProperty(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, "250");
        speechRecognizer.getProperties().setProperty(PropertyId.Speech_SegmentationSilenceTimeoutMs, "250");

        speechRecognizer.recognizing.addEventListener(this::onRecognizingEvent);
        speechRecognizer.recognized.addEventListener(this::onRecognizedEvent);
        speechRecognizer.canceled.addEventListener(this::onRecognitionCanceled);
        speechRecognizer.sessionStopped.addEventListener(this::onSessionStopped);

        // Blocks the calling thread until the service session has started; the start time recorded
        // afterwards paces later restarts.
        speechRecognizer.startContinuousRecognitionAsync().get();
        lastRecognizerStartAtMs = System.currentTimeMillis();
    }

    /**
     * SDK events arrive on SDK threads; empty partials are dropped before posting to the UI.
     */
    private void onRecognizingEvent(Object sender, SpeechRecognitionEventArgs args) {
        String text = args.getResult() != null ? args.getResult().getText() : null;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnUiThread(() -> handleRecognizingText(text));
    }

    /**
     * Only RecognizedSpeech results with text become rows; a good result also resets the restart
     * window, since the recognizer has proven it is alive.
     */
    private void onRecognizedEvent(Object sender, SpeechRecognitionEventArgs args) {
        RecognitionResult result = args.getResult();
        if (result.getReason() != ResultReason.RecognizedSpeech) {
            return;
        }
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        resetRecognizerRestartState();
        // The SDK offset and duration are passed through PZInfoUtils.trimTrailingZeros; the begin
        // value and the begin-plus-duration end are kept as strings on the bean.
        BigInteger beginTicks = PZInfoUtils.trimTrailingZeros(result.getOffset());
        String endTime = PZInfoUtils.sumTicksAsString(beginTicks, PZInfoUtils.trimTrailingZeros(result.getDuration()));
        handleRecognizedText(text, String.valueOf(beginTicks), endTime);
    }

    /**
     * Error cancellations clear the restart flag and end here without a retry; any other
     * cancellation reason is treated like a stopped session and may restart.
     */
    private void onRecognitionCanceled(Object sender, SpeechRecognitionCanceledEventArgs args) {
        if (args.getReason() == CancellationReason.Error) {
            synchronized (recognizerRestartLock) {
                isRecognizerRestarting = false;
            }
            return;
        }
        scheduleRecognizerRestart("canceled");
    }

    private void onSessionStopped(Object sender, SessionEventArgs args) {
        scheduleRecognizerRestart("sessionStopped");
    }

    /**
     * A partial result also resets the restart window; the stored draft is trimmed, while the
     * adapters show the text as received.
     */
    private void handleRecognizingText(String recognizingText) {
        resetRecognizerRestartState();
        currentDraftRecognitionText = recognizingText.trim();
        feedAdapter.setDraftText(recognizingText);
        recognizedAdapter.setDraftText(recognizingText);
        updateTextModeEmptyState();
        scrollResultListsToBottom();
    }

    /**
     * Text that is empty after trimming or made only of ASCII punctuation and whitespace, such as
     * " , . ", is dropped; everything else is posted to the UI thread, since callers may be SDK or
     * network threads.
     */
    private void handleRecognizedText(String recognizedText, String beginTime, String endTime) {
        if (!TextUtils.isEmpty(recognizedText)) {
            String recognizedSentence = recognizedText.trim();
            if (recognizedSentence.isEmpty() || recognizedSentence.matches("^[\\p{Punct}\\s]+$")) {
                return;
            }
            runOnUiThread(() -> addRecognizedSentenceInternal(recognizedSentence, beginTime, endTime));
        }
    }

    private void addRecognizedSentenceInternal(String sentence, String beginTime, String endTime) {
        // When a draft was already promoted at stop and the recognizer then delivers the same
        // sentence, that one delivery is absorbed: the marker is cleared and no row is added.
        if (!TextUtils.isEmpty(lastPromotedDraftText) && TextUtils.equals(lastPromotedDraftText, sentence)) {
            lastPromotedDraftText = "";
            currentDraftRecognitionText = "";
            feedAdapter.clearDraftText();
            recognizedAdapter.clearDraftText();
            return;
        }
        // The index is taken before appending, so with three existing rows the new sentence is row
        // 3 and nextSentenceIndex becomes 4.
        final int sentenceIndex = nextSentenceIndex;
        currentDraftRecognitionText = "";
        feedAdapter.clearDraftText();
        recognizedAdapter.clearDraftText();

        SimultaneousBean bean = new SimultaneousBean();
        bean.setWord(sentence);
        bean.setTranslate("");
        bean.setbTime(beginTime);
        bean.seteTime(endTime);
        bean.setSpeaker("");
        results.add(bean);
        nextSentenceIndex = results.size();

        refreshResultViews(true);
        requestTranslation(sentence, sentenceIndex);
    }

    /**
     * The pending count rises before either path sends, and every reply, failure or fallback path
     * lowers it, so finalization can wait for it to reach zero.
     */
    private void requestTranslation(String sourceText, int originalIndex) {
        incrementPendingTranslationCount();
        if (isTranWs && ws != null) {
            // The row index travels with the WebSocket request and returns in onResult, which is
            // how an answer finds its row.
            ws.sendTranslate(sourceText, language, translateLanguage, originalIndex);
            return;
        }
        doRemoteTranslate(sourceText, language, translateLanguage, originalIndex);
    }

    private void handleSentencePlayClick(SimultaneousBean bean, int index) {
        handleSpeechSynthesis(bean.getTranslate(), translateLanguage, index);
    }

    private void handleTranslatedText(String translatedText, int originalIndex) {
        if (TextUtils.isEmpty(translatedText)) {
            return;
        }
        runOnUiThread(() -> applyTranslatedTextInternal(originalIndex, translatedText));
    }

    /**
     * Indexes outside the current list are ignored, so a late reply cannot write past the end.
     */
    private void applyTranslatedTextInternal(int originalIndex, String translatedText) {
        if (originalIndex < 0 || originalIndex >= results.size()) {
            return;
        }

        int safeIndex = Math.max(0, Math.min(originalIndex, results.size() - 1));
        results.get(safeIndex).setTranslate(translatedText);
        refreshResultViews(true);

        if (showScreen) {
            EventBus.getDefault().post(new SubTextEvent("1", safeIndex, 0, translatedText, "", null));
        }

        // handleSpeechSynthesis also requires an active recording, so translations arriving during
        // a stop update text but are not spoken.
        if (isPlayEnabled) {
            handleSpeechSynthesis(translatedText, translateLanguage, safeIndex);
        }
    }

    /**
     * The HTTP callback returns the index it was given, and both outcomes lower the pending count;
     * failures leave the row without a translation.
     */
    private void doRemoteTranslate(String text, String sourceLanguage, String targetLanguage, int originalIndex) {
        TranslatorAPI.getInstance().geminiIndexPost(text, sourceLanguage, targetLanguage, originalIndex, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                handleTranslatedText(translatedText, originalIndex);
                decrementPendingTranslationCount();
            }

            @Override
            public void onFailure(String errorMessage) {
                decrementPendingTranslationCount();
            }
        });
    }

    private synchronized void incrementPendingTranslationCount() {
        pendingTranslationCount++;
    }

    /**
     * Never drops below zero; reaching zero during a stop triggers maybeFinalizeRecording on the
     * UI thread at once instead of waiting for the next 120 ms poll.
     */
    private synchronized void decrementPendingTranslationCount() {
        if (pendingTranslationCount > 0) {
            pendingTranslationCount--;
        }
        boolean shouldTryFinalize = isFinalizingRecording && pendingTranslationCount == 0;
        if (shouldTryFinalize) {
            runOnUiThread(() -> maybeFinalizeRecording());
        }
    }

    /**
     * Speech is skipped when playback is off, the text is empty, or no recording is active; this
     * also covers sentence play taps made while idle.
     */
    public void handleSpeechSynthesis(String text, String targetLanguage, int index) {
        if (!isPlayEnabled || TextUtils.isEmpty(text) || !isRecording || isFinalizingRecording) {
            return;
        }
        ensureTtsExecutor();

        // The volume tip is checked on the UI thread each time until it has been shown once.
        if (!isVolumeTipShown) {
            runOnUiThread(this::checkAndShowVolumeTip);
        }

        final String synthText = text;
        final String synthLanguage = targetLanguage;
        final int synthIndex = index;
        Runnable task = () -> runSynthesisTask(synthText, synthLanguage, synthIndex);
        // When submitting fails, for example on an executor shut down in the meantime, a fresh
        // executor is ensured and the task submitted once more.
        try {
            ttsExecutor.submit(task);
        } catch (Exception submitException) {
            ensureTtsExecutor();
            ttsExecutor.submit(task);
        }
    }

    /**
     * Synchronized so concurrent callers cannot each create a replacement executor.
     */
    private synchronized void ensureTtsExecutor() {
        if (ttsExecutor == null || ttsExecutor.isShutdown() || ttsExecutor.isTerminated()) {
            ttsExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Runs only on the single TTS thread, so the shared synthesizer is used by one task at a time;
     * it is rebuilt when the target language differs from the one it was made for.
     */
    private void runSynthesisTask(String text, String targetLanguage, int index) {
        try {
            if (sharedSynthesizer == null || !TextUtils.equals(lastSynthesisLanguage, targetLanguage)) {
                closeSynthesizer();
                speechConfig.setProperty(PropertyId.SpeechServiceResponse_RequestSentenceBoundary, "true");
                speechConfig.setSpeechSynthesisVoiceName(PZInfoUtils.getInstance().getVoiceName(targetLanguage));
                // A null audio config leaves the synthesized audio in the result instead of
                // playing it on a device, so BAudioPlayer controls playback and can tag it with
                // the row index.
                sharedSynthesizer = new SpeechSynthesizer(speechConfig, null);
                lastSynthesisLanguage = targetLanguage;
            }

            SpeechSynthesisResult result = sharedSynthesizer.SpeakText(text);
            // Any result other than completed synthesis, and any exception, closes the synthesizer
            // so the next task builds a fresh one.
            if (result == null || result.getReason() != ResultReason.SynthesizingAudioCompleted) {
                closeSynthesizer();
                return;
            }

            byte[] audioData = result.getAudioData();
            if (audioData == null || audioData.length <= 0) {
                return;
            }
            audioPlayer.addAudioData(audioData, index);
        } catch (Exception exception) {
            closeSynthesizer();
        }
    }

    /**
     * Status "1" marks only the reported row as playing; any other status clears every row, and
     * out-of-range indexes are ignored.
     */
    private void updatePlayingState(int playingIndex, String status) {
        if (playingIndex < 0 || playingIndex >= results.size()) {
            return;
        }
        boolean isPlaying = "1".equals(status);
        for (int i = 0; i < results.size(); i++) {
            results.get(i).setPlaying(isPlaying && i == playingIndex);
        }
        refreshResultViews(false);
    }

    /**
     * isVolumeTipShown is set only when the toast appears, so a passing check is repeated on later
     * syntheses.
     */
    private void checkAndShowVolumeTip() {
        if (volumeChecker.checkVolume()) {
            ToastUtil.showShortToast(getString(R.string.volume_text));
            isVolumeTipShown = true;
        }
    }

    private void refreshResultViews(boolean scrollToBottom) {
        feedAdapter.refresh();
        recognizedAdapter.refresh();
        translatedAdapter.refresh();
        updateTextModeEmptyState();
        if (scrollToBottom) {
            scrollResultListsToBottom();
        }
    }

    /**
     * The feed list always scrolls, smoothly; the two split lists scroll only when the text
     * overlay is visible. Counts are captured before posting, so each scroll targets the last item
     * at request time.
     */
    private void scrollResultListsToBottom() {
        int sentenceCount = feedAdapter.getItemCount();
        if (sentenceCount > 0) {
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(sentenceCount - 1));
        }
        if (textModeOverlay.getVisibility() == View.VISIBLE) {
            int recognizedCount = recognizedAdapter.getItemCount();
            int translatedCount = translatedAdapter.getItemCount();
            if (recognizedCount > 0) {
                recognizedRecyclerView.post(() -> recognizedRecyclerView.scrollToPosition(recognizedCount - 1));
            }
            if (translatedCount > 0) {
                translatedRecyclerView.post(() -> translatedRecyclerView.scrollToPosition(translatedCount - 1));
            }
        }
    }

    /**
     * A pending draft counts as content, so the overlay leaves its empty state as soon as partial
     * text arrives.
     */
    private void updateTextModeEmptyState() {
        boolean shouldShowEmpty = results.isEmpty() && !recognizedAdapter.hasDraftText();
        textModeEmpty.setVisibility(shouldShowEmpty ? View.VISIBLE : View.GONE);
        textModeContent.setVisibility(shouldShowEmpty ? View.GONE : View.VISIBLE);
    }


    /**
     * Opening the overlay refreshes and scrolls the split lists, since scrollResultListsToBottom
     * skips them while hidden.
     */
    private void setTextModeVisible(boolean visible) {
        textModeOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            refreshResultViews(true);
        }
    }

    /**
     * The denoise page cannot open during a recording; its result comes back as a DenoiseEvent,
     * which refreshes the tag.
     */
    private void openDenoisePage() {
        if (isRecording) {
            ToastUtil.showShortToast(getString(R.string.recordinglanguage_change2));
            return;
        }
        Intent intent = new Intent(this, DenoiseActivity.class);
        intent.putExtra("name", "0");
        startActivity(intent);
    }

    /**
     * Turning playback off also stops audio and clears the player's queue; the refresh redraws
     * rows without their playing state.
     */
    private void togglePlaybackEnabled() {
        isPlayEnabled = !isPlayEnabled;
        if (!isPlayEnabled) {
            stopCurrentPlayback();
        }
        updatePlayToggleUi();
        refreshResultViews(false);
    }

    private void updatePlayToggleUi() {
        playItemIm.setImageResource(isPlayEnabled ? R.mipmap.icon_play_item : R.drawable.play_item2);
    }

    /**
     * The headset labels show the spoken target language and the cellphone labels the recognized
     * source language, in both the main view and the overlay.
     */
    private void updateLanguageViews() {
        String translateName = PZInfoUtils.getInstance().getLanguageName(this, translateLanguage);
        String receptionName = PZInfoUtils.getInstance().getLanguageName(this, language);
        headsetTv.setText(translateName);
        overlayHeadsetTv.setText(translateName);
        cellphoneTv.setText(receptionName);
        overlayCellphoneTv.setText(receptionName);
    }

    /**
     * Codes not listed fall back to the headset icon.
     */
    private void updateDeviceIcon() {
        switch (Constants.deviceType) {
            case "2":
                headsetItem.setImageResource(R.mipmap.icon_sound_item);
                break;
            case "3":
                headsetItem.setImageResource(R.mipmap.icon_glasses_item);
                break;
            case "4":
                headsetItem.setImageResource(R.mipmap.icon_across_item);
                break;
            case "6":
                headsetItem.setImageResource(R.mipmap.icon_watch_item);
                break;
            case "8":
                headsetItem.setImageResource(R.mipmap.icon_sound_wear);
                break;
            default:
                headsetItem.setImageResource(R.mipmap.icon_headset_item);
                break;
        }
    }

    /**
     * Clears the player queue and every row's playing flag but does not refresh the lists; callers
     * refresh when needed.
     */
    private void stopCurrentPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stopAudio();
            audioPlayer.clearAll();
        }
        for (SimultaneousBean bean : results) {
            bean.setPlaying(false);
        }
    }

    /**
     * The flags flip first, so the timer, restarts and synthesis see the stop; the draft is then
     * promoted before the adapter drafts are cleared, so the last partial sentence is saved as a
     * row.
     */
    private void requestStopAndFinalize(boolean openVipUpgradeDialog) {
        if (isFinalizingRecording || !isRecording) {
            return;
        }

        isRecording = false;
        isFinalizingRecording = true;
        finalizeRequestedAtMs = SystemClock.elapsedRealtime();
        pendingUpgradeDialogAfterSave = openVipUpgradeDialog;

        dismissCountdownPopup();
        recordBt.setEnabled(false);
        recordBt.setImageResource(R.drawable.link_item);
        handler.removeCallbacks(timerRunnable);

        submitDraftRecognitionIfNeeded();
        stopCurrentPlayback();
        if (ttsExecutor != null) {
            // The executor is detached before shutdown, so a synthesis request arriving now cannot
            // reuse it.
            ExecutorService stoppingTtsExecutor = ttsExecutor;
            ttsExecutor = null;
            stoppingTtsExecutor.shutdownNow();
            // The synthesizer is closed only after the TTS thread has finished with it.
            recognitionStopExecutor.execute(() -> {
                try {
                    // Waits without limit for the interrupted TTS task to end; because
                    // recognitionStopExecutor is serial, recognizer teardown queued below runs
                    // only after the synthesizer is closed.
                    stoppingTtsExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
                closeSynthesizer();
            });
        } else {
            closeSynthesizer();
        }

        feedAdapter.clearDraftText();
        recognizedAdapter.clearDraftText();
        refreshResultViews(false);

        // After teardown, maybeFinalizeRecording runs on the UI thread to start the save.
        stopRecognitionAndReleaseAsync(this::maybeFinalizeRecording);
    }

    /**
     * Polls every 120 ms while translations are outstanding or rows lack text, but only for 2500
     * ms after the stop request; for example, still pending 1000 ms after stop it reposts, and at
     * 2500 ms it saves whatever is present.
     */
    private void maybeFinalizeRecording() {
        if (!isFinalizingRecording || isFinalizeWorkStarted) {
            return;
        }
        long elapsedWaitMs = SystemClock.elapsedRealtime() - finalizeRequestedAtMs;
        if ((pendingTranslationCount > 0 || hasPendingUntranslatedResults()) && elapsedWaitMs < FINALIZE_WAIT_FOR_TRANSLATION_MS) {
            handler.postDelayed(this::maybeFinalizeRecording, 120L);
            return;
        }
        isFinalizeWorkStarted = true;
        recordingFinalizeExecutor.execute(this::finalizeRecordingInternal);
    }

    /**
     * True when any row has non-blank source text and no translation; rows with failed
     * translations keep this true until the wait expires.
     */
    private boolean hasPendingUntranslatedResults() {
        for (Object itemObject : results) {
            SimultaneousBean bean = (SimultaneousBean) itemObject;
            if (bean == null) {
                continue;
            }
            String originalText = bean.getWord();
            String translatedText = bean.getTranslate();
            if (!TextUtils.isEmpty(originalText) && originalText.trim().length() > 0
                    && TextUtils.isEmpty(translatedText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on recordingFinalizeExecutor. The duration is read before recordStartedAtMs is cleared,
     * since getCurrentRecordDurationSeconds returns 0 afterwards.
     */
    private void finalizeRecordingInternal() {
        long durationSeconds = getCurrentRecordDurationSeconds();
        recordStartedAtMs = 0L;

        if (durationSeconds > 0) {
            recordDuration(String.valueOf(durationSeconds));
        }

        // With no usable text the session ends with a toast and the activity finishes without
        // saving a record.
        if (!hasUsableResults()) {
            runOnUiThread(() -> {
                restoreIdleState();
                ToastUtil.showShortToast(getString(R.string.translater_no_content));
                finish();
            });
            return;
        }

        exportedAudioFile = buildExportedAudioFile();
        // The PCM capture is converted to an MP3 in the cache and then copied to private storage;
        // if conversion fails, the record is saved with no audio file.
        if (pcmOutputFile != null && pcmOutputFile.exists() && exportedAudioFile != null) {
            try {
                PcmToMp3.convertAudioFiles(pcmOutputFile.getAbsolutePath(), exportedAudioFile.getAbsolutePath());
                exportedAudioFile = persistRecordingFile(exportedAudioFile);
            } catch (IOException exception) {
                exportedAudioFile = null;
            }
        }

        final String finalDuration = String.valueOf(durationSeconds);
        // The whole results list is stored as JSON content, and the source language is passed
        // where the save calls take their translate argument.
        final String finalTxResult = new Gson().toJson(results);
        // Upload setting "0" keeps the record on the device only; any other value tries the server
        // first.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, ""))) {
            final String localPath = exportedAudioFile != null ? exportedAudioFile.getAbsolutePath() : "";
            runOnUiThread(() -> saveAudioDataLocally(localPath, addressString, finalTxResult, language, finalDuration));
            return;
        }

        runOnUiThread(() -> uploadAudio(exportedAudioFile, addressString, finalTxResult, language, finalDuration));
    }

    /**
     * Without an audio file the record is saved locally with an empty path; with one, a response
     * whose code is "1" opens the server record by its id, and any other reply, parse error or
     * failure saves locally instead.
     */
    private void uploadAudio(File audioFile, String poi, String content, String translate, String duration) {
        if (audioFile == null || !audioFile.exists()) {
            saveAudioDataLocally("", poi, content, translate, duration);
            return;
        }
        UploadAudio.uploadAudio(audioFile, poi, content, translate, duration, "", "3",
                new PZHttpCallBack() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if ("1".equals(jsonObject.optString("code"))) {
                                String recordId = jsonObject.optString("id");
                                runOnUiThread(() -> openRecordPage(recordId, duration, ""));
                                return;
                            }
                        } catch (JSONException exception) {
                        }
                        runOnUiThread(() -> saveAudioDataLocally(audioFile.getAbsolutePath(), poi, content,
                                translate, duration));
                    }

                    @Override
                    public void fail(String error) {
                        runOnUiThread(() -> saveAudioDataLocally(audioFile.getAbsolutePath(), poi, content,
                                translate, duration));
                    }
                });
    }

    /**
     * Records live as one JSON RecordBean under a per-user key; the new record is put first, and
     * its id is the count after adding, so with four saved records it gets "5".
     */
    private void saveAudioDataLocally(String audioPath, String poi, String content, String translate, String duration) {
        try {
            String savedRecords = PZInfoUtils.getInstance().getInfo(
                    PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), "");
            RecordBean recordBean;

            if (TextUtils.isEmpty(savedRecords)) {
                recordBean = new RecordBean();
            } else {
                recordBean = new Gson().fromJson(savedRecords, RecordBean.class);
            }
            if (recordBean == null) {
                recordBean = new RecordBean();
            }
            List<Records> recordsList = recordBean.getRecords();
            if (recordsList == null) {
                recordsList = new ArrayList<>();
            }

            Records record = new Records();
            record.setId(recordsList.isEmpty() ? "1" : String.valueOf(recordsList.size() + 1));
            record.setClientCode("1");
            record.setUserid(PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""));
            record.setPoi(poi);
            record.setPath(audioPath);
            record.setContent(content);
            record.setTranslate(translate);
            record.setDuration(duration);
            record.setPhoneNo("");
            record.setAudioType("3");
            record.setContentWithRoles("");
            record.setSummary("");
            record.setTime(String.valueOf(System.currentTimeMillis()));

            recordsList.add(0, record);
            recordBean.setCode("1");
            recordBean.setRecords(recordsList);

            PZInfoUtils.getInstance().saveInfo(
                    PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName),
                    new Gson().toJson(recordBean));
            openRecordPage(record.getId(), duration, record.getTime());
        } catch (Exception exception) {
            restoreIdleState();
        }
    }

    /**
     * Clears the finalizing flag before leaving; when the plan limit asked for an upgrade prompt,
     * either dialog choice opens the record page, the second also opens the membership page chosen
     * by Constants.versions, and the activity finishes either way.
     */
    private void openRecordPage(String id, String duration, String time) {
        Intent intent = buildRecordPageIntent(id, time, duration);
        isFinalizingRecording = false;
        if (pendingUpgradeDialogAfterSave) {
            pendingUpgradeDialogAfterSave = false;
            SvipUpgradeDialog.show(SimultaneousOptimizedActivity.this,
                    () -> {
                        startActivity(intent);
                        finish();
                    },
                    () -> {
                        startActivity(intent);
                        startActivity(new Intent(SimultaneousOptimizedActivity.this,
                                Constants.versions.equals("China") ? MemberActivity.class : GoogleMemberActivity.class));
                        finish();
                    });
            return;
        }
        startActivity(intent);
        finish();
    }

    /**
     * The list is copied into a new ArrayList for the parcel extra; an empty time falls back to
     * now and an empty duration to "0".
     */
    private Intent buildRecordPageIntent(String id, String time, String duration) {
        Intent intent = new Intent(SimultaneousOptimizedActivity.this, SimultaneousRecordActivity.class);
        intent.putExtra("id", id == null ? "" : id);
        intent.putExtra("model", "3");
        intent.putExtra("summary", "");
        intent.putExtra("ContentWith", "0");
        intent.putExtra("translate", TextUtils.isEmpty(language) ? "" : language);
        intent.putExtra("file", exportedAudioFile == null ? "" : exportedAudioFile.getAbsolutePath());
        intent.putExtra("poi", TextUtils.isEmpty(addressString) ? "" : addressString);
        intent.putExtra("duration", TextUtils.isEmpty(duration) ? "0" : duration);
        intent.putExtra("Time", TextUtils.isEmpty(time) ? String.valueOf(System.currentTimeMillis()) : time);
        intent.putParcelableArrayListExtra("arrayList", new ArrayList<>(results));
        return intent;
    }

    /**
     * A row counts when either its source text or its translation is non-blank.
     */
    private boolean hasUsableResults() {
        if (results.isEmpty()) {
            return false;
        }
        for (Object itemObject : results) {
            SimultaneousBean bean = (SimultaneousBean) itemObject;
            if (bean == null) {
                continue;
            }
            String originalText = bean.getWord();
            String translatedText = bean.getTranslate();
            if (!TextUtils.isEmpty(originalText) && !originalText.trim().isEmpty()) {
                return true;
            }
            if (!TextUtils.isEmpty(translatedText) && !translatedText.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty or punctuation-only drafts are discarded; otherwise the draft becomes a row through
     * the same path as recognizer results, and its text is remembered so an identical final result
     * is dropped once.
     */
    private void submitDraftRecognitionIfNeeded() {
        String draftText = currentDraftRecognitionText == null ? "" : currentDraftRecognitionText.trim();
        if (TextUtils.isEmpty(draftText) || draftText.matches("^[\\p{Punct}\\s]+$")) {
            currentDraftRecognitionText = "";
            return;
        }
        currentDraftRecognitionText = "";
        handleRecognizedText(draftText, "", "");
        lastPromotedDraftText = draftText;
    }

    /**
     * Used after a failed save or an empty session; it re-enables the button and reloads the time
     * limit, and assumes isRecording is already false.
     */
    private void restoreIdleState() {
        isFinalizingRecording = false;
        isFinalizeWorkStarted = false;
        pendingTranslationCount = 0;
        finalizeRequestedAtMs = 0L;
        currentDraftRecognitionText = "";
        lastPromotedDraftText = "";
        pendingUpgradeDialogAfterSave = false;
        recordBt.setEnabled(true);
        recordBt.setImageResource(R.drawable.link_item);
        refreshRecordLimitConfig();
    }

    /**
     * Ends a session at once without saving anything, as used when a start fails and when the
     * activity stops for good or is destroyed.
     */
    private void stopRecordingSession(boolean resetFinalizeStateImmediately) {
        isRecording = false;
        isFinalizingRecording = false;
        pendingUpgradeDialogAfterSave = false;
        dismissCountdownPopup();
        recordStartedAtMs = 0L;
        recordBt.setImageResource(R.drawable.link_item);
        recordBt.setEnabled(true);
        handler.removeCallbacks(timerRunnable);
        feedAdapter.clearDraftText();
        recognizedAdapter.clearDraftText();
        refreshResultViews(false);
        stopRecognitionAndReleaseAsync(null);
        if (!resetFinalizeStateImmediately) {
            refreshRecordLimitConfig();
        }
    }

    /**
     * Teardown runs on the serial stop executor because it blocks on SDK calls; the optional
     * follow-up runs on the UI thread afterwards.
     */
    private void stopRecognitionAndReleaseAsync(Runnable afterStopped) {
        recognitionStopExecutor.execute(() -> {
            stopRecognitionAndReleaseInternal();
            if (afterStopped != null) {
                runOnUiThread(afterStopped);
            }
        });
    }

    /**
     * The manual-stop flag is set before anything is torn down, so events raised by stopping the
     * recognizers do not schedule a restart.
     */
    private void stopRecognitionAndReleaseInternal() {
        isManuallyStoppingRecognition = true;
        synchronized (recognizerRestartLock) {
            isRecognizerRestarting = false;
        }
        // Clearing the restart window means the next session starts with a fresh allowance of two
        // restarts.
        resetRecognizerRestartState();
        destroyBudsAsrRecognizer();
        try {
            if (speechRecognizer != null) {
                // Blocks until Azure has stopped before closing; any failure is ignored so the
                // Tencent client and the microphone are still released.
                speechRecognizer.stopContinuousRecognitionAsync().get();
                speechRecognizer.close();
                speechRecognizer = null;
            }
        } catch (Exception exception) {
        }
        try {
            if (aaiClient != null) {
                aaiClient.stopAudioRecognize();
                aaiClient.release();
            }
        } catch (Exception exception) {
        } finally {
            // A fresh client is prepared for the next session unless GDPR mode is active.
            if (!"1".equals(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, ""))) {
                int appId = PZInfoUtils.getInstance().parseIntSafe(TENCENT_APP_ID, 0);
                if (appId > 0) {
                    aaiClient = new AAIClient(SimultaneousOptimizedActivity.this,
                            appId,
                            0,
                            TENCENT_SECRET_ID,
                            new LocalCredentialProvider(TENCENT_SECRET_KEY));
                }
            } else {
                aaiClient = null;
            }
        }
        // The microphone stream is closed last, after the recognizer that reads from it has
        // stopped.
        releaseMicrophoneStream();
    }

    /**
     * Each call closes the previous stream and writes to the same per-user PCM file name in the
     * external cache, or the internal cache when external storage is unavailable.
     */
    private MicrophoneStream createMicrophoneStream() {
        releaseMicrophoneStream();
        microphoneStream = new MicrophoneStream(SimultaneousOptimizedActivity.this);
        microphoneStream.setWaveView(waveView);
        File recordingCacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        pcmOutputFile = new File(recordingCacheDir,
                PZInfoUtils.getInstance().appendUserIdSuffix("optimized_recorded") + ".pcm");
        microphoneStream.setOutputFile(pcmOutputFile);
        return microphoneStream;
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    /**
     * Also clears the remembered language, so the next synthesis task builds a new synthesizer.
     */
    private void closeSynthesizer() {
        if (sharedSynthesizer != null) {
            try {
                sharedSynthesizer.close();
            } catch (Exception exception) {
            }
            sharedSynthesizer = null;
            lastSynthesisLanguage = null;
        }
    }

    private void dismissCountdownPopup() {
        if (countdownPopup != null) {
            countdownPopup.dismiss();
        }
    }

    /**
     * The "auto" check ignores case, so "AUTO" also falls back; translation needs a concrete
     * source language.
     */
    private String normalizeStoredLanguage(String storedLanguage, String fallbackLanguage) {
        if (TextUtils.isEmpty(storedLanguage) || AUTO_DETECT_LANGUAGE.equalsIgnoreCase(storedLanguage)) {
            return fallbackLanguage;
        }
        return storedLanguage;
    }

    /**
     * Records the pair in use at a recording start; hasLanguageSelectionChangedSinceLastConfirm
     * compares against it.
     */
    private void saveConfirmedLanguageSelection() {
        PZInfoUtils.getInstance().saveInfo(Constants.simultaneous_optimized_last_confirm_recognition_language, language);
        PZInfoUtils.getInstance().saveInfo(Constants.simultaneous_optimized_last_confirm_translation_language, translateLanguage);
        languageSelectionDirty = false;
    }

    /**
     * SVIP wins with 60 minutes; a VIP with a positive single_max_duration gets that many seconds,
     * for example 1800 becomes 1,800,000 ms; everyone else gets 10 minutes.
     */
    private void refreshRecordLimitConfig() {
        vipStatus = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "0");
        svipStatus = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0");
        long singleMaxDuration = parseLongSafely(
                PZInfoUtils.getInstance().getInfo(Constants.single_max_duration, "0"),
                0L);
        if (!"0".equals(svipStatus)) {
            maxRecordDurationMillis = SVIP_MAX_DURATION_MS;
        } else if (!"0".equals(vipStatus) && singleMaxDuration > 0L) {
            maxRecordDurationMillis = singleMaxDuration * 1000L;
        } else {
            maxRecordDurationMillis = FREE_USER_MAX_DURATION_MS;
        }
    }

    /**
     * Called from SDK threads. The lock makes the restarting check and the attempt counting
     * atomic, so two events cannot both schedule a restart.
     */
    private void scheduleRecognizerRestart(String reason) {
        if (!isRecording || isManuallyStoppingRecognition || isFinishing() || isDestroyed()) {
            return;
        }

        synchronized (recognizerRestartLock) {
            if (isRecognizerRestarting) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // A window older than 12 s, or none at all, starts a new window with zero attempts;
            // two attempts within one window exhaust it.
            if (recognizerRestartWindowStartedAtMs <= 0L
                    || now - recognizerRestartWindowStartedAtMs > RECOGNIZER_RESTART_WINDOW_MS) {
                recognizerRestartWindowStartedAtMs = now;
                recognizerRestartAttempts = 0;
            }
            if (recognizerRestartAttempts >= MAX_RECOGNIZER_RESTART_ATTEMPTS) {
                runOnUiThread(() -> ToastUtil.showShortToast(getString(R.string.translater_no_content)));
                return;
            }
            isRecognizerRestarting = true;
            recognizerRestartAttempts++;
        }
        // Pacing uses wall-clock time because lastRecognizerStartAtMs is set from
        // currentTimeMillis in record.
        long restartInterval = System.currentTimeMillis() - lastRecognizerStartAtMs;
        long restartDelay = RECOGNIZER_RESTART_DELAY_MS;
        if (restartInterval < RECOGNIZER_MIN_RESTART_INTERVAL_MS) {
            restartDelay += RECOGNIZER_MIN_RESTART_INTERVAL_MS - restartInterval;
        }
        // The restart runs on the main handler after the computed delay, so record blocks the main
        // thread until the session starts.
        handler.postDelayed(() -> retryRecognitionNow(reason), restartDelay);
    }

    private void resetRecognizerRestartState() {
        synchronized (recognizerRestartLock) {
            recognizerRestartAttempts = 0;
            recognizerRestartWindowStartedAtMs = 0L;
        }
    }

    /**
     * Conditions are rechecked at run time, since the session may have ended during the delay.
     */
    private void retryRecognitionNow(String reason) {
        boolean restartFailed = false;
        try {
            if (!isRecording || isManuallyStoppingRecognition || isFinishing() || isDestroyed()) {
                return;
            }
            record(language);
        } catch (Exception exception) {
            restartFailed = true;
        } finally {
            // The restarting flag is cleared before any rescheduling, because
            // scheduleRecognizerRestart returns early while it is set.
            synchronized (recognizerRestartLock) {
                isRecognizerRestarting = false;
            }
        }
        if (restartFailed) {
            scheduleRecognizerRestart(reason);
        }
    }

    /**
     * The timestamp in the name keeps each export separate from earlier ones in the same cache
     * directory.
     */
    private File buildExportedAudioFile() {
        File exportDirectory = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        if (exportDirectory == null) {
            return null;
        }
        return new File(exportDirectory,
                PZInfoUtils.getInstance().appendUserIdSuffix("optimized_recorded_" + System.currentTimeMillis()) + ".mp3");
    }

    /**
     * Copies the file into a "recordings" folder in app-specific storage and leaves the cached
     * copy in place; any failure, including not being able to create the folder, returns the
     * source file so the record still points at real audio.
     */
    private File persistRecordingFile(File sourceFile) {
        if (sourceFile == null || !sourceFile.exists()) {
            return sourceFile;
        }
        File privateDirectory = getExternalFilesDir(null);
        File recordingsDirectory = privateDirectory != null
                ? new File(privateDirectory, "recordings")
                : new File(getFilesDir(), "recordings");
        if (!recordingsDirectory.exists() && !recordingsDirectory.mkdirs()) {
            return sourceFile;
        }
        File targetFile = new File(recordingsDirectory, sourceFile.getName());
        if (sourceFile.getAbsolutePath().equals(targetFile.getAbsolutePath())) {
            return sourceFile;
        }
        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return targetFile;
        } catch (IOException exception) {
            return sourceFile;
        }
    }

    /**
     * Returns 0 when no recording has started, and at least 1 otherwise, so a 400 ms recording
     * reports 1 second.
     */
    private long getCurrentRecordDurationSeconds() {
        if (recordStartedAtMs <= 0L) {
            return 0L;
        }
        return Math.max(1L, (System.currentTimeMillis() - recordStartedAtMs) / 1000L);
    }

    /**
     * Hours appear only when nonzero: 65,000 ms gives "01:05" and 3,725,000 ms gives "01:02:05";
     * Locale.US keeps Latin digits whatever the device language.
     */
    private String formatElapsedTime(long elapsedMs) {
        long totalSeconds = elapsedMs / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * The quota check applies only when freeRecordDate is "0" and a remaining time of zero or more
     * is stored; the default "-1" skips it. For example, 120 s remaining stops the recording at
     * 120,000 ms elapsed.
     */
    private boolean checkRecordingTimeLimit(long elapsedMs) {
        if (!isRecording || isFinalizingRecording) {
            return false;
        }

        String freeRecordDate = PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0");
        long recordRestSeconds = parseLongSafely(
                PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"),
                -1L);
        if ("0".equals(freeRecordDate) && recordRestSeconds >= 0L && elapsedMs >= recordRestSeconds * 1000L) {
            ToastUtil.showShortToast(getString(R.string.record_time_finish));
            requestStopAndFinalize(false);
            return true;
        }

        // Reaching the plan limit stops and saves, and asks for the upgrade dialog only for VIP
        // users without SVIP.
        if (maxRecordDurationMillis > 0 && elapsedMs >= maxRecordDurationMillis) {
            ToastUtil.showShortToast(getString(R.string.VIP_record));
            boolean shouldOpenVipUpgradeDialog = !"0".equals(vipStatus) && "0".equals(svipStatus);
            requestStopAndFinalize(shouldOpenVipUpgradeDialog);
            return true;
        }
        return false;
    }

    private long parseLongSafely(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    private boolean isValidRecognitionText(String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty();
    }

    /**
     * Returns an empty string, which means use Azure, in GDPR mode or when the language has no
     * Tencent code. For the five listed country codes only zh-CN and en-US use Tencent; elsewhere
     * any mapped language does.
     */
    private String resolveTencentLanguage() {
        if ("1".equals(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, ""))) {
            return "";
        }
        String transnLanguage = PZInfoUtils.getInstance().TxLanguage(language);
        if (TextUtils.isEmpty(transnLanguage)) {
            return "";
        }

        boolean isWSCountry = Arrays.asList("DE", "IT", "ES", "FR", "UK")
                .contains(PZInfoUtils.getInstance().getInfo(Constants.JieCountry, ""));
        boolean isDefaultLanguage = "zh-CN".equals(language) || "en-US".equals(language);

        return ((isWSCountry && isDefaultLanguage) || (!isWSCountry && !TextUtils.isEmpty(transnLanguage)))
                ? transnLanguage
                : "";
    }

    /**
     * The data source records the microphone, feeds the wave view and writes the PCM capture to
     * the per-user file that finalization converts.
     */
    public void txRecord(String language) {
        DemoAudioRecordDataSource demoAudioRecordDataSource = new DemoAudioRecordDataSource(false, false, SimultaneousOptimizedActivity.this);
        demoAudioRecordDataSource.setWaveView(waveView);
        File recordingCacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        pcmOutputFile = new File(recordingCacheDir,
                PZInfoUtils.getInstance().appendUserIdSuffix("optimized_recorded") + ".pcm");
        demoAudioRecordDataSource.setOutputFile(pcmOutputFile);

        // Voice activity detection is on with an 800 ms silence gap, so the engine closes a
        // segment after each pause and reports it through onSegmentSuccess.
        AudioRecognizeRequest audioRecognizeRequest = new AudioRecognizeRequest
                .Builder()
                .pcmAudioDataSource(demoAudioRecordDataSource)
                .setEngineModelType(language)
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(0)
                .setNeedvad(1)
                .setWordInfo(1)
                .setNoiseThreshold(1.0F)
                .setVadSilenceTime(800)
                .build();

        AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(true)
                .setSilentDetectTimeOutAutoStop(false)
                .audioFlowSilenceTimeOut(500)
                .minVolumeCallbackTime(80)
                .build();
        if (aaiClient == null) {
            return;
        }
        // Recognition starts on a separate thread so the main thread does not run
        // startAudioRecognize.
        new Thread(() -> aaiClient.startAudioRecognize(audioRecognizeRequest,
                audioRecognizeResultListener,
                audioRecognizeStateListener,
                configuration)).start();
    }

    private void destroyBudsAsrRecognizer() {
        if (budsAsrRecognizer != null) {
            budsAsrRecognizer.destroy();
            budsAsrRecognizer = null;
        }
    }

    /**
     * Sends two usage reports; only the second is read, and on code "1" its restTime becomes the
     * stored remaining quota that checkRecordingTimeLimit uses next session, with an Event("1")
     * posted to announce the change.
     */
    public void recordDuration(String duration) {
        PZHttpManager.getInstance().funcSummary("1", duration, new PZHttpCallBack() {
            @Override
            public void success(String json) {
            }

            @Override
            public void fail(String error) {
            }
        });
        PZHttpManager.getInstance().recordDuration(duration, "0", "2", new PZHttpCallBack() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("1".equals(jsonObject.getString("code"))) {
                        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, jsonObject.getString("restTime"));
                        EventBus.getDefault().post(new Event("1"));
                    }
                } catch (JSONException exception) {
                }
            }

            @Override
            public void fail(String error) {
            }
        });
    }

    @Override
    public void onConnected() {
        isTranWs = true;
    }

    /**
     * Every WebSocket answer, even an empty one, lowers the pending count; empty text leaves the
     * row untranslated.
     */
    @Override
    public void onResult(int index, String translationId, String result, String traceId) {
        handleTranslatedText(result, index);
        decrementPendingTranslationCount();
    }

    /**
     * Only a "not connected" error for a valid row falls back to HTTP; the pending count is kept
     * because doRemoteTranslate lowers it later, and isTranWs turns false so later requests also
     * use HTTP until the socket reconnects.
     */
    @Override
    public void onError(Integer index, String message) {
        if ("WebSocket not connected".equals(message) && index != null && index >= 0 && index < results.size()) {
            isTranWs = false;
            SimultaneousBean bean = results.get(index);
            if (!TextUtils.isEmpty(bean.getWord())) {
                doRemoteTranslate(bean.getWord(), language, translateLanguage, index);
                return;
            }
        }
        decrementPendingTranslationCount();
    }

    @Override
    public void onErrorText(Integer id, String code, String msg, String traceId) {
    }

    /**
     * Closing or failing the socket switches later translations to HTTP.
     */
    @Override
    public void onClosed(int code, String reason) {
        isTranWs = false;
    }

    @Override
    public void onFailure() {
        isTranWs = false;
    }

    @Override
    public void onLog(String message) {
    }

    /**
     * Reloads the plan limit, which may have changed on another screen, and reconnects the
     * translation socket on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshRecordLimitConfig();
        if (ws != null) {
            ws.connect();
        }
    }

    @Override
    public void onStop() {
        // Teardown happens only when the activity is really finishing, not when it is merely in
        // the background or being recreated.
        super.onStop();
        if (isFinishing() && !isChangingConfigurations()) {
            stopRecordingSession(true);
            if (ws != null) {
                ws.close();
            }
            isTranWs = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simultaneous_optimized);
        // Default Azure credentials are written only when the shared ones are empty, so any values
        // already configured are kept.
        if (Constants.speechSubscriptionKey.isEmpty() || Constants.serviceRegion.isEmpty()) {
            Constants.speechSubscriptionKey = "YOUR_AZURE_SPEECH_KEY";
            Constants.serviceRegion = "eastasia";
        }
        CalleNiaStop();
        Constants.mdm_open = true;
        Constants.Ai_open = true;
        speechConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(
                Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        // The initial token refresh runs off the main thread and only when no token is cached or
        // the cached one is due.
        if (AzureIssueTokenHelper.getCachedIssueToken(false) == null
                || AzureIssueTokenHelper.shouldRefreshToken(false)) {
            new Thread(() -> AzureIssueTokenHelper.refreshSpeechAuthorizationToken(speechConfig, null, false),
                    "OptimizedAzureTokenInit").start();
        }
        azureTokenRefreshHandler.postDelayed(azureTokenRefreshRunnable, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);
        audioPlayer = new BAudioPlayer();
        volumeChecker = new VolumeChecker(this);
        // Views must be bound before the adapters and listeners, and the adapters must exist
        // before initState, which updates the empty state and builds the Tencent client.
        bindViews();
        bindAdapters();
        initTranslateClient();
        initAudioPlayer();
        initWaveView();
        initState();
        bindListeners();
    }

    /**
     * A denial only shows a toast, and a grant does nothing further; recording starts on the next
     * tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the on-screen back button, so a recording
        // is saved rather than discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Token refresh is cancelled first so it cannot run on a released SpeechConfig.
        super.onDestroy();
        azureTokenRefreshHandler.removeCallbacksAndMessages(null);
        stopRecordingSession(true);
        dismissCountdownPopup();
        stopCurrentPlayback();
        closeSynthesizer();
        if (ttsExecutor != null) {
            ttsExecutor.shutdownNow();
            ttsExecutor = null;
        }
        // The client release is queued behind the teardown that stopRecordingSession submitted;
        // shutdown still lets both queued tasks run, while pending save work is cancelled.
        recognitionStopExecutor.execute(() -> {
            if (aaiClient != null) {
                try {
                    aaiClient.release();
                } catch (Exception exception) {
                }
                aaiClient = null;
            }
        });
        recognitionStopExecutor.shutdown();
        recordingFinalizeExecutor.shutdownNow();
        if (audioPlayer != null) {
            audioPlayer.releaseMediaPlayer();
            audioPlayer = null;
        }
        if (ws != null) {
            ws.close();
            ws = null;
        }
        // Removing every main-handler callback also cancels pending restarts, timer ticks and
        // finalize polls.
        handler.removeCallbacksAndMessages(null);
        Constants.mdm_open = false;
        Constants.Ai_open = false;
    }
}
