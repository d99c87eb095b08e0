/*
 * Runs a live speech translation screen. A tap on the record button does two things: it writes raw
 * microphone PCM to a cache file and feeds the waveform, and it starts a Speech SDK translation
 * recognizer that reads from a separate MicrophoneStream. Interim results rewrite the current list
 * row. Final results append a row and, while playback is on, queue the translation for synthesis
 * on one background thread, whose audio goes to a player keyed by row index. A main-thread timer
 * ends the session at a free or plan limit, and stopping reverses the start steps and uploads the
 * duration.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SpeechAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.DenoiseActivity;
import com.dalvetro.nebulabuds.activity.main.MainUtils;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.PermissionItem;
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter;
import com.dalvetro.nebulabuds.tool.Audio.BAudioPlayer;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.IncomingCallListener;
import com.dalvetro.nebulabuds.tool.Utils.MicrophoneStream;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayer;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.DenoiseEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.SvipUpgradeDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同传 功能的实现
 * post录音时长
 */
public class SuperSimultaneousActivity extends BaseActivity implements View.OnClickListener, IncomingCallListener.OnCallStateChangedListener {
    String TAG = "SimultaneousActivity";
    /**
     * Requested together whenever microphone access is asked for; the grant result for this set
     * also rebuilds the call listener.
     */
    String[] permiss = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    /**
     * Request code that onRequestPermissionsResult matches before restarting the call listener.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * A single thread, so synthesis requests run one at a time in submission order and the player
     * receives audio in the order sentences were queued; releaseTts shuts it down.
     */
    private final ExecutorService ttsPool = Executors.newSingleThreadExecutor();
    /**
     * Guards ttsSynth and lastTtsLanguage between the TTS thread in getOrCreateSynth and
     * releaseTts on the main thread.
     */
    private final Object ttsLock = new Object();

    /**
     * Created on demand by getOrCreateSynth, reused while the target language stays the same, and
     * closed by releaseTts.
     */
    private volatile SpeechSynthesizer ttsSynth;          // 复用的 SpeechSynthesizer
    /**
     * Language the current ttsSynth was built for; a different language passed to getOrCreateSynth
     * makes it close this one and build another.
     */
    private String lastTtsLanguage;

    private WaveView mWaveView;//录音控件
    private ImageView recordBt;//录音按钮

    private TextView TvDenoise;//降噪按钮
    private MicrophoneStream microphoneStream;//录音流对象

    private TextView timerTv;//计时器控件
    /**
     * Drives the reader loop in startRecording: the loop keeps reading while this is true, so
     * clearing it ends the loop and closes the PCM file.
     */
    private boolean isRecording = false;//是否正在录音

    private AudioRecord audioRecord;//系统录音对象
    /**
     * The reader thread writes to this stream and closes it while holding streamLock.
     */
    private FileOutputStream outputStream;//录音流对象
    /**
     * Sized to AudioRecord's minimum buffer in startRecording and reused for every read.
     */
    byte buffer[];//录音数据

    /**
     * Final sentences in recognition order; each bean is also handed to the adapter at its row
     * index.
     */
    private ArrayList<SimultaneousBean> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SpeechAdapter speechAdapter;

    /**
     * Timer flag: the runnable does its work and reschedules itself only while this is true.
     */
    private boolean isRunning = false;//给录音功能使用
    /**
     * Wall-clock start of the current session; every timer tick measures elapsed time from it.
     */
    private long startTime;

    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    private ImageView play_item_im;//播放翻译按钮
    private ImageView headset_item;//耳机按钮
    private ImageView exchange_item;//切换语言按钮

    private TextView headset_tv;//设备语言名字
    private TextView cellphone_tv;//手机语言名字

    PopupWindow PhoneTipWindow;
    private SpeechTranslationConfig speechTranslationConfig;
    private SpeechRecognizer speechRecognizer;
    private SpeechConfig speechConfig;

    private TranslationRecognizer translationRecognizer;
    private IncomingCallListener incomingCallListener;
    /**
     * Recreated with zero permits at each record call; the canceled handler, the session-stopped
     * handler and a canceled final result each release one permit.
     */
    private static Semaphore stopTranslationWithFileSemaphore;
    /**
     * 16 kHz, 16-bit mono PCM in a RIFF container, the byte format synthesizeAndPlay hands to the
     * player.
     */
    private static final SpeechSynthesisOutputFormat TTS_FORMAT = SpeechSynthesisOutputFormat.Riff16Khz16BitMonoPcm;

    /**
     * Target language: the key used to pick translations out of results and the language the
     * synthesis voice is chosen for; it is saved under translate_play_Language.
     */
    private String translateLanguage = "en-US";//播放语言
    /**
     * Source language the recognizer listens for; saved under translate_reception_Language.
     */
    private String Language = "zh-CN";//接收语言

    /**
     * Playback switch: when false, handleSpeechSynthesis stops the player and skips synthesis. It
     * starts false for deviceType "2".
     */
    boolean IsPlay = true;//是否可以进行翻译
    private BAudioPlayer audioPlayer;//播放器对象
    /**
     * Row index last reported by the player; the play toggle uses it to switch off that row's
     * animation.
     */
    private int BoIndex = 1;//语句Index

    private File file = null;

    int audioSource = AudioSource.MIC;
    /**
     * These four values configure the AudioRecord in startRecording. At 16000 Hz mono 16-bit, one
     * second of audio is 16000 × 2 = 32000 bytes in the cache file.
     */
    int sampleRate = 16000; // 采样率16000Hz
    int channelConfig = AudioFormat.CHANNEL_IN_MONO; // 单声道 会议为双声道
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 音频格式  采样精度为16bit 表示16bit 的PCM （脉冲编码调制数据）

    /**
     * Serializes writing and closing of outputStream on the reader thread.
     */
    private final Object streamLock = new Object();

    /**
     * Index of the sentence being recognized. Interim results update this row, and each final
     * result adds a row at this index and then advances it by one on the main thread.
     */
    int simultaneousPost = 0;
    /**
     * 计时功能
     */
    private long TWO_MINUTES_IN_MILLIS = 600000L; // 10分钟时长 =1000*10*60
    /**
     * Plan markers read in onCreate, where "0" means not on that plan. They choose
     * TWO_MINUTES_IN_MILLIS and whether checkRecordingTimeLimit shows the upgrade dialog.
     */
    private String vip;
    private String svip;

    /**
     * Created on the activity's thread, so timer ticks and waveform points run on the main thread;
     * onDestroy removes all its callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Timer tick: the first runs 500 ms after start, then every 800 ms through scheduleNextUpdate.
     * Elapsed time is recomputed from startTime on each tick, so late ticks add no drift to the
     * display.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - startTime;
                updateTimerDisplay(elapsedTime);

                // 检查录音时长限制
                if (checkRecordingTimeLimit(elapsedTime)) {
                    return;
                } else {
                    scheduleNextUpdate();
                }
            }
        }
    };

    /**
     * Opens the language picker. The boolean in the picker's callback chooses the field: true sets
     * the target language and false the source. Each choice updates its label and is saved at
     * once, so onCreate restores it next time.
     */
    private void EquipmentTipWindow(boolean issound) {
        LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(translateLanguage, Language, issound, "1");
        dialog.setOnLanguageSelectedListener((languageBean, isSelected1) -> {
            if (isSelected1) {
                //播放
                translateLanguage = languageBean.getAzureCode();
                headset_tv.setText(PZInfoUtils.getInstance().getLanguageName(SuperSimultaneousActivity.this, translateLanguage));
                PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, translateLanguage);
            } else {
                Language = languageBean.getAzureCode();
                cellphone_tv.setText(PZInfoUtils.getInstance().getLanguageName(SuperSimultaneousActivity.this, Language));
                PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, Language);
            }
        });
        dialog.show(getSupportFragmentManager(), "LanguageSelectorDialog");
    }

    /**
     * 显示来电弹窗---------------------------------------
     */
    private void PhoneShowTipWindow() {
        // On an incoming call this stops recognition and, if a session is running, ends it with
        // its duration upload. It also halts the timer and releases the recorder before the popup
        // shows.
        if (translationRecognizer != null) {
            translationRecognizer.stopContinuousRecognitionAsync();
        }
        if (isRecording) {
            stopRecordingForSvipDialog();
        }
        if (isRunning) {
            isRunning = false;
            handler.removeCallbacks(runnable);
        }
        // Also cleared here directly, so the reader loop in startRecording ends at its next check.
        isRecording = false;

        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        // Closes any popup already held, so only one PhoneTipWindow exists; the same field also
        // holds the permission popup.
        PhoneDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View top = getWindow().getDecorView();
        View view = inflater.inflate(R.layout.poptip_phone, null, false);
        PhoneTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setOutsideTouchable(false);

        // When showAtLocation throws, the popup is dropped and no button handler is wired.
        try {
            PhoneTipWindow.showAtLocation(top, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            PhoneTipWindow = null;
            return;
        }

        TextView vip_close = view.findViewById(R.id.vip_complete);
        vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDestroyTipWindow();
            }
        });
    }

    /**
     * 销毁来电弹窗---------------------------------------
     */
    private void PhoneDestroyTipWindow() {
        // Does nothing when no popup is held; the field is cleared even if the window was already
        // dismissed.
        if (PhoneTipWindow != null) {
            try {
                if (PhoneTipWindow.isShowing()) {
                    PhoneTipWindow.dismiss();
                }
                PhoneTipWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCallAnswered() {
    }

    @Override
    public void onRinging(String phoneNumber) {
        // Only ringing pauses the session. Answering and ending a call do nothing here, so
        // recording does not resume after the call.
        PhoneShowTipWindow();
    }

    @Override
    public void onCallEnded() {
    }

    /**
     * Explains microphone access before the system prompt. The confirm button requests permiss,
     * and the close button shows the no-access toast. It shares PhoneTipWindow with the call
     * popup, so opening one closes the other.
     */
    private void jurisdictionShowTipWindow() {
        PhoneDestroyTipWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View top = getWindow().getDecorView();
        View view = inflater.inflate(R.layout.jurisdiction, null, false);
        PhoneTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setOutsideTouchable(false);

        try {
            PhoneTipWindow.showAtLocation(top, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            PhoneTipWindow = null;
            return;
        }
        ArrayList<PermissionItem> permissionList = new ArrayList<>();
        permissionList.add(new PermissionItem(getString(R.string.jurisdiction_7), getString(R.string.jurisdiction_to_7)));

        RecyclerView permissionsRecyclerView = view.findViewById(R.id.permissions_recycler_view);
        permissionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PermissionsAdapter permissionsAdapter = new PermissionsAdapter(permissionList);
        permissionsRecyclerView.setAdapter(permissionsAdapter);


        TextView vip_complete = view.findViewById(R.id.vip_complete);
        TextView vip_close = view.findViewById(R.id.vip_close);

        vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
                PhoneDestroyTipWindow();
            }
        });
        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDestroyTipWindow();
                ActivityCompat.requestPermissions(SuperSimultaneousActivity.this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
            }
        });
    }

    /**
     * Returns false at the first permission that is not granted and true otherwise; a null array
     * also yields true.
     */
    private boolean checkMyPermission(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // From Android 12 the call state is heard only once the phone state permission is granted.
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // The old listener is stopped before a new one is created, and this runs whatever the
            // grant results were.
            incomingCallListener.stop();
            incomingCallListener = IncomingCallListener.listen(this, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simultaneous2);

        if (Constants.speechSubscriptionKey.isEmpty() || Constants.serviceRegion.isEmpty()) {
            Constants.speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
            Constants.serviceRegion = "eastasia";
        }

        CalleNiaStop();
        // Stopped in onDestroy; its onRinging callback pauses the session.
        incomingCallListener = IncomingCallListener.listen(this, this);

        // Both configs are built from the same key and region: speechConfig backs synthesis and
        // speechTranslationConfig backs the recognizer created in record.
        speechConfig = SpeechConfig.fromSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion);
        speechTranslationConfig =
                SpeechTranslationConfig.fromSubscription(Constants.speechSubscriptionKey, Constants.serviceRegion);


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Output routing: with Bluetooth A2DP on, normal mode with the speakerphone off; otherwise
        // the loudspeaker.
        if (audioManager.isBluetoothA2dpOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setSpeakerphoneOn(true);
        }
        audioPlayer = new BAudioPlayer();

        mWaveView = findViewById(R.id.wave_view);
        recordBt = findViewById(R.id.recordBt);
        timerTv = findViewById(R.id.timer_tv);
        play_item_im = findViewById(R.id.play_item_im);
        headset_item = findViewById(R.id.headset_item);
        TvDenoise = findViewById(R.id.TvDenoise);

        LinearLayout play_item_rv = findViewById(R.id.play_item_rv);
        headset_tv = findViewById(R.id.headset_tv);
        cellphone_tv = findViewById(R.id.cellphone_tv);
        LinearLayout other_rv = findViewById(R.id.other_rv);
        LinearLayout user_rv = findViewById(R.id.user_rv);

        recyclerView = findViewById(R.id.recyclerView);
        ImageView volume_item = findViewById(R.id.volume_item);
        ImageView iv_back = findViewById(R.id.iv_back);
        exchange_item = findViewById(R.id.exchange_item);

        // Device type "2" swaps the icon, hides the play icon and starts with playback off, so new
        // sentences are not synthesized; "3" only swaps the icon.
        if (Constants.deviceType.equals("2")) {
            headset_item.setBackgroundResource(R.mipmap.icon_sound_item);
            play_item_im.setVisibility(android.view.View.GONE);
            IsPlay = false;
        } else if (Constants.deviceType.equals("3")) {
            headset_item.setBackgroundResource(R.mipmap.icon_glasses_item);
        }

        // Posted so the view exists first; 100 samples of value 50 draw a flat idle waveform
        // before any audio arrives.
        mWaveView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    mWaveView.addData((short) (50));
                }
            }
        });

        recordBt.setOnClickListener(this);

        play_item_rv.setOnClickListener(this);
        other_rv.setOnClickListener(this);
        user_rv.setOnClickListener(this);
        volume_item.setOnClickListener(this);

        exchange_item.setOnClickListener(this);

        // Restores the saved languages, falling back to the defaults in string resources.
        translateLanguage = PZInfoUtils.getInstance().getInfo(Constants.translate_play_Language, getString(R.string.translate_play_Language));
        Language = PZInfoUtils.getInstance().getInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));

        headset_tv.setText(PZInfoUtils.getInstance().getLanguageName(this, translateLanguage));
        cellphone_tv.setText(PZInfoUtils.getInstance().getLanguageName(this, Language));

        speechAdapter = new SpeechAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(speechAdapter);
        speechAdapter.bindRecyclerView(recyclerView);

        speechAdapter.setOnItemClickListener(new SpeechAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SimultaneousBean item, int position) {
                // MainUtils.isClick filters rapid taps. A tap re-synthesizes that row's
                // translation and queues it under the row's own position.
                if (!MainUtils.isClick()) return;

                handleSpeechSynthesis(item.getTranslate(), translateLanguage, position);
            }
        });
        // The adapter update is posted to the main thread. An is value of "1" turns the row's
        // animation on, and any other value turns it off.
        audioPlayer.setOnAudioPlayListener(new BAudioPlayer.OnAudioPlayListener() {
            @Override
            public void onAudioPlaying(String is, int index, byte[] bytes) {
                BoIndex = index;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speechAdapter.updateAnimationState(index, is.equals("1"));
                    }
                });
            }
        });
        // Kept true while this screen exists; onDestroy sets both back to false.
        Constants.mdm_open = true;
        Constants.Ai_open = true;
        // The tip popup appears 300 ms after creation unless User_ImgTipWindow2 is "1".
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ImgTipWindow2, "").equals("1")) {

        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleShowTipWindow.getInstance().RecordHiedTipWindow(SuperSimultaneousActivity.this, "2");
                }
            }, 300);
        }
        vip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        svip = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
        String singleMaxDuration = PZInfoUtils.getInstance().getInfo(Constants.single_max_duration, "0");
        int parseIntSafe = PZInfoUtils.getInstance().parseIntSafe(singleMaxDuration, 0);

        // Session limit in ms. An svip value other than "0" gets 3600000. Otherwise a vip value
        // other than "0" gets single_max_duration seconds × 1000, e.g. 900 → 900000 ms, or 600000
        // when that setting is zero, missing or unparsable. Everyone else gets 600000.
        if (!svip.equals("0")) {
            TWO_MINUTES_IN_MILLIS = 3600000L;
        } else if (!vip.equals("0")) {
            int durationInSeconds = parseIntSafe;
            if (durationInSeconds > 0) {
                TWO_MINUTES_IN_MILLIS = durationInSeconds * 1000L;
            } else {
                TWO_MINUTES_IN_MILLIS = 600000L;
            }
        } else {
            TWO_MINUTES_IN_MILLIS = 600000L;
        }
        // The denoise button is shown only when User_ifDenoise is "1"; EventPost repeats this
        // check on each DenoiseEvent.
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0").equals("1")) {
            TvDenoise.setVisibility(View.VISIBLE);
        } else {
            TvDenoise.setVisibility(View.GONE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /** Waits for the translation recognizer's session to stop, then closes it. */
    private void closeTranslationRecognizer() {
        if (translationRecognizer != null) {
            try {
                // Exceptions from waiting on the stop are swallowed, so the recognizer is still
                // closed and cleared.
                translationRecognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception e) {
            }
            translationRecognizer.close();
            translationRecognizer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // onDestroy runs on the main thread, so this runs at once and both popups are dismissed
        // before the rest of teardown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhoneDestroyTipWindow();
                BleShowTipWindow.getInstance().BleDestroyTipWindow();
            }
        });
        Constants.mdm_open = false;
        Constants.Ai_open = false;
        incomingCallListener.stop();

        // Posts BleEvent "6" and Event "7" so event bus subscribers can react to this screen
        // closing.
        postCommonEvent("6");

        EventBus.getDefault().post(new Event("7"));
        // Blocks until the recognizer's stop completes, then closes it before the file, player,
        // TTS and microphone objects are released.
        closeTranslationRecognizer();
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ignored) {
        } finally {
            outputStream = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stopAudio();//停止音频流
            audioPlayer.releaseMediaPlayer();
            audioPlayer = null;
        }

        // 释放 TTS
        releaseTts();
        releaseMicrophoneStream();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speechRecognizer != null) {
            // The listener closes and nulls speechRecognizer once its session reports stopped.
            speechRecognizer.sessionStopped.addEventListener(this::onRecognizerSessionStopped);
            try {
                speechRecognizer.stopContinuousRecognitionAsync();
            } catch (Exception e) {
            }
            // 清理语音识别器
        }
        //停止录音记录
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        VoicePlayer.getInstance().stopSoundPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recordBt:
                // Recording starts only when the microphone is granted. Without it, the China
                // version shows an explanation popup and other versions request permiss directly.
                if (!checkMyPermission(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    if (Constants.versions.equals("China")) {
                        jurisdictionShowTipWindow();
                    } else {
                        ActivityCompat.requestPermissions(this, permiss, REQUEST_RECORD_AUDIO_PERMISSION);
                    }
                    ToastUtil.showShortToast(getString(R.string.no_access_to_mic));
                } else {
                    // isPlayRecordDate returns a status code. "1", "2" and "3" post BleEvent "9",
                    // "20" and "19" instead of recording, and any other value falls through to the
                    // start/stop toggle.
                    String playRecordDate = PZInfoUtils.getInstance().isPlayRecordDate();
                    switch (playRecordDate) {
                        case "1":
                            postCommonEvent("9");
                            break;
                        case "2":
                            postCommonEvent("20");
                            break;
                        case "3":
                            postCommonEvent("19");
                            break;
                        default:
                            if (!isRecording) {
                                // With no record-date status, isPlay "0" posts "9" and "2" posts
                                // "8", and the session does not start.
                                String isPlay = PZInfoUtils.getInstance().isPlay();
                                if (isPlay.equals("0")) {//停止使用
                                    postCommonEvent("9");
                                    return;
                                }
                                if (isPlay.equals("2")) {
                                    //服务暂停
                                    postCommonEvent("8");
                                    return;
                                }
                                // Transient focus is requested before recording.
                                // abandonFocusOnLoss gives it up on a short-term loss, and
                                // stopRecordingForSvipDialog abandons it when the session stops.
                                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                        .setOnAudioFocusChangeListener(this::abandonFocusOnLoss).build();
                                audioManager.requestAudioFocus(audioFocusRequest);
                                try {
                                    // Set before startRecording so the reader loop sees true on
                                    // its first check; the timer's first tick then comes 500 ms
                                    // later.
                                    isRecording = true;
                                    recordBt.setImageResource(R.drawable.link_item2);
                                    startRecording();
                                    record(Language);
                                    if (!isRunning) {
                                        startTime = System.currentTimeMillis();
                                        isRunning = true;
                                        handler.postDelayed(runnable, 500);
                                    }
                                } catch (ExecutionException | InterruptedException e) {
                                    // record declares checked exceptions from the recognizer
                                    // futures, and they are rethrown here unchecked.
                                    throw new RuntimeException(e);
                                }
                            } else {
                                // A second tap while recording stops the session and uploads its
                                // duration.
                                stopRecordingForSvipDialog();
                            }
                    }
                }
                break;
            case R.id.volume_item:
                // The denoise screen, both language pickers and the swap are refused during a
                // session, because record built the recognizer with the languages in place at
                // start.
                if (!isRecording) {
                    Intent intent = new Intent(this, DenoiseActivity.class);
                    intent.putExtra("name", "0");
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(getString(R.string.recordinglanguage_change2));
                }
                break;
            case R.id.play_item_rv:
                // Turning playback off stops the player, ends the animation on BoIndex and makes
                // handleSpeechSynthesis drop later sentences. Turning it on affects only sentences
                // queued afterwards.
                if (IsPlay) {
                    audioPlayer.stopAudio();//停止音频流
                    speechAdapter.updateAnimationState(BoIndex, false);
                    play_item_im.setImageResource(R.drawable.play_item2);
                    IsPlay = false;
                } else {
                    play_item_im.setImageResource(R.mipmap.icon_play_item);
                    IsPlay = true;
                }
                break;
            case R.id.other_rv:
                if (!isRecording) {
                    EquipmentTipWindow(true);
                } else {
                    ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
                }
                break;
            case R.id.user_rv:
                if (!isRecording) {
                    EquipmentTipWindow(false);
                } else {
                    ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
                }
                break;
            case R.id.exchange_item:
                if (!isRecording) {
                    // The swap reads the current fields, and saves each one under the other key.
                    String translate_reception_Language = translateLanguage;
                    String translate_play_Language = Language;

                    // For example, target en-US with source zh-CN becomes target zh-CN with source
                    // en-US, and both saved keys are updated to match.
                    translateLanguage = translate_play_Language;
                    headset_tv.setText(PZInfoUtils.getInstance().getLanguageName(this, translate_play_Language));
                    PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, translate_play_Language);

                    Language = translate_reception_Language;
                    cellphone_tv.setText(PZInfoUtils.getInstance().getLanguageName(this, translate_reception_Language));
                    PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, translate_reception_Language);
                } else {
                    ToastUtil.showShortToast(getString(R.string.recordinglanguage_change));
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes a view's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPost(DenoiseEvent event) {
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "0").equals("1")) {
            TvDenoise.setVisibility(View.VISIBLE);
        } else {
            TvDenoise.setVisibility(View.GONE);
        }
    }

    // 焦点被短暂占用时放弃焦点
    private void abandonFocusOnLoss(int focusChangeType) {
        // A permanent AUDIOFOCUS_LOSS matches neither test and is ignored here.
        if (focusChangeType == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                || focusChangeType == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        }
    }

    /**
     * Same loss test as abandonFocusOnLoss, but it uses the older listener-based abandon call.
     */
    private void abandonFocusOnLossAlt(int focusChangeType) {
        if (focusChangeType == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                || focusChangeType == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            audioManager.abandonAudioFocus(focusChange -> {
            });
        }
    }

    /**
     * Interim handler, called on an SDK thread. The text is read there and the row update is
     * posted to the main thread. A row is updated only when the result carries translations, but
     * the list scrolls to simultaneousPost either way.
     */
    private void onRecognizingEvent(final Object sender, final TranslationRecognitionEventArgs e) {
        TranslationRecognitionResult res = e.getResult();
        String text = e.getResult() != null ? e.getResult().getText() : "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!res.getTranslations().isEmpty()) {
                    // Looked up by translateLanguage; a missing key gives null, which is passed to
                    // the adapter unchanged.
                    String translation = res.getTranslations().get(translateLanguage);
                    speechAdapter.updateCurrentSentence(text, simultaneousPost, translation);
                }
                recyclerView.scrollToPosition(simultaneousPost);
            }
        });
    }

    /**
     * Final handler on an SDK thread. Blank text is dropped, so no row is added, nothing is queued
     * for speech and simultaneousPost stays the same.
     */
    private void onRecognizedEvent(final Object sender, final TranslationRecognitionEventArgs e) {
        final TranslationRecognitionResult result = e.getResult();
        if (result != null) {
            ResultReason reason = result.getReason();
            if (reason == ResultReason.TranslatedSpeech || reason == ResultReason.RecognizedSpeech) {
                String text = result.getText();
                if (text == null || text.trim().isEmpty()) return;
                // Offset and duration go through trimTrailingZeros and are summed by
                // sumTicksAsString, giving the start and end strings stored in the bean.
                BigInteger bTime = PZInfoUtils.trimTrailingZeros(result.getOffset());
                BigInteger duration = PZInfoUtils.trimTrailingZeros(result.getDuration());
                String eTime = PZInfoUtils.sumTicksAsString(bTime, duration);
                // Captured on the SDK thread before the post, so the row and its queued audio
                // share this index and the player's callback animates the matching row.
                int position = simultaneousPost;

                String translation = result.getTranslations().get(translateLanguage);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimultaneousBean bean = new SimultaneousBean();
                        bean.setWord(text);
                        bean.setTranslate(translation);
                        bean.setbTime(String.valueOf(bTime));
                        bean.seteTime(eTime);
                        bean.setSpeaker("");
                        arrayList.add(bean);

                        // simultaneousPost advances only after the row is added, so later interim
                        // results write to the next row.
                        if (speechAdapter != null) {
                            speechAdapter.addNewSentence(bean, position);
                            simultaneousPost++;
                        }
                    }
                });
                // Queued on the single TTS thread. The index passed here is the captured position.
                handleSpeechSynthesis(translation, translateLanguage, position);
            } else if (reason == ResultReason.Canceled) {
                // A canceled final result releases a permit, as the canceled and session-stopped
                // handlers do.
                CancellationDetails cancellation = CancellationDetails.fromResult(result);
                String error = String.valueOf(cancellation.getReason());
                stopTranslationWithFileSemaphore.release();
            }
        }
    }

    private static void onRecognitionCanceledEvent(final Object sender, final TranslationRecognitionCanceledEventArgs e) {
        stopTranslationWithFileSemaphore.release();
    }

    private static void onSessionStoppedEvent(final Object sender, final SessionEventArgs e) {
        stopTranslationWithFileSemaphore.release();
    }

    /**
     * Closes the recognizer only after its session has stopped, then drops the reference.
     */
    private void onRecognizerSessionStopped(final Object sender, final SessionEventArgs e) {
        speechRecognizer.close();
        speechRecognizer = null;
    }

    /**
     * Entry point for new sentences and for row taps. With playback off it stops the player and
     * returns, and blank text is dropped. Otherwise synthesis is queued, so the calling SDK or UI
     * thread does not wait on the network.
     */
    public void handleSpeechSynthesis(String text, String language, final int position) {
        if (!IsPlay) {
            audioPlayer.stopAudio();//停止音频流
            return;
        }
        if (text == null || text.trim().isEmpty()) return;
        ttsPool.execute(() -> synthesizeAndPlay(language, text, position));
    }

    // 合成翻译文本并加入播放队列
    private void synthesizeAndPlay(String language, String text, int position) {
        SpeechSynthesisResult result = null;
        try {
            // The synthesizer is reused unless the language changed since the last call.
            SpeechSynthesizer synth = getOrCreateSynth(language);
            speechConfig.setProperty(PropertyId.SpeechServiceResponse_RequestSentenceBoundary, "true");
            // SpeakText blocks the TTS thread until synthesis ends. Only a completed result with
            // non-empty audio reaches the player; any other outcome, including an exception, is
            // dropped without playback.
            result = synth.SpeakText(text);
            if (result != null && result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                byte[] audioData = result.getAudioData();
                if (audioData != null && audioData.length > 0) {
                    audioPlayer.addAudioData(audioData, position);
                }
            }
        } catch (Exception e) {
        } finally {
            // The result is closed on every path, including after an exception.
            if (result != null) {
                try {
                    result.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Opens recorded.pcm in the external cache directory, truncating any previous file, and starts
     * an AudioRecord. The reads run on their own single-thread executor for as long as isRecording
     * stays true.
     */
    private void startRecording() {
        // 检查录音权限

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns silently without the microphone permission; onClick still calls record
            // afterwards.
            return;
        }

        file = new File(getExternalCacheDir(), "recorded.pcm");

        // 创建输出流
        try {
            outputStream = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 配置录音参数
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);

        audioRecord.startRecording();
        buffer = new byte[bufferSize];
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The loop ends when isRecording goes false, or at once if stop code has already
                // nulled audioRecord.
                while (isRecording) {
                    if (buffer == null || audioRecord == null || buffer.length == 0) {
                        return;
                    }
                    try {
                        // Zero or negative read results are skipped; only positive byte counts are
                        // written and drawn.
                        int read = audioRecord.read(buffer, 0, bufferSize);
                        if (read > 0) {
                            synchronized (streamLock) {  // 🔒 加锁
                                if (outputStream != null) {
                                    outputStream.write(buffer, 0, read);

                                    // One waveform point per read: the buffer is converted to
                                    // 16-bit samples and their average is posted to the main
                                    // thread.
                                    short[] convert = PZInfoUtils.getInstance().convert(buffer);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWaveView.addData(PZInfoUtils.getInstance().calculateAverage(convert));
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 录音结束前确保 outputStream 被关闭
                synchronized (streamLock) {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                            outputStream = null; // 防止重复关闭
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // shutdown only stops new tasks from being accepted; the submitted loop keeps running
        // until isRecording goes false.
        executor.shutdown();
    }

    /**
     * Builds a fresh translation recognizer for one session, reading from a new MicrophoneStream,
     * and starts continuous recognition. Any earlier recognizer is stopped and closed first, and
     * the semaphore is reset to zero permits.
     */
    public void record(String Language) throws ExecutionException, InterruptedException {
        //同传对话
        AudioConfig audioConfig = AudioConfig.fromStreamInput(createMicrophoneStream());

        // The source language is set on speechConfig as well as on the translation config used
        // below.
        speechConfig.setSpeechRecognitionLanguage(Language);

        if (speechRecognizer != null) {
            try {
                speechRecognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception e) {
            }
            speechRecognizer = null;
        }
        closeTranslationRecognizer();

        stopTranslationWithFileSemaphore = new Semaphore(0);
        speechTranslationConfig.setSpeechRecognitionLanguage(Language);
        // Adds translateLanguage as a target on the shared config; both result handlers look
        // translations up by this same code.
        speechTranslationConfig.addTargetLanguage(translateLanguage);
        translationRecognizer = new TranslationRecognizer(speechTranslationConfig, audioConfig);

        translationRecognizer.recognizing.addEventListener(this::onRecognizingEvent);
        translationRecognizer.recognized.addEventListener(this::onRecognizedEvent);
        translationRecognizer.canceled.addEventListener(SuperSimultaneousActivity::onRecognitionCanceledEvent);
        translationRecognizer.sessionStopped.addEventListener(SuperSimultaneousActivity::onSessionStoppedEvent);

        Future<?> future1 = translationRecognizer.startContinuousRecognitionAsync();
        // Waits on a background thread, so the click handler is not blocked. If the service does
        // not accept the session, the session is stopped on the main thread.
        final TranslationRecognizer startedRecognizer = translationRecognizer;
        new Thread(() -> {
            try {
                future1.get();
            } catch (ExecutionException | InterruptedException e) {
                runOnUiThread(() -> {
                    // The identity check skips the stop when recording has already ended or a
                    // newer session has replaced this recognizer.
                    if (isRecording && translationRecognizer == startedRecognizer) {
                        stopRecordingForSvipDialog();
                    }
                });
            }
        }).start();
    }


    private void updateTimerDisplay(final long elapsedTime) {
        // 计算小时、分钟、秒

        final long hours = elapsedTime / 3600000;                                           // 转换为小时
        // Example: 3725000 ms gives 3725000 / 3600000 = 1 hour, 125000 / 60000 = 2 minutes and
        // 5000 / 1000 = 5 seconds, shown as 01:02:05.
        final long minutes = elapsedTime % 3600000 / 60000;                                 // 转换为分钟（剩余部分）
        final long seconds = (elapsedTime % 60000) / 1000;

        // 更新当前时间到TextView
        SuperSimultaneousActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                timerTv.setText(time);
            }
        });
    }

    private MicrophoneStream createMicrophoneStream() {
        // Any previous stream is closed first, so microphoneStream holds only the newest one.
        releaseMicrophoneStream();
        microphoneStream = new MicrophoneStream(this);
        return microphoneStream;
    }


    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }


    // 获取或创建（确保同一时刻只有一个合成在跑；语言切换时重建）
    private SpeechSynthesizer getOrCreateSynth(String language) {
        synchronized (ttsLock) {
            // Rebuilds when there is no synthesizer or the language differs. For example, en-US
            // followed by en-US reuses it, while en-US followed by ja-JP closes it and builds one
            // with the ja-JP voice.
            if (ttsSynth == null || !TextUtils.equals(lastTtsLanguage, language)) {
                // 语言对变更时，关闭旧的，创建新的
                if (ttsSynth != null) {
                    try {
                        ttsSynth.close();
                    } catch (Throwable ignore) {
                    }
                    ttsSynth = null;
                }

                if (speechConfig != null) {
                    speechConfig.setSpeechSynthesisOutputFormat(TTS_FORMAT);
                    String voiceName = PZInfoUtils.getInstance().getVoiceName(language);
                    // An empty voice name leaves speechConfig's previous voice setting in place.
                    if (!TextUtils.isEmpty(voiceName)) {
                        speechConfig.setSpeechSynthesisVoiceName(voiceName);
                    }
                }

                // With a null audio config the SDK does not play the audio itself; it returns the
                // audio in the result, which synthesizeAndPlay passes to the player.
                ttsSynth = new SpeechSynthesizer(speechConfig, null);
                lastTtsLanguage = language;
            }
            return ttsSynth;
        }
    }

    private void releaseTts() {
        // Stops the TTS thread and discards queued work, then closes the synthesizer under the
        // lock.
        ttsPool.shutdownNow();
        synchronized (ttsLock) {
            if (ttsSynth != null) {
                try {
                    ttsSynth.close();
                } catch (Throwable ignore) {
                }
                ttsSynth = null;
                lastTtsLanguage = null;
            }
        }
    }

    private void scheduleNextUpdate() {
        handler.postDelayed(runnable, 800); // 延迟800ms再开始下一个循环
    }

    /**
     * Returns true once the session has been ended by one of two limits, which stops the timer
     * loop.
     */
    private boolean checkRecordingTimeLimit(long elapsedTime) {
        String info = PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "");//免费剩余时间
        String info2 = PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "");


        int freeMillis = PZInfoUtils.getInstance().parseIntSafe(info, 0);

        // Free-time limit, applied only when User_freeRecordDate is "0". The saved remaining value
        // is multiplied by 1000, so a value of 300 ends the session at 300000 ms; a missing value
        // gives 0 and ends it on the first tick.
        if (info2.equals("0") && elapsedTime >= freeMillis * 1000L) {
            handleRecordingTimeout(getString(R.string.record_time_finish));
            return true;
        }

        if (elapsedTime >= TWO_MINUTES_IN_MILLIS) {
            // Every session that reaches TWO_MINUTES_IN_MILLIS stops. Only users whose vip is not
            // "0" and whose svip is "0" also see the upgrade dialog, whose confirm opens
            // MemberActivity in the China build and GoogleMemberActivity otherwise.
            if (vip.equals("0") || !svip.equals("0")) {
                stopRecordingForSvipDialog();
                return true;
            }
            stopRecordingForSvipDialog();
            SvipUpgradeDialog.show(this,
                    () -> {
                    },
                    () -> {
                        if (Constants.versions.equals("China")) {
                            startActivity(new Intent(SuperSimultaneousActivity.this, MemberActivity.class));
                        } else {
                            startActivity(new Intent(SuperSimultaneousActivity.this, GoogleMemberActivity.class));
                        }
                    });

            return true;
        }

        return false;
    }

    /**
     * Shows the reason and stops recognition on the main thread. isRecording stays true, so the
     * next tap on the record button runs the full stop path.
     */
    private void handleRecordingTimeout(String reason) {
        runOnUiThread(() -> {
            // 显示提示
            ToastUtil.showShortToast(reason);
            // 停止识别
            if (translationRecognizer != null) {
                translationRecognizer.stopContinuousRecognitionAsync();
            }
        });
    }

    /**
     * Wraps the code in a BleEvent on the default event bus; this screen posts 6, 8, 9, 19 and 20.
     */
    public void postCommonEvent(String event) {
        BleEvent bleEvent = new BleEvent(event);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * Full session stop, posted to the main thread. It stops the timer, recognizer and microphone
     * stream first, then uploads the duration read back from timerTv. Finally it clears
     * isRecording, which ends the reader loop, abandons focus and releases the recorder.
     */
    private void stopRecordingForSvipDialog() {
        runOnUiThread(() -> {
            if (isRunning) {
                isRunning = false;
                handler.removeCallbacks(runnable);
            }

            if (translationRecognizer != null) {
                translationRecognizer.stopContinuousRecognitionAsync();
            }
            releaseMicrophoneStream();

            if (speechRecognizer != null) {
                try {
                    speechRecognizer.stopContinuousRecognitionAsync().get();
                } catch (Exception e) {
                }
                speechRecognizer = null;
            }
            int timeInSeconds = 0;
            try {
                if (timerTv != null && timerTv.getText() != null) {
                    String punch_timer = timerTv.getText().toString();
                    // The duration comes from the displayed text, so "01:02:05" gives 1 × 3600 + 2
                    // × 60 + 5 = 3725 seconds; text that does not parse uploads 0.
                    String[] timeParts = punch_timer.split(":");

                    int hours = Integer.parseInt(timeParts[0]);   // 小时数
                    int minutes = Integer.parseInt(timeParts[1]); // 分钟数
                    int seconds = Integer.parseInt(timeParts[2]); // 秒数

                    timeInSeconds = hours * 3600 + minutes * 60 + seconds;
                }
            } catch (Exception e) {
                timeInSeconds = 0;
            }
            recordDuration(String.valueOf(timeInSeconds));
            // Clearing this ends the reader loop in startRecording, which then closes the PCM
            // file.
            isRecording = false;
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }

            recordBt.setImageResource(R.mipmap.super_record_listenging);
        });
    }


    /**
     * Sends two separate requests with the same seconds and ignores failures of both. Only the
     * second reads its reply: code "1" saves restTime as User_recordRest, the allowance
     * checkRecordingTimeLimit reads, and posts Event "1".
     */
    public void recordDuration(String duration) {
        PZHttpManager.getInstance().funcSummary("1", duration, new PZHttpCallBack() {
            @Override
            public void success(String body) {
                //上传总结
            }

            @Override
            public void fail(String info) {
            }
        });
        PZHttpManager.getInstance().recordDuration(duration, "0", "2", new PZHttpCallBack() {
            @Override
            public void success(String body) {
                //上传成功获取剩余时长
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        String restTime = jsonObject.getString("restTime");
                        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, restTime);
                        EventBus.getDefault().post(new Event("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String info) {
            }
        });
    }

}
