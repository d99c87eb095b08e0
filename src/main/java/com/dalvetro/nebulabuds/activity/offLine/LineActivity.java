/*
 * Runs a two-sided offline interpreter screen with one side for the phone's language and one for
 * the headset's, each with its own transcript list, mic button and downloaded speech model. A tap
 * starts SpeechSherpaRecognitionService, and its results reach this activity through the
 * application-wide AppViewModel LiveData, where they are merged into the active side's list.
 * Tapping again stops the service, commits the text, translates it with ML Kit into the other
 * side's language, writes it into the other list and speaks it through TextToSpeech. Session state
 * (currentModel, isRecognizing, partial and final text, row id) is cleared together when a session
 * stops and in onDestroy. Model download progress comes in as sticky MultiEvent posts while the
 * activity is registered between onStart and onStop.
 */
package com.dalvetro.nebulabuds.activity.offLine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.OptIn;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.AzureToMlKitLanguageMapper;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.MlKitTranslatorUtil;
import com.dalvetro.nebulabuds.activity.offLine.adapter.RecognizeAdapter;
import com.dalvetro.nebulabuds.activity.offLine.dow.MultiEvent;
import com.dalvetro.nebulabuds.activity.offLine.service.SpeechSherpaRecognitionService;
import com.dalvetro.nebulabuds.application.AppViewModel;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Audio.AudioController;
import com.dalvetro.nebulabuds.tool.RxTool.RxNetTool;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

import org.greenrobot.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, so onClick sorts all six clickable views by their id.
 */
public class LineActivity extends BaseActivity implements View.OnClickListener {

    // 常量定义区域
    private static final String TAG = "LineActivity";
    private static final int RC_AUDIO_PERM = 123;
    /**
     * Starting the service for recognition arms this 10 s timeout. The first result of any kind
     * cancels it and nothing re-arms it, so only a service that sends no result at all is stopped
     * this way, and that stop does not translate.
     */
    private static final int RECOGNITION_TIMEOUT_MS = 10000;

    /**
     * Side tags stored in currentModel, where an empty string means no session. The adapter and
     * language helpers treat any value other than "phone" as the headset side.
     */
    private static final String MODEL_PHONE = "phone";
    private static final String MODEL_HEADSET = "headset";
    /**
     * Colours for the language labels: dark when that side's model is ready, grey when it is not.
     */
    private static final String COLOR_ENABLED = "#333333";
    private static final String COLOR_DISABLED = "#999999";
    private static final Logger log = LoggerFactory.getLogger(LineActivity.class);
    // 视图绑定
    private RecyclerView headsetRecyclerView;
    private RecyclerView phoneRecyclerView;
    private RecognizeAdapter headsetAdapter;
    private RecognizeAdapter phoneAdapter;
    private ImageView headsetRecognitionBtn;
    private ImageView phoneRecognitionBtn;
    private ImageView exchangeBtn;
    private ImageView backBtn;
    private ProgressBar phoneProgressBar;
    private ProgressBar headsetProgressBar;
    private TextView phoneLanguageText;
    private TextView headsetLanguageText;
    private TextView statusText;
    private LinearLayout phoneLanguageLayout;
    private LinearLayout headsetLanguageLayout;
    // 状态变量
    private AudioController audioController;
    /**
     * Kept in a field so that progress and completion events reach the dialog that the start event
     * opened.
     */
    private DownloadProgressDialog downloadDialog;
    /**
     * Only speakText reads this flag; it becomes true only after a successful engine init.
     */
    private boolean isTtsReady = false;
    /**
     * Set in onDestroy before shutdown so that an init callback arriving late sees the engine as
     * released and shuts it down again instead of configuring it.
     */
    private boolean isTtsReleased = false;
    /**
     * True from startRecognitionSession until stopRecognitionSession or onDestroy. Transcription
     * results that arrive while it is false are dropped.
     */
    private boolean isRecognizing = false;


    private String currentModel = "";
    /**
     * Id of the list row being filled, taken from recognitionId when a session starts. It is empty
     * between sessions, and readers then fall back to recognitionId.
     */
    private String activeRecognitionItemId = "";

    /**
     * Cached by updateModelStatus from the ".ready" flag file. The mic buttons check it before a
     * session may start.
     */
    private boolean isPhoneModelDownloaded = false;
    private boolean isHeadsetModelDownloaded = false;
    /**
     * Written by the ML Kit download and translation callbacks.
     */
    private boolean isMlKitReady = false;
    private TextToSpeech tts;

    /**
     * Latest partial hypothesis, replaced by every partial and cleared when a final segment
     * arrives.
     */
    private String tempRecognizedText = "";
    /**
     * Committed segments of the current session, appended with no separator.
     */
    private String finalRecognizedText = "";
    /**
     * Language codes persisted under phone_model and headse_model. They are loaded in onCreate
     * with the defaults zh-CN and en-US.
     */
    private String phoneLanguageCode;
    private String headsetLanguageCode;
    /**
     * Row id counter. It advances only when a session commits non-empty text, so a session that
     * heard nothing leaves the next session the same id.
     */
    private int recognitionId = 1;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread where it may touch
     * views.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable timeoutRunnable;


    /**
     * Obtained from a ViewModelProvider scoped to the application object rather than to this
     * activity.
     */
    private AppViewModel appViewModel;

    /**
     * Does nothing until a timeout has been armed. It leaves timeoutRunnable set, so calling it
     * repeatedly is harmless.
     */
    private void cancelRecognitionTimeout() {
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Returns the list where the speaker's own words appear. Any tag other than "phone", including
     * "", selects the headset list.
     */
    private RecognizeAdapter getAdapterForModel(String model) {
        return MODEL_PHONE.equals(model) ? phoneAdapter : headsetAdapter;
    }

    private String getSourceLanguageCode(String model) {
        return MODEL_PHONE.equals(model) ? phoneLanguageCode : headsetLanguageCode;
    }

    /**
     * Returns the opposite side's list, where the translation goes: phone speech lands in the
     * headset list and the reverse.
     */
    private RecognizeAdapter getTargetAdapter(String model) {
        return MODEL_PHONE.equals(model) ? headsetAdapter : phoneAdapter;
    }

    private String getTargetLanguageCode(String model) {
        return MODEL_PHONE.equals(model) ? headsetLanguageCode : phoneLanguageCode;
    }

    /**
     * Offers a download when the headset model is missing. Otherwise a tap is ignored while the
     * phone side is recording: for example, with currentModel "phone" and isRecognizing true, both
     * sides of the || are false. If the headset side is recording, the tap stops and translates;
     * if idle, it starts a headset session.
     */
    private void handleHeadsetRecognitionClick() {
        if (!isHeadsetModelDownloaded) {
            showDownloadTipDialog(headsetLanguageCode);
        } else if (!MODEL_PHONE.equals(currentModel) || !isRecognizing) {
            if (isRecognizing) {
                stopSpeechService();
            } else {
                startRecognitionSession(MODEL_HEADSET, headsetLanguageCode);
            }
        }
    }

    /**
     * Mirror of the headset handler: offers a download if needed, ignores taps while the headset
     * side records, and otherwise toggles a phone session.
     */
    private void handlePhoneRecognitionClick() {
        if (!isPhoneModelDownloaded) {
            showDownloadTipDialog(phoneLanguageCode);
        } else if (!MODEL_HEADSET.equals(currentModel) || !isRecognizing) {
            if (isRecognizing) {
                stopSpeechService();
            } else {
                startRecognitionSession(MODEL_PHONE, phoneLanguageCode);
            }
        }
    }

    /**
     * "model_ready" and "recognition_error" are handled even when no session runs: the first
     * refreshes the labels, and the second shows the message (or a default) and ends any session
     * without translating. Other results need an active session. Type "1" marks the recognizer as
     * live, so it hides the spinner, shows the stop icon and clears the committed text.
     */
    private void handleSpeechRecognitionResult(AppViewModel.RecognitionResult result) {
        result.toString();
        if ("model_ready".equals(result.type)) {
            updateModelStatus();
            return;
        }
        if ("recognition_error".equals(result.type)) {
            ToastUtil.showShortToast(!TextUtils.isEmpty(result.text)
                    ? result.text
                    : getString(R.string.character_failed));
            stopRecognitionSession(false);
            return;
        }
        if (!isRecognizing) {
            return;
        }
        // Any result proves that the service answered, so the no-result timeout is cancelled for
        // the rest of the session.
        cancelRecognitionTimeout();
        String itemId = TextUtils.isEmpty(activeRecognitionItemId)
                ? String.valueOf(recognitionId)
                : activeRecognitionItemId;

        RecognizeAdapter adapter = getAdapterForModel(currentModel);
        if ("1".equals(result.type)) {
            setProgressVisible(currentModel, false);
            setRecognitionButtonRecording(currentModel);
            finalRecognizedText = "";
        } else {
            // A partial result is shown after the committed text but not kept. With final "Hello.
            // " and partial "how ar", the row reads "Hello. how ar". A following final "how are
            // you" makes final "Hello. how are you" and clears the partial.
            if (!result.isSpeech) {
                tempRecognizedText = result.text;
                adapter.startRecognizing(itemId, finalRecognizedText + result.text);
            } else {
                tempRecognizedText = "";
                finalRecognizedText = finalRecognizedText + result.text;
                adapter.startRecognizing(itemId, finalRecognizedText);
            }
            // Both lists are scrolled to their last row, whichever one changed.
            headsetRecyclerView.scrollToPosition(headsetAdapter.getItemCount() - 1);
            phoneRecyclerView.scrollToPosition(phoneAdapter.getItemCount() - 1);
        }
    }

    /**
     * The init callback can refer to the engine only through the one-slot holder, because the
     * lambda is built before the constructor returns. If the activity is finishing, destroyed or
     * released by then, the engine is shut down and stays not ready. On success, pitch and rate
     * are set to 1.0.
     */
    private void initTts() {
        isTtsReleased = false;
        final TextToSpeech[] speechHolder = new TextToSpeech[1];
        TextToSpeech created = new TextToSpeech(
                this,
                status -> {
                    TextToSpeech held = speechHolder[0];
                    if (held == null || isTtsReleased || isFinishing() || isDestroyed()) {
                        isTtsReady = false;
                        if (held != null) {
                            held.shutdown();
                        }
                        return;
                    }
                    if (status == TextToSpeech.SUCCESS) {
                        isTtsReady = true;
                        held.setPitch(1.0f);
                        held.setSpeechRate(1.0f);
                        return;
                    }
                    isTtsReady = false;
                }
        );
        // Filled right after construction. A callback that ran before this point sees null and
        // leaves isTtsReady false.
        speechHolder[0] = created;
        tts = created;

        // All three progress hooks are empty, so the utterance ids passed in speakText are not
        // tracked here.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /**
     * Must run before any method that touches views. onCreate calls it before updateModelStatus
     * and setupClickListeners.
     */
    private void initViews() {
        headsetRecyclerView = findViewById(R.id.headsetReV);
        phoneRecyclerView = findViewById(R.id.phoneReV);
        headsetRecognitionBtn = findViewById(R.id.headsetRecognition);
        phoneRecognitionBtn = findViewById(R.id.phoneRecognition);
        exchangeBtn = findViewById(R.id.exchangeIv);
        backBtn = findViewById(R.id.iv_back);
        phoneProgressBar = findViewById(R.id.phonePr);
        headsetProgressBar = findViewById(R.id.headsetPr);
        phoneLanguageText = findViewById(R.id.tv_phone_original);
        headsetLanguageText = findViewById(R.id.tv_headset_original);
        statusText = findViewById(R.id.tvTin);
        phoneLanguageLayout = findViewById(R.id.phone_language);
        headsetLanguageLayout = findViewById(R.id.headset_language);
    }

    /**
     * A model counts as ready only when root/lang is a directory holding a ".ready" file. A
     * directory without that file counts as not ready, and a null root or lang returns false.
     */
    public static boolean isSingleModelReady(File root, String lang) {
        if (root == null || lang == null) return false;
        File modelDir = new File(root, lang);
        File flag = new File(modelDir, ".ready");
        boolean ready = modelDir.isDirectory() && flag.exists();
        modelDir.getAbsolutePath();
        return ready;
    }

    /**
     * Saves the code under both select_model and headse_model, then refreshes labels and download
     * flags and preloads the ML Kit pair for the new combination. A download is offered only when
     * option.isFolder is false.
     */
    private void onHeadsetLanguageSelected(CountryOption option) {
        PZInfoUtils.getInstance().saveInfo(Constants.select_model, option.code);
        PZInfoUtils.getInstance().saveInfo(Constants.headse_model, option.code);
        headsetLanguageCode = option.code;
        updateModelStatus();
        preloadCurrentTranslationModels();
        if (!option.isFolder) {
            showDownloadTipDialog(option.code);
        }
    }

    private void onPhoneLanguageSelected(CountryOption option) {
        PZInfoUtils.getInstance().saveInfo(Constants.select_model, option.code);
        PZInfoUtils.getInstance().saveInfo(Constants.phone_model, option.code);
        phoneLanguageCode = option.code;
        updateModelStatus();
        preloadCurrentTranslationModels();
        if (!option.isFolder) {
            showDownloadTipDialog(option.code);
        }
    }

    /**
     * Static entry points that forward picker results to a given instance. onClick itself wires
     * the same private handlers through lambdas.
     */
    static void onHeadsetLanguagePicked(LineActivity activity, CountryOption option) {
        activity.onHeadsetLanguageSelected(option);
    }

    static void onPhoneLanguagePicked(LineActivity activity, CountryOption option) {
        activity.onPhoneLanguageSelected(option);
    }

    /**
     * ML Kit works with its own codes. If either side's code has no mapping, nothing is downloaded
     * and isMlKitReady is set false.
     */
    private void preloadCurrentTranslationModels() {
        String sourceMlKitCode = AzureToMlKitLanguageMapper.toMlKitCode(phoneLanguageCode);
        String targetMlKitCode = AzureToMlKitLanguageMapper.toMlKitCode(headsetLanguageCode);
        if (TextUtils.isEmpty(sourceMlKitCode) || TextUtils.isEmpty(targetMlKitCode)) {
            isMlKitReady = false;
        } else {
            preloadTranslationModels(sourceMlKitCode, targetMlKitCode);
        }
    }

    /**
     * The download callbacks only flip isMlKitReady, and the start callback does nothing.
     */
    private void preloadTranslationModels(String srcLang, String tgtLang) {
        MlKitTranslatorUtil.ensureModelDownloaded(srcLang, tgtLang, new MlKitTranslatorUtil.ModelDownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadComplete() {
                isMlKitReady = true;
            }

            @Override
            public void onFailure(Exception e) {
                isMlKitReady = false;
            }
        });
    }

    // 请求录音权限：需要时先显示说明对话框；已授权时通知回调并执行对应注解的方法
    private void requestMicrophonePermission() {
        // Text for the rationale dialog, shown when the system says an explanation is due.
        String description = "We need access to your microphone for voice recognition";
        String permissions[] = {Manifest.permission.RECORD_AUDIO};
        String positive = getString(android.R.string.ok);
        String negative = getString(android.R.string.cancel);

        String arrayIntersection[] = permissions.clone();
        permissions = arrayIntersection;

        // Permission counts as held only when every listed permission passes checkSelfPermission;
        // the first failure stops the scan.
        boolean allGranted = true;
        String[] checkPerms = permissions.clone();
        for (String perm : checkPerms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            final String[] permsArr = permissions.clone();
            // The rationale dialog appears if the system asks for one for any permission. A dialog
            // already attached under the same tag is not added twice; otherwise the system prompt
            // is shown directly. This method does not handle the outcome of either path.
            boolean shouldShowRationale = false;
            String showPerm[] = permissions.clone();
            for (String perm : showPerm) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    shouldShowRationale = true;
                    break;
                }
            }
            if (shouldShowRationale) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                if (!(supportFragmentManager.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat)) {
                    RationaleDialogFragmentCompat.newInstance(description, positive, negative, -1, RC_AUDIO_PERM, permsArr)
                            .showAllowingStateLoss(supportFragmentManager, "RationaleDialogFragmentCompat");
                }
            } else {
                ActivityCompat.requestPermissions(this, permissions, RC_AUDIO_PERM);
            }
        } else {
            // This branch runs only after every permission checked as granted. Every result is
            // therefore PERMISSION_GRANTED, so the denied list stays empty here.
            String[] grant = permissions.clone();
            int[] grantResults = new int[grant.length];
            for (int i = 0; i < grant.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }

            Object target = this;
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < grant.length; i++) {
                String gp = grant[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(gp);
                } else {
                    denied.add(gp);
                }
            }

            // The callbacks are called only if this object implements
            // EasyPermissions.PermissionCallbacks.
            if (!granted.isEmpty()
                    && target instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) target).onPermissionsGranted(RC_AUDIO_PERM, granted);
            }
            if (!denied.isEmpty()
                    && target instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) target).onPermissionsDenied(RC_AUDIO_PERM, denied);
            }

            // Walks from the runtime class up through every superclass and invokes each declared
            // method annotated @AfterPermissionGranted with RC_AUDIO_PERM. A class whose simple
            // name ends in "_" and that is an AndroidAnnotations HasViews starts one level higher.
            // A matching method with parameters throws RuntimeException, and access or invocation
            // exceptions are swallowed.
            if (!granted.isEmpty() && denied.isEmpty()) {
                Class clazz = target.getClass();
                boolean viewsRequest;
                if (target.getClass().getSimpleName().endsWith("_")) {
                    try {
                        viewsRequest = Class.forName("org.androidannotations.api.view.HasViews").isInstance(target);
                    } catch (ClassNotFoundException ex) {
                        viewsRequest = false;
                    }
                } else {
                    viewsRequest = false;
                }

                if (viewsRequest) {
                    clazz = clazz.getSuperclass();
                }

                while (clazz != null) {
                    Method[] methods = clazz.getDeclaredMethods();
                    for (Method method : methods) {
                        AfterPermissionGranted methodAnnotation = method.getAnnotation(AfterPermissionGranted.class);
                        if (methodAnnotation != null) {
                            int methodPerm = methodAnnotation.value();
                            if (methodPerm == RC_AUDIO_PERM) {
                                if (method.getParameterTypes().length > 0) {
                                    throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                                }
                                try {
                                    // Lets private annotated methods be invoked through
                                    // reflection.
                                    if (!method.isAccessible()) {
                                        method.setAccessible(true);
                                    }
                                    method.invoke(target);
                                } catch (IllegalAccessException | InvocationTargetException ex) {
                                }
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    /**
     * Any tag other than the two side tags, including "", changes nothing.
     */
    private void setProgressVisible(String model, boolean visible) {
        if (MODEL_PHONE.equals(model)) {
            phoneProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (MODEL_HEADSET.equals(model)) {
            headsetProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setRecognitionButtonIdle(String model) {
        if (MODEL_PHONE.equals(model)) {
            phoneRecognitionBtn.setImageResource(R.mipmap.line_phone);
        } else if (MODEL_HEADSET.equals(model)) {
            headsetRecognitionBtn.setImageResource(R.mipmap.line_headset);
        }
    }

    private void setRecognitionButtonRecording(String model) {
        if (MODEL_PHONE.equals(model)) {
            phoneRecognitionBtn.setImageResource(R.mipmap.line_stop);
        } else if (MODEL_HEADSET.equals(model)) {
            headsetRecognitionBtn.setImageResource(R.mipmap.line_stop);
        }
    }

    /**
     * One adapter and one vertical linear layout per side.
     */
    private void setupAdapters() {
        headsetAdapter = new RecognizeAdapter();
        phoneAdapter = new RecognizeAdapter();
        headsetRecyclerView.setAdapter(headsetAdapter);
        headsetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        phoneRecyclerView.setAdapter(phoneAdapter);
        phoneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupClickListeners() {
        backBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
        headsetRecognitionBtn.setOnClickListener(this);
        phoneRecognitionBtn.setOnClickListener(this);
        phoneLanguageLayout.setOnClickListener(this);
        headsetLanguageLayout.setOnClickListener(this);
    }

    /** OK downloads the model of languageCode, the language of the side that asked. */
    private void showDownloadTipDialog(String languageCode) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_download_tip, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();

        dialog.show();

        // The window exists only after show(). A transparent background lets the inflated layout's
        // own shape show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        TextView btnOk = view.findViewById(R.id.btnOk);

        // Both buttons are wired after show(), on views from the inflated layout.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // While offline the dialog stays open with a toast. Otherwise languageCode is saved as
        // select_model, and the service starts with the extra false: unlike the recognition path,
        // no spinner, no timeout and no session state are set.
        btnOk.setOnClickListener(v -> {
            if (!RxNetTool.isNetworkAvailable(getApplicationContext())) {
                ToastUtil.showShortToast(getString(R.string.network));
                return;
            }
            PZInfoUtils.getInstance().saveInfo(Constants.select_model, languageCode);
            startSpeechService(false);
            dialog.dismiss();
        });
    }

    /**
     * Returns without speaking when the engine is not ready, the text is empty, or the chosen
     * locale is missing or unsupported. It prefers the locale that PZInfoUtils reports as
     * supported by this engine and falls back to one built from the code.
     */
    private void speakText(String text, String langCode) {
        if (!isTtsReady || tts == null || TextUtils.isEmpty(text)) {
            return;
        }

        Locale ttsLocale = PZInfoUtils.getInstance().getSupportedTtsLocale(tts, langCode);
        if (ttsLocale == null) {
            ttsLocale = PZInfoUtils.getInstance().getLocaleFromCode(langCode);
        }

        int result = tts.setLanguage(ttsLocale);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            return;
        }

        // Stops any current speech. The first sentence flushes the queue and later ones are
        // appended, so a new translation replaces one still being read.
        tts.stop();
        // The lookbehind splits after each terminator and keeps it. "Hi. How are you? Fine" gives
        // "Hi.", " How are you?", " Fine"; each piece is trimmed and blank pieces are skipped.
        String[] sentences = text.split("(?<=。|！|？|\\.|!|\\?)");
        boolean first = true;
        for (String sentence : sentences) {
            if (!sentence.trim().isEmpty()) {
                int queue = first ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
                // The id is the hash of code plus sentence, so repeated sentences share an id.
                String uttId = String.valueOf((langCode + sentence).hashCode());
                tts.speak(sentence.trim(), queue, null, uttId);
                first = false;
            }
        }
    }

    /**
     * Session state is set before the service starts, so the earliest results already pass the
     * isRecognizing check. select_model is written just before the start.
     */
    private void startRecognitionSession(String model, String languageCode) {
        activeRecognitionItemId = String.valueOf(recognitionId);
        finalRecognizedText = "";
        tempRecognizedText = "";
        currentModel = model;
        isRecognizing = true;
        PZInfoUtils.getInstance().saveInfo(Constants.select_model, languageCode);
        startSpeechService(true);
        statusText.setText(getString(R.string.line_text1));
    }

    /**
     * Cancels any pending timeout first, so at most one is ever queued.
     */
    private void startRecognitionTimeout() {
        cancelRecognitionTimeout();
        timeoutRunnable = () -> {
            ToastUtil.showShortToast(getString(R.string.Assistant_chat_content_no));
            stopRecognitionSession(false);
        };
        timeoutHandler.postDelayed(timeoutRunnable, RECOGNITION_TIMEOUT_MS);
    }

    @OptIn(markerClass = UnstableApi.class)
    private void startSpeechService(boolean isDownload) {
        Intent serviceIntent = new Intent(this, SpeechSherpaRecognitionService.class);
        serviceIntent.putExtra("isDownload", isDownload);
        startService(serviceIntent);
        if (isDownload) {
            setProgressVisible(currentModel, true);
            startRecognitionTimeout();
        }
    }

    /**
     * Captures the side, row id and text before clearing state, since clearing first would lose
     * them. The text joins final and partial, so an unconfirmed partial is kept: final "" and
     * partial "hello " give "hello".
     */
    private void stopRecognitionSession(boolean translate) {
        String model = currentModel;
        String itemId = TextUtils.isEmpty(activeRecognitionItemId)
                ? String.valueOf(recognitionId)
                : activeRecognitionItemId;
        String finalText = (finalRecognizedText + tempRecognizedText).trim();

        cancelRecognitionTimeout();
        stopService(new Intent(this, SpeechSherpaRecognitionService.class));

        // With no session active, for example an error while idle, the model is empty and the
        // buttons and spinners are left alone.
        if (!TextUtils.isEmpty(model)) {
            setProgressVisible(model, false);
            setRecognitionButtonIdle(model);
        }

        isRecognizing = false;
        currentModel = "";
        activeRecognitionItemId = "";
        finalRecognizedText = "";
        tempRecognizedText = "";
        statusText.setText(getString(R.string.line_text2));

        // Only non-empty text from a known side commits the row and advances recognitionId.
        // Translation uses the ML Kit codes for both sides, and speech uses the target side's own
        // code.
        if (!TextUtils.isEmpty(finalText) && !TextUtils.isEmpty(model)) {
            RecognizeAdapter adapter = getAdapterForModel(model);
            adapter.finishRecognizing(itemId, finalText);
            if (translate) {
                statusText.setText(getString(R.string.translate_title));
                String sourceLang = AzureToMlKitLanguageMapper.toMlKitCode(getSourceLanguageCode(model));
                String targetLang = AzureToMlKitLanguageMapper.toMlKitCode(getTargetLanguageCode(model));
                String targetVoiceLang = getTargetLanguageCode(model);
                translateText(itemId, finalText, sourceLang, targetLang, model, targetVoiceLang);
                recognitionId++;
            } else {
                recognitionId++;
            }
        }
    }

    /**
     * The user-stop path, which always translates, unlike the error and timeout paths.
     */
    private void stopSpeechService() {
        stopRecognitionSession(true);
    }

    /**
     * Swaps and persists both codes, then refreshes labels, download flags and the ML Kit pair.
     * select_model is not changed and a running session is not stopped.
     */
    private void swapLanguages() {
        String temp = phoneLanguageCode;
        phoneLanguageCode = headsetLanguageCode;
        headsetLanguageCode = temp;
        PZInfoUtils.getInstance().saveInfo(Constants.phone_model, phoneLanguageCode);
        PZInfoUtils.getInstance().saveInfo(Constants.headse_model, headsetLanguageCode);
        updateModelStatus();
        preloadCurrentTranslationModels();
    }

    /**
     * The translation is written into the other side's list under the same item id, so the two
     * rows pair up. UI updates go through runOnUiThread, while speakText is called directly. An
     * empty translation only resets the status text.
     */
    private void translateText(String itemId, String sourceText, String sourceLangCode, String targetLangCode,
                               String model, String targetVoiceLanguageCode) {
        RecognizeAdapter targetAdapter = getTargetAdapter(model);
        MlKitTranslatorUtil.TranslationCallbackV2 callback = new MlKitTranslatorUtil.TranslationCallbackV2() {
            @Override
            public void onSuccess(String translatedText) {
                if (!TextUtils.isEmpty(translatedText)) {
                    speakText(translatedText, targetVoiceLanguageCode);
                    runOnUiThread(() -> {
                        statusText.setText(getString(R.string.line_text2));
                        targetAdapter.finishRecognizing(itemId, translatedText);
                    });
                } else {
                    runOnUiThread(() -> statusText.setText(getString(R.string.line_text2)));
                }
            }

            @Override
            public void onFailure(Exception e) {
                isMlKitReady = false;
                runOnUiThread(() -> statusText.setText(getString(R.string.line_text2)));
            }

            @Override
            public void onDownloadStart() {
                isMlKitReady = false;
            }

            @Override
            public void onDownloadComplete() {
                isMlKitReady = true;
            }
        };

        MlKitTranslatorUtil.translate(this, sourceText, sourceLangCode, targetLangCode, callback);
    }

    /**
     * runOnUiThread runs at once on the main thread and queues otherwise, so a call from another
     * thread updates the download flags only later. The model directory name comes from
     * modelSpecName, not from the raw language code.
     */
    private void updateModelStatus() {
        runOnUiThread(() -> {
            String phoneLanguageName = PZInfoUtils.getInstance().getLanguageName(this, phoneLanguageCode);
            String headsetLanguageName = PZInfoUtils.getInstance().getLanguageName(this, headsetLanguageCode);
            phoneLanguageText.setText(phoneLanguageName);
            headsetLanguageText.setText(headsetLanguageName);
            File baseDir = new File(getFilesDir(), "models");
            String phoneModelName = PZInfoUtils.getInstance().modelSpecName(phoneLanguageCode);
            boolean phoneReady = LineActivity.isSingleModelReady(baseDir, phoneModelName);
            if (!phoneReady) {
                phoneLanguageText.setTextColor(Color.parseColor(COLOR_DISABLED));
                isPhoneModelDownloaded = false;
            } else {
                phoneLanguageText.setTextColor(Color.parseColor(COLOR_ENABLED));
                isPhoneModelDownloaded = true;
            }
            String headsetModelName = PZInfoUtils.getInstance().modelSpecName(headsetLanguageCode);
            boolean headsetReady = LineActivity.isSingleModelReady(baseDir, headsetModelName);
            if (!headsetReady) {
                headsetLanguageText.setTextColor(Color.parseColor(COLOR_DISABLED));
                isHeadsetModelDownloaded = false;
            } else {
                headsetLanguageText.setTextColor(Color.parseColor(COLOR_ENABLED));
                isHeadsetModelDownloaded = true;
            }
        });
    }

    /**
     * Delivered on the main thread. The sticky copy is removed so the next register in onStart
     * does not replay it. Start opens a dialog unless one is showing, progress updates only a
     * showing dialog, completion closes it and rechecks model status after 2000 ms, and an error
     * closes it and shows a toast with the message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MuEvent(MultiEvent event) {
        event.toString();
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isStart()) {
            if (downloadDialog == null || !downloadDialog.isShowing()) {
                downloadDialog = new DownloadProgressDialog(this);
                downloadDialog.show();
            }
        } else if (event.isProgress()) {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.updateProgress(event.getProgress());
            }
        } else if (event.isComplete()) {
            event.getMessage();
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.cancel();
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::updateModelStatus, 2000L);
        } else if (event.isError()) {
            event.getMessage();
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.cancel();
            }
            ToastUtil.showShortToast("下载失败: " + event.getMessage());
        }
    }

    /**
     * A picker is built on every click but shown only for the two language layouts, each with its
     * own listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        CountryPickerDialog dialog = CountryPickerDialog.newInstance();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.phone_language) {
            dialog.listener = option -> onPhoneLanguageSelected(option);
            dialog.show(getSupportFragmentManager(), "country_picker");
        } else if (id == R.id.headset_language) {
            dialog.listener = option -> onHeadsetLanguageSelected(option);
            dialog.show(getSupportFragmentManager(), "country_picker");
        } else if (id == R.id.headsetRecognition) {
            handleHeadsetRecognitionClick();
        } else if (id == R.id.phoneRecognition) {
            handlePhoneRecognitionClick();
        } else if (id == R.id.exchangeIv) {
            swapLanguages();
        }
    }

    /**
     * Codes load before updateModelStatus reads them, and views are bound before any listener or
     * status update. LiveData delivers to the observer only once the activity has started, so the
     * adapters created later in this method exist before the first result is handled.
     */
    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_line);
        audioController = AudioController.getInstance(this);
        appViewModel = new ViewModelProvider(BMApplication.getInstance()).get(AppViewModel.class);
        appViewModel.getSpeechRecognitionResultWithId()
                .observe(this, result -> handleSpeechRecognitionResult(result));
        phoneLanguageCode = PZInfoUtils.getInstance().getInfo(Constants.phone_model, "zh-CN");
        headsetLanguageCode = PZInfoUtils.getInstance().getInfo(Constants.headse_model, "en-US");
        initViews();
        updateModelStatus();
        setupClickListeners();
        setupAdapters();
        preloadCurrentTranslationModels();
        initTts();
        requestMicrophonePermission();
    }

    /**
     * Stops the service and clears session state without committing or translating any text.
     * isTtsReleased is set before shutdown so that a late init callback does not mark the engine
     * ready.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRecognitionTimeout();
        stopService(new Intent(this, SpeechSherpaRecognitionService.class));
        isRecognizing = false;
        currentModel = "";
        activeRecognitionItemId = "";
        finalRecognizedText = "";
        tempRecognizedText = "";

        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.cancel();
        }

        if (tts != null) {
            isTtsReleased = true;
            isTtsReady = false;
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Registration is checked first because EventBus throws when a subscriber registers twice.
     * Sticky events posted while stopped are delivered when it registers again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters while the activity is not visible, so download events wait as sticky posts until
     * the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
