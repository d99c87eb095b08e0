/*
 * Runs a two-way spoken conversation. A tap on the record button passes permission, activation and
 * headset checks, then starts one recognition engine: the buds WebSocket recognizer if it is
 * enabled and supports the left language, else Tencent if a client exists and the language maps to
 * a model, else the Azure two-language recognizer. A 500 ms tick loop on the main handler updates
 * the clock and ends the session when the stored quota or the free-user cap is reached. Each final
 * sentence reaches cuttingLanguage, which numbers it with simultaneousPost, adds a row and fills
 * in the translation when it arrives. The static bridges let helper runnables and listeners reach
 * private members.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.BilingSpeechAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.BudsAsrWebSocketRecognizer;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.databinding.ActivityBilingSimultaneousBinding;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.model.AudioRecognizeRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Face-to-face bilingual conversation: one recognizer listens for both languages, detects which
 * one was spoken and translates each sentence into the other; the phone user's rows and the
 * headset user's rows are shown on opposite sides.
 */
public class BilingSimultaneousActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = "BilingSimultaneous";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * 10 × 60 × 1000 = 600000 ms, checked in tickTimer only while User_Pay is "0".
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;

    /**
     * Bound to the main looper, so tickTimer runs on the UI thread and may set the timer text
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityBilingSimultaneousBinding binding;
    private BilingSpeechAdapter messageAdapter;
    private MultiLanguageSpeechRecognizer recognizer;
    private BudsAsrWebSocketRecognizer budsRecognizer;
    private AAIClient aaiClient;
    /** Names the language of the sentences the buds and Tencent recognizers give without one. */
    private final LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();

    /** Read by the recognition callbacks. */
    public int simultaneousPost = 0;
    public int translatingPosition = -1;
    public int translator = 0;
    /**
     * Public flag returned by ifDetecting; this class only reads it.
     */
    public boolean Boolean = false;
    public String TranslatedText = "";
    public String mergedText = "";
    private boolean ifSoundHere = false;
    private boolean isRecording = false;
    /**
     * The base for both the displayed clock and the seconds reported when recording stops.
     */
    private long recordStartedAtMs = 0L;
    private String leftLanguage = "zh-CN";
    private String rightLanguage = "en-US";

    /**
     * The same instance is posted in startRecording, reposted at the end of tickTimer and removed
     * in stopRecording, so all three must use this field for removeCallbacks to end the loop.
     */
    private final Runnable timerRunnable = new BilingActionRunnable(this, 3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBilingSimultaneousBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Saved language choices override the defaults, falling back to the string resources.
        leftLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        rightLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language));
        binding.TvBlueL.setText(PZInfoUtils.getInstance().getLanguageName(this, leftLanguage));
        binding.TvBlueR.setText(PZInfoUtils.getInstance().getLanguageName(this, rightLanguage));
        messageAdapter = new BilingSpeechAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(messageAdapter);
        messageAdapter.bindRecyclerView(binding.recyclerView);
        binding.ivBack.setOnClickListener(this);
        binding.recordBt.setOnClickListener(this);
        binding.LvBlueCut.setOnClickListener(this);
        // The Tencent engine is used where its account is set, as on the one-way screen.
        int appId = PZInfoUtils.getInstance().parseIntSafe(SimultaneousOptimizedActivity.TENCENT_APP_ID, 0);
        // A stored GDPRus of "1" also leaves aaiClient null, so startRecording never picks the
        // Tencent engine.
        if (appId > 0 && !"1".equals(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, ""))) {
            aaiClient = new AAIClient(this, appId, 0, SimultaneousOptimizedActivity.TENCENT_SECRET_ID,
                    new LocalCredentialProvider(SimultaneousOptimizedActivity.TENCENT_SECRET_KEY));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.recordBt) {
            toggleRecordingTask(this);
        } else if (id == R.id.LvBlueCut) {
            // Swapping is refused while recording because the running engine was built with the
            // old pair.
            if (isRecording) {
                return;
            }
            // Example: left zh-CN and right en-US become left en-US and right zh-CN, and both
            // labels are redrawn.
            String left = leftLanguage;
            leftLanguage = rightLanguage;
            rightLanguage = left;
            binding.TvBlueL.setText(PZInfoUtils.getInstance().getLanguageName(this, leftLanguage));
            binding.TvBlueR.setText(PZInfoUtils.getInstance().getLanguageName(this, rightLanguage));
        }
    }

    // ---- recording ----

    private void toggleRecording() {
        // A second tap on the record button stops the session.
        if (isRecording) {
            stopRecording();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This call ends here; recording starts only on a later call once the permission is
            // held.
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
        // Only "0" and "2" block; any other state goes on to start recording.
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postBleEvent("9");
            return;
        }
        if ("2".equals(usingState)) {
            postBleEvent("8");
            return;
        }
        startRecording();
    }

    private void startRecording() {
        // Set before the first tick is posted, because tickTimer returns at once while isRecording
        // is false.
        isRecording = true;
        recordStartedAtMs = System.currentTimeMillis();
        binding.recordBt.setImageResource(R.drawable.link_item2);
        binding.timerTv.setText("00:00");
        handler.post(timerRunnable);
        // Engine order: buds first, then Tencent, then Azure; each branch returns so only one
        // engine runs per session.
        if (BudsAsrWebSocketRecognizer.isSeaNodeEnabled() && BudsAsrWebSocketRecognizer.isSupportedLanguage(leftLanguage)) {
            budsRecognizer = new BudsAsrWebSocketRecognizer(this, leftLanguage, new BudsRecognitionCallback(this));
            budsRecognizer.startRecognition();
            return;
        }
        String txLanguage = PZInfoUtils.getInstance().TxLanguage(leftLanguage);
        // An empty model name means TxLanguage has no Tencent model for the left language, so
        // Azure is used instead.
        if (aaiClient != null && !txLanguage.isEmpty()) {
            AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new DemoAudioRecordDataSource(false, false, this))
                    .setEngineModelType(txLanguage)
                    .setNeedvad(1)
                    .setVadSilenceTime(800)
                    .build();
            // The request is started on a worker thread, off the UI thread.
            new Thread(() -> aaiClient.startAudioRecognize(request, new TencentResultListener(this), null, null)).start();
            return;
        }
        // A cached issue token is preferred, and AuthTokenFetcher lets the recognizer request a
        // new one; without a cached token the subscription key and region are used and no fetcher
        // is given.
        AzureIssueTokenHelper.AzureIssueTokenResult cached = AzureIssueTokenHelper.getCachedIssueToken(false);
        if (cached != null && !TextUtils.isEmpty(cached.token)) {
            recognizer = new MultiLanguageSpeechRecognizer(this, cached.token, cached.region, leftLanguage, rightLanguage,
                    new AuthTokenFetcher(this, 0), new MultiLanguageRecognitionCallback(this));
        } else {
            recognizer = new MultiLanguageSpeechRecognizer(this, Constants.speechSubscriptionKey, Constants.serviceRegion,
                    leftLanguage, rightLanguage, new MultiLanguageRecognitionCallback(this));
        }
        // Only the Azure path drives the wave view.
        recognizer.setWaveView(binding.waveView);
        recognizer.startRecognition();
    }

    private void stopRecording() {
        isRecording = false;
        // Cancels the pending tick, which ends the timer loop.
        handler.removeCallbacks(timerRunnable);
        binding.recordBt.setImageResource(R.drawable.link_item);
        if (recognizer != null) {
            // destroy() alone leaves the microphone recording.
            recognizer.stopRecognition();
            recognizer.destroy();
            recognizer = null;
        }
        if (budsRecognizer != null) {
            budsRecognizer.stopRecognition();
            budsRecognizer.destroy();
            budsRecognizer = null;
        }
        // aaiClient is stopped but kept, so the next session can reuse it.
        if (aaiClient != null) {
            aaiClient.stopAudioRecognize();
        }
        // Whole seconds, truncated: a 59.9 s session reports 59, and one under a second reports
        // nothing.
        long seconds = (System.currentTimeMillis() - recordStartedAtMs) / 1000L;
        if (seconds > 0) {
            PZHttpManager.getInstance().recordDuration(String.valueOf(seconds), "0", "2", new RecordRestCallBack());
        }
    }

    private void postBleEvent(String type) {
        BleEvent event = new BleEvent();
        event.setCode(type);
        EventBus.getDefault().post(event);
    }

    /** Time quota (User_recordRest) and the per-session cap of free and VIP users. */
    private void tickTimer() {
        // Guards against a tick that was already queued when recording stopped.
        if (!isRecording) {
            return;
        }
        long elapsed = System.currentTimeMillis() - recordStartedAtMs;
        long seconds = elapsed / 1000L;
        // Example: 125 s elapsed gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05";
        // Locale.ROOT keeps ASCII digits.
        binding.timerTv.setText(String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        // A missing or non-numeric quota becomes -1, which disables the quota check below.
        long rest = parseLong(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"), -1L);
        // Applies only when User_freeRecordDate is "0" and a quota is set; with rest = 300 it
        // stops once elapsed reaches 300000 ms.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0")) && rest >= 0 && elapsed >= rest * 1000L) {
            ToastUtil.showShortToast(getString(R.string.record_time_finish));
            stopRecording();
            return;
        }
        // Returning without reposting ends the tick loop once a non-paying user reaches 600000 ms.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0")) && elapsed >= FREE_USER_MAX_DURATION_MS) {
            runOnUiThread(new BilingActionRunnable(this, 1));
            return;
        }
        // Half-second ticks keep the shown seconds within 500 ms of real time.
        handler.postDelayed(timerRunnable, 500L);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- recognition results ----

    /**
     * A final sentence: the detected language picks the direction; the row goes to the phone side
     * ("0") for the left language and the headset side ("1") for the right one, then the
     * translation fills it. A sentence without a language (buds, Tencent) has it identified from
     * its text first; this waits for that, so it is called off the main thread.
     */
    public void cuttingLanguage(String text, String languageType) {
        // Null or empty language means the engine gave none, as the buds and Tencent engines do.
        if (TextUtils.isEmpty(languageType)) {
            // The listener fills identified with the ML Kit code and side with the matching full
            // language of this screen.
            StringBuilder identified = new StringBuilder();
            StringBuilder side = new StringBuilder();
            CountDownLatch latch = new CountDownLatch(1);
            languageIdentifier.identifyLanguage(text).addOnSuccessListener(new TranslationSuccessListener(this, identified, text, side, latch));
            try {
                // Waits at most 3 s; only success counts the latch down, so if identification
                // fails or times out, side stays empty and the sentence goes to the left language.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; side may still be empty, which also means the left
                // language.
                Thread.currentThread().interrupt();
            }
            languageType = side.toString();
        }
        // Only an exact match with rightLanguage counts as the right side; example: "en-US" with
        // right en-US gives source en-US, target zh-CN and headset side "1", while any other
        // language goes left.
        boolean fromRight = !TextUtils.isEmpty(languageType) && languageType.equals(rightLanguage);
        String source = fromRight ? rightLanguage : leftLanguage;
        String target = fromRight ? leftLanguage : rightLanguage;
        // Captured before the increment so the new row and the translation callback share one
        // index.
        int index = simultaneousPost;
        String headset = fromRight ? "1" : "0";
        // Clears the text that getMergedVoiceId returns.
        mergedText = "";
        runOnUiThread(() -> {
            // The row starts with an empty translation that onSuccess fills in later.
            messageAdapter.updateOrAppendSentence(text, "", index, headset, source);
            scrollToLatestItem(this);
        });
        simultaneousPost++;
        TranslatorAPI.getInstance().geminiIndexPost(text, source, target, index, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                // The translation goes to the row of its sentence, found by the sentence's index.
                List<BilingSimultaneousBean> rows = messageAdapter.getSentenceList();
                // Searches from the end, where the newest rows are, and stops at the first row
                // with the matching post index.
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (rows.get(i).getPostIndex() == originalIndex) {
                        rows.get(i).setTranslate(translatedText);
                        messageAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure only a toast is shown; the row keeps its empty translation.
                runOnUiThread(() -> ToastUtil.showShortToast(errorMessage));
            }
        });
    }

    /** A partial sentence shown in the row being recognized. */
    public void setConfigure(String text, String translated, int position) {
        // Partial rows carry no side or language; those are set when the final sentence arrives.
        runOnUiThread(() -> messageAdapter.updateOrAppendSentence(text, translated, position, "", ""));
    }

    /** The language ML Kit identified for a sentence (TranslationSuccessListener): the side whose language it is. */
    public static void appendLanguageText(BilingSimultaneousActivity activity, StringBuilder identified, String text, StringBuilder side, CountDownLatch latch, String languageCode) {
        identified.append(languageCode);
        // Example: right en-US and code "en" match the prefix "en-" and give en-US; code "zh", or
        // any unmatched code, gives the left language.
        side.append(activity.rightLanguage.startsWith(languageCode + "-") ? activity.rightLanguage : activity.leftLanguage);
        latch.countDown();
    }

    public boolean isUsefulText(String text) {
        // Null, empty and whitespace-only text are rejected.
        return text != null && !text.trim().isEmpty();
    }

    public void setIfSoundHere(boolean ifSoundHere) {
        this.ifSoundHere = ifSoundHere;
    }

    /**
     * True while idle, the inverse of isRecording.
     */
    public boolean getState() {
        return !isRecording;
    }

    public boolean ifDetecting() {
        return Boolean;
    }

    public WaveView getsBuffer() {
        return binding.waveView;
    }

    public BilingSpeechAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public RecyclerView getMyRecView() {
        return binding.recyclerView;
    }

    public String getMergedVoiceId() {
        return mergedText;
    }

    // ---- bridges called by the helper runnables and listeners ----

    public static void requestAzureTokenFor(BilingSimultaneousActivity activity, MultiLanguageSpeechRecognizer.AuthorizationTokenCallback callback) {
        // fetchIssueTokenSync blocks, so it runs on a new thread, and the callback is invoked on
        // that thread.
        new Thread(() -> {
            AzureIssueTokenHelper.AzureIssueTokenResult result = AzureIssueTokenHelper.fetchIssueTokenSync(false);
            if (result != null && !TextUtils.isEmpty(result.token)) {
                callback.onSuccess(result.token, result.region);
            } else {
                // A null result and an empty token both count as failure.
                callback.onFailure("token unavailable");
            }
        }).start();
    }

    public static void runTranslation(BilingSimultaneousActivity activity, String text, String source, String target, int index, String headset) {
        TranslatorAPI.getInstance().geminiIndexPost(text, source, target, index, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                // Writes the translation into the row with the original index, with the side and
                // source given by the caller.
                activity.messageAdapter.updateOrAppendSentence(text, translatedText, originalIndex, headset, source);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    public static void toggleRecordingTask(BilingSimultaneousActivity activity) {
        activity.toggleRecording();
    }

    /**
     * Starts only when idle, passing through the same checks as a tap.
     */
    public static void startRecordingTask(BilingSimultaneousActivity activity) {
        if (!activity.isRecording) {
            activity.toggleRecording();
        }
    }

    /**
     * Stops only when recording, so the duration is reported once.
     */
    public static void handleRecordingStateTask(BilingSimultaneousActivity activity) {
        if (activity.isRecording) {
            activity.stopRecording();
        }
    }

    /**
     * Both timer bridges run the same tick.
     */
    public static void tickRecordingTimer(BilingSimultaneousActivity activity) {
        activity.tickTimer();
    }

    public static void onTimerTick(BilingSimultaneousActivity activity) {
        activity.tickTimer();
    }

    public static void scrollToLatestItem(BilingSimultaneousActivity activity) {
        int count = activity.messageAdapter.getItemCount();
        if (count > 0) {
            // The newest row is the last one; an empty list does not scroll.
            activity.binding.recyclerView.scrollToPosition(count - 1);
        }
    }

    /** The session cap was reached: recording stops and the membership offer is shown. */
    public static void handleVipLimitReached(BilingSimultaneousActivity activity) {
        ToastUtil.showShortToast(activity.getString(R.string.VIP_record));
        activity.stopRecording();
        showVipDialog(activity);
    }

    public static void showVipDialog(BilingSimultaneousActivity activity) {
        // The first action does nothing; the second is BilingTaskRunnable in mode 0.
        com.dalvetro.nebulabuds.utils.SvipUpgradeDialog.show(activity, () -> {
        }, new BilingTaskRunnable(activity, 0));
    }

    public static void saveVipRecord(BilingSimultaneousActivity activity) {
        activity.stopRecording();
    }

    public static void saveAndOpenMember(BilingSimultaneousActivity activity) {
        activity.stopRecording();
        openMembershipPage(activity);
    }

    public static void openMembershipPage(BilingSimultaneousActivity activity) {
        // The "China" build opens MemberActivity; any other opens GoogleMemberActivity.
        activity.startActivity(new Intent(activity, Constants.versions.equals("China") ? MemberActivity.class : GoogleMemberActivity.class));
    }

    public static void showRecordingHint(BilingSimultaneousActivity activity) {
        ToastUtil.showShortToast(activity.getString(R.string.audio_to));
    }

    public static void showRecordHintWindow(BilingSimultaneousActivity activity) {
        showRecordingHint(activity);
    }

    public static void destroyTipWindows(BilingSimultaneousActivity activity) {
    }

    @Override
    public void onDestroy() {
        // Stopping here releases the engines and reports the session length before the screen goes
        // away.
        if (isRecording) {
            stopRecording();
        }
        // A null token removes every pending callback and message, including the timer tick.
        handler.removeCallbacksAndMessages(null);
        // Releases the ML Kit identifier, which later identifyLanguage calls can no longer use.
        languageIdentifier.close();
        super.onDestroy();
    }
}
