/*
 * Shows one saved recording, switching between three tabs: the transcript list, a Markdown summary
 * and a mind map drawn by a bundled web page. The activity reads the recording's fields from the
 * launching Intent in onCreate and keeps them in instance fields that the playback, sharing,
 * summary and speaker code all read. Playback finds or downloads the audio on a worker thread,
 * then prepares a MediaPlayer back on the UI thread, while Handler polling keeps the seek bar and
 * elapsed time up to date. Speaker separation downloads the audio, converts it to WAV with FFmpeg
 * and streams it through a ConversationTranscriber, rebuilding the shared transcript list. Renamed
 * speakers, new transcripts and summaries are either uploaded through PZHttpManager or written
 * into the locally stored record list, depending on the User_ifUpload preference.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.just.agentweb.AgentWeb;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordBean;
import com.dalvetro.nebulabuds.activity.Fragment.record.Records;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.shareBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.RecordAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.ShareAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.AudioHelper;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer;
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class SimultaneousRecordActivity extends BaseActivity implements QCloudFlashRecognizerListener {
    /**
     * Web container for the mind map; handleMindMapWebView destroys it and builds a new one each
     * time, and share option 6 calls into its page.
     */
    private AgentWeb mAgentWeb;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView start_time, end_time, tilte1, tilte2, tilte3, time_tv, poi_tv, summary_tv, TvMindMap;
    private RecyclerView recyclerView;
    private RecordAdapter recordAdapter;
    private ImageView spokesman_item, share_item, iv_back;
    private RelativeLayout simultaneous_rv, simultaneous_rv2, simultaneous_rv3, address_rv;
    private LinearLayout LvChatreport;
    /**
     * Main-thread handler that drives the 500 ms seek bar polling and the elapsed-time polling;
     * onDestroy clears every callback posted to it.
     */
    private Handler handler;
    private static final String WEB_MARKMAP_PATH = "file:///android_asset/markmap.html";
    /**
     * Recording fields copied from the launching Intent and set to "" when absent, so later equals
     * and isEmpty calls on them do not meet null; mp3 holds either an http(s) URL or a local file
     * path.
     */
    private String id, model, summary, Time, ContentWith, translate, mp3 = "", poi, duration;
    /**
     * Concatenated transcript text, built once in onCreate, sent as the content of a summary
     * request when a summary module is confirmed.
     */
    StringBuilder textBuilder = new StringBuilder();
    PopupWindow PhoneTipWindow;
    /**
     * Selection in the share popup from showTipWindow: true shares the transcript as a text file,
     * false shares the audio; the choice persists between openings of that popup.
     */
    boolean IsVip = true;
    private ArrayList<SimultaneousBean> arrayList;
    /**
     * Distinct speaker labels in first-seen order; stays null until speaker separation, the
     * ContentWith branch in onCreate or the rename popup first builds it.
     */
    private List<String> speakerList;
    /**
     * Output file of the latest compression, written by compressAndShareAudioFile and read by
     * onCompressionFinished when FFmpeg finishes.
     */
    File compressedFile;
    private io.noties.markwon.Markwon markwon;
    /**
     * Player duration in milliseconds, set once playback is prepared; used as the seek bar maximum
     * and as its final position on completion.
     */
    int durationTime = 0;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;
    /**
     * True from the moment initPlayback starts looking up the audio path until onPlaybackPathReady
     * or releaseMediaPlayer runs; togglePlayback and initPlayback ignore taps during that time.
     */
    private volatile boolean preparingPlayback = false;
    /**
     * Reposts itself every 500 ms while a player exists, copying its position in milliseconds into
     * the seek bar; once releaseMediaPlayer sets the player to null the chain ends on its next
     * run.
     */
    private final Runnable updateSeekBarTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // 每隔500ms更新一次
                handler.postDelayed(this, 500);
            }
        }
    };
    /**
     * Becomes true once any summary request starts, and returns to false only when a summary
     * request fails on the network.
     */
    boolean isSummary = false;
    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    /**
     * Summary modules fetched by summaryTypeList; until the fetch succeeds the list is empty and
     * showOptionalModuleDialog opens nothing.
     */
    private List<YourBean> moduleList = new ArrayList<>();
    /**
     * Module currently chosen in the summary dialog; the dialog presets it to the first entry and
     * confirmOptionalModule sends its id with the request.
     */
    YourBean your = new YourBean();
    /**
     * Last mind-map image decoded from the page's Base64 data.
     */
    Bitmap bitmap = null;

    /**
     * Reads the Intent, wires the views and listeners, and settles the speaker button and the
     * transcript text according to model and ContentWith.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simultaneous_record);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        model = intent.getStringExtra("model");
        summary = intent.getStringExtra("summary");
        ContentWith = intent.getStringExtra("ContentWith");
        translate = intent.getStringExtra("translate");
        mp3 = intent.getStringExtra("file");
        poi = intent.getStringExtra("poi");
        duration = intent.getStringExtra("duration");
        Time = intent.getStringExtra("Time");
        arrayList = intent.getParcelableArrayListExtra("arrayList");
        // Every string extra falls back to "" and the list to an empty list, so a launch without
        // extras still displays an empty record.
        id = id == null ? "" : id;
        model = model == null ? "" : model;
        summary = summary == null ? "" : summary;
        ContentWith = ContentWith == null ? "" : ContentWith;
        translate = translate == null ? "" : translate;
        mp3 = mp3 == null ? "" : mp3;
        poi = poi == null ? "" : poi;
        duration = duration == null ? "" : duration;
        Time = Time == null ? "" : Time;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // The file recognizer is created only once, with this activity as its
        // QCloudFlashRecognizerListener, so its results arrive in recognizeResult.
        if (fileFlashRecognizer == null) {
            String appId = "YOUR_TENCENT_APP_ID";
            String secretId = "YOUR_TENCENT_SECRET_ID";
            String secretKey = "YOUR_TENCENT_SECRET_KEY";
            fileFlashRecognizer = new QCloudFlashRecognizer(appId, secretId, secretKey);
            fileFlashRecognizer.setCallback(this);
        }
        // Markwon with strikethrough and table plugins renders the summary Markdown into
        // summary_tv.
        io.noties.markwon.Markwon.Builder builder = io.noties.markwon.Markwon.builder(this);
        builder.usePlugin(io.noties.markwon.ext.strikethrough.StrikethroughPlugin.create());
        builder.usePlugin(io.noties.markwon.ext.tables.TablePlugin.create(this));
        markwon = builder.build();
        playButton = findViewById(R.id.playButton);
        seekBar = findViewById(R.id.progressBar);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        recyclerView = findViewById(R.id.recyclerView);
        tilte1 = findViewById(R.id.tilte1);
        tilte2 = findViewById(R.id.tilte2);
        tilte3 = findViewById(R.id.tilte3);
        simultaneous_rv = findViewById(R.id.simultaneous_rv);
        simultaneous_rv2 = findViewById(R.id.simultaneous_rv2);
        simultaneous_rv3 = findViewById(R.id.simultaneous_rv3);
        time_tv = findViewById(R.id.time_tv);
        poi_tv = findViewById(R.id.poi_tv);
        summary_tv = findViewById(R.id.summary_tv);
        TvMindMap = findViewById(R.id.TvMindMap);
        spokesman_item = findViewById(R.id.spokesman_item);
        // The word laid over the speaker button shows and hides with the button.
        spokesman_item.getViewTreeObserver().addOnGlobalLayoutListener(() -> ((View) spokesman_item.getParent()).setVisibility(spokesman_item.getVisibility()));
        share_item = findViewById(R.id.share_item);
        iv_back = findViewById(R.id.iv_back);
        address_rv = findViewById(R.id.address_rv);
        LvChatreport = findViewById(R.id.LvChatreport);
        // Starts loading the summary module list right away, so the list is usually ready by the
        // time the summary tab or button is used.
        summaryTypeList();
        // Created on the main thread, so everything posted through this handler runs on the UI
        // thread.
        handler = new Handler();
        poi_tv.setText(poi);
        // No location text means the whole address row is hidden, not just left empty.
        if (TextUtils.isEmpty(poi)) {
            address_rv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Time)) {
            time_tv.setText("");
        } else {
            time_tv.setText(PZInfoUtils.getInstance().formattedDate(Time));
        }

        // The duration extra is in seconds, e.g. "125" shows as "02:05"; formatDuration shows
        // "00:00" for text that does not parse.
        end_time.setText(formatDuration(duration));
        // Model "2" offers speaker separation only while the first entry has no speaker label yet,
        // model "3" never does, and other records with ContentWith "1" already carry speakers, so
        // their distinct labels are collected now for the rename popup.
        if ("2".equals(model)) {
            spokesman_item.setVisibility(View.VISIBLE);
            if (!arrayList.isEmpty() && !arrayList.get(0).getSpeaker().isEmpty()) {
                spokesman_item.setVisibility(View.GONE);
            }
        } else if ("3".equals(model)) {
            spokesman_item.setVisibility(View.GONE);
        } else if ("1".equals(ContentWith)) {
            spokesman_item.setVisibility(View.GONE);
            Set<String> seen = new LinkedHashSet<>();
            //去重后变列表
            for (SimultaneousBean simultaneousBean : arrayList) {
                seen.add(simultaneousBean.getSpeaker());
            }
            speakerList = new ArrayList<>(seen);
        } else {
            if (TextUtils.isEmpty(translate)) {
                spokesman_item.setVisibility(View.GONE);
            } else {
                spokesman_item.setVisibility(View.GONE);
            }
        }
        // The adapter holds the same list object that recognition and renaming later change in
        // place, so notifying it or setting it again shows those changes.
        recordAdapter = new RecordAdapter(arrayList, model);
        recyclerView.setLayoutManager(new LinearLayoutManager(SimultaneousRecordActivity.this));
        recyclerView.setAdapter(recordAdapter);
        // Tapping a transcript item opens the speaker rename popup.
        recordAdapter.setOnItemClickListener(() -> {
            SpeakerShowTipWindow();
        });
        // Models 1 and 2 take each entry's spoken text and other models its translation, joined
        // without separators; e.g. entries "Hi" and "there" give "Hithere".
        textBuilder = new StringBuilder();
        for (SimultaneousBean item : arrayList) {
            String text;
            if (model.equals("1") || model.equals("2")) {
                text = item.getWord();
            } else {
                text = item.getTranslate();
            }
            textBuilder.append(text);
        }
        // Only the "Google" build asks the in-app review API for a review prompt.
        if (Constants.versions.equals("Google")) {
            requestReview();
        }
        //播放音频
        playButton.setOnClickListener(this::togglePlayback);
        iv_back.setOnClickListener(view -> finish());
        //选项卡切换
        tilte1.setOnClickListener(this::selectTabOne);
        tilte2.setOnClickListener(this::selectTabTwo);
        tilte3.setOnClickListener(this::selectTabThree);
        // Only user drags seek the player; the polling task's own setProgress calls arrive with
        // fromUser false and are ignored here.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A User_Pay value of "0" blocks separation with the membership dialog; otherwise the
        // worker thread starts and the waiting popup is shown over the screen.
        spokesman_item.setOnClickListener(view -> {
            if (PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "").equals("0")) {
                showExperienceExpiredDialog(SimultaneousRecordActivity.this);
                return;
            }
            try {
                //开启线程转文字并显示等待弹窗
                transcriberText();
                PhoneShowTipWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //分享
        share_item.setOnClickListener(view -> {
            showShareDialog();
        });
        //摘要
        LvChatreport.setOnClickListener(view -> {
            showOptionalModuleDialog(moduleList);
        });
    }

    /**
     * Releases the player, gives up audio focus, dismisses any popup, destroys the mind-map web
     * view and removes the pending seek and time updates after reapplying the saved app language.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        changeAppLanguage(PZInfoUtils.getInstance().getLocaleFromCode(PZInfoUtils.getInstance().getInfo(Constants.Language, "")));
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
        PhoneDestroyTipWindow();
        destroyMindMapWebView();
        // 确保移除所有 Handler 的回调和消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Puts the locale for the saved language code back into the app resources; the "Google" build
     * also forces the light theme.
     */
    private void changeAppLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (Constants.versions.equals("Google")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Clears the highlight from all three tabs so that selectTab can mark just one.
     */
    private void resetTabStyles() {
        tilte1.setBackgroundResource(0);
        tilte2.setBackgroundResource(0);
        tilte3.setBackgroundResource(0);
        tilte1.setTextColor(Color.parseColor("#747F94"));
        tilte2.setTextColor(Color.parseColor("#747F94"));
        tilte3.setTextColor(Color.parseColor("#747F94"));
    }

    // 初始化播放
    private void initPlayback() {
        // A second tap while playing or still preparing does nothing; the button stays disabled
        // until onPlaybackPathReady re-enables it, and the file lookup runs on a worker thread
        // because it may download over the network.
        if (isPlaying || preparingPlayback) {
            return;
        }
        preparingPlayback = true;
        playButton.setEnabled(false);
        new Thread(this::loadPlaybackPathOnThread).start();
    }

    /**
     * Returns a playable local path or null: null for an empty mp3, the cached download for a URL,
     * and for local paths the resolved file only if it exists. Runs on a worker thread and may
     * block while downloading.
     */
    private String preparePlaybackPath() throws IOException {
        if (TextUtils.isEmpty(mp3)) {
            return null;

        }
        // Any value starting with "http" counts as remote, so https URLs take this branch too.
        if (mp3.startsWith("http")) {
            return getOrCreatePlaybackCacheFile(mp3).getAbsolutePath();
        }

        String localPath = resolveLocalPlaybackPath(mp3);
        File localFile = new File(localPath);
        return localFile.exists() ? localFile.getAbsolutePath() : null;

    }

    /**
     * Tries the stored path first, then a file with the same name in a "recordings" folder under
     * external app storage, or under internal storage when external storage is unavailable; e.g. a
     * stored path whose folder is gone still plays if that folder holds the same file name. If
     * neither exists the original path is returned and the caller's exists check fails.
     */
    private String resolveLocalPlaybackPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        File originalFile = new File(path);
        if (originalFile.exists()) {
            return originalFile.getAbsolutePath();
        }

        File externalRecordDir = getExternalFilesDir(null);
        File fallbackDir = externalRecordDir != null
                ? new File(externalRecordDir, "recordings")
                : new File(getFilesDir(), "recordings");
        File fallbackFile = new File(fallbackDir, originalFile.getName());
        return fallbackFile.exists() ? fallbackFile.getAbsolutePath() : path;
    }

    /**
     * Downloads a remote recording at most once into the cache folder, naming the file after the
     * URL's hash so the same URL maps to the same file. A missing or zero-length file is
     * downloaded again.
     */
    private File getOrCreatePlaybackCacheFile(String url) throws IOException {
        File cacheDir = new File(getCacheDir(), "record_playback");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Unable to create playback cache directory");
        }

        File cacheFile = new File(cacheDir, "audio_" + Math.abs(url.hashCode()) + ".mp3");
        if (!cacheFile.exists() || cacheFile.length() == 0) {
            try {
                downloadMp3(false, url, cacheFile);
            } catch (IOException e) {
                // Deletes a half-written file on failure, so the next attempt downloads again
                // instead of playing a truncated cache file.
                cacheFile.delete();
                throw e;
            }
        }
        return cacheFile;
    }

    /**
     * Must run on the UI thread: the listeners are attached before setDataSource, and prepareAsync
     * later calls onMediaPrepared, which starts playback. Both exceptions release the player,
     * restore the play icon and show a toast.
     */
    private void prepareMediaPlayer(String path) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this::onMediaPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
            mediaPlayer.setOnErrorListener(this::handlePlaybackError);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            releaseMediaPlayer();
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            Toast.makeText(this, "Audio file unavailable", Toast.LENGTH_SHORT).show();
        } catch (IllegalStateException e) {
            String errorMessage = e.getMessage();
            releaseMediaPlayer();
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            Toast.makeText(this, "Audio file unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    // 准备完成后开始播放
    private void onMediaPrepared(MediaPlayer player) {
        // Starts playback and the two polling loops; the seek bar maximum takes the player
        // duration in milliseconds so that positions map one to one onto progress values.
        mediaPlayer.start();
        isPlaying = true;
        durationTime = mediaPlayer.getDuration();
        seekBar.setMax(durationTime);
        updateSeekBar();
        updateStartTime();
        start_time.setText("00:00");
        updateStartTime();
    }


    /**
     * Posts the elapsed-time update 200 ms ahead; updateStartTimeRunnable posts this method again
     * 200 ms later, so the label refreshes about every 400 ms for as long as the activity lives.
     */
    private void updateStartTime() {
        handler.postDelayed(this::updateStartTimeRunnable, 200);
    }

    /**
     * Milliseconds to mm:ss, e.g. 65432 ms is 65 s and gives "01:05"; minutes are not capped at
     * 59.
     */
    private String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void updateSeekBar() {
        handler.postDelayed(updateSeekBarTask, 500);
    }

    /**
     * On completion the elapsed label shows the full duration from the Intent and the seek bar
     * jumps to its maximum; the player is kept, so the next tap restarts it with start.
     */
    private void onPlaybackComplete(MediaPlayer player) {
        isPlaying = false;
        start_time.setText(formatDuration(duration));
        seekBar.setProgress(durationTime);
        playButton.setImageResource(R.mipmap.ai_suspend_bg);
    }

    /**
     * Parses whole seconds and formats mm:ss, e.g. "3725" gives "62:05"; null, blank or
     * non-numeric input gives "00:00".
     */
    public static String formatDuration(String durationStr) {
        try {
            // 将字符串转换为整数（秒）
            int totalSeconds = Integer.parseInt(durationStr);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * Runs after renaming: sets the adapter again so rows show the new names, then either saves
     * the list into the local record or uploads it as JSON. Event "10" is posted after the local
     * save or when the server answers code "1".
     */
    private void refreshSpeakerUi() {
        PhoneDestroyTipWindow();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(recordAdapter);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(arrayList);
        // A User_ifUpload value of "0" keeps data only on the device; the speaker button is hidden
        // here because separation has already taken place.
        if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, ""))) {
            spokesman_item.setVisibility(View.GONE);
            saveBenAudioDataLocally(id, arrayList);
            postCommonEvent("10");
            return;
        }
        PZHttpManager.getInstance().updateAudioContentWithRoles(id, json, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply that is not JSON ends in the same toast as a network failure; JSON
                    // with any code other than "1" is ignored.
                    if (Objects.equals(jsonObject.optString("code"), "1")) {
                        postCommonEvent("10");
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast(getString(R.string.audio_to));
                }
            }

            @Override
            public void fail(String err) {
                ToastUtil.showShortToast(getString(R.string.audio_to));
            }
        });

    }


    // MARK start: 手机端，扬声器，弹出对话框
    private void PhoneShowTipWindow() {
        // Full-screen waiting popup shown during speaker separation; it shares the PhoneTipWindow
        // field with the other popups, so opening one dismisses any other.
        PhoneDestroyTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.poptip_speaker, null);
        PhoneTipWindow = new PopupWindow(popupView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView speaker_tv = (TextView) popupView.findViewById(R.id.speaker_tv);
        speaker_tv.setText(getString(R.string.character_wait));

        View rootview = getWindow().getDecorView();
        try {
            // If the popup cannot be shown the field is cleared, so PhoneDestroyTipWindow later
            // has nothing to dismiss.
            PhoneTipWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            PhoneTipWindow = null;
        }
    }

    // 关闭扬声器角色分离选择对话框
    private void closeSpeakerTip(View view) {
        // Close button of the rename popup; discards the edits.
        PhoneDestroyTipWindow();
    }

    private void showFileNotFoundToast() {
        Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show();
    }

    /**
     * Local paths are compressed right away; URLs are downloaded asynchronously first and shared
     * from the OkHttp callback thread. A failed download is only logged and a non-success response
     * is dropped without a message.
     */
    private void downloadAndShareAudio(String mp3, boolean isSdCard) {
        if (isSdCard) {
            // Directly process local file
            File audioFile = new File(mp3);
            if (!audioFile.exists()) {
                runOnUiThread(this::showFileNotFoundToast);
                return;
            }
            compressAndShareAudioFile(audioFile);
            return;
        }
        else {
            // Download remote file
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(mp3);

            client.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The body is saved under a fixed name, so each download overwrites the
                        // previous one before compression.
                        if (response.isSuccessful()) {
                            File downloadedFile = saveAudioFile(response.body().byteStream());
                            compressAndShareAudioFile(downloadedFile);
                        }
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Copies a local file or synchronously downloads a URL into outputFile in 4 KB chunks; execute
     * blocks, so this must run on a worker thread. A missing local file throws
     * FileNotFoundException and an HTTP error status throws IOException.
     */
    private void downloadMp3(boolean isLocal, String path, File outputFile) throws IOException {
        OkHttpClient client = new OkHttpClient();
        if (isLocal) {
            File localFile = new File(path);
            if (!localFile.exists()) {
                throw new FileNotFoundException("Local file not found: " + path);
            }
            try (InputStream input = new FileInputStream(localFile); OutputStream output = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            return;
        }
        // Both try-with-resources blocks close the response and the streams even when a write
        // fails.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(path);
        try (Response response = client.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Failed to download file: " + response);
            }
            try (InputStream input = response.body().byteStream(); OutputStream output = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
        }
    }

    /**
     * Writes the stream to a fixed file in the app's external Music folder and returns it; the
     * folder is created if missing.
     */
    private File saveAudioFile(InputStream input) throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "downloaded_audio.mp3");
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return file;
    }

    /**
     * Runs FFmpeg synchronously, and the output format follows from the .wav extension. On failure
     * the partial WAV is deleted, and the caller detects that through the missing file.
     */
    private void convertMp3ToWav(File mp3File, File wavFile) {
        String[] ffmpegCommand = {"-i", mp3File.getAbsolutePath(), wavFile.getAbsolutePath()};
        com.arthenica.ffmpegkit.FFmpegSession session = com.arthenica.ffmpegkit.FFmpegKit.executeWithArguments(ffmpegCommand);
        if (!com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
            wavFile.delete();
        }
    }

    /**
     * Re-encodes the audio at 64 kbit/s into a new file named with the current time in
     * milliseconds, so earlier outputs are not overwritten; FFmpeg runs asynchronously and reports
     * to onCompressionFinished.
     */
    private void compressAndShareAudioFile(File audioFile) {
        String outputFileName = "downloaded_audio_" + System.currentTimeMillis() + ".mp3";
        compressedFile = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), outputFileName);
        String[] ffmpegCommand = {
                "-i",
                audioFile.getAbsolutePath(),
                "-b:a",
                "64k",
                compressedFile.getAbsolutePath()
        };
        com.arthenica.ffmpegkit.FFmpegKit.executeWithArgumentsAsync(ffmpegCommand, this::onCompressionFinished);
    }

    /**
     * Return code 0 means FFmpeg succeeded; a null code counts as failure and shows the toast on
     * the UI thread.
     */
    private void onCompressionFinished(com.arthenica.ffmpegkit.FFmpegSession session) {
        com.arthenica.ffmpegkit.ReturnCode returnCode = session.getReturnCode();
        if (returnCode != null && returnCode.getValue() == 0) {
            shareAudioFile(compressedFile);
        } else {
            runOnUiThread(this::showCompressFailureToast);
        }
    }

    private void showCompressFailureToast() {
        Toast.makeText(this, "Failed to compress file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares through a FileProvider URI under the "<package>.fileprovider" authority with a read
     * grant, so the receiving app can open a file in this app's private storage.
     */
    private void shareAudioFile(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Audio File"));
    }


    /**
     * Back on the UI thread after the lookup: clears the preparing flag and re-enables the button
     * whatever the result, then either reports a missing file or starts preparing the player.
     */
    private void onPlaybackPathReady(String path) {
        preparingPlayback = false;
        playButton.setEnabled(true);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "Audio file unavailable", Toast.LENGTH_SHORT).show();
            // 设置按钮为暂停状态
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            return;
        }
        prepareMediaPlayer(path);
    }

    /**
     * Fetches the summary modules for the saved language; only a reply with code 1 and a data
     * array replaces moduleList, while failures and bad JSON leave it as it was.
     */
    private void summaryTypeList() {
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");

        PZHttpManager.getInstance().summaryTypeList(language, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jSONObject = new JSONObject(result);
                    if (jSONObject.optInt("code") == 1) {
                        JSONArray jSONArray = jSONObject.optJSONArray("data");

                        if (jSONArray != null) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            Type typeList = new com.google.gson.reflect.TypeToken<List<YourBean>>() {
                            }.getType();
                            // Gson maps the data array straight onto YourBean objects through the
                            // TypeToken list type.
                            moduleList = (List<YourBean>) gson.fromJson(jSONArray.toString(), typeList);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getMessage();
                }

            }

            @Override
            public void fail(String err) {

            }
        });
    }

    //后台线程准备播放路径
    private void loadPlaybackPathOnThread() {
        // Any IOException, such as a failed download, becomes a null path, which
        // onPlaybackPathReady reports as an unavailable file.
        String path;
        try {
            path = preparePlaybackPath();
        } catch (IOException e) {
            path = null;
        }
        String readyPath = path;
        runOnUiThread(() -> onPlaybackPathReady(readyPath));
    }

    //音频焦点
    private void handleAudioFocusLoss(int focusChange) {
        //仅处理短暂失去焦点的情况
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            return;
        }
        // Only transient focus losses reach here; a permanent loss returns above and leaves
        // playback running. The player pauses, the icon resets and the focus request is given up,
        // so the next play tap requests focus again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlaying = false;
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
        }
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }

    /**
     * For transient losses only, gives up focus through the older listener-based abandonAudioFocus
     * call with an empty listener.
     */
    private void handleAudioFocusAbandon(int focusChange) {
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            return;
        }
        audioManager.abandonAudioFocus(change -> {
        });
    }

    /**
     * Each tap builds and requests a new transient focus request that replaces the stored one.
     * Play either starts a fresh load or resumes a paused player, and pause only acts on a player
     * that is actually playing; the icon changes before the player state does.
     */
    private void togglePlayback(View view) {
        if (preparingPlayback) {
            return;
        }
        AudioFocusRequest.Builder focusRequestBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioFocusRequest = focusRequestBuilder
                .setOnAudioFocusChangeListener(this::handleAudioFocusLoss)
                .build();
        audioManager.requestAudioFocus(audioFocusRequest);
        if (!isPlaying) {
            playButton.setImageResource(R.mipmap.ai_begin_bg);
            // With no player yet, isPlaying stays false until onMediaPrepared sets it, so the icon
            // shows play before sound starts.
            if (mediaPlayer == null) {
                initPlayback();
            } else if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                isPlaying = true;
            }
        } else {
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying = false;
            }
        }
    }

    //改变选项卡
    private void selectTabOne(View view) {
        // The three tab handlers pass tab numbers 1, 2 and 3 to selectTab.
        selectTab(1);
    }

    private void selectTabTwo(View view) {
        selectTab(2);
    }

    private void selectTabThree(View view) {
        selectTab(3);

    }

    /**
     * Detaches the listeners before reset and release so no late callback touches a released
     * player, then clears the field; the preparing flag is cleared as well so a new load can
     * start.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparingPlayback = false;
    }

    /**
     * Runs on the UI thread once Tencent recognition has filled the list: sets the adapter again,
     * closes the waiting popup and hides the speaker button.
     */
    private void refreshRecognitionList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(recordAdapter);
        PhoneDestroyTipWindow();
        spokesman_item.setVisibility(View.GONE);
    }

    /**
     * Starts the review flow only when the request task succeeded; the flow's completion is not
     * inspected.
     */
    private void handleReviewInfo(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(completedTask -> {
            });
        }
    }

    /**
     * The "China" build opens MemberActivity and every other build GoogleMemberActivity.
     */
    private void handleExpiredDialogUpgrade(AlertDialog dialog, View view) {
        dialog.dismiss();
        //判断是那个版本
        if (Constants.versions.equals("China")) {
            startActivity(new Intent(this, MemberActivity.class));
        } else {
            startActivity(new Intent(this, GoogleMemberActivity.class));
        }

    }

    //绑定摘要选项
    private void bindSelectedModule(TextView moduleText, YourBean module) {
        // Records the module tapped in the summary dialog; the consumption note is made INVISIBLE,
        // keeping its space, for module id "1".
        your = module;
        moduleText.setVisibility(module.getId().equals("1") ? View.INVISIBLE : View.VISIBLE);
    }

    //确认摘要选项
    private void confirmOptionalModule(BottomSheetDialog optionalModule, View view) {
        // Sends the transcript text built in onCreate, together with the chosen module, as a
        // summary request, then closes the sheet.
        if (your != null && textBuilder != null) {
            mdSummary(textBuilder.toString(), your);
        }
        optionalModule.dismiss();
    }

    // 在发生错误时释放 MediaPlayer 资源
    private boolean handlePlaybackError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener after the player has been released.
        releaseMediaPlayer();
        isPlaying = false;
        playButton.setImageResource(R.mipmap.ai_suspend_bg);
        return true;
    }

    /**
     * Posts a BleEvent with the given text on the default EventBus; this activity sends "10" after
     * transcript data changes.
     */
    public void postCommonEvent(String msg) {
        BleEvent event = new BleEvent(msg);
        EventBus.getDefault().post(event);
    }

    // 刷新开始时间，并继续轮询
    private void updateStartTimeRunnable() {
        // The label updates only while the player is playing, but the loop reposts either way, so
        // it keeps running through pauses.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            start_time.setText(formatTime(currentPosition));
        }
        handler.postDelayed(this::updateStartTime, 200);
    }

    /**
     * Models 1 and 2 give "speaker: text" blocks, e.g. "Guest-1: Hi\n\n", leaving out the prefix
     * when the speaker is empty; other models give the text followed by a "Translate:" line, e.g.
     * "Hi\nTranslate: Hola\n\n".
     */
    public String convertListText(List<SimultaneousBean> list) {
        StringBuilder textBuilder = new StringBuilder();
        boolean includeSpeaker = "1".equals(model) || "2".equals(model);
        for (SimultaneousBean item : list) {
            if (includeSpeaker) {
                if (!TextUtils.isEmpty(item.getSpeaker())) {
                    textBuilder.append(item.getSpeaker()).append(": ");
                }
                textBuilder.append(item.getWord()).append("\n\n");
            } else {
                textBuilder.append(item.getWord());
                textBuilder.append("\n" + "Translate: ");
                textBuilder.append(item.getTranslate()).append("\n\n");
            }
        }
        return textBuilder.toString();
    }

    /**
     * Same layout as convertListText, with the summary now on screen appended after the
     * record_title2 heading when the summary view is not empty.
     */
    public String convertListToText(List<SimultaneousBean> list) {
        StringBuilder textBuilder = new StringBuilder();
        boolean includeSpeaker = "1".equals(model) || "2".equals(model);
        for (SimultaneousBean item : list) {
            if (includeSpeaker) {
                if (!TextUtils.isEmpty(item.getSpeaker())) {
                    textBuilder.append(item.getSpeaker()).append(": ");
                }
                textBuilder.append(item.getWord()).append("\n\n");
            } else {
                textBuilder.append(item.getWord());
                textBuilder.append("\n" + "Translate: ");
                textBuilder.append(item.getTranslate()).append("\n\n");
            }
        }
        // Reads the summary view, not the summary field, so whatever summary_tv shows (rendered
        // summary or the loading text) is what gets appended.
        String summaryText = summary_tv.getText().toString();
        if (!TextUtils.isEmpty(summaryText)) {
            textBuilder.append("\n\n");
            textBuilder.append(getString(R.string.record_title2));
            textBuilder.append(summaryText);
            textBuilder.append("\n\n");
        }
        return textBuilder.toString();
    }

    /**
     * Exposed to the mind-map page as "android": Java pushes Markdown into the page through
     * renderMarkmap, and the page hands an exported image back through onReceiveImage.
     */
    public class MarkmapInterface {
        private final AgentWeb agentWeb;

        public MarkmapInterface(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        @JavascriptInterface
        public void renderMarkmap(String markdown) {
            // JSONObject.quote turns the Markdown into an escaped JavaScript string literal, e.g.
            // "# A \"b\"" with a newline becomes renderMarkmap("# A \"b\"\n"), so quotes and line
            // breaks cannot break the script.
            String js = "renderMarkmap(" + JSONObject.quote(markdown) + ")";
            agentWeb.getWebCreator().getWebView().evaluateJavascript(js, null);
        }

        @JavascriptInterface
        public void onReceiveImage(String base64Data) {
            // 使用 AudioHelper 中的方法解码 Base64 数据为 Bitmap
            bitmap = AudioHelper.decodeBase64ToBitmap(base64Data);
            // 保存到本地相册
            if (bitmap != null) {
                // The image is written to the album as MyMarkmap.jpeg; the toast appears only when
                // the export reports success, and a null decode does nothing.
                if (AudioHelper.exportToLocalAlbum(bitmap, "MyMarkmap.jpeg", SimultaneousRecordActivity.this)) {
                    Toast.makeText(SimultaneousRecordActivity.this, getString(R.string.img_save_cg), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Dismisses and clears whichever popup PhoneTipWindow holds; safe to call repeatedly and when
     * nothing is open.
     */
    public void PhoneDestroyTipWindow() {
        if (PhoneTipWindow != null) {
            try {
                if (PhoneTipWindow.isShowing()) {
                    PhoneTipWindow.dismiss();
                }
                PhoneTipWindow = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Listener callback for the flash recognizer. An error closes the waiting popup with a toast;
     * otherwise the list is cleared and refilled from the first flash_result entry's
     * sentence_list, then the labels, UI and record are updated like the other separation paths.
     */
    @Override
    public void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception error) {
        if (error != null) {
            error.getLocalizedMessage();
            PhoneDestroyTipWindow();
            ToastUtil.showShortToast(getString(R.string.character_failed));
            return;
        }
        arrayList.clear();
        try {
            JSONObject jsonResponse = new JSONObject(result);
            JSONArray flashResult = jsonResponse.getJSONArray("flash_result");
            // With an empty flash_result the list has already been cleared and nothing else is
            // refreshed.
            if (flashResult.length() == 0) {
                return;
            }
            JSONObject firstResult = flashResult.getJSONObject(0);
            JSONArray sentenceList = firstResult.getJSONArray("sentence_list");
            for (int i = 0; i < sentenceList.length(); i++) {
                JSONObject sentence = sentenceList.getJSONObject(i);
                SimultaneousBean dataItem = new SimultaneousBean();
                String text = sentence.optString("text");
                String startTime = sentence.optString("start_time");
                String endTime = sentence.optString("end_time");
                int speakerId = sentence.optInt("speaker_id");
                dataItem.setWord(text);
                dataItem.setbTime(startTime);
                dataItem.seteTime(endTime);
                dataItem.setTranslate("");
                // The recognizer counts speakers from 0, so speaker_id 2 becomes "Guest-3".
                dataItem.setSpeaker("Guest-" + (speakerId + 1));  // speaker_id 从 0 开始，所以加 1 显示为 Guest-1
                arrayList.add(dataItem);
            }
            // Distinct labels in order of first appearance, e.g. Guest-2, Guest-1, Guest-2 gives
            // [Guest-2, Guest-1], which is the order of the rename fields.
            Set<String> seen = new LinkedHashSet<>();
            //去重后变列表
            for (SimultaneousBean simultaneousBean : arrayList) {
                seen.add(simultaneousBean.getSpeaker());
            }
            speakerList = new ArrayList<>(seen);
            runOnUiThread(this::refreshRecognitionList);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(arrayList);
            // Same split as refreshSpeakerUi: device-only users save into the local record, others
            // upload the list as JSON, and event "10" follows the save or a code "1" reply.
            if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, ""))) {
                saveBenAudioDataLocally(id, arrayList);
                postCommonEvent("10");
                return;
            }
            PZHttpManager.getInstance().updateAudioContentWithRoles(id, json, new PZHttpCallBack() {
                @Override
                public void success(String response) {
                    try {
                        if ("1".equals(new JSONObject(response).optString("code"))) {
                            postCommonEvent("10");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String err) {
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Asks the Play in-app review API for review info and passes the task to handleReviewInfo when
     * it completes.
     */
    public void requestReview() {
        // 1. 获取 Application Context
        Context appContext = getApplicationContext();
        // 2. 检查 Context 是否为 null
        if (appContext == null) {
            appContext = this;
        }

        // 3. 使用非空的 Context 初始化 ReviewManager
        // Without the Play Store service the request task fails with ReviewException(-1), and
        // handleReviewInfo then does nothing.
        final ReviewManager manager = ReviewManagerFactory.create(appContext);
        Task task = manager.requestReviewFlow();
        task.addOnCompleteListener(reviewTask -> handleReviewInfo(manager, reviewTask));
    }

    //判断选项卡切换状态
    private void selectTab(int tabIndex) {
        // Tab 1 shows the transcript, tab 2 the summary and tab 3 the mind map; only the chosen
        // tab is highlighted and only its panel is visible.
        resetTabStyles();
        switch (tabIndex) {
            case 1:
                tilte1.setBackgroundResource(R.drawable.record2_bg);
                tilte1.setTextColor(Color.parseColor("#FFFFFF"));
                simultaneous_rv.setVisibility(View.VISIBLE);
                simultaneous_rv2.setVisibility(View.GONE);
                simultaneous_rv3.setVisibility(View.GONE);
                break;
            case 2:
                tilte2.setBackgroundResource(R.drawable.record2_bg);
                tilte2.setTextColor(Color.parseColor("#FFFFFF"));
                simultaneous_rv.setVisibility(View.GONE);
                simultaneous_rv2.setVisibility(View.VISIBLE);
                simultaneous_rv3.setVisibility(View.GONE);
                // An existing summary is rendered directly; without one the module dialog opens,
                // unless a summary request has already set isSummary.
                if (summary != null && !summary.isEmpty()) {
                    markwon.setMarkdown(summary_tv, summary);
                } else {
                    if (!isSummary) {
                        showOptionalModuleDialog(moduleList);
                    }
                }
                break;
            case 3:
                tilte3.setBackgroundResource(R.drawable.record2_bg);
                tilte3.setTextColor(Color.parseColor("#FFFFFF"));
                simultaneous_rv.setVisibility(View.GONE);
                simultaneous_rv2.setVisibility(View.GONE);
                simultaneous_rv3.setVisibility(View.VISIBLE);
                // 有摘要时显示思维导图
                if (summary == null || summary.isEmpty()) {
                    // Without a summary the mind-map tab shows only the TvMindMap text; with one a
                    // new web view is built every time the tab is chosen.
                    TvMindMap.setVisibility(View.VISIBLE);
                } else {
                    handleMindMapWebView(summary);
                }
                break;
            default:
                break;
        }
    }

    //选择选项要求摘要
    public void mdSummary(String content, YourBean your) {
        // Sets isSummary before the request, so reopening tab 2 while waiting does not open the
        // module dialog again.
        isSummary = true;
        summary_tv.setText(getString(R.string.optional_module5));
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // The request carries the transcript, the module id and the saved language; callbacks hop
        // to the UI thread with runOnUiThread for view changes.
        PZHttpManager.getInstance().mdSummary(content, your.getId(), language, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                //拿到摘要
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "1" stores the returned Markdown in summary, renders it along with the
                    // mind map, persists it and posts events "10" and "4"; codes "-1" to "-6" each
                    // show a matching toast and other codes are ignored.
                    if (jsonObject.getString("code").equals("1")) {
                        EventBus.getDefault().post(new BleEvent("10"));
                        summary = jsonObject.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 摘要添加到思维导图
                                markwon.setMarkdown(summary_tv, summary);
                                handleMindMapWebView(summary);
                            }
                        });
                        // Uploaded when User_ifUpload is "1", otherwise stored in the local record
                        // list; the upload result is not checked.
                        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1")) {
                            //上传到服务器
                            PZHttpManager.getInstance().updateAudioSummary(id, summary, new PZHttpCallBack() {
                                @Override
                                public void success(String result) {
                                }

                                @Override
                                public void fail(String err) {
                                }
                            });
                        } else {
                            saveAudioDataLocally(id, summary);
                        }
                        EventBus.getDefault().post(new Event("4"));
                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.chat_abnormal));
                    } else if (jsonObject.getString("code").equals("-2")) {
                        //余额不足
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-3")) {
                        //--字符数太长
                        ToastUtil.showShortToast(getString(R.string.active_code_3));
                    } else if (jsonObject.getString("code").equals("-4")) {
                        //--未上传模型
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-5")) {
                        //--无法连接模型
                        ToastUtil.showShortToast(getString(R.string.code_title_5));
                    } else if (jsonObject.getString("code").equals("-6")) {
                        // 模型解析失败
                        ToastUtil.showShortToast(getString(R.string.code_title_6));
                    }
                } catch (JSONException e) {
                    // A missing "code" or "data" key lands here and is only logged; the loading
                    // text stays in the summary view.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String err) {
                // Only a network failure clears isSummary and the loading text, so the user can
                // start another summary.
                runOnUiThread(() -> {
                    isSummary = false;
                    summary_tv.setText("");
                    ToastUtil.showShortToast(getString(R.string.chat_abnormal));
                });
            }
        });
    }

    /**
     * Destroys and forgets the current mind-map web view; called before building a new one and
     * from onDestroy.
     */
    private void destroyMindMapWebView() {
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            mAgentWeb = null;
        }
    }

    private void handleMindMapWebView(String data) {
        // Building from scratch each time drops the previous page and its JavaScript interface
        // before the new summary is drawn.
        destroyMindMapWebView();
        ViewGroup view = findViewById(R.id.flMindMap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WebView webView = new WebView(this);
        // Loads the bundled markmap.html from app assets into a new WebView placed in the
        // flMindMap container.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(view, layoutParams).closeIndicator()
                .setWebView(webView).createAgentWeb().ready().go(WEB_MARKMAP_PATH);

        // 添加 JavaScript 接口
        MarkmapInterface markmapInterface = new MarkmapInterface(mAgentWeb);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", markmapInterface);

        // 显示 ProgressBar
        ProgressBar progressBar = findViewById(R.id.pbMindMap);
        // Shows the progress bar, then renders after a fixed 2000 ms delay counted from the start
        // of the page load rather than from a page-finished callback.
        progressBar.setVisibility(View.VISIBLE);

        // 延迟后渲染 markmap
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // 加载完成，隐藏 ProgressBar
            progressBar.setVisibility(View.GONE);
            // 渲染 markmap
            markmapInterface.renderMarkmap(data);
        }, 2000);
    }

    //判断是否显示选项卡的弹窗
    public void showOptionalModuleDialog(List<YourBean> moduleList) {
        // Opens nothing until summaryTypeList has filled the list.
        if (moduleList == null || moduleList.isEmpty()) {
            return; // 如果 moduleList 为空或为空列表，则直接返回
        }
        BottomSheetDialog builder = new BottomSheetDialog(SimultaneousRecordActivity.this);
        View view = LayoutInflater.from(SimultaneousRecordActivity.this).inflate(R.layout.popup_optional_module, null);
        builder.setContentView(view);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);

        TextView btnVip = (TextView) view.findViewById(R.id.vip_complete);

        TextView TvConsume = view.findViewById(R.id.TvConsume);
        //关闭弹窗
        ImageView imageView = view.findViewById(R.id.IvShare);

        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Modules appear two per row; the first module is preselected and its consumption note
        // hidden when its id is "1".
        recyclerView1.setLayoutManager(new GridLayoutManager(SimultaneousRecordActivity.this, 2));
        YourAdapter yourAdapter = new YourAdapter(moduleList, SimultaneousRecordActivity.this);
        recyclerView1.setAdapter(yourAdapter);
        your = moduleList.get(0);
        TvConsume.setVisibility(your.getId().equals("1") ? View.INVISIBLE : View.VISIBLE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        yourAdapter.setOnItemClickListener(module -> bindSelectedModule(TvConsume, module));

        // The confirm button sends whichever module was chosen last through bindSelectedModule, or
        // the first module if none was tapped.
        btnVip.setOnClickListener(v -> confirmOptionalModule(builder, v));
        builder.show();
    }

    public void showShareDialog() {
        // Share options numbered 1 to 6, whose numbers come back in onItemClick: copy transcript,
        // copy summary, share audio, share transcript file, share summary file, export mind map.
        ArrayList<shareBean> yourList = new ArrayList<>();
        yourList.add(new shareBean(1, R.mipmap.icon_share1, getString(R.string.optional_share1)));
        yourList.add(new shareBean(2, R.mipmap.icon_share2, getString(R.string.optional_share2)));
        yourList.add(new shareBean(3, R.mipmap.icon_share3, getString(R.string.optional_share3)));
        yourList.add(new shareBean(4, R.mipmap.icon_share4, getString(R.string.optional_share4)));
        yourList.add(new shareBean(5, R.mipmap.icon_share5, getString(R.string.optional_share5)));
        yourList.add(new shareBean(6, R.mipmap.icon_share6, getString(R.string.optional_share6)));
        BottomSheetDialog builder = new BottomSheetDialog(SimultaneousRecordActivity.this);
        View view = LayoutInflater.from(SimultaneousRecordActivity.this).inflate(R.layout.popup_share, null);
        builder.setContentView(view);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ShareAdapter shareAdapter = new ShareAdapter(yourList, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(SimultaneousRecordActivity.this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(shareAdapter);
        //设置Item点击监听
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int poi) {
                switch (poi) {
                    //复制全文
                    case 1:
                        // Every option except audio sharing (3) requires a non-empty summary and
                        // otherwise shows the share_wrod1 toast, including copying the full
                        // transcript.
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                        } else {
                            copyToClipboard(SimultaneousRecordActivity.this, convertListText(arrayList));
                        }
                        break;
                    //复制摘要
                    case 2:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                        } else {
                            copyToClipboard(SimultaneousRecordActivity.this, summary);
                        }
                        break;
                    //多媒体分享
                    case 3:
                        boolean isSdCard;
                        // Here any mp3 value containing "http" counts as remote; everything else
                        // is treated as a local path.
                        if (mp3.contains("http")) {
                            isSdCard=false;
                        }else{
                            isSdCard=true;
                        }
                        downloadAndShareAudio(mp3, isSdCard);
                        break;
                    //全部分享
                    case 4:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                        } else {
                            shareText("example.txt", convertListToText(arrayList));
                        }
                        break;
                    //摘要分享
                    case 5:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                        } else {
                            shareText("example.txt", summary);
                        }
                        break;
                    case 6:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                        } else {
                            //思维导图
                            if (mAgentWeb != null) {
                                // Calls exportMindmapToAndroid in the mind-map page only when a
                                // web view exists, that is, after tab 3 or a summary has built it.
                                mAgentWeb.getJsAccessEntrace().callJs("exportMindmapToAndroid()");
                            }
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    //显示会员弹窗
    public void showExperienceExpiredDialog(Context context) {
        // Modal membership dialog: back and outside taps cannot cancel it; the close icon
        // dismisses it and the upgrade button opens the member screen for this build.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_record_vip, null);
        builder.setView(dialogView);
        builder.setCancelable(false); // 禁用点击外部取消对话框和返回键取消对话框

        AlertDialog dialog = builder.create();

        //开通会员
        Button btnUpgrade = dialogView.findViewById(R.id.btn_yes);
        ImageView fins_iv = dialogView.findViewById(R.id.fins_iv);
        fins_iv.setOnClickListener(v -> dialog.dismiss());
        btnUpgrade.setOnClickListener(view -> handleExpiredDialogUpgrade(dialog, view));

        // The transparent background and zero padding are applied after show, so the custom layout
        // draws without the default dialog frame.
        dialog.show();
        // 设置对话框窗口背景
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    //摘要弹窗
    public void summaryTitle(String content) {
        // Another summary request that reads the "summary" key instead of "data" and renders only
        // into summary_tv, without the mind map or events; its network failure leaves isSummary
        // set.
        isSummary = true;
        summary_tv.setText(getString(R.string.record_load));
        PZHttpManager.getInstance().summaryTitle(content, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("code").equals("1")) {
                        summary = jsonObject.getString("summary");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                markwon.setMarkdown(summary_tv, summary);
                            }
                        });
                        // Persisted the same way as in mdSummary: uploaded when User_ifUpload is
                        // "1", otherwise saved into the local record.
                        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1")) {
                            PZHttpManager.getInstance().updateAudioSummary(id, summary, new PZHttpCallBack() {
                                @Override
                                public void success(String result) {
                                }

                                @Override
                                public void fail(String err) {
                                }
                            });
                        } else {
                            saveAudioDataLocally(id, summary);
                        }
                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.chat_abnormal));
                    } else if (jsonObject.getString("code").equals("-2")) {
                        //余额不足
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-3")) {
                        //--字符数太长
                        ToastUtil.showShortToast(getString(R.string.active_code_3));
                    } else if (jsonObject.getString("code").equals("-4")) {
                        //--未上传模型
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-5")) {
                        //--无法连接模型
                        ToastUtil.showShortToast(getString(R.string.code_title_5));
                    } else if (jsonObject.getString("code").equals("-6")) {
                        // 模型解析失败
                        ToastUtil.showShortToast(getString(R.string.code_title_6));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String err) {
            }
        });
    }

    //显示分享弹窗
    public void showTipWindow() {
        // Share popup with two choices; IsVip carries the selection and its radio images, and the
        // confirm button shares the text file or the audio, then closes the popup.
        PhoneDestroyTipWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.poptip_share, null);
        PhoneTipWindow = new PopupWindow(popupView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootview = getWindow().getDecorView();
        ImageView language_im = (ImageView) popupView.findViewById(R.id.language_im);
        ImageView language_im2 = (ImageView) popupView.findViewById(R.id.language_im2);
        RelativeLayout ble_rv = (RelativeLayout) popupView.findViewById(R.id.ble_rv);
        RelativeLayout ble_rv2 = (RelativeLayout) popupView.findViewById(R.id.ble_rv2);
        TextView showVip = popupView.findViewById(R.id.vip_complete);
        ImageView fins_iv = popupView.findViewById(R.id.fins_iv);
        try {
            PhoneTipWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            PhoneTipWindow = null;
            return;
        }
        // The radio images reflect the value left from the previous opening, because IsVip is a
        // field and is not reset here.
        if (IsVip) {
            language_im.setVisibility(View.VISIBLE);
            language_im2.setVisibility(View.GONE);
        } else {
            language_im2.setVisibility(View.VISIBLE);
            language_im.setVisibility(View.GONE);
        }
        fins_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDestroyTipWindow();
            }
        });
        ble_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language_im.setVisibility(View.VISIBLE);
                language_im2.setVisibility(View.GONE);
                IsVip = true;
            }
        });
        ble_rv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language_im2.setVisibility(View.VISIBLE);
                language_im.setVisibility(View.GONE);
                IsVip = false;
            }
        });
        showVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsVip) {
                    shareText("example.txt", convertListToText(arrayList));
                } else {
                    boolean isSdCard;
                    if (mp3.contains("http")) {
                        isSdCard=false;
                    }else{
                        isSdCard=true;
                    }
                    downloadAndShareAudio(mp3, isSdCard);
                }
                PhoneDestroyTipWindow();

            }
        });

    }

    /**
     * Writes the text into the app's external Documents folder, replacing any file of the same
     * name; every share call uses "example.txt".
     */
    private File createTextFile(String fileName, String text) throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /**
     * Shares the written file as text/plain through the FileProvider with a read grant; a write
     * failure shows a toast instead.
     */
    private void shareText(String fileName, String text) {
        try {
            File file = createTextFile(fileName, text);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share Text File"));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create text file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    private void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, getString(R.string.ds_share5), Toast.LENGTH_SHORT).show();
    }

    //保存摘要到本地记录
    private void saveAudioDataLocally(String recordId, String summaryText) {
        // Updates only the summary of the matching record in the user-scoped record list stored as
        // Gson JSON, then writes the whole list back; any exception, such as bad JSON, is logged
        // and the stored data stays as it was.
        try {
            String info = PZInfoUtils.getInstance().getInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), "");
            RecordBean recordBean = new RecordBean();
            // With nothing stored yet a new empty RecordBean is used, so the write-back stores a
            // list with no records.
            if (!info.isEmpty()) {
                recordBean = (RecordBean) new com.google.gson.Gson().fromJson(info, RecordBean.class);
            }
            List<Records> records = recordBean.getRecords();
            if (records == null) {
                records = new ArrayList<>();
            }
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId().equals(recordId)) {
                    records.get(i).setSummary(summaryText);
                    // Stops at the first record whose id matches.
                    break;
                }
            }
            recordBean.setRecords(records);
            recordBean.toString();
            PZInfoUtils.getInstance().saveInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), new com.google.gson.Gson().toJson(recordBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存角色分离结果到本地记录
    private void saveBenAudioDataLocally(String recordId, ArrayList<SimultaneousBean> list) {
        // Like saveAudioDataLocally but sets the roles content on every record with a matching id,
        // storing the list's toString text rather than the Gson JSON used for uploads.
        try {
            String info = PZInfoUtils.getInstance().getInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), "");
            RecordBean recordBean = new RecordBean();
            if (!info.isEmpty()) {
                recordBean = (RecordBean) new com.google.gson.Gson().fromJson(info, RecordBean.class);
            }
            List<Records> records = recordBean.getRecords();
            if (records == null) {
                records = new ArrayList<>();
            }
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId().equals(recordId)) {
                    records.get(i).setContentWithRoles(list.toString());
                }
            }
            PZInfoUtils.getInstance().saveInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), new com.google.gson.Gson().toJson(recordBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flash recognizer created in onCreate; its results go to recognizeResult.
     */
    private QCloudFlashRecognizer fileFlashRecognizer;

    /**
     * Submits a WAV file to the flash recognizer with the given engine model and speaker
     * diarization on; results arrive asynchronously in recognizeResult, and errors raised while
     * submitting are only logged.
     */
    private void TxTranscribeAudio(File file,String model) {
        try {
            QCloudFlashRecognitionParams requestParams = (QCloudFlashRecognitionParams)QCloudFlashRecognitionParams.defaultRequestParams();
            //音频文件路径
            String audio = file.getAbsolutePath();
            requestParams.setPath(audio);
            requestParams.setVoiceFormat("wav");

            // 声学模型，例如
            // 16k_zh 表示16k的中文模型
            // 16k_en 表示16k的英文模型
            requestParams.setEngineModelType(model);

            // 说话人分离, 设置为 1 表示开启
            requestParams.setSpeakerDiarization(1);
            fileFlashRecognizer.recognize(requestParams);
        }catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Starts speaker separation on a new thread, because downloading, FFmpeg and the transcriber
     * all block.
     */
    private void transcriberText() throws InterruptedException, ExecutionException {
        new Thread(this::handleTranscriptionTask).start();
    }

    //下载音频并转为 wav 后进行说话人分离转写
    private void handleTranscriptionTask() {
        // The MP3 copy reuses one cache name, while each WAV gets a random UUID name so separate
        // runs do not share an output file.
        File mp3File = new File(getCacheDir(), "audio.mp3");
        File wavFile = new File(getCacheDir(), "audio_" + UUID.randomUUID().toString() + ".wav");
        try {
            // A value without "http" is copied from local storage, otherwise it is downloaded.
            downloadMp3(!mp3.contains("http"), mp3, mp3File);
            convertMp3ToWav(mp3File, wavFile);
            // The WAV is checked rather than FFmpeg's result, because convertMp3ToWav signals
            // failure only by deleting the file.
            if (!wavFile.exists() || wavFile.length() == 0) {
                runOnUiThread(this::onTranscriptionFailed);
                return;
            }
            transcribeAudio(wavFile);
        } catch (IOException | InterruptedException | ExecutionException e) {
            runOnUiThread(this::onTranscriptionFailed);
        }
    }

    /**
     * Closes the waiting popup and shows the failure toast; runs on the UI thread.
     */
    private void onTranscriptionFailed() {
        PhoneDestroyTipWindow();
        ToastUtil.showShortToast(getString(R.string.character_failed));
    }

    /**
     * Blocks the calling worker thread until the whole file has been transcribed. Final results
     * stream into the list through the event handlers, and nothing happens if the file is missing.
     */
    private void transcribeAudio(File file) throws InterruptedException, ExecutionException {
        if (file.exists()) {
            // The subscription key and region come from saved preferences, and the translate field
            // supplies the recognition language.
            SpeechConfig speechConfig = SpeechConfig.fromSubscription(
                    PZInfoUtils.getInstance().getInfo(Constants.speechSpeakerKey, ""),
                    PZInfoUtils.getInstance().getInfo(Constants.serviceSpeakerRegion, ""));
            speechConfig.setSpeechRecognitionLanguage(translate);
            AudioConfig audioConfig = AudioConfig.fromWavFileInput(file.getAbsolutePath());
            // Starts at zero permits, so acquire below waits until onTranscriptionCanceled
            // releases one; for file input the Speech SDK reports the end of the file through the
            // canceled event.
            Semaphore stopSemaphore = new Semaphore(0);
            ConversationTranscriber transcriber = new ConversationTranscriber(speechConfig, audioConfig);
            transcriber.transcribing.addEventListener((sender, args) -> onTranscribing(sender, args));
            transcriber.transcribed.addEventListener((sender, args) -> handleTranscriptionResult(sender, args));
            transcriber.canceled.addEventListener((sender, args) -> onTranscriptionCanceled(stopSemaphore, sender, args));
            transcriber.sessionStarted.addEventListener((sender, args) -> clearTranscriptionList(sender, args));
            transcriber.sessionStopped.addEventListener((sender, args) -> handleSessionStopped(sender, args));
            transcriber.startTranscribingAsync().get();
            // 等待转写结束
            stopSemaphore.acquire();
            // Stops the transcriber before closing the config, audio input and transcriber.
            transcriber.stopTranscribingAsync().get();
            speechConfig.close();
            audioConfig.close();
            transcriber.close();
        }
    }

    /**
     * Partial results are read and discarded; the list changes only on final transcribed events.
     */
    private static void onTranscribing(Object sender, ConversationTranscriptionEventArgs args) {
        args.getResult().getText();
    }

    /**
     * Only RecognizedSpeech results are added. Each one becomes a list entry with text, speaker id
     * and start and end times derived from the result's offset and duration, and the entry is
     * added on the UI thread, where the adapter reads the list.
     */
    private void handleTranscriptionResult(Object sender, ConversationTranscriptionEventArgs args) {
        if (args.getResult().getReason() == ResultReason.RecognizedSpeech) {
            BigInteger offset = args.getResult().getOffset();
            BigInteger resultDuration = args.getResult().getDuration();
            BigInteger startTime = PZInfoUtils.trimTrailingZeros(offset);
            String endTime = PZInfoUtils.sumTicksAsString(startTime, PZInfoUtils.trimTrailingZeros(resultDuration));
            System.out.println("开始时间: " + startTime);
            System.out.println("结束时间: " + endTime);
            SimultaneousBean dataItem = new SimultaneousBean();
            dataItem.setTranslate("");
            dataItem.setWord(args.getResult().getText());
            dataItem.setbTime(String.valueOf(startTime));
            dataItem.seteTime(endTime);
            dataItem.setSpeaker(args.getResult().getSpeakerId());
            // Adding on the UI thread keeps the list and adapter updates on the same thread as the
            // RecyclerView.
            runOnUiThread(() -> {
                arrayList.add(dataItem);
                recordAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Releases the waiting worker for every reason, so both errors and the end of the audio let
     * transcribeAudio stop and clean up; error details are read but not shown.
     */
    private static void onTranscriptionCanceled(Semaphore stopSemaphore, Object sender, ConversationTranscriptionCanceledEventArgs args) {
        Objects.toString(args.getReason());
        if (args.getReason() == CancellationReason.Error) {
            Objects.toString(args.getErrorCode());
            args.getErrorDetails();
        }
        stopSemaphore.release();
    }

    /**
     * At session start the old entries are removed, so the new transcript replaces the list
     * instead of being appended to it.
     */
    private void clearTranscriptionList(Object sender, SessionEventArgs args) {
        runOnUiThread(() -> {
            arrayList.clear();
            recordAdapter.notifyDataSetChanged();
        });
    }

    /**
     * At session end, on the UI thread: sets the adapter again, then either finishes locally or
     * uploads the list, and closes the popup, hides the speaker button, rebuilds the speaker
     * labels and posts event "10" when done.
     */
    private void handleSessionStopped(Object sender, SessionEventArgs args) {
        runOnUiThread(() -> {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(recordAdapter);
            if ("0".equals(PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, ""))) {
                // Already on the UI thread, so runOnUiThread runs this block immediately.
                runOnUiThread(() -> {
                    PhoneDestroyTipWindow();
                    spokesman_item.setVisibility(View.GONE);
                });
                Set<String> seen = new LinkedHashSet<>();
                for (SimultaneousBean simultaneousBean : arrayList) {
                    seen.add(simultaneousBean.getSpeaker());
                }
                speakerList = new ArrayList<>(seen);
                postCommonEvent("10");
                return;
            }
            String json = new com.google.gson.Gson().toJson(arrayList);
            // In upload mode the popup closes only after a code "1" reply; a failed upload leaves
            // the waiting popup open.
            PZHttpManager.getInstance().updateAudioContentWithRoles(id, json, new PZHttpCallBack() {
                @Override
                public void success(String result) {
                    try {
                        if (new JSONObject(result).getString("code").equals("1")) {
                            runOnUiThread(() -> {
                                PhoneDestroyTipWindow();
                                spokesman_item.setVisibility(View.GONE);
                            });
                            Set<String> seen = new LinkedHashSet<>();
                            for (SimultaneousBean simultaneousBean : arrayList) {
                                seen.add(simultaneousBean.getSpeaker());
                            }
                            speakerList = new ArrayList<>(seen);
                            postCommonEvent("10");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void fail(String err) {
                }
            });
        });
    }

    // MARK start: 手机端，扬声器，弹出选择对话框
    private void SpeakerShowTipWindow() {
        // 先关闭现有弹窗（如果有）
        PhoneDestroyTipWindow();
        // Focusable popup, so its EditTexts can take keyboard input; it replaces any popup already
        // open.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View rootview = getWindow().getDecorView();
        View popupView = layoutInflater.inflate(R.layout.poptip_select_speaker, null);
        PhoneTipWindow = new PopupWindow(popupView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        // 设置动画效果
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            PhoneTipWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            PhoneTipWindow = null;
            return;
        }

        LinearLayout container = popupView.findViewById(R.id.editTextContainer);
        // Built from the current list when no earlier step has set speakerList.
        if (speakerList == null) {
            Set<String> seen = new LinkedHashSet<>();
            for (SimultaneousBean simultaneousBean : arrayList) {
                seen.add(simultaneousBean.getSpeaker());
            }
            speakerList = new ArrayList<>(seen);
        }
        // 复制当前的 speakerList
        List<String> uniqueList = new ArrayList<>(speakerList);

        // One EditText per distinct speaker, in speakerList order, each limited to 10 characters;
        // uniqueList is copied first so confirmSpeakerNames maps by position from the old names.
        for (String item : speakerList) {
            EditText editText = new EditText(this);
            editText.setText(item);
            editText.setTextColor(Color.parseColor("#333333"));
            // 添加 10 字符长度限制
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(10)
            });
            container.addView(editText);
        }
        //确定选择，做真实数据处理  進行人物角色合併
        popupView.findViewById(R.id.vip_complete).setOnClickListener(
                v -> confirmSpeakerNames(container, uniqueList, v)
        );
        // The confirm button merges the edited names into the list; the close button discards
        // them.
        popupView.findViewById(R.id.vip_close).setOnClickListener(this::closeSpeakerTip);
    }

    //确认选择的按钮
    private void confirmSpeakerNames(LinearLayout editTextContainer, List<String> uniqueList, View view) {
        // 用于存储唯一的名字，保证顺序
        List<String> newNames = new ArrayList<>();
        // 合并后的唯一名字集合
        Set<String> seenNames = new HashSet<>();
        // 遍历 editTextContainer 中的子视图
        for (int i = 0; i < editTextContainer.getChildCount(); i++) {
            // Each field is trimmed, and an empty or repeated name stops the whole rename with a
            // toast, leaving the list unchanged.
            View child = editTextContainer.getChildAt(i);
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                String name = editText.getText().toString().trim();
                // 判断是否为空
                if (name.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.speaker_to1), Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否有重复值
                if (!seenNames.add(name)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.speaker_to2), Toast.LENGTH_SHORT).show();
                    return;
                }
                newNames.add(name);
            }
        }
        // 创建旧名字到新名字的映射
        Map<String, String> nameMapping = new HashMap<>();
        // Maps old names to new by position, e.g. [Guest-1, Guest-2] with fields [Ann, Bob] maps
        // Guest-1 to Ann; each entry is looked up once by its old name, so swapping two names also
        // works.
        for (int j = 0; j < uniqueList.size() && j < newNames.size(); j++) {
            nameMapping.put(uniqueList.get(j), newNames.get(j));
        }

        // 更新 arrayList 中的 Speaker 值
        for (SimultaneousBean item : arrayList) {
            // Speakers missing from the mapping keep their current label.
            String speaker = item.getSpeaker();
            if (nameMapping.containsKey(speaker)) {
                item.setSpeaker(nameMapping.get(speaker));
            }
        }

        // 更新 speakerList
        speakerList = new ArrayList<>(new LinkedHashSet<>(newNames));

        // 在 UI 线程中更新界面
        runOnUiThread(this::refreshSpeakerUi);
    }

}
