/*
 * Runs a two-sided push-to-talk translation screen: holding a button sets currentEquipment to that
 * side, and the first press lazily builds a pair of speech recognizers that share one
 * MicrophoneStream. Recognizer start, stop and close, and the final saveRecord, all go through the
 * single-thread executor, so they run in the order they were queued. Each final sentence becomes a
 * row through addSentence and is translated over the socket while it is connected, or over HTTP
 * otherwise. A translation fills its row in showTranslatedText, which queues speech synthesis on a
 * second single-thread executor. When the screen is destroyed, the sentences and the recorded
 * audio are saved as one record, either uploaded or kept on the phone.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordBean;
import com.dalvetro.nebulabuds.activity.Fragment.record.Records;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SpeechSimultaneousfaceAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket.TranslateWsClient;
import com.dalvetro.nebulabuds.databinding.ActivitySimultaneousTranslateTextBinding;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.RecordRestCallBack;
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
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.google.gson.Gson;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Headset/phone push-to-talk translation: while the phone button is held the phone user's
 * language is recognized, while the headset button is held the headset user's language is; each
 * sentence becomes a row on its speaker's side and is translated into the other language.
 */
public class SimultaneousTranslateActivity extends BaseActivity implements View.OnClickListener, TranslateWsClient.Listener {
    public final String TAG = "SimultaneousTranslate";
    /**
     * Each bean's equipment holds one of these two labels, as does the saved record JSON;
     * currentEquipment holds one of them, or "" when idle.
     */
    private static final String EQUIPMENT_PHONE = "手机";
    private static final String EQUIPMENT_HEADSET = "耳机";
    /**
     * Request code passed to requestPermissions when the microphone permission is missing.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * 10 × 60 × 1000 = 600,000 ms, compared with sessionTalkMs plus the current press.
     */
    private static final long FREE_USER_MAX_DURATION_MS = 10 * 60 * 1000L;

    /** Read by TokenRefreshRunnable. */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so a stop queued on release can never overtake the start queued on press. The
     * recognizer close, saveRecord and config close queued in onDestroy also run in that order.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Speaks the translations, one after the other. */
    private final ExecutorService speechExecutor = Executors.newSingleThreadExecutor();
    /**
     * Each side has its own config because createRecognizer sets the recognition language on the
     * config. With a shared config, the second side's language would overwrite the first.
     */
    SpeechConfig phoneSpeechConfig;
    SpeechConfig headsetSpeechConfig;
    private SpeechConfig synthesisConfig;
    /** The microphone both sides talk into; what it hears is kept for the record of this visit. */
    private MicrophoneStream microphoneStream;
    /**
     * Set once, together with microphoneStream; saveRecord converts this PCM file to MP3.
     */
    private File pcmOutputFile;

    private ActivitySimultaneousTranslateTextBinding binding;
    private SpeechSimultaneousfaceAdapter speechAdapter;
    /**
     * Grows in step with simultaneousPost, so a row's list index equals the index sent with its
     * translation request; onError relies on this to find the row.
     */
    private final List<SimultaneousTranslateBean> sentences = new ArrayList<>();
    /**
     * Null until the first press; both fields are created together and cleared together.
     */
    private SpeechRecognizer phoneRecognizer;
    private SpeechRecognizer headsetRecognizer;
    private TokenRefreshRunnable tokenRefreshRunnable;
    private TranslateWsClient ws;
    /**
     * True only between onConnected and the next failure, close or "not connected" error;
     * addSentence picks the socket or HTTP from it.
     */
    private boolean isTranWs = false;

    private String phoneLanguage;
    private String headsetLanguage;
    /** The side being held, "" when no button is held. */
    private String currentEquipment = "";
    /**
     * Adapter position of the next finished row; showRecognizedText draws partial text at this
     * position.
     */
    private int simultaneousPost = 0;
    private long pressStartedAtMs = 0L;
    /** Talk time of this visit, for the per-session cap of free users. */
    private long sessionTalkMs = 0L;

    /**
     * One shared instance, so handler.removeCallbacks in stopTalking can cancel the pending tick.
     */
    private final Runnable timerRunnable = this::tickTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimultaneousTranslateTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The phone side is stored under the reception key and the headset side under the play
        // key; saveLanguages writes them back under the same keys.
        phoneLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        headsetLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language));
        updateLanguageViews();
        speechAdapter = new SpeechSimultaneousfaceAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(speechAdapter);
        binding.ivBack.setOnClickListener(this);
        binding.LvBlueCut.setOnClickListener(this);
        binding.blueLanguageSelectLeft.setOnClickListener(this);
        binding.blueLanguageSelectRight.setOnClickListener(this);
        binding.cellphoneRecordBt.setOnTouchListener(new ActivityTouchListener(this, 0));
        binding.headsetRecordBt.setOnTouchListener(new ActivityTouchListener(this, 1));
        binding.recordBtRv.setOnTouchListener(new SimultaneousTranslateTouchListener(this, 1));
        // The denoise label appears only when the stored flag is "1"; a missing flag defaults to
        // "0" and hides it.
        binding.TvDenoise.setVisibility("1".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0")) ? View.VISIBLE : View.GONE);

        phoneSpeechConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        headsetSpeechConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        synthesisConfig = AzureIssueTokenHelper.createSpeechConfigFromCacheOrSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion, false);
        tokenRefreshRunnable = new TokenRefreshRunnable(this);
        // The first refresh runs one interval after creation, not at once.
        handler.postDelayed(tokenRefreshRunnable, AzureIssueTokenHelper.TOKEN_REFRESH_INTERVAL_MS);

        // The socket connects at once, but isTranWs stays false until onConnected, so sentences
        // spoken earlier are translated over HTTP.
        ws = new TranslateWsClient("", PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""), this);
        ws.connect();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.LvBlueCut) {
            // Swapping releases the recognizers in saveLanguages, so it is refused while a button
            // is held, which would otherwise tear down the running press.
            if (!currentEquipment.isEmpty()) {
                return;
            }
            // For example, phone "en-US" and headset "zh-CN" become phone "zh-CN" and headset
            // "en-US".
            String phone = phoneLanguage;
            phoneLanguage = headsetLanguage;
            headsetLanguage = phone;
            saveLanguages();
        } else if (id == R.id.blue_language_select_left) {
            showLanguageSelector(false);
        } else if (id == R.id.blue_language_select_right) {
            showLanguageSelector(true);
        }
    }

    private void showLanguageSelector(boolean headsetSide) {
        // Same guard as the swap, but with a toast, because a pick would also release the
        // recognizers in use.
        if (!currentEquipment.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
            return;
        }
        // The dialog gets the headset language first and the phone language second; headsetSide
        // tells onLanguageSelected which one to replace.
        LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(headsetLanguage, phoneLanguage, headsetSide, "1");
        dialog.setOnLanguageSelectedListener(this::onLanguageSelected);
        dialog.show(getSupportFragmentManager(), "TranslateLanguageSelector");
    }

    private void onLanguageSelected(LanguageSelectorBean bean, boolean headsetSide) {
        if (headsetSide) {
            headsetLanguage = bean.getAzureCode();
        } else {
            phoneLanguage = bean.getAzureCode();
        }
        saveLanguages();
    }

    /** The recognizers are made again for the new languages at the next press. */
    private void saveLanguages() {
        // Clearing the recognizers makes the next startTalking build new ones, whose configs get
        // the new languages.
        releaseRecognizers();
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, phoneLanguage);
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, headsetLanguage);
        updateLanguageViews();
    }

    private void updateLanguageViews() {
        binding.TvBlueL.setText(PZInfoUtils.getInstance().getLanguageName(this, phoneLanguage));
        binding.TvBlueR.setText(PZInfoUtils.getInstance().getLanguageName(this, headsetLanguage));
    }

    // ---- push to talk ----

    public boolean onPhoneTouch(View view, MotionEvent event) {
        return onTalkTouch(event, EQUIPMENT_PHONE);
    }

    public boolean onHeadsetTouch(View view, MotionEvent event) {
        return onTalkTouch(event, EQUIPMENT_HEADSET);
    }

    /** The record button under the list talks for the phone side. */
    public boolean onRecordButtonTouch(View view, MotionEvent event) {
        return onTalkTouch(event, EQUIPMENT_PHONE);
    }

    /**
     * Every event is consumed, so the view keeps getting the gesture up to its UP or CANCEL. A
     * press on the second button while the first is held does nothing, and releasing it does not
     * stop the first side, because only the held side's release matches currentEquipment.
     */
    private boolean onTalkTouch(MotionEvent event, String equipment) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (currentEquipment.isEmpty() && canRecord()) {
                    startTalking(equipment);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (equipment.equals(currentEquipment)) {
                    stopTalking();
                }
                return true;
            default:
                return true;
        }
    }

    /** Microphone permission, the activation/experience check, the headset use check and the time quota. */
    private boolean canRecord() {
        // The press that triggers the permission request fails; the user has to press again after
        // granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
            return false;
        }
        // Non-default codes from isPlayRecordDate each post a matching BleEvent code on EventBus
        // and block the press.
        switch (PZInfoUtils.getInstance().isPlayRecordDate()) {
            case "1": postBleEvent("9"); return false;
            case "2": postBleEvent("20"); return false;
            case "3": postBleEvent("19"); return false;
            default: break;
        }
        String usingState = PZInfoUtils.getInstance().isPlay();
        if ("0".equals(usingState)) {
            postBleEvent("9");
            return false;
        }
        if ("2".equals(usingState)) {
            postBleEvent("8");
            return false;
        }
        // With elapsed 0, this blocks only when rest is exactly 0: rest 0 gives 0 ≥ 0, while rest
        // 30 gives 0 ≥ 30,000, which is false.
        if (restTimeUsedUp(0L)) {
            ToastUtil.showShortToast(getString(R.string.record_time_finish));
            return false;
        }
        // Free users are refused once this visit's talk time has reached the 600,000 ms cap.
        if (isFreeUser() && sessionTalkMs >= FREE_USER_MAX_DURATION_MS) {
            ToastUtil.showShortToast(getString(R.string.VIP_record));
            return false;
        }
        return true;
    }

    private void startTalking(String equipment) {
        // Set before the first tick, which returns at once while currentEquipment is empty.
        currentEquipment = equipment;
        pressStartedAtMs = System.currentTimeMillis();
        boolean phone = EQUIPMENT_PHONE.equals(equipment);
        (phone ? binding.cellphoneRecordBt : binding.headsetRecordBt).setImageResource(R.drawable.link_item2);
        binding.timerTv.setText("00:00");
        // Runs tickTimer right away; it then posts itself every 500 ms.
        handler.post(timerRunnable);
        // Only phoneRecognizer is checked, because both are always created and released together.
        if (phoneRecognizer == null) {
            phoneRecognizer = createRecognizer(phoneSpeechConfig, phoneLanguage);
            headsetRecognizer = createRecognizer(headsetSpeechConfig, headsetLanguage);
        }
        // The pressed side's recognizer goes first and the other side's second; 0 marks a press,
        // and stopTalking queues 1 for a release.
        executor.execute(phone ? new RecognizerPairRunnable(this, phoneRecognizer, headsetRecognizer, 0)
                : new RecognizerPairRunnable(this, headsetRecognizer, phoneRecognizer, 0));
    }

    private SpeechRecognizer createRecognizer(SpeechConfig config, String language) {
        // The language is set on this side's config before the recognizer is built from it.
        config.setSpeechRecognitionLanguage(language);
        // One stream serves both recognizers. The field is never cleared when recognizers are
        // released, so later pairs reuse it and the same PCM file.
        if (microphoneStream == null) {
            microphoneStream = new MicrophoneStream(this);
            pcmOutputFile = new File(getCacheDir(), PZInfoUtils.getInstance().appendUserIdSuffix("translate_recorded") + ".pcm");
            microphoneStream.setOutputFile(pcmOutputFile);
        }
        SpeechRecognizer recognizer = new SpeechRecognizer(config, AudioConfig.fromStreamInput(microphoneStream));
        // The numbers 0 to 4 tell the handler which of the five events it is attached to.
        recognizer.canceled.addEventListener(new RecognizerEventHandler(this, 0));
        recognizer.sessionStarted.addEventListener(new RecognizerEventHandler(this, 1));
        recognizer.recognizing.addEventListener(new RecognizerEventHandler(this, 2));
        recognizer.recognized.addEventListener(new RecognizerEventHandler(this, 3));
        recognizer.sessionStopped.addEventListener(new RecognizerEventHandler(this, 4));
        return recognizer;
    }

    private void stopTalking() {
        // The talk time is added before the state is cleared. For example, a 2,750 ms press adds
        // 2,750 ms to the session but reports 2 seconds; a press under one second reports nothing.
        long talkedMs = System.currentTimeMillis() - pressStartedAtMs;
        sessionTalkMs += talkedMs;
        currentEquipment = "";
        handler.removeCallbacks(timerRunnable);
        binding.cellphoneRecordBt.setImageResource(R.drawable.link_item);
        binding.headsetRecordBt.setImageResource(R.drawable.link_item);
        if (phoneRecognizer != null) {
            // Both recognizers are stopped, queued behind any start that is still pending.
            executor.execute(new RecognizerPairRunnable(this, phoneRecognizer, headsetRecognizer, 1));
        }
        long seconds = talkedMs / 1000L;
        if (seconds > 0) {
            PZHttpManager.getInstance().recordDuration(String.valueOf(seconds), "0", "2", new RecordRestCallBack());
        }
    }

    /** The other side's recognizer is stopped before this side's starts, so one microphone user at a time. */
    public void startRecognizers(SpeechRecognizer recognizer, SpeechRecognizer secondRecognizer) {
        try {
            // Each .get() blocks the executor thread until that operation ends, so the start
            // begins only after the other side has fully stopped.
            secondRecognizer.stopContinuousRecognitionAsync().get();
            recognizer.startContinuousRecognitionAsync().get();
        } catch (Exception e) {
            // A failed start ends the press on the UI thread, unless a release has already cleared
            // currentEquipment.
            runOnUiThread(() -> {
                if (!currentEquipment.isEmpty()) {
                    stopTalking();
                }
            });
        }
    }

    public void stopRecognizers(SpeechRecognizer recognizer, SpeechRecognizer secondRecognizer) {
        try {
            // Both are stopped whichever side was held; a failure in either is ignored.
            recognizer.stopContinuousRecognitionAsync().get();
            secondRecognizer.stopContinuousRecognitionAsync().get();
        } catch (Exception ignored) {
        }
    }

    private void releaseRecognizers() {
        // The fields are cleared at once, so a press right after this builds a new pair. The old
        // pair is closed on the executor, after any stop already queued.
        SpeechRecognizer phone = phoneRecognizer;
        SpeechRecognizer headset = headsetRecognizer;
        phoneRecognizer = null;
        headsetRecognizer = null;
        if (phone != null) {
            executor.execute(() -> {
                phone.close();
                headset.close();
            });
        }
    }

    private void tickTimer() {
        // The tick chain ends once the press is released.
        if (currentEquipment.isEmpty()) {
            return;
        }
        long elapsed = System.currentTimeMillis() - pressStartedAtMs;
        long seconds = elapsed / 1000L;
        // For example, 125 s shows as "02:05".
        binding.timerTv.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        // Checked against this press alone: with rest 90, the press stops at 90,000 ms.
        if (restTimeUsedUp(elapsed)) {
            ToastUtil.showShortToast(getString(R.string.record_time_finish));
            stopTalking();
            return;
        }
        // For example, 540,000 ms already used plus 60,000 ms in this press reaches 600,000 and
        // ends the press.
        if (isFreeUser() && sessionTalkMs + elapsed >= FREE_USER_MAX_DURATION_MS) {
            ToastUtil.showShortToast(getString(R.string.VIP_record));
            stopTalking();
            return;
        }
        // A 500 ms period keeps the seconds display within half a second of the real time.
        handler.postDelayed(timerRunnable, 500L);
    }

    /** Time quota (User_recordRest, seconds) of users without a free-record period. */
    private boolean restTimeUsedUp(long elapsedMs) {
        long rest;
        try {
            // A missing or non-numeric value becomes -1, which never counts as used up.
            rest = Long.parseLong(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "-1"));
        } catch (NumberFormatException e) {
            rest = -1L;
        }
        // The quota applies only when User_freeRecordDate is "0", or missing, and rest is not
        // negative.
        return "0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0")) && rest >= 0 && elapsedMs >= rest * 1000L;
    }

    private boolean isFreeUser() {
        // A missing User_Pay also counts as free.
        return "0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "0"));
    }

    private void postBleEvent(String code) {
        BleEvent event = new BleEvent();
        event.setCode(code);
        EventBus.getDefault().post(event);
    }

    // ---- recognizer events (RecognizerEventHandler) ----

    public void onRecognitionCanceled(Object sender, SpeechRecognitionCanceledEventArgs e) {
        // Only error cancellations show their details; other cancellation reasons are ignored.
        if (e.getReason() == CancellationReason.Error) {
            String details = e.getErrorDetails();
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(details)) {
                    ToastUtil.showShortToast(details);
                }
            });
        }
    }

    public void onSessionStarted(Object sender, SessionEventArgs e) {
    }

    /**
     * Partial results go to the UI thread with kind 0, tagged with the side whose recognizer sent
     * them.
     */
    public void onRecognizing(Object sender, SpeechRecognitionEventArgs e) {
        String text = e.getResult().getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnUiThread(new StringPairRunnable(this, text, equipmentOf(sender), 0));
    }

    public void onRecognized(Object sender, SpeechRecognitionEventArgs e) {
        // Only final speech results make a row; no-match and other reasons are dropped.
        if (e.getResult().getReason() != ResultReason.RecognizedSpeech) {
            return;
        }
        String text = e.getResult().getText();
        // Blank text is dropped, and the trimmed text becomes the row.
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            return;
        }
        String equipment = equipmentOf(sender);
        runOnUiThread(() -> addSentence(text.trim(), equipment));
    }

    public void onSessionStopped(Object sender, SessionEventArgs e) {
    }

    private String equipmentOf(Object sender) {
        // The sender is compared by reference; anything that is not the current headset recognizer
        // counts as the phone side.
        return sender == headsetRecognizer ? EQUIPMENT_HEADSET : EQUIPMENT_PHONE;
    }

    // ---- rows ----

    /** A partial sentence in the row being recognized. */
    public void showRecognizedText(String text, String equipment) {
        // The partial text is drawn at simultaneousPost, the position right after the last
        // finished row.
        speechAdapter.updateCurrentSentence(text, simultaneousPost, equipment);
        binding.recyclerView.scrollToPosition(speechAdapter.getItemCount() - 1);
    }

    /** The translation goes to the latest untranslated row holding the original text, and is spoken into the row's audio file. */
    public void showTranslatedText(String original, String translated) {
        // The search runs from newest to oldest. If two rows say "hello" and only the second is
        // untranslated, the second gets the translation.
        for (int i = sentences.size() - 1; i >= 0; i--) {
            SimultaneousTranslateBean bean = sentences.get(i);
            if (TextUtils.equals(bean.getWord(), original) && TextUtils.isEmpty(bean.getTranslate())) {
                bean.setTranslate(translated);
                speechAdapter.addNewSentence(bean, i);
                // The translation is spoken in the other side's language: a phone row in the
                // headset language, and the reverse.
                String language = EQUIPMENT_PHONE.equals(bean.getEquipment()) ? headsetLanguage : phoneLanguage;
                // After onDestroy has shut the executor down, execute would throw, so late
                // translations are shown but not spoken.
                if (!speechExecutor.isShutdown()) {
                    speechExecutor.execute(() -> speakTranslation(bean, language));
                }
                return;
            }
        }
    }

    /** The adapter plays the file of the newest row: a phone sentence to the headset, a headset sentence to the speaker. */
    private void speakTranslation(SimultaneousTranslateBean bean, String language) {
        // The voice is set on the shared config; only speechExecutor's one thread runs this, so
        // two translations never interleave their settings.
        String voiceName = PZInfoUtils.getInstance().getVoiceName(language);
        if (!TextUtils.isEmpty(voiceName)) {
            synthesisConfig.setSpeechSynthesisVoiceName(voiceName);
        }
        // nanoTime keeps the file names of quick successive translations apart.
        File file = new File(getCacheDir(), "translate_" + System.nanoTime() + ".wav");
        // Try-with-resources closes the synthesizer, the result and the stream, even on the early
        // return.
        try (SpeechSynthesizer synthesizer = new SpeechSynthesizer(synthesisConfig, null);
             SpeechSynthesisResult result = synthesizer.SpeakText(bean.getTranslate());
             FileOutputStream out = new FileOutputStream(file)) {
            // If synthesis did not complete, the row gets no file and stays as it is.
            if (result.getReason() != ResultReason.SynthesizingAudioCompleted) {
                return;
            }
            out.write(result.getAudioData());
        } catch (Exception e) {
            return;
        }
        // The row is updated only if the bean is still in the list; the UI thread owns sentences
        // and the adapter.
        runOnUiThread(() -> {
            int index = sentences.indexOf(bean);
            if (index >= 0) {
                bean.setFile(file);
                speechAdapter.addNewSentence(bean, index);
            }
        });
    }

    // ---- record ----

    /** Leaving the page keeps the conversation as a type "4" record with what the microphone heard: uploaded, or kept on the phone. */
    private void saveRecord() {
        // The stream is closed before its PCM file is converted.
        if (microphoneStream != null) {
            microphoneStream.close();
        }
        // With no sentences, nothing is saved and the recorded audio is left unconverted.
        if (sentences.isEmpty()) {
            return;
        }
        JSONArray rows = new JSONArray();
        try {
            for (int i = 0; i < sentences.size(); i++) {
                SimultaneousTranslateBean bean = sentences.get(i);
                // Row ids start at 1, in spoken order.
                rows.put(new JSONObject().put("id", i + 1).put("translate", bean.getTranslate())
                        .put("equipment", bean.getEquipment()).put("word", bean.getWord()));
            }
        } catch (JSONException ignored) {
        }
        String content = rows.toString();
        // Whole seconds of the visit's talk time; for example, 61,900 ms gives "61".
        String duration = String.valueOf(sessionTalkMs / 1000L);
        // Stored under filesDir, not the cache, because the record keeps pointing at this file.
        File audio = new File(getFilesDir(), PZInfoUtils.getInstance().appendUserIdSuffix("translate_" + System.currentTimeMillis()) + ".mp3");
        try {
            // If conversion fails, the record is still kept on the phone, with an empty audio
            // path.
            PcmToMp3.convertAudioFiles(pcmOutputFile.getAbsolutePath(), audio.getAbsolutePath());
        } catch (IOException e) {
            saveRecordLocally("", content, duration);
            return;
        }
        // Only an explicit "0" keeps the record local; a missing setting uploads it.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, ""))) {
            saveRecordLocally(audio.getAbsolutePath(), content, duration);
            return;
        }
        // The record is uploaded as type "4", with the phone language and the session duration.
        UploadAudio.uploadAudio(audio, "", content, phoneLanguage, duration, "", "4", new PZHttpCallBack() {
            @Override
            public void success(String json) {
                try {
                    // Only a response with code "1" counts as uploaded; any other code, or JSON
                    // that cannot be parsed, falls back to local storage.
                    if ("1".equals(new JSONObject(json).optString("code"))) {
                        return;
                    }
                } catch (JSONException ignored) {
                }
                saveRecordLocally(audio.getAbsolutePath(), content, duration);
            }

            @Override
            public void fail(String error) {
                saveRecordLocally(audio.getAbsolutePath(), content, duration);
            }
        });
    }

    /** The newest record goes first, as SimultaneousOptimizedActivity keeps its records on the phone. */
    private void saveRecordLocally(String audioPath, String content, String duration) {
        // The list lives under a key scoped to the current user, as one JSON RecordBean.
        String key = PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName);
        String saved = PZInfoUtils.getInstance().getInfo(key, "");
        RecordBean recordBean = TextUtils.isEmpty(saved) ? null : new Gson().fromJson(saved, RecordBean.class);
        if (recordBean == null) {
            recordBean = new RecordBean();
        }
        List<Records> recordsList = recordBean.getRecords() != null ? recordBean.getRecords() : new ArrayList<>();
        Records record = new Records();
        // The id is the count after adding: with 3 saved records, the new one gets "4".
        record.setId(String.valueOf(recordsList.size() + 1));
        record.setClientCode("1");
        record.setUserid(PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""));
        record.setPoi("");
        record.setPath(audioPath);
        record.setContent(content);
        record.setTranslate(phoneLanguage);
        record.setDuration(duration);
        record.setPhoneNo("");
        record.setAudioType("4");
        record.setContentWithRoles("");
        record.setSummary("");
        record.setTime(String.valueOf(System.currentTimeMillis()));
        // Inserted at index 0, so the newest record is first.
        recordsList.add(0, record);
        recordBean.setCode("1");
        recordBean.setRecords(recordsList);
        PZInfoUtils.getInstance().saveInfo(key, new Gson().toJson(recordBean));
    }

    private void addSentence(String text, String equipment) {
        // The index is read before the increment, so the row position, the list index and the
        // translation request index are the same number.
        int index = simultaneousPost;
        SimultaneousTranslateBean bean = new SimultaneousTranslateBean();
        bean.setEquipment(equipment);
        bean.setWord(text);
        bean.setTranslate("");
        sentences.add(bean);
        speechAdapter.addNewSentence(bean, index);
        binding.recyclerView.scrollToPosition(index);
        simultaneousPost++;
        boolean phone = EQUIPMENT_PHONE.equals(equipment);
        String source = phone ? phoneLanguage : headsetLanguage;
        String target = phone ? headsetLanguage : phoneLanguage;
        // The socket is used only while it is connected; otherwise the sentence goes over HTTP
        // with the same index.
        if (isTranWs && ws != null) {
            ws.sendTranslate(text, source, target, index);
        } else {
            translateByHttp(text, source, target, index);
        }
    }

    private void translateByHttp(String text, String source, String target, int index) {
        TranslatorAPI.getInstance().geminiIndexPost(text, source, target, index, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translatedText, int originalIndex) {
                // The original text goes with the translation, so showTranslatedText can match the
                // row by its word.
                runOnUiThread(new StringPairRunnable(SimultaneousTranslateActivity.this, text, translatedText, 1));
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure only a toast appears, and the row stays untranslated.
                ToastUtil.showShortToast(errorMessage);
            }
        });
    }

    // ---- translation socket ----

    @Override
    public void onConnected() {
        isTranWs = true;
    }

    @Override
    public void onResult(int index, String original, String translated, String lang) {
        // Empty translations are dropped, so the row stays open for a later match.
        if (!TextUtils.isEmpty(translated)) {
            runOnUiThread(new StringPairRunnable(this, original, translated, 1));
        }
    }

    /** A sentence the socket could not take is translated over HTTP. */
    @Override
    public void onError(Integer index, String message) {
        // Only this exact message with an in-range index triggers the retry. Clearing isTranWs
        // also sends every later sentence over HTTP.
        if ("WebSocket not connected".equals(message) && index != null && index >= 0 && index < sentences.size()) {
            isTranWs = false;
            SimultaneousTranslateBean bean = sentences.get(index);
            boolean phone = EQUIPMENT_PHONE.equals(bean.getEquipment());
            // The languages are taken from the row's own side, as in addSentence.
            translateByHttp(bean.getWord(), phone ? phoneLanguage : headsetLanguage, phone ? headsetLanguage : phoneLanguage, index);
        }
    }

    @Override
    public void onErrorText(Integer index, String text, String sourceLanguage, String targetLanguage) {
    }

    @Override
    public void onFailure() {
        isTranWs = false;
    }

    @Override
    public void onClosed(int code, String reason) {
        isTranWs = false;
    }

    @Override
    public void onDestroy() {
        // A press still running is ended, so its time is counted and reported.
        if (!currentEquipment.isEmpty()) {
            stopTalking();
        }
        // This removes the timer tick and the pending token refresh.
        handler.removeCallbacksAndMessages(null);
        if (ws != null) {
            ws.close();
        }
        // On the executor this queues, in order: close the recognizers, save the record, close the
        // recognition configs. shutdown still lets these queued tasks finish.
        releaseRecognizers();
        executor.execute(this::saveRecord);
        executor.execute(() -> {
            phoneSpeechConfig.close();
            headsetSpeechConfig.close();
        });
        executor.shutdown();
        // The synthesis config is closed after any speech already queued.
        speechExecutor.execute(synthesisConfig::close);
        speechExecutor.shutdown();
        super.onDestroy();
    }
}
