/*
 * Runs a foreground service that floats a draggable panel over other apps and, on the record
 * button, feeds audio into the speech SDK's TranslationRecognizer, using system playback captured
 * through MediaProjection when that is available and the microphone otherwise. onCreate builds the
 * shared window layout params, the notification channel, the panel, the stored language pair and
 * the SDK configs. onStartCommand puts the service in the foreground and obtains the projection,
 * which record() later turns into an audio source. Interim translations replace the live line and
 * final ones are appended to the history and collected as painitngBean pairs. While recording, a
 * ticker reports usage every 10 seconds and stops the service when the server reports no time
 * left. onDestroy uploads the collected pairs as JSON, then stops recognition, the projection and
 * the overlay views.
 */
package com.dalvetro.nebulabuds.floating;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.microsoft.cognitiveservices.speech.CancellationDetails;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStream;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.painitngBean;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.tool.constants.ServiceEvent;
import com.dalvetro.nebulabuds.tool.constants.SubTextEvent;
import com.tencent.aai.AAIClient;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.greenrobot.eventbus.EventBus;

public class OverlayService extends Service {
    /**
     * Both enterMicForeground and tryUpgradeToProjection call startForeground with this same id,
     * so the second call updates the one ongoing notification and changes the service type instead
     * of posting a second notification.
     */
    private static final int NOTIF_ID = 1002;
    private static final String CH_ID = "overlay_asr";
    private View bubbleView, panelView, tipView;
    private WindowManager wm;
    /**
     * One instance is shared by the panel, the bubble and every drag listener: dragging writes x/y
     * into it and showPanel/showBubble overwrite width/height, so whichever view is attached next
     * appears at the last dragged position.
     */
    private WindowManager.LayoutParams lp;
    private TextView tvPartial;private TextView tvTranslate;
    private ProgressBar volumeBar;
    private ImageView btnAction;
    /**
     * Toggled by startSpeechRecognition/stopSpeechRecognition; onRecordClick reads it to decide
     * whether a tap starts or stops recording.
     */
    private boolean isRecognizing = false;
    private Handler main = new Handler(Looper.getMainLooper());
    private SpeechConfig speechConfig;
    private SpeechTranslationConfig speechTranslationConfig;
    private TranslationRecognizer translationRecognizer;
    /**
     * Source locale for recognition; onCreate replaces this default with the stored left-language
     * setting.
     */
    private String Language = "zh-CN";
    /**
     * Target locale; onCreate replaces it with the stored right-language setting, and it is also
     * the key used to pick a translation out of a result's translations map.
     */
    private String translateLanguage = "en-US";
    private volatile long recordStartMs = 0L;
    /**
     * One painitngBean (recognized text, translation) per final result; written from recognizer
     * callback threads and serialized to JSON in onDestroy, so the shown writers in
     * translationResult and onDestroy lock on the list itself.
     */
    ArrayList<painitngBean> painitngBeans = new ArrayList<>();
    ScrollView scrollTranslate;
    private SpeechRecognizer speechRecognizer;
    private ScheduledExecutorService durationExec;
    private ScheduledFuture<?> durationTask;
    /**
     * Source for the PullAudioInputStream in record(); released before a new one is built and on
     * stop.
     */
    private SystemPlaybackStream playbackStream;
    /**
     * Volatile because it is released in stopSpeechRecognition, which can run from main-thread
     * posts triggered by listener callbacks on other threads.
     */
    private volatile AAIClient aaiClient;
    /**
     * 录音流信息
     */
    private MediaProjection mediaProjection;

    /**
     * 开启服务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras, the capture-consent result code and its data Intent, must be present to
        // attempt capture; a START_STICKY restart delivers a null intent and falls through to the
        // microphone-only branch.
        if (intent != null && intent.hasExtra("mp_result") && intent.hasExtra("mp_data")) {
            int resultCode = intent.getIntExtra("mp_result", -1);
            Intent data = intent.getParcelableExtra("mp_data");
            MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The service enters the foreground as a microphone service first; on Android 14 and
            // later the platform only hands out a MediaProjection to a service already running
            // with the mediaProjection foreground type, so tryUpgradeToProjection must succeed
            // before getMediaProjection is called.
            enterMicForeground(getString(R.string.Overlay_text7));//先用mic态
            if (tryUpgradeToProjection(getString(R.string.Overlay_text7))) {
                try {
                    // If this throws, mediaProjection stays null and buildAzureAudioConfigSafe
                    // later falls back to the default microphone.
                    mediaProjection = mpm.getMediaProjection(resultCode, data);
                } catch (SecurityException se) {
                    mediaProjection = null;
                    setPartial(getString(R.string.Overlay_text3));
                }
            } else {
                mediaProjection = null;
                setPartial(getString(R.string.Overlay_text4));
            }
            // Re-run after 300 ms and 800 ms: each call either updates an attached panel or
            // re-adds a detached one, and addView failures are swallowed inside, so the repeats
            // give a failed first attach more chances without creating duplicates.
            ensurePanelAttached();
            main.postDelayed(()->ensurePanelAttached(), 300);
            main.postDelayed(()->ensurePanelAttached(), 800);
            return START_STICKY;
        } else {
            // 冷启动（没有捕获授权），直接用麦克风前台态
            enterMicForeground(getString(R.string.Overlay_text8));
            // 仍然添加面板
            ensurePanelAttached();
            return START_STICKY;
        }
    }

    /**
     * 开启服务
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Width MATCH_PARENT and height WRAP_CONTENT are only initial values; showPanel and
        // showBubble overwrite them. FLAG_NOT_FOCUSABLE keeps key focus with the app underneath
        // and lets touches outside the overlay pass through.
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Start 120 dp below the top edge, horizontally centred by the gravity above.
        lp.x = 0; lp.y = dp(120);
        // The channel must exist before any startForeground call posts a notification on it.
        ensureNotifChannel();
        // Runs after wm and lp are set, because showPanel adds the view with them.
        showPanel();
        Language = PZInfoUtils.getInstance().getInfo(Constants.painting_left_Language, "zh-CN");
        translateLanguage = PZInfoUtils.getInstance().getInfo(Constants.painting_right_Language, "en-US");
        // Both configs use the same subscription and region; record() sets the recognition
        // language on both and builds its TranslationRecognizer from speechTranslationConfig.
        speechConfig = SpeechConfig.fromSubscription(Constants.speechSubscriptionKey,
                Constants.serviceRegion);
        speechTranslationConfig = SpeechTranslationConfig.fromSubscription(
                Constants.speechSubscriptionKey, Constants.serviceRegion);
    }

    /**
     * 销毁服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        painitngBeans.toString();
        // Nothing is uploaded when no final result arrived; the title is the first pair's source
        // text cut to at most 45 characters, e.g. a 60-character sentence sends its first 45, a
        // 10-character one is sent whole, and a null text becomes an empty title.
        if(!painitngBeans.isEmpty()){
            Gson gson = new Gson();
            String textMsg;
            synchronized (painitngBeans) { textMsg = gson.toJson(painitngBeans); }
            String title = painitngBeans.get(0).getText();
            if(title == null){
                title = "";
            }
            title = title.substring(0,Math.min(45,title.length()));
            // Asynchronous upload; on success a ServiceEvent is posted through postEvent, and
            // failures are dropped.
            PZHttpManager.getInstance().uploadPip(Language, translateLanguage, textMsg, title, new PZHttpCallBack() {
                @Override
                public void success(String data) {
                    postEvent();
                }

                @Override
                public void fail(String errorData) {

                }
            });
        }
        // Recognition is torn down before the projection is stopped so the recognizer and playback
        // stream stop reading captured audio before its source goes away.
        stopSpeechRecognition();
        if (mediaProjection != null) { mediaProjection.stop(); mediaProjection = null; }
        // true also removes the ongoing notification posted by startForeground.
        stopForeground(true);
        // removeIfAttached skips views that have no window token, so this is harmless for
        // whichever of the two views is not currently shown.
        removeIfAttached(bubbleView); removeIfAttached(panelView);
        bubbleView = null; panelView = null;
    }

    /**
     * 自定义事件，总服务
     */
    public void postEvent() {
        // Posts a ServiceEvent with key "1" on the default EventBus; used only after a successful
        // upload in onDestroy.
        ServiceEvent event = new ServiceEvent("1");
        EventBus.getDefault().post(event);
    }

    /**
     * 发送标准的广播
     */
    public void postCommonEvent(String key) {
        // Wraps the key in a BleEvent on the default EventBus; onRecordClick uses keys "9", "20",
        // "19" and "8" to hand a state back instead of recording.
        BleEvent save = new BleEvent(key);
        EventBus.getDefault().post(save);
    }

    /**
     * 不跟随页面的组件
     */
    @Nullable @Override public IBinder onBind(Intent intent) { return null; }

    /**
     * 创建悬浮球
     */
    private View createBubble() {
        // The bubble is an alternative to the panel: showBubble attaches it and a tap on it calls
        // showPanel, which detaches it again.
        ImageView iv = new ImageView(this);
        iv.setImageResource(android.R.drawable.ic_btn_speak_now);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setBackground(makeCircle(0xDD222222));
        iv.setPadding(dp(10), dp(10), dp(10), dp(10));
        // The drag listener consumes every touch, so the click listener below fires only through
        // its performClick on a short, still tap.
        iv.setOnTouchListener(buildDragListener(iv));
        iv.setOnClickListener(this::onBubbleClick);
        return iv;
    }

    /**
     * 面板的布局
     */
    private View createPanel() {
        // Inflated without a parent because it is attached directly to the WindowManager; all view
        // fields below are filled here, and the setters that use them null-check in case they run
        // before this.
        View panel = LayoutInflater.from(this).inflate(R.layout.overlay_panel, null, false);
        // 使用面板自带的“拖动头”实现拖动
        View header = panel.findViewById(R.id.headerBar);
        // The header is the touch target but the whole panel is passed as anchor, so dragging the
        // header moves the entire window.
        header.setOnTouchListener(buildDragListener(panel));
        ImageView btnClose = panel.findViewById(R.id.btnClose);
        LinearLayout liveBar =panel.findViewById(R.id.liveBar);
        scrollTranslate = panel.findViewById(R.id.scrollTranslate);
        tvLive =panel.findViewById(R.id.tvLive);
        btnAction = panel.findViewById(R.id.btnAction);
        volumeBar = panel.findViewById(R.id.volumeBar);
        tvPartial = panel.findViewById(R.id.tvPartial);
        tvTranslate = panel.findViewById(R.id.tvTranslate);
        tvTranslate.setMovementMethod(new ScrollingMovementMethod());
        tvTranslate.setVerticalScrollBarEnabled(true);

        // In PainitScreen mode the live line and history are hidden and showPanel shrinks the
        // window to 60 dp; final translations then go out as SubTextEvent instead.
        if (Constants.PainitScreen) {
            liveBar.setVisibility(View.GONE);
            scrollTranslate.setVisibility(View.GONE);
        }
        btnClose.setOnClickListener(this::onStopClick);
        btnAction.setOnClickListener(this::onRecordClick);
        return panel;
    }

    /**
     * 拖拽
     */
    private View.OnTouchListener buildDragListener(View anchor) {
        // On DOWN it stores the window position and raw finger point; on MOVE the window is set to
        // start position plus finger delta, e.g. start lp (0, 330) and finger moving from (100,
        // 500) to (130, 540) gives lp (30, 370). Raw coordinates are used because the view moves
        // under the finger. On UP it counts as a click only if under 150 ms and within
        // getTouchSlopPx (4 dp) of the start point.
        return new View.OnTouchListener() {
            int sx, sy; float dx, dy; long t0;
            @Override public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        t0 = System.currentTimeMillis();
                        sx = lp.x; sy = lp.y; dx = e.getRawX(); dy = e.getRawY(); return true;
                    case MotionEvent.ACTION_MOVE:
                        lp.x = sx + Math.round(e.getRawX() - dx);
                        lp.y = sy + Math.round(e.getRawY() - dy);
                        // updateViewLayout throws if the anchor is not attached; the move is then
                        // skipped.
                        try { wm.updateViewLayout(anchor, lp); } catch (Throwable ignore) {}
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - t0 < 150 &&
                                Math.hypot(e.getRawX() - dx, e.getRawY() - dy) < getTouchSlopPx()) {
                            v.performClick();
                        }
                        return true;
                }
                return false;
            }
        };
    }


    /**
     * Starts at 1 and is increased on every stored final result; it and the list size feed the
     * clamped subtitle index.
     */
    int indexShot = 1;
    String zingText = "";
    /**
     * Listener for the recognizing (interim) event: the translation for translateLanguage may be
     * missing, and setTranslate shows null as empty text. UI work is posted because SDK events
     * arrive on SDK threads.
     */
    private void recognizedTranslation(Object sender, TranslationRecognitionEventArgs e) {
        TranslationRecognitionResult result = e.getResult();
        if (!result.getTranslations().isEmpty()) {
            String text = result.getTranslations().get(translateLanguage);
            main.post(() -> setTranslate(text));
        }
    }

    /**
     * Listener for the recognized (final) event; results whose translation is missing or blank are
     * dropped entirely, so they neither reach the panel nor the upload list.
     */
    private void translationResult(Object sender, TranslationRecognitionEventArgs e) {
        TranslationRecognitionResult result = e.getResult();
        if (result == null) return;
        String voiceText = "";
        if(e.getResult() != null){
            voiceText = e.getResult().getText();
        }
        ResultReason reason = result.getReason();
        if (reason == ResultReason.TranslatedSpeech || reason == ResultReason.RecognizedSpeech) {
            String text = result.getTranslations().get(translateLanguage);
            if(text == null){
                return;
            }
            if(text.trim().isEmpty()){
                return;
            }
            final String finalText = text;
            main.post(() -> setTranslateApp(finalText));
            synchronized (painitngBeans) { painitngBeans.add(new painitngBean(voiceText, text)); }

            int valueNewTime = indexShot + 1;
            indexShot = valueNewTime;
            // Clamped to the list range; since indexShot is increased alongside each add, the
            // first result gives indexShot 2 and size 1, so index = min(2, 0) = 0, and after the
            // third result index = min(4, 2) = 2.
            int index = Math.max(0, Math.min(indexShot, painitngBeans.size() - 1));

            if (Constants.PainitScreen) {
                EventBus.getDefault().post(new SubTextEvent("1", index, 0, text, "", null));
            }

        } else if (reason == ResultReason.NoMatch) {

        } else if (reason == ResultReason.Canceled) {
            // A cancellation releases the same static semaphore as the canceled and sessionStopped
            // listeners.
            CancellationDetails cancellation = CancellationDetails.fromResult(result);
            cancellation.getReason();
            stopTranslationWithFileSemaphore.release();
        }
    }

    /**
     * 显示面板
     */
    private void showPanel() {
        // The panel and bubble are never both attached; the bubble goes first, then the panel is
        // created lazily and sized 350×250 dp (350×60 dp in PainitScreen mode).
        removeIfAttached(bubbleView);
        if (panelView == null) panelView = createPanel();
        lp.height = dp(250);
        if (Constants.PainitScreen) {
            lp.height = dp(60);
        }
        lp.width = dp(350);
        addIfNotAttached(panelView);
        // size updated via addView/updateViewLayout
        try {
            // addIfNotAttached does nothing for an already attached panel, so this pushes the new
            // size to it; on a fresh add it is a repeat and any error is ignored.
            wm.updateViewLayout(panelView, lp);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 开始记录
     */
    private void startSpeechRecognition() {
        // UI state and the duration ticker are started before the audio source is chosen, so a
        // failing record still leaves the button in stop state until stopSpeechRecognition runs.
        isRecognizing = true;
        setBtnText(false);
        startDurationTicker();
        // From API 29 the service tries to switch its foreground type to media projection for
        // capture and drops back to microphone type if that throws; older versions always use the
        // microphone path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean ok = tryUpgradeToProjection(getString(R.string.Overlay_text1));
            if (!ok) enterMicForeground(getString(R.string.Overlay_text2));
        } else {
            enterMicForeground(getString(R.string.Overlay_text2));
        }
        record(Language);
    }

    /**
     * 停止记录
     */
    private void stopSpeechRecognition() {
        // Order matters: the ticker stops reporting, recognizers are stopped and closed, and only
        // then is the playback stream they read from released. Each step swallows its own errors
        // so the rest still runs and the UI is always reset to play state with zero volume.
        try { if (aaiClient != null) { aaiClient.release(); aaiClient = null; } } catch (Throwable ignore) {}
        stopDurationTicker();
        closeRecognizerIfAny();
        try { if (translationRecognizer != null) { translationRecognizer.close(); translationRecognizer = null; } } catch (Throwable ignore) {}
        releasePlaybackStream();
        isRecognizing = false;
        setBtnText(true);
        updateVolume(0);
    }

    /**
     * 关闭连接
     */
    private void closeRecognizerIfAny() {
        // get() blocks until the SDK has actually stopped continuous recognition, so close() never
        // runs on a recognizer that is still delivering events.
        try { if (speechRecognizer != null) speechRecognizer.stopContinuousRecognitionAsync().get(); } catch (Exception ignore) {}
        try { if (speechRecognizer != null) speechRecognizer.close(); } catch (Exception ignore) {}
        if (translationRecognizer != null) {
            try { translationRecognizer.stopContinuousRecognitionAsync().get(); } catch (Exception ignore) {}
        }
    }

    /**
     * 远程翻译
     */
    private void doRemoteTranslate(String text, String from, String to, int index) {
        // index selects the display: 1 appends the result to the history, stores the pair and
        // bumps indexShot, while any other value only replaces the live line. Both AA listener
        // calls pass 0.
        TranslatorAPI.getInstance().geminiIndexPost(text, from, to, index, new TranslatorAPI.geminiTranslationCallback() {
            @Override
            public void onSuccess(String translation, int resultIndex) {
                if (index == 1) {
                    main.post(() -> setTranslateApp(translation));
                    painitngBeans.add(new painitngBean(text, translation));
                    indexShot += 1;
                } else {
                    main.post(() -> setTranslate(translation));
                }
                int valueNewTime = indexShot;
                indexShot = valueNewTime;
                // Same clamp as in translationResult, keeping the subtitle index inside the list,
                // or 0 when it is empty.
                int finalIndex = Math.max(0, Math.min(valueNewTime, painitngBeans.size() - 1));

                if (Constants.PainitScreen) {
                    EventBus.getDefault().post(new SubTextEvent("1", finalIndex, 0, translation, "", null));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // 可在此做降级（远程失败时继续显示本地识别字幕）
            }
        });
    }

    /**
     * AA音频接收
     */
    private final AudioRecognizeResultListener audioRecognizeResultlistener = new AudioRecognizeResultListener() {
        // Listener for the AA client: a finished segment is sent for remote translation and shown
        // as the partial line; an empty segment is ignored.
        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seqId) {
            String text = result.getText();
            if (text.isEmpty()) return;
            // 远程翻译
            doRemoteTranslate(result.getText(), Language, translateLanguage,0);
            main.post(() -> setPartial(result.getText()));
        }

        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seqId) {
            if (result.getText().isEmpty()) return;
            main.post(() -> setPartial(result.getText()));
            // 节省：仅每两个slice翻一次
            if (sliceCounter.incrementAndGet() % 2 == 0) {
                doRemoteTranslate(result.getText(), Language, translateLanguage,0);
            }
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String text) {
            main.post(() -> setPartial(text));
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException ce, ServerException se, String msg) {
            // The message shown prefers msg, then the client exception's message, then a fixed
            // fallback; recording is stopped on the main thread together with the UI update.
            main.post(() -> {
                setPartial("失败: " + (msg != null ? msg : (ce != null ? ce.getMessage() : "未知错误")));
                stopSpeechRecognition();
            });
        }
    };

    /**
     * 音量状态
     */
    private final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            AAILogger.info("OverlayASR","onStartRecord");
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            // Clamped to the progress bar's 0–100 range, e.g. 130 shows as 100 and -5 as 0.
            main.post(() -> updateVolume(Math.max(0, Math.min(100, volume))));
        }

        @Override public void onNextAudioData(short[] audioDatas, int len) {}

        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            AAILogger.info("OverlayASR","onStopRecord");
        }

        // On silence timeout a toast is shown and recording stops, on the main thread because both
        // touch views.
        @Override public void onSilentDetectTimeOut() {
            // 静默超时：Toast + 停止
            main.post(() -> {
                Toast.makeText(getApplicationContext(), "静音超时，已自动停止", Toast.LENGTH_SHORT).show();
                stopSpeechRecognition();
            });
        }

        @Override public void onVoiceDb(float db) {}
    };

    /**
     * Converts dp to pixels with the screen density, e.g. density 2.75 makes dp(120) = 330 px.
     */
    private int dp(int dp) {return Math.round(getResources().getDisplayMetrics().density * dp);}

    private GradientDrawable makeCircle(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(color);
        gd.setSize(dp(56), dp(56));
        return gd;
    }

    private void onBubbleClick(View v) {showPanel();}

    private void onStopClick(View v) {stopSelf();}

    /**
     * Before toggling recording, two stored states are checked: record-date values "1", "2" and
     * "3" each post their own BleEvent key and abort; then play state "0" posts "9" and "2" posts
     * "8". Only other values start or stop recognition.
     */
    private void onRecordClick(View v) {

        String playRecordDate = PZInfoUtils.getInstance().isPlayRecordDate();
        switch (playRecordDate) {
            case "1": {
                postCommonEvent("9");
                return;
            }
            case "2": {
                postCommonEvent("20");
                return;
            }
            case "3": {
                postCommonEvent("19");
                return;
            }
        }
        String s = PZInfoUtils.getInstance().isPlay();
        if (s.equals("0")) {
            postCommonEvent("9");
        }
        else if (s.equals("2")) {
            postCommonEvent("8");
        } else {
            if (!isRecognizing) startSpeechRecognition();
            else stopSpeechRecognition();
        }
    }

    /**
     * On Android 14 and later the foreground type must be passed explicitly; earlier versions use
     * the two-argument form, which relies on the types declared in the manifest.
     */
    private void enterMicForeground(String text) {
        ensureNotifChannel();
        Notification n = buildNotif(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+：使用 MICROPHONE 类型
            startForeground(NOTIF_ID, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(NOTIF_ID, n);
        }
    }

    /**
     * Returns true when the service is now foreground with the media-projection type (Android 14+)
     * or, on older versions, after a plain startForeground where no type can be requested. A
     * SecurityException, which the platform throws without a valid capture consent, returns false
     * and shows a message instead.
     */
    private boolean tryUpgradeToProjection(String text) {
        ensureNotifChannel();
        Notification n = buildNotif(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // 升级到 MEDIA_PROJECTION
                startForeground(NOTIF_ID, n,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
                return true;
            } catch (SecurityException se) {
                setPartial(getString(R.string.Overlay_text3));
                return false;
            }
        } else {
            startForeground(NOTIF_ID, n);
            return true;
        }
    }

    /**
     * Runs before every foreground notification; creating a channel with an existing id does not
     * duplicate it, so repeated calls are harmless.
     */
    private void ensureNotifChannel() {
        NotificationChannel ch = new NotificationChannel(CH_ID, getString(R.string.Overlay_text6), NotificationManager.IMPORTANCE_LOW);
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.createNotificationChannel(ch);
    }

    private Notification buildNotif(String text) {
        return new androidx.core.app.NotificationCompat.Builder(this, CH_ID)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setContentTitle(getString(R.string.Overlay_text6))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    private boolean hasRecordAudioPerm() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Empties both the history buffer and the live line, then redraws so the panel reflects the
     * cleared state.
     */
    private void clearAllTranslate(){
        historyBuf.setLength(0);
        liveLine = "";
        renderTranslate();
    }

    private void updateVolume(int v) {if (volumeBar != null) volumeBar.setProgress(v);}

    /**
     * Playback capture needs API 29, so older versions report failure; any exception from start is
     * also reported as false so the caller can fall back.
     */
    private boolean startPlaybackStreamSafe(SystemPlaybackStream s) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
        try { return s.start(); } catch (Throwable t) { return false; }
    }

    private void showMicFallback(){
        setPartial("系统音频捕获失败，回退麦克风");
    }

    private void releasePlaybackStream() {
        try { if (playbackStream != null) playbackStream.release(); } catch (Exception ignore) {}
        playbackStream = null;
    }

    private int getTouchSlopPx() {return dp(4);}

    /**
     * true shows the play icon (idle), false the stop icon (recording).
     */
    private void setBtnText(boolean showPlay) {
        if (btnAction != null) {
            if (showPlay) {
                btnAction.setImageResource(R.mipmap.overlay_play);
                return;
            }
            btnAction.setImageResource(R.mipmap.overlay_stop);
        }
    }

    private void setPartial(String s) {if (tvPartial != null) tvPartial.setText(s);}

    private void setTranslate(String s) {
        if (tvLive == null) return;
        tvLive.setText(s == null ? "" : s);
    }

    /**
     * Appends a final translation as its own paragraph (blank line between entries), clears the
     * interim live line it supersedes, and scrolls to the bottom after layout.
     */
    private void setTranslateApp(String s) {
        if (tvTranslate == null) return;
        if (s == null || s.isEmpty()) return;
        if (tvTranslate.length() > 0) tvTranslate.append("\n");
        tvTranslate.append(s);
        tvTranslate.append("\n");
        if(tvLive != null){
            tvLive.setText("");
        }
        if (scrollTranslate != null) {
            scrollTranslate.post(() -> scrollTranslate.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * 设置翻译内容
     */
    private final StringBuilder historyBuf = new StringBuilder(4096);
    private String liveLine = "";
    TextView tvLive;

    /**
     * History text keeps the default color while the live line is tinted 0x99FFFFFF, a partly
     * transparent white; the span covers only the live line, from start to end.
     */
    private void renderTranslate(){
        if (tvTranslate == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 历史
        builder.append(historyBuf);
        int start = builder.length();
        // 实时行（半透明白）
        builder.append(liveLine);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(0x99FFFFFF),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTranslate.setText(builder);
        if (scrollTranslate != null) {
            // Posted so the scroll happens after the new text has been laid out.
            scrollTranslate.post(()->scrollTranslate.fullScroll(View.FOCUS_DOWN));
        }
    }

    private void removeIfAttached(View v) {
        // A view has a window token only while attached, so views never added or already removed
        // are skipped.
        if (v == null) return; if (v.getWindowToken() != null) try { wm.removeView(v); } catch (Throwable ignore) {}
    }

    private void addIfNotAttached(View v) {
        // Uses the shared lp, so the view appears with the current size and last dragged position.
        if (v.getWindowToken() == null) wm.addView(v, lp);
    }

    /**
     * Attached panels only get a layout update; if that update throws, the panel is removed (when
     * still attached) and re-added. Every step swallows errors, which is why onStartCommand calls
     * this several times.
     */
    private void ensurePanelAttached() {
        if (panelView == null) panelView = createPanel();
        try {
            if (panelView.getWindowToken() != null) {
                wm.updateViewLayout(panelView, lp);
                return;
            }
        } catch (Throwable ignore) {
        }
        try {
            if (panelView.getWindowToken() != null) {
                wm.removeView(panelView);
            }
        } catch (Throwable ignore) {
        }
        try {
            wm.addView(panelView, lp);
        } catch (Throwable ignore) {
        }
    }

    /**
     * The bubble is sized to its content, i.e. the 56 dp circle drawable plus padding, at the
     * panel's last position.
     */
    private void showBubble() {
        removeIfAttached(panelView);
        if (bubbleView == null) bubbleView = createBubble();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addIfNotAttached(bubbleView);
    }

    /**
     * Static and starting with zero permits, so it is shared by every instance of the service; the
     * canceled, sessionStopped and cancellation paths each release one permit.
     */
    private static Semaphore stopTranslationWithFileSemaphore = new Semaphore(0);

    /**
     * The audio config is built first, because it decides between captured playback and microphone
     * and may start the playback stream. Interim results go to recognizedTranslation, final ones
     * to translationResult.
     */
    public void record(String Language) {
        // 音频由系统库捕获（只在 API>=29 且拿到 projection 且有 RECORD_AUDIO 时才成功）
        AudioConfig audioConfig = buildAzureAudioConfigSafe(Language);

        speechConfig.setSpeechRecognitionLanguage(Language);
        speechTranslationConfig.setSpeechRecognitionLanguage(Language);
        // Adds translateLanguage as a target on the shared config, which is why translationResult
        // can look it up in the translations map.
        speechTranslationConfig.addTargetLanguage(translateLanguage);
        translationRecognizer = new TranslationRecognizer(speechTranslationConfig, audioConfig);
        closeRecognizerIfAny();

        {
            final TranslationRecognizer tr = translationRecognizer;

            tr.recognizing.addEventListener(this::recognizedTranslation);
            tr.recognized.addEventListener(this::translationResult);
            tr.canceled.addEventListener(OverlayService::releaseOnCanceled);
            tr.sessionStopped.addEventListener(OverlayService::releaseOnSessionStopped);
        }
        // Started on its own thread because startTranslationRecognizer blocks on get() until the
        // SDK has started.
        new Thread(() -> {
            startTranslationRecognizer();
        }).start();
    }

    private void startTranslationRecognizer() {
        try {
            translationRecognizer.startContinuousRecognitionAsync().get();
        } catch (Exception e) {
            // A start failure is only shown on the panel; recording state and the ticker stay as
            // set by startSpeechRecognition.
            main.post(() -> setPartial("Azure 启动失败：" + e.getMessage()));
        }
    }
    /**
     * 根据Android API版本构建对应的Azure音频配置
     */
    private AudioConfig buildAzureAudioConfigSafe(String Language) {
        // Capture needs API 29+, a projection from onStartCommand and RECORD_AUDIO. It tries 48000
        // Hz, then 44100 Hz, and if both fail shows a notice and uses the microphone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mediaProjection != null && hasRecordAudioPerm()) {
                releasePlaybackStream();
                playbackStream = new SystemPlaybackStream(mediaProjection,48000);
                boolean ok = startPlaybackStreamSafe(playbackStream);
                if(!ok){
                    playbackStream = new SystemPlaybackStream(mediaProjection,44100);
                    ok = startPlaybackStreamSafe(playbackStream);
                    if (!ok) {
                        main.post(this::showMicFallback);
                        return AudioConfig.fromDefaultMicrophoneInput();
                    }
                }
                // The SDK reads the pulled bytes as 16 kHz, 16-bit, mono PCM, so whatever
                // SystemPlaybackStream hands out is interpreted in that format whichever capture
                // rate was started.
                PullAudioInputStream pull = PullAudioInputStream.create(playbackStream,AudioStreamFormat.getWaveFormatPCM(16000, (short) 16, (short) 1));
                return AudioConfig.fromStreamInput(pull);
        }else{
            // 无projection或无录音权限，用默认麦克风
            return AudioConfig.fromDefaultMicrophoneInput();
        }
    }


    /**
     * 记录录制时长
     */
    private void startDurationTicker() {
        // Stopping first guarantees a single running task; stopDurationTicker shuts the executor
        // down and clears it, so a fresh one is created here. With fixed delay the first report
        // comes 10 s after start and then 10 s after each previous run ends.
        stopDurationTicker();
        recordStartMs = SystemClock.elapsedRealtime();
        if (durationExec == null || durationExec.isShutdown()) {
            durationExec = Executors.newSingleThreadScheduledExecutor();
        }
        durationTask = durationExec.scheduleWithFixedDelay(this::reportDuration, 10, 10, TimeUnit.SECONDS);
    }

    private void stopDurationTicker() {
        try { if (durationTask != null) durationTask.cancel(false); } catch (Throwable ignore) {}
        durationTask = null;
        if (durationExec != null && !durationExec.isShutdown()) {
            durationExec.shutdownNow();
        }
        durationExec = null;
    }

    /**
     * Runs on the ticker thread. On code "1" the remaining time is saved and Event("1") is posted;
     * when it is "0", the tip is shown and the service stops 150 ms later, at most once per
     * instance thanks to lowTimeNotified.
     */
    private void reportDuration() {
        PZHttpManager.getInstance().recordDuration("10", "0", "9", new PZHttpCallBack() {
            @Override public void fail(String errorData) {}
            @Override public void success(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.optString("code");
                    if ("1".equals(code)) {
                        String restTime = object.optString("restTime");
                        if ("0".equals(restTime)) {
                            boolean first = lowTimeNotified.compareAndSet(false, true);
                            if (first) {
                                showGlobalTip(getString(R.string.Overlay_text5));
                                main.postDelayed(() -> stopSelf(), 150);
                            }
                        }
                        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, object.optString("restTime"));
                        EventBus.getDefault().post(new Event("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private final AtomicInteger sliceCounter = new AtomicInteger(0);
    private final AtomicBoolean lowTimeNotified = new AtomicBoolean(false);
    /**
     * Without overlay permission the tip falls back to a heads-up notification; otherwise the view
     * work is posted to the main thread, since this can be reached from the ticker thread.
     */
    private void showGlobalTip(String text) {
        if (!android.provider.Settings.canDrawOverlays(getApplicationContext())) {
            showHeadsUp(text); return;
        }
        main.post(() -> displayGlobalTip(text));
    }

    private void displayGlobalTip(String text) {
        // Any tip still showing is removed first, so at most one tip window exists at a time.
        removeGlobalTip();
        TextView tv = new TextView(getApplicationContext());
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(16);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6000000);
        bg.setCornerRadius(dp(20));
        tv.setBackground(bg);

        // FLAG_NOT_TOUCHABLE lets every touch pass through the tip to the windows below, and the
        // toast animation gives it toast-like entry and exit.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wlp.y = dp(96);
        wlp.windowAnimations = android.R.style.Animation_Toast;

        try {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.addView(tv, wlp);
            tipView = tv;
            // 自动消失
            main.postDelayed(this::removeGlobalTip, 2500);
        } catch (Throwable t) {
            // 兜底再走系统通知
            showHeadsUp(text);
        }
    }

    private void removeGlobalTip() {
        if (tipView != null) {
            try { ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(tipView); } catch (Throwable ignore) {}
            tipView = null;
        }
    }

    // HeadsUp 兜底
    private void showHeadsUp(String text) {
        // Uses a separate high-importance channel so the alert can pop up as heads-up, unlike the
        // low-importance foreground channel; the fixed id 2577 makes each new alert replace the
        // previous one.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel ch = new NotificationChannel("overlay_alerts", "Tip", NotificationManager.IMPORTANCE_HIGH);
        ch.enableVibration(true); ch.enableLights(true);
        nm.createNotificationChannel(ch);
        Notification n = new androidx.core.app.NotificationCompat.Builder(this, "overlay_alerts")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(getString(R.string.Overlay_text5))
                .setContentText(text)
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();
        nm.notify(2577, n);
    }

    /**
     * Static so it can be registered as a method reference without holding the service; it and
     * releaseOnSessionStopped each add one permit to the shared semaphore.
     */
    private static void releaseOnCanceled(Object sender, TranslationRecognitionCanceledEventArgs e) {
        stopTranslationWithFileSemaphore.release();
    }
    private static void releaseOnSessionStopped(Object sender, SessionEventArgs e) {
        stopTranslationWithFileSemaphore.release();
    }
}
