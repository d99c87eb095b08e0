/*
 * Cross-app bilingual conversation in which one MultiLanguageSpeechRecognizer listens for both the
 * left and the right language, started by the record button, an A6 command, or an auto-start
 * intent extra. Partial text fills the row at the current sentence index. A final sentence fixes
 * that row, advances the index, and sends the text to TranslatorAPI in the other side's language.
 * The translation is written back to the row with the matching index, synthesized as raw PCM on a
 * single-thread executor, and queued in BilAudioPlayer with a channel chosen by the speaker's
 * side. A 500 ms main-handler timer updates the clock and enforces the quota and the free-user
 * cap. Stopping waits one second before the recognizer is destroyed.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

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

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.BilingSpeechAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.MultiLanguageSpeechRecognizer;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.databinding.ActivityBilingSimultaneousBinding;
import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.RecordRestCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;
import com.dalvetro.nebulabuds.utils.SvipUpgradeDialog;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Cross-app bilingual conversation with the A6 button: one recognizer listens for both languages;
 * each sentence is shown on its speaker's side with its translation, and the translation is
 * spoken into the ear of the other side (left channel for the left language, right for the right).
 */
public class AcrossBilingSimultaneousActivity extends BaseActivity implements View.OnClickListener {
    public final String TAG = "AcrossBilingSimultaneous";
    public static final String EXTRA_AUTO_START_RECORDING = "extra_auto_start_recording";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * 10 × 60 × 1000 = 600000 ms, the longest single session allowed while User_Pay is "0".
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;
    /**
     * The time between stopRecognition() and destroy(), during which the recognizer can still
     * deliver a final sentence.
     */
    private static final long STOP_FINALIZE_DELAY_MS = 1000L;

    /** Read by MainActivity to route the A6 record commands to the page the user opened last. */
    private static volatile long a6CommandPageActiveAt = 0L;
    /**
     * Volatile because another class reads these flags, possibly off the main thread, while this
     * page writes them on the main thread.
     */
    private static volatile boolean a6CommandPageActive = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Synthesis runs on one worker thread, so translations are synthesized in the order their
     * callbacks arrive and do not block the UI thread.
     */
    private final ExecutorService ttsExecutor = Executors.newSingleThreadExecutor();
    private ActivityBilingSimultaneousBinding binding;
    private BilingSpeechAdapter speechAdapter;
    private BilAudioPlayer bilAudioPlayer;
    private MultiLanguageSpeechRecognizer recognizer;
    private boolean isRecording = false;
    private long recordStartedAtMs = 0L;
    /**
     * Index of the next sentence row; onSentence advances it past each final sentence.
     */
    private int simultaneousPost = 0;
    /** The row the partial text of the current sentence is shown in, -1 before the first partial. */
    private int translatingPosition = -1;
    private String leftLanguage;
    private String rightLanguage;

    /**
     * Field instances, so removeCallbacks can cancel exactly what was posted.
     */
    private final Runnable timerRunnable = new AcrossBilingRunnable(this, 4);
    private final Runnable finalizeStopRunnable = new AcrossBilingRunnable(this, 5);

    public static long getA6CommandPageActiveAt() {
        return a6CommandPageActiveAt;
    }

    public static boolean isA6CommandPageActive() {
        return a6CommandPageActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBilingSimultaneousBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        markA6CommandPageActive();
        leftLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        rightLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language));
        updateLanguageViews();
        speechAdapter = new BilingSpeechAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(speechAdapter);
        // The adapter is given the RecyclerView as well as being set as its adapter.
        speechAdapter.bindRecyclerView(binding.recyclerView);
        bilAudioPlayer = new BilAudioPlayer(this);
        // The listener is notified by the player during playback of the queued audio.
        bilAudioPlayer.setOnAudioPlayListener(new PlaybackAnimationListener(this));
        binding.ivBack.setOnClickListener(this);
        binding.recordBt.setOnClickListener(this);
        binding.LvBlueCut.setOnClickListener(this);
        autoStartIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Refreshing the timestamp on every new intent and every resume lets it record the most
        // recent time the user came to this page.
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
        if (intent != null && intent.getBooleanExtra(EXTRA_AUTO_START_RECORDING, false)) {
            // Starting is posted to the main handler rather than run inline, so it happens after
            // the current lifecycle callback returns.
            handler.post(new AcrossBilingRunnable(this, 1));
        }
    }

    /** The A6 start/end record commands. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if ("A6_BILING_START_RECORD".equals(event.getCode())) {
            // Goes through the same guard as the bridge method, so a repeated A6 start command
            // during a session is ignored.
            callHandleA6StartRecord(this);
        } else if ("A6_BILING_END_RECORD".equals(event.getCode())) {
            stopRecording();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.recordBt) {
            // The record button toggles; the swap button below does nothing while a session runs.
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
        } else if (id == R.id.LvBlueCut) {
            if (isRecording) {
                return;
            }
            // The swap changes only this screen's fields. The stored languages are not rewritten,
            // so the next launch reads the old order again.
            String left = leftLanguage;
            leftLanguage = rightLanguage;
            rightLanguage = left;
            updateLanguageViews();
        }
    }

    private void updateLanguageViews() {
        binding.TvBlueL.setText(PZInfoUtils.getInstance().getLanguageName(this, leftLanguage));
        binding.TvBlueR.setText(PZInfoUtils.getInstance().getLanguageName(this, rightLanguage));
    }

    // ---- recording ----

    private void startRecording() {
        // Without the permission, only the request is made; the user must start again after
        // granting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
            return;
        }
        // Activation/experience check, then the headset use check, as on the other translation screens.
        switch (PZInfoUtils.getInstance().isPlayRecordDate()) {
            // Any non-default result from isPlayRecordDate, and a "0" or "2" from isPlay, post a
            // BleEvent and abort before any state changes.
            case "1": postBleEvent("9"); return;
            case "2": postBleEvent("20"); return;
            case "3": postBleEvent("19"); return;
            default: break;
        }
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postBleEvent("9");
            return;
        }
        if ("2".equals(usingState)) {
            postBleEvent("8");
            return;
        }
        // A finalize still pending from the last stop is cancelled, and that older recognizer is
        // destroyed at once, so two recognizers are never alive together.
        handler.removeCallbacks(finalizeStopRunnable);
        finalizeStopOnTimeout(this);
        isRecording = true;
        recordStartedAtMs = System.currentTimeMillis();
        // The first partial of the new session will claim the row at simultaneousPost.
        translatingPosition = -1;
        binding.recordBt.setImageResource(R.drawable.link_item2);
        binding.timerTv.setText("00:00");
        handler.post(timerRunnable);
        // A new recognizer is created for each session with the current language pair. Its
        // callbacks may arrive off the main thread, so each one hops to the UI thread before
        // touching views or fields.
        recognizer = new MultiLanguageSpeechRecognizer(this, Constants.speechSubscriptionKey, Constants.serviceRegion,
                leftLanguage, rightLanguage, new MultiLanguageSpeechRecognizer.RecognitionCallback() {
            @Override
            public void onRecognitionSuccess(String language, String text) {
                runOnUiThread(() -> onSentence(text, language));
            }

            @Override
            public void onRecognitionInProgress(String language, String text) {
                runOnUiThread(() -> onPartial(text, language));
            }

            @Override
            public void onRecognitionError(String error) {
                // After an error, the next partial claims the row at simultaneousPost again, since
                // that index was not advanced.
                runOnUiThread(() -> translatingPosition = -1);
            }

            @Override
            public void onAudioData(byte[] buffer, short volume) {
                runOnUiThread(() -> binding.waveView.addData(volume));
            }
        });
        recognizer.startRecognition();
    }

    /** The recognizer gets a moment to deliver the last sentence before it is released. */
    private void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        handler.removeCallbacks(timerRunnable);
        // The button image is reset through a runnable on the UI thread, since stopRecording can
        // be reached from the timer path too.
        runOnUiThread(new AcrossBilingRunnable(this, 6));
        if (recognizer != null) {
            recognizer.stopRecognition();
            // destroy() waits for the finalize runnable, so a sentence still in flight can reach
            // onSentence. Because isRecording is already false, onPartial drops any late partials,
            // but onSentence does not check the flag.
            handler.postDelayed(finalizeStopRunnable, STOP_FINALIZE_DELAY_MS);
        }
        // Whole seconds, truncated: 1999 ms reports "1", and a session under one second reports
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

    // ---- sentences ----

    private void onPartial(String text, String language) {
        // Blank or whitespace-only partials and partials after a stop are ignored, so they never
        // claim a row.
        if (!isRecording || TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            return;
        }
        if (translatingPosition < 0) {
            // Only the first partial of a sentence picks the row; later partials overwrite that
            // same row. For example, with simultaneousPost 3, every partial updates row index 3.
            translatingPosition = simultaneousPost;
        }
        speechAdapter.updateOrAppendSentence(text, "", translatingPosition, sideOf(language), language);
        runOnUiThread(new AcrossBilingRunnable(this, 2));
    }

    /** A final sentence: the detected language picks the side and the direction of the translation. */
    private void onSentence(String text, String language) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            translatingPosition = -1;
            return;
        }
        // The final text replaces the partial row when one exists, or else takes a new index. In
        // the example above it uses 3, then simultaneousPost becomes 4 and translatingPosition
        // returns to -1.
        int index = translatingPosition >= 0 ? translatingPosition : simultaneousPost;
        translatingPosition = -1;
        simultaneousPost = index + 1;
        // Only an exact match with rightLanguage counts as the right side; any other detected
        // language is treated as left and translated into the right language.
        boolean fromRight = rightLanguage.equals(language);
        String source = fromRight ? rightLanguage : leftLanguage;
        String target = fromRight ? leftLanguage : rightLanguage;
        speechAdapter.updateOrAppendSentence(text, "", index, sideOf(language), source);
        runOnUiThread(new AcrossBilingRunnable(this, 2));
        // The index travels with the request, and originalIndex in the answer identifies the row
        // even when translations finish out of order.
        TranslatorAPI.getInstance().geminiIndexPost(text, source, target, index, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                runOnUiThread(() -> showTranslation(originalIndex, translatedText));
                try {
                    // The right-side speaker's translation is queued as channel "1", and the left
                    // side's as "2", together with the sentence index. A task submitted after
                    // onDestroy has shut the executor down is rejected and silently dropped.
                    ttsExecutor.execute(() -> speakTranslation(translatedText, target, fromRight ? "1" : "2", originalIndex));
                } catch (RejectedExecutionException ignored) {
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showShortToast(errorMessage);
            }
        });
    }

    /** The translation goes to the row of its sentence, found by the sentence's index. */
    private void showTranslation(int index, String translatedText) {
        List<BilingSimultaneousBean> rows = speechAdapter.getSentenceList();
        // The search runs backwards from the end of the list. If no row has the index, the
        // translation is discarded.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getPostIndex() == index) {
                rows.get(i).setTranslate(translatedText);
                speechAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /** "0" is the left (phone) side, "1" the right (headset) side. */
    private String sideOf(String language) {
        return rightLanguage.equals(language) ? "1" : "0";
    }

    private void speakTranslation(String text, String language, String channel, int index) {
        SpeechConfig config = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        // The output is raw 16 kHz, 16-bit mono PCM, and the synthesizer gets a null audio config.
        // The audio is returned as bytes instead of being played by the SDK, so BilAudioPlayer can
        // route it to a channel.
        config.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw16Khz16BitMonoPcm);
        String voiceName = PZInfoUtils.getInstance().getVoiceName(language);
        if (!TextUtils.isEmpty(voiceName)) {
            config.setSpeechSynthesisVoiceName(voiceName);
        }
        try (SpeechSynthesizer synthesizer = new SpeechSynthesizer(config, null);
             SpeechSynthesisResult result = synthesizer.SpeakText(text)) {
            byte[] audio = result.getAudioData();
            // Audio is queued only for a completed synthesis with data; any failure or exception
            // leaves this sentence silent.
            if (result.getReason() == ResultReason.SynthesizingAudioCompleted && audio != null && audio.length > 0) {
                runOnUiThread(() -> bilAudioPlayer.addAudioData(audio, channel, index));
            }
        } catch (Exception ignored) {
        }
    }

    // ---- bridges called by AcrossBilingRunnable and the playback listeners ----

    public static BilingSpeechAdapter getSpeechAdapter(AcrossBilingSimultaneousActivity activity) {
        return activity.speechAdapter;
    }

    public static void callHandleA6StartRecord(AcrossBilingSimultaneousActivity activity) {
        if (!activity.isRecording) {
            activity.startRecording();
        }
    }

    public static void scrollToLatestItem(AcrossBilingSimultaneousActivity activity) {
        // An empty list is skipped, because scrollToPosition(-1) would be meaningless.
        int count = activity.speechAdapter.getItemCount();
        if (count > 0) {
            activity.binding.recyclerView.scrollToPosition(count - 1);
        }
    }

    /** Time quota (User_recordRest) and the per-session cap of free users. */
    public static void tickTimer(AcrossBilingSimultaneousActivity activity) {
        if (!activity.isRecording) {
            return;
        }
        long elapsed = System.currentTimeMillis() - activity.recordStartedAtMs;
        long seconds = elapsed / 1000L;
        // The clock shows minutes and seconds, with minutes not wrapping at 60: 125 s shows
        // "02:05", and 6000 s shows "100:00".
        activity.binding.timerTv.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        long rest;
        try {
            // A missing or unparsable quota becomes -1, which skips the quota check below.
            rest = Long.parseLong(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"));
        } catch (NumberFormatException e) {
            rest = -1L;
        }
        // The quota only applies while User_freeRecordDate is "0". Once elapsed ≥ rest × 1000 ms,
        // stopping is handed to a runnable on the UI thread and the timer is not reposted.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0")) && rest >= 0 && elapsed >= rest * 1000L) {
            activity.runOnUiThread(new AcrossBilingRunnable(activity, 3));
            return;
        }
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0")) && elapsed >= FREE_USER_MAX_DURATION_MS) {
            activity.runOnUiThread(new AcrossBilingRunnable(activity, 0));
            return;
        }
        // Reposting only when no limit was hit keeps the loop going every 500 ms until
        // stopRecording removes it.
        activity.handler.postDelayed(activity.timerRunnable, 500L);
    }

    public static void runRecordTimeFinish(AcrossBilingSimultaneousActivity activity) {
        ToastUtil.showShortToast(activity.getString(R.string.record_time_finish));
        activity.stopRecording();
    }

    /** The session cap of free users was reached: recording stops and the membership offer is shown. */
    public static void runVipRecordLimit(AcrossBilingSimultaneousActivity activity) {
        ToastUtil.showShortToast(activity.getString(R.string.VIP_record));
        activity.stopRecording();
        // The first dialog action does nothing. The second opens one of two membership screens,
        // chosen by Constants.versions.
        SvipUpgradeDialog.show(activity, () -> {
        }, () -> activity.startActivity(new Intent(activity,
                Constants.versions.equals("China") ? MemberActivity.class : GoogleMemberActivity.class)));
    }

    public static void finalizeStopOnTimeout(AcrossBilingSimultaneousActivity activity) {
        // Safe to call repeatedly: the null check and clearing the field make a second call a
        // no-op.
        if (activity.recognizer != null) {
            activity.recognizer.destroy();
            activity.recognizer = null;
        }
    }

    public static void resetRecordButtonImage(AcrossBilingSimultaneousActivity activity) {
        activity.binding.recordBt.setImageResource(R.drawable.link_item);
    }

    @Override
    public void onDestroy() {
        a6CommandPageActive = false;
        stopRecording();
        // This drops the finalize that stopRecording just posted, so destroy is called directly on
        // the next line instead of one second later.
        handler.removeCallbacksAndMessages(null);
        finalizeStopOnTimeout(this);
        bilAudioPlayer.stopAudio();
        bilAudioPlayer.releaseMediaPlayer();
        // shutdown() lets already queued synthesis tasks run but rejects new ones, and
        // onSentence's callback drops those rejections.
        ttsExecutor.shutdown();
        super.onDestroy();
    }
}
