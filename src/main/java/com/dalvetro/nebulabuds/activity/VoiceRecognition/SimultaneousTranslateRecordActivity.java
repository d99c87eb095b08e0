/*
 * Shows one saved recording: its transcript, an AI summary, a mind map drawn from that summary,
 * audio playback, and sharing. onCreate reads everything from the launching Intent. It joins the
 * transcript into textBuilder, which later becomes the content of a summary request. Playback runs
 * in three stages: a first tap resolves the audio path on a worker thread, downloading remote
 * audio into a cache file; the main thread then prepares a MediaPlayer asynchronously; and
 * main-thread handler loops keep the seek bar and elapsed time current. A summary request renders
 * Markdown, feeds the mind-map WebView, and saves the result either on the server or in the
 * locally stored record list. The share sheet copies or exports text, compresses and sends the
 * audio, or asks the mind-map page to send back an image.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.graphics.drawable.ColorDrawable;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.just.agentweb.AgentWeb;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordBean;
import com.dalvetro.nebulabuds.activity.Fragment.record.Records;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.shareBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.ShareAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateAdapter;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.Event;
import com.dalvetro.nebulabuds.utils.AudioHelper;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimultaneousTranslateRecordActivity extends BaseActivity {
    /**
     * Asset page loaded into the mind-map WebView. Its script must define renderMarkmap(markdown)
     * and exportMindmapToAndroid(), because this class calls both by name.
     */
    private static final String WEB_MARKMAP_PATH = "file:///android_asset/markmap.html";
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView start_time, end_time;
    /**
     * Audio source from the "file" extra. Playback treats a value starting with "http" as remote.
     * The share paths instead test whether it contains "http" anywhere.
     */
    private String mp3 = "";
    private String id;
    /**
     * Selects which transcript text goes into textBuilder: "1" or "2" takes each entry's original
     * words, and any other value takes its translation.
     */
    private String model;
    private ImageView share_item;
    private TextView time_tv, poi_tv, summary_tv;
    /**
     * Transcript entries from the Intent. They back the list adapter, the summary content and the
     * shared text, and onCreate iterates them without a null check.
     */
    private ArrayList<SimultaneousTranslateBean> arrayList;
    private ImageView spokesman_item;
    /**
     * summary is defaulted to "" in onCreate, so its later isEmpty() checks cannot hit null;
     * mdSummary replaces it with the server result.
     */
    private String summary, ContentWith, translate, poi, duration, Time;
    private RecyclerView recyclerView;
    /**
     * True only after the player has actually started. It is cleared on pause, completion, error
     * and transient focus loss.
     */
    private boolean isPlaying = false;
    /**
     * Set from the moment a first tap starts path resolution until the result comes back. While it
     * is set, further taps are ignored.
     */
    private volatile boolean preparingPlayback = false;
    private MediaPlayer mediaPlayer;
    private TextView tilte1, tilte2, tilte3;
    private RelativeLayout simultaneous_rv, simultaneous_rv2, simultaneous_rv3, address_rv;
    private SimultaneousTranslateAdapter simultaneousTranslateAdapter;
    private Markwon markwon;
    private Handler handler;
    private ImageView iv_back;
    private LinearLayout LvChatreport;
    private TextView TvMindMap;
    private AgentWeb mAgentWeb;
    /**
     * Transcript text built once in onCreate and sent unchanged as the content of every summary
     * request.
     */
    private StringBuilder textBuilder = new StringBuilder();
    /**
     * Summary modules returned by summaryTypeList. It stays empty until that response arrives, and
     * showOptionalModuleDialog does nothing while it is empty.
     */
    private List<YourBean> moduleList = new ArrayList<>();
    /**
     * Module used by the next summary request. Each time the dialog opens it is reset to the first
     * list entry, and a tap in the grid replaces it.
     */
    YourBean your = new YourBean();
    private AudioManager audioManager;
    /**
     * Built on the first play tap and reused for every later focus request and for the abandon
     * call in onDestroy.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * Last mind-map image decoded in onReceiveImage.
     */
    Bitmap bitmap = null;
    /**
     * Player duration in milliseconds, read once preparation finishes. It is the seek bar maximum
     * and is written back as progress on completion.
     */
    int durationTime = 0;

    /**
     * Reposts itself every 500 ms for as long as the handler lives, but only moves the bar while
     * the player reports playing. The loop ends only when onDestroy clears the handler's queue.
     */
    private Runnable updateSeekBarTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                final int currentPosition = mediaPlayer.getCurrentPosition();
                runOnUiThread(() -> {
                    seekBar.setProgress(currentPosition);
                });
            }
            handler.postDelayed(this, 500); // 每500毫秒更新一次
        }
    };
    /**
     * Set while a summary request is outstanding. Tab 2 checks it so the module dialog is not
     * reopened while a request is pending; the fail callback clears it.
     */
    boolean isSummary = false;

    /**
     * Turns a whole-second string into mm:ss: "125" gives 2 min 5 s, shown as "02:05". Minutes are
     * not capped, so "3725" gives "62:05". Null or non-numeric input makes parseInt throw
     * NumberFormatException, which yields "00:00".
     */
    public static String formatDuration(String duration) {
        try {
            int totalSeconds = Integer.parseInt(duration);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * Takes milliseconds and truncates them to whole seconds: 65432 ms becomes 65 s, shown as
     * "01:05".
     */
    private String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simultaneous_record);
        // Needed before any play tap, because onPlayButtonClick requests focus through it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        model = intent.getStringExtra("model");
        // Objects.toString maps a missing extra to "", which the share options and the tab checks
        // depend on.
        summary = Objects.toString(intent.getStringExtra("summary"), "");
        ContentWith = intent.getStringExtra("ContentWith");
        translate = intent.getStringExtra("translate");
        mp3 = intent.getStringExtra("file");
        poi = intent.getStringExtra("poi");
        duration = intent.getStringExtra("duration");
        Time = intent.getStringExtra("Time");
        // The loop below, the adapter and the share text all dereference this list, as they do
        // model and poi, so the Intent must carry them.
        arrayList = intent.getParcelableArrayListExtra("arrayList");
        playButton = findViewById(R.id.playButton);
        seekBar = findViewById(R.id.progressBar);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        recyclerView = findViewById(R.id.recyclerView);
        tilte1 = findViewById(R.id.tilte1);
        tilte2 = findViewById(R.id.tilte2);
        simultaneous_rv = findViewById(R.id.simultaneous_rv);
        simultaneous_rv2 = findViewById(R.id.simultaneous_rv2);
        time_tv = findViewById(R.id.time_tv);
        poi_tv = findViewById(R.id.poi_tv);
        summary_tv = findViewById(R.id.summary_tv);
        spokesman_item = findViewById(R.id.spokesman_item);
        // The word laid over the speaker button shows and hides with the button.
        spokesman_item.getViewTreeObserver().addOnGlobalLayoutListener(() -> ((View) spokesman_item.getParent()).setVisibility(spokesman_item.getVisibility()));
        share_item = findViewById(R.id.share_item);
        iv_back = findViewById(R.id.iv_back);
        address_rv = findViewById(R.id.address_rv);
        tilte3 = findViewById(R.id.tilte3);
        LvChatreport = findViewById(R.id.LvChatreport);
        TvMindMap = findViewById(R.id.TvMindMap);
        simultaneous_rv3 = findViewById(R.id.simultaneous_rv3);
        final Markwon.Builder builder = Markwon.builder(this);
        builder.usePlugin(StrikethroughPlugin.create());
        builder.usePlugin(TablePlugin.create(this));
        markwon = builder.build();
        // Started early so the module list is usually loaded before the user opens the summary
        // dialog.
        summaryTypeList();
        // The no-argument Handler binds to the calling thread's looper, here the main one, so the
        // seek-bar and timer callbacks may touch views directly.
        handler = new Handler();
        poi_tv.setText(poi);
        // An empty location hides its whole row rather than showing a blank field.
        if (poi.isEmpty()) {
            address_rv.setVisibility(View.GONE);
        }
        time_tv.setText(PZInfoUtils.getInstance().formattedDate(Time));
        // Hiding the button also hides its parent, through the layout listener registered above.
        spokesman_item.setVisibility(View.GONE);
        // Shows the total length from the Intent's seconds value before any player exists, for
        // example "90" shown as "01:30".
        end_time.setText(formatDuration(duration));
        textBuilder = new StringBuilder();
        // Builds the summary input with no separators between entries; each entry contributes
        // either its words or its translation.
        for (SimultaneousTranslateBean result : arrayList) {
            // 根据是否为特定值选择立即显示内容
            String immediateContent = (model.equals("1") || model.equals("2")) ?
                    result.getWord() :
                    result.getTranslate();
            textBuilder.append(immediateContent);
        }
        simultaneousTranslateAdapter = new SimultaneousTranslateAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(simultaneousTranslateAdapter);
        // The same button toggles play and pause; see onPlayButtonClick.
        playButton.setOnClickListener(this::onPlayButtonClick);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab label shows its own panel and hides the other two.
        tilte1.setOnClickListener(v -> selectTab(1));
        tilte2.setOnClickListener(v -> selectTab(2));
        tilte3.setOnClickListener(v -> selectTab(3));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The task's setProgress calls arrive with
                // fromUser false, so they do not loop back into seekTo.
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
        share_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // Opens the module picker directly, even when a summary already exists.
        LvChatreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionalModuleDialog(moduleList);
            }
        });

    }

    private void onPlayButtonClick(View view) {
        // Taps are dropped while the path is still being resolved on the worker thread.
        if (preparingPlayback) {
            return;
        }
        if (audioFocusRequest == null) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(this::handleAudioFocusChange)
                    .build();
        }
        // Focus is requested on every tap, pause included. This matters because a transient loss
        // abandons the request.
        audioManager.requestAudioFocus(audioFocusRequest);
        if (!isPlaying) {
            // The playing icon is set before preparation; isPlaying becomes true only in
            // onMediaPrepared.
            playButton.setImageResource(R.mipmap.ai_begin_bg);
            // With no player yet, preparation is asynchronous and onMediaPrepared starts playback,
            // so this tap ends here.
            if (mediaPlayer == null) {
                initPlayback();
                return;
            }
            // After completion the player still exists but is not playing, so start() plays it
            // again from the beginning.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                isPlaying = true;
            }
        } else {
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            // Pausing assumes a player exists, which holds because isPlaying only becomes true
            // after one has started.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying = false;
            }
        }
    }

    /**
     * Disables the button and moves path resolution, which may download the whole file, onto a new
     * thread so the main thread never blocks on the network.
     */
    private void initPlayback() {
        // 如果正在准备或播放，则忽略点击
        if (isPlaying || preparingPlayback) return;
        preparingPlayback = true;
        playButton.setEnabled(false);
        new Thread(this::loadPlaybackPath).start();
    }

    /**
     * Runs on the worker thread. A failed download is treated the same as a missing file: it
     * yields a null path. The result is always handed back to the main thread.
     */
    private void loadPlaybackPath() {
        String playbackPath = null;
        try {
            playbackPath = preparePlaybackPath();
        } catch (IOException e) {
            // 准备失败时按无可用音频处理
        }
        final String resolvedPath = playbackPath;
        runOnUiThread(() -> onPlaybackPathReady(resolvedPath));
    }

    /**
     * Back on the main thread it clears the guard and re-enables the button first, so a missing
     * file still leaves the button usable for another try.
     */
    private void onPlaybackPathReady(String playbackPath) {
        preparingPlayback = false;
        playButton.setEnabled(true);
        if (TextUtils.isEmpty(playbackPath)) {
            Toast.makeText(this, "Audio file unavailable", Toast.LENGTH_SHORT).show();
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            return;
        }
        prepareMediaPlayer(playbackPath);
    }

    /**
     * Returns null for an empty source or a local file that cannot be found. An http source is
     * always returned as a cache-file path, or fails with IOException.
     */
    private String preparePlaybackPath() throws IOException {
        if (TextUtils.isEmpty(mp3)) {
            return null;
        }
        if (mp3.startsWith("http")) {
            File cached = getOrCreatePlaybackCacheFile(mp3);
            return cached.getAbsolutePath();
        } else {
            String localPath = resolveLocalPlaybackPath(mp3);
            File localFile = new File(localPath);
            return localFile.exists() ? localFile.getAbsolutePath() : null;
        }
    }

    /**
     * The cache name comes from the URL's hash, so repeat plays of the same URL reuse one file
     * instead of downloading again. A zero-length file counts as missing and is fetched again, and
     * a failed download deletes its partial file so the next attempt starts clean.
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
                cacheFile.delete();
                throw e;
            }
        }
        return cacheFile;
    }

    /**
     * Listeners are detached before reset and release so no callback can reach a released player.
     * The preparing guard is also cleared so a later tap can start over.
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
     * A path that no longer exists is retried by file name under "recordings" in the app's
     * external files folder, or in internal storage when external storage is unavailable. For
     * example, a missing "/x/y/a.m4a" is looked up as ".../recordings/a.m4a". If neither exists,
     * the original path comes back and preparePlaybackPath rejects it.
     */
    private String resolveLocalPlaybackPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File original = new File(path);
        if (original.exists()) {
            return original.getAbsolutePath();
        }
        File externalDir = getExternalFilesDir(null);
        File recordingsDir = externalDir != null
                ? new File(externalDir, "recordings")
                : new File(getFilesDir(), "recordings");
        File fallback = new File(recordingsDir, original.getName());
        return fallback.exists() ? fallback.getAbsolutePath() : path;
    }

    /**
     * prepareAsync keeps decoding off the main thread; onMediaPrepared starts playback and
     * onPlaybackError tears the player down. A bad data source is caught here instead, releasing
     * the player and resetting the icon.
     */
    private void prepareMediaPlayer(String dataSource) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this::onMediaPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
            mediaPlayer.setOnErrorListener(this::onPlaybackError);
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.getMessage();
            releaseMediaPlayer();
            playButton.setImageResource(R.mipmap.ai_suspend_bg);
            Toast.makeText(this, "Audio file unavailable", Toast.LENGTH_SHORT).show();
        } catch (IllegalStateException e) {
            e.getMessage();
            releaseMediaPlayer();
        }
    }

    /**
     * Releases the player, gives up audio focus, destroys the web container and closes the tip
     * popup. Clearing all handler messages last also stops the seek-bar and elapsed-time loops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        PhoneDestroyTipWindow();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Starts the seek-bar loop; after its first run the task keeps rescheduling itself.
     */
    private void updateSeekBar() {
        handler.postDelayed(updateSeekBarTask, 500);
    }

    /**
     * This method and refreshStartTime post each other 300 ms apart, so the label refreshes about
     * every 600 ms: at 300, 900, 1500 ms and so on after the first call.
     */
    private void updateStartTime() {
        handler.postDelayed(this::refreshStartTime, 300);
    }

    private void refreshStartTime() {
        // Skips the update while paused but keeps the loop alive, so the label resumes as soon as
        // playback does.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            start_time.setText(formatTime(currentPosition));
        }
        handler.postDelayed(this::updateStartTime, 300);
    }


    /**
     * Wraps the string in a BleEvent and posts it on the default EventBus for any subscriber.
     */
    public void postCommonEvent(String eventStr) {
        BleEvent eventBus = new BleEvent(eventStr);
        EventBus.getDefault().post(eventBus);
    }

    private void onMediaPrepared(MediaPlayer player) {
        // Starts as soon as preparation finishes, since the first tap already chose to play.
        mediaPlayer.start();
        isPlaying = true;
        durationTime = mediaPlayer.getDuration();
        // Sets the bar's scale to milliseconds so progress values can be handed straight to
        // seekTo.
        seekBar.setMax(durationTime);
        updateSeekBar();
        updateStartTime();
        start_time.setText("00:00");
        updateStartTime();
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Shows the Intent's full length as elapsed time and fills the bar. The player is kept, so
        // the next tap replays it without another download.
        isPlaying = false;
        start_time.setText(formatDuration(duration));
        seekBar.setProgress(durationTime);
        playButton.setImageResource(R.mipmap.ai_suspend_bg);
    }

    private boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        // Releasing here means the next tap builds and prepares a new player. Returning true marks
        // the error as handled, so MediaPlayer does not also call the completion listener.
        releaseMediaPlayer();
        isPlaying = false;
        playButton.setImageResource(R.mipmap.ai_suspend_bg);
        return true;
    }

    private static void noOpIntHandler(int param) {
    }

    private static void noOpIntListener(int param) {
    }

    /**
     * Copies a local file or downloads a URL into outputFile, overwriting it, in 4 KB chunks. The
     * network branch uses a blocking execute(), so callers must be off the main thread. A non-2xx
     * response throws IOException before anything is written.
     */
    private void downloadMp3(boolean isLocal, String fileUrl, File outputFile) throws IOException {
        OkHttpClient client = new OkHttpClient();
        if (isLocal) {
            File sourceFile = new File(fileUrl);
            if (!sourceFile.exists()) {
                throw new FileNotFoundException("Local file not found: " + fileUrl);
            }

            try (InputStream inputStream = new FileInputStream(sourceFile);
                 OutputStream outputStream = new FileOutputStream(outputFile)) {

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        } else {
            // 处理网络文件
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(fileUrl);

            try (Response response = client.newCall(requestBuilder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Failed to download file: " + response);
                }

                try (InputStream inputStream = response.body().byteStream();
                     OutputStream outputStream = new FileOutputStream(outputFile)) {

                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
            }
        }
    }


    /**
     * Sends the stored language setting. Only a code of 1 with a data array replaces moduleList; a
     * failure or any other response leaves the previous list, empty at start.
     */
    private void summaryTypeList() {
        PZHttpManager.getInstance().summaryTypeList(PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
            @Override
            public void fail(String msg) {
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (dataArray != null) {
                            //把data数据存进了moduleList全局变量里面，这样就解决了Callback无法传递数据
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            moduleList = (List<YourBean>) gson.fromJson(dataArray.toString(), new TypeToken<List<YourBean>>() {
                            }.getType());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                }
            }
        });
    }


    public void mdSummary(String content, YourBean your) {
        // Marks the request as pending and shows the module's waiting text until the result
        // arrives.
        isSummary = true;
        summary_tv.setText(getString(R.string.optional_module5));
        // The request carries the transcript content, the selected module id and the stored
        // language setting.
        PZHttpManager.getInstance().mdSummary(content, your.getId(), PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
            @Override
            public void fail(String msg) {
                runOnUiThread(() -> {
                    isSummary = false;
                    summary_tv.setText("");
                });
            }

            @Override
            public void success(String msg) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg);
                    // On code "1" the Markdown in "data" replaces the summary field and is
                    // rendered both as text and as a mind map on the main thread.
                    if (jsonObject.getString("code").equals("1")) {
                        summary = jsonObject.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                markwon.setMarkdown(summary_tv, summary);
                                // 渲染 Markdown 原文到 Markmap
                                handleMindMapWebView(summary);
                            }
                        });
                        // Saves to the server when the user's upload setting is "1"; otherwise it
                        // patches the summary into the locally stored record list.
                        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1")) {
                            PZHttpManager.getInstance().updateAudioSummary(id, summary, new PZHttpCallBack() {
                                @Override
                                public void fail(String msg) {
                                }

                                @Override
                                public void success(String msg) {
                                }
                            });
                        } else {
                            saveAudioDataLocally(id, summary);
                        }
                        // Posts an Event with "4" so other screens holding the record list can
                        // react to the new summary.
                        EventBus.getDefault().post(new Event("4"));
                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.chat_abnormal));
                    } else if (jsonObject.getString("code").equals("-2")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-3")) {
                        ToastUtil.showShortToast(getString(R.string.active_code_3));
                    } else if (jsonObject.getString("code").equals("-4")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-5")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_5));
                    } else if (jsonObject.getString("code").equals("-6")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_6));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // 保存摘要数据到本地
    private void saveAudioDataLocally(String favoriteId, String title) {
        // Loads the user-scoped record list JSON and sets the summary on the first record whose id
        // matches, then writes the whole list back. An empty store starts from a new RecordBean
        // and a null list becomes empty. With no match the list is rewritten unchanged, so no
        // record is added. Any exception is printed and otherwise ignored.
        try {
            // 从本地缓存中获取录音记录列表
            String recordsJson = PZInfoUtils.getInstance().getInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), "");
            RecordBean recordsObj = new RecordBean();
            if (!recordsJson.isEmpty()) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                recordsObj = (RecordBean) gson.fromJson(recordsJson, RecordBean.class);
            }

            // 获取当前的 records 列表
            List<Records> recordsList = recordsObj.getRecords();
            if (recordsList == null) {
                recordsList = new ArrayList<>();
            }

            // 查找是否已经存在相同的 favoriteId，若存在则更新摘要
            for (int i = 0; i < recordsList.size(); i++) {
                if (recordsList.get(i).getId().equals(favoriteId)) {
                    // 更新已存在的项目的摘要
                    recordsList.get(i).setSummary(title);
                    break;
                }
            }
            // 更新本地缓存中的 records
            recordsObj.setRecords(recordsList);
            recordsObj.toString();
            String updatedRecordsJson = new com.google.gson.Gson().toJson(recordsObj);
            PZInfoUtils.getInstance().saveInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName), updatedRecordsJson);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds a web container inside flMindMap and later calls reuse it; each call
     * registers the "android" JS interface on it. mAgentWeb points at it, which share option 6 uses.
     */
    private void handleMindMapWebView(String markdown) {
        // The container list has one entry and the index is fixed at 0, so the view always goes
        // into flMindMap.
        int[] mWebViewContainers = {R.id.flMindMap};
        int currentIndex = 0;
        ViewGroup currentLayout = (ViewGroup) this.findViewById(mWebViewContainers[currentIndex]);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the first call creates the WebView and loads the asset page; later calls reuse the
        // page already loaded.
        if (mAgentWeb == null) {
            WebView webView = new WebView(this);
            mAgentWeb = AgentWeb.with(this).setAgentWebParent(currentLayout, p).closeIndicator()
                    .setWebView(webView).createAgentWeb().ready().go(WEB_MARKMAP_PATH);
        }

        final AgentWeb sharedAgentWeb = mAgentWeb;

        // A new bridge object is made on every call and registered under the same "android" name
        // as the one before it.
        MarkmapInterface jsInterface = new MarkmapInterface(sharedAgentWeb);
        // 向 WebView 注册名为 android 的 JS 接口，对象必须带有 @JavascriptInterface 方法
        // Registration is refused with an exception when the object exposes no
        // @JavascriptInterface method.
        sharedAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsInterface);

        // The spinner covers the delay before rendering.
        ProgressBar pbMindMap = findViewById(R.id.pbMindMap);
        pbMindMap.setVisibility(View.VISIBLE);
        final String safeMarkdown = markdown;
        // Waits 2 s on the main looper before rendering, giving the asset page time to load and
        // define renderMarkmap before it is called.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideBarAndRenderMarkmap(pbMindMap, jsInterface, safeMarkdown), 2000);
    }

    /**
     * Static, so everything it needs arrives through its arguments.
     */
    private static void hideBarAndRenderMarkmap(ProgressBar bar, MarkmapInterface markmapInterface, String markdown) {
        bar.setVisibility(View.GONE);
        markmapInterface.renderMarkmap(markdown);
    }

    /**
     * The page can call this object through the "android" name, and Java code calls renderMarkmap
     * on it directly.
     */
    public class MarkmapInterface {
        private final AgentWeb agentWeb;

        public MarkmapInterface(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        @JavascriptInterface
        public void renderMarkmap(String markdown) {
            // 转义字符串以避免 JavaScript 注入问题
            String jsCode = "renderMarkmap(" + JSONObject.quote(markdown) + ")";
            agentWeb.getWebCreator().getWebView().evaluateJavascript(jsCode, null);
        }

        @JavascriptInterface
        public void onReceiveImage(String base64Image) {
            // 在后台线程解码
            bitmap = AudioHelper.decodeBase64ToBitmap(base64Image);
            if (bitmap != null) {
                // 保存到相册
                boolean isSuccess = AudioHelper.exportToLocalAlbum(bitmap, "MyMarkmap.jpeg", SimultaneousTranslateRecordActivity.this);
                if (isSuccess) {
                    Toast.makeText(SimultaneousTranslateRecordActivity.this, SimultaneousTranslateRecordActivity.this.getString(R.string.img_save_cg), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Clears all three labels so selectTab only has to highlight the chosen one.
     */
    private void resetTabStyles() {
        tilte1.setBackgroundResource(0);
        tilte2.setBackgroundResource(0);
        tilte3.setBackgroundResource(0);
        tilte1.setTextColor(Color.parseColor("#747F94"));
        tilte2.setTextColor(Color.parseColor("#747F94"));
        tilte3.setTextColor(Color.parseColor("#747F94"));
    }

    /**
     * Tab 2 renders an existing summary, or opens the module dialog if no request has been made
     * yet. Tab 3 renders the mind map on each visit when a summary exists, and otherwise
     * shows TvMindMap.
     */
    private void selectTab(int tabIndex) {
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
                // An existing summary is re-rendered on each visit. With none, the picker opens
                // only if no request is pending.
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
                // With a summary, each visit repeats the 2 s delayed render into the same WebView.
                if (summary != null && !summary.isEmpty()) {
                    handleMindMapWebView(summary);
                } else {
                    TvMindMap.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    public void showOptionalModuleDialog(List<YourBean> items) {
        // Does nothing until the module list has loaded, or when it came back empty.
        if (items == null || items.isEmpty()) return;

        // 创建 BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.popup_optional_module, null);
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        TextView vip_complete = view.findViewById(R.id.vip_complete);
        TextView TvConsume = view.findViewById(R.id.TvConsume);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Modules appear in a two-column grid; each opening builds a new dialog and adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        YourAdapter yourAdapter = new YourAdapter(items, this);
        recyclerView.setAdapter(yourAdapter);
        // The first module is preselected, so confirming without a tap still sends a valid module.
        your = items.get(0);
        // TvConsume is hidden while the module with id "1" is selected. INVISIBLE keeps its space,
        // so the layout does not jump when the selection changes.
        TvConsume.setVisibility(your.getId().equals("1") ? View.INVISIBLE : View.VISIBLE);
        yourAdapter.setOnItemClickListener(selected -> onModuleSelected(TvConsume, selected));
        vip_complete.setOnClickListener(v -> onModuleConfirm(bottomSheetDialog, v));
        bottomSheetDialog.show();
    }

    private void onModuleSelected(TextView consumeView, YourBean selected) {
        // Remembers the tapped module for onModuleConfirm and updates TvConsume with the same id
        // "1" rule.
        this.your = selected;
        consumeView.setVisibility(selected.getId().equals("1") ? View.INVISIBLE : View.VISIBLE);
    }

    private void onModuleConfirm(BottomSheetDialog dialog, View view) {
        // Sends the full transcript with the chosen module, then closes the sheet.
        if (your != null && textBuilder != null) {
            mdSummary(textBuilder.toString(), your);
        }
        dialog.dismiss();
    }

    /**
     * Turns each entry into a labelled block: "手机" gets the phone label and any other value the
     * headset label, for example "<phone>:hello\nTranslate: 你好\n\n". Whatever summary_tv shows is
     * appended after a heading. Equipment must not be null, since equals is called on it.
     */
    public String convertListToText(List<SimultaneousTranslateBean> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (SimultaneousTranslateBean result : list) {
            if (result.getEquipment().equals("手机")) {
                stringBuilder.append(getString(R.string.translater_phone)).append(":").append(result.getWord()).append("\nTranslate: ").append(result.getTranslate()).append("\n\n");
            } else {
                stringBuilder.append(getString(R.string.translater_headset)).append(":").append(result.getWord()).append("\nTranslate: ").append(result.getTranslate()).append("\n\n");
            }
        }
        if (!summary_tv.getText().toString().isEmpty()) {
            stringBuilder.append(getString(R.string.record_title2)).append(summary_tv.getText().toString()).append("\n\n");
        }
        return stringBuilder.toString();
    }


    /**
     * Holds at most one popup: showTipWindow closes the old one before opening a new one.
     */
    PopupWindow PhoneTipWindow;

    public void showShareDialog() {
        // Local list of the six share entries; the values 1–6 it carries are the same numbers the
        // click switch matches.
        ArrayList<shareBean> moduleList = new ArrayList<>();
        moduleList.add(new shareBean(1, R.mipmap.icon_share1, getString(R.string.optional_share1)));
        moduleList.add(new shareBean(2, R.mipmap.icon_share2, getString(R.string.optional_share2)));
        moduleList.add(new shareBean(3, R.mipmap.icon_share3, getString(R.string.optional_share3)));
        moduleList.add(new shareBean(4, R.mipmap.icon_share4, getString(R.string.optional_share4)));
        moduleList.add(new shareBean(5, R.mipmap.icon_share5, getString(R.string.optional_share5)));
        moduleList.add(new shareBean(6, R.mipmap.icon_share6, getString(R.string.optional_share6)));


        // 创建 BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this)
                .inflate(R.layout.popup_share, null);
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        ShareAdapter adapter = new ShareAdapter(moduleList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every option except 3 needs a summary and otherwise shows a prompt. 1 copies the
                // transcript with the summary, 2 copies the summary, 3 shares the audio, 4 and 5
                // share them as a text file, and 6 asks the page for an image.
                switch (position) {
                    case 1:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                            return;
                        }
                        copyToClipboard(SimultaneousTranslateRecordActivity.this, convertListToText(arrayList));
                        break;
                    case 2:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                            return;
                        }
                        copyToClipboard(SimultaneousTranslateRecordActivity.this, summary);
                        break;
                    case 3:
                        boolean isLocalFile = !mp3.contains("http");
                        downloadAndShareAudio(mp3, isLocalFile);
                        break;
                    case 4:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                            return;
                        }
                        String text = convertListToText(arrayList);
                        shareText("example.txt", text);
                        break;
                    case 5:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                            return;
                        }
                        shareText("example.txt", summary);
                        break;
                    case 6:
                        if (summary.isEmpty()) {
                            ToastUtil.showShortToast(getString(R.string.share_wrod1));
                            return;
                        }
                        // 步骤 1 - 通知 JS 生成思维导图图片
                        if (mAgentWeb != null) {
                            // 调用 JS 函数，图片通过 onReceiveImage 回传
                            mAgentWeb.getJsAccessEntrace().callJs("exportMindmapToAndroid()");
                        }
                        break;
                }
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * Writes the text to a file and shares it through FileProvider. The authority must match the
     * app's declared provider, package name plus ".fileprovider", and the read grant lets the
     * receiving app open the URI.
     */
    private void shareText(String fileName, String content) {
        try {
            File file = createTextFile(fileName, content);
            Uri fileUri = FileProvider.getUriForFile(SimultaneousTranslateRecordActivity.this,
                    getPackageName() + ".fileprovider", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Text File"));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(SimultaneousTranslateRecordActivity.this, "Failed to create text file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the app-specific external Documents folder. FileWriter replaces any earlier file of the
     * same name, so each share overwrites "example.txt".
     */
    private File createTextFile(String fileName, String content) throws IOException {
        // Get the directory for the app's private files
        File directory = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File file = new File(directory, fileName);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
        }

        return file;
    }

    /**
     * Passes the output path from compressAndShareAudioFile to onCompressFinished, whose callback
     * receives only the session.
     */
    File compressedFile;

    /**
     * A local file is compressed straight away. A remote one is fetched with an asynchronous
     * OkHttp call, saved on OkHttp's callback thread, then compressed. Network failures show a
     * toast on the main thread, and try-with-resources closes the response on every path.
     */
    private void downloadAndShareAudio(String audioUrl, boolean isLocalFile) {
        if (isLocalFile) {
            // 如果是本地文件，直接处理
            File localFile = new File(audioUrl);
            if (!localFile.exists()) {
                runOnUiThread(this::showFileNotFoundToast);
                return;
            }
            compressAndShareAudioFile(localFile);
        } else {
            OkHttpClient client = new OkHttpClient();
            // 评估为网络文件，构建网络请求
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(audioUrl);
            client.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(SimultaneousTranslateRecordActivity.this, "Failed to download file", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response closing = response) {
                        if (!closing.isSuccessful()) {
                            throw new IOException("Failed to download file: " + closing);
                        }
                        File audioFile = saveAudioFile(closing.body().byteStream());
                        if (audioFile != null) {
                            compressAndShareAudioFile(audioFile);
                        }
                    }
                }
            });
        }
    }

    /**
     * Streams into a fixed "downloaded_audio.mp3" under the app's Music folder, replacing the
     * previous download.
     */
    private File saveAudioFile(InputStream inputStream) throws IOException {
        File directory = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File audioFile = new File(directory, "downloaded_audio.mp3");
        try (OutputStream outputStream = new FileOutputStream(audioFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        return audioFile;
    }

    private void compressAndShareAudioFile(File audioFile) {
        // The millisecond timestamp gives each share its own output name, for example
        // "downloaded_audio_<millis>.mp3", so an earlier shared file is not overwritten.
        String compressedFileName = "downloaded_audio_" + System.currentTimeMillis() + ".mp3";
        compressedFile = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), compressedFileName);
        // Re-encodes the input at a 64 kbit/s audio bitrate into the new file.
        String[] cmd = {"-i", audioFile.getAbsolutePath(), "-b:a", "64k", compressedFile.getAbsolutePath()};

        // 异步执行 FFmpeg 压缩，完成后回调 onCompressFinished
        com.arthenica.ffmpegkit.FFmpegKit.executeWithArgumentsAsync(cmd, this::onCompressFinished);
    }

    /**
     * Only transient losses are handled, by pausing playback and abandoning the request. Permanent
     * loss and regained focus are ignored.
     */
    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlaying = false;
                    playButton.setImageResource(R.mipmap.ai_suspend_bg);
                }
                // Abandoning after a transient loss means the request is gone until the next tap,
                // which always requests focus again.
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                break;
        }
    }

    private void handleAudioFocusAbandon(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioManager.abandonAudioFocus(SimultaneousTranslateRecordActivity::noOpIntListener);
                break;
        }
    }

    /**
     * Runs when FFmpegKit finishes. A return code of 0 means success and shares the file; a null
     * or non-zero code shows a toast on the main thread instead.
     */
    private void onCompressFinished(com.arthenica.ffmpegkit.FFmpegSession session) {
        // 检查 FFmpegSession 的返回码，确认是否转换成功
        com.arthenica.ffmpegkit.ReturnCode returnCode = session.getReturnCode();
        if (returnCode != null && returnCode.getValue() == 0) {
            shareAudioFile(compressedFile);
        } else {
            // 通知用户压缩失败
            runOnUiThread(this::showCompressFailedToast);
        }
    }

    private void shareAudioFile(File compressedFile) {
        // Uses the same FileProvider authority as shareText, with a read grant so the chosen app
        // can open the compressed file.
        Uri audioUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", compressedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Audio File"));
    }

    private void showCompressFailedToast() {
        Toast.makeText(SimultaneousTranslateRecordActivity.this, "Failed to compress file", Toast.LENGTH_SHORT).show();
    }

    private void showFileNotFoundToast() {
        Toast.makeText(SimultaneousTranslateRecordActivity.this, "File not found", Toast.LENGTH_SHORT).show();
    }

    private void copyToClipboard(Context context, String text) {
        // Replaces the clipboard's current content with a plain-text clip and confirms with a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, getString(R.string.ds_share5), Toast.LENGTH_SHORT).show();
    }

    /**
     * Choice in the tip popup: true shares the transcript as text and false shares the audio. It
     * starts true and keeps its value between openings.
     */
    boolean IsVip = true;

    /**
     * Shows a full-screen popup over the decor view. If showAtLocation throws, the popup is
     * dropped and no listeners are attached. The two rows act as a radio pair that sets IsVip, and
     * confirming shares according to it and closes the popup.
     */
    public void showTipWindow() {
        PhoneDestroyTipWindow();
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View outerView = this.getWindow().getDecorView();
        View view = mLayoutInflater.inflate(R.layout.poptip_share, null);
        PhoneTipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhoneTipWindow.setAnimationStyle(R.style.popwindow_anim_style);
        PhoneTipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            PhoneTipWindow.showAtLocation(outerView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            PhoneTipWindow = null;
            return;
        }
        final ImageView language_im = view.findViewById(R.id.language_im);
        final ImageView language_im2 = view.findViewById(R.id.language_im2);
        final RelativeLayout ble_rv = view.findViewById(R.id.ble_rv);
        final RelativeLayout ble_rv2 = view.findViewById(R.id.ble_rv2);
        final TextView vip_complete = view.findViewById(R.id.vip_complete);
        final ImageView fins_iv = view.findViewById(R.id.fins_iv);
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

        vip_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsVip) {
                    shareText("example.txt", convertListToText(arrayList));
                } else {
                    boolean isLocalFile = !mp3.contains("http");
                    downloadAndShareAudio(mp3, isLocalFile);
                }

                PhoneDestroyTipWindow();
            }
        });


    }

    /**
     * Can be called any number of times. It dismisses only a showing popup, always clears the
     * reference, and ignores any exception.
     */
    public void PhoneDestroyTipWindow() {
        if (null != PhoneTipWindow) {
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
     * Fetches a summary by record id and shows the "summary" key as plain text, not Markdown. It
     * saves through the same server-or-local choice as mdSummary. The result lives in a local
     * variable, so the summary field and the mind map are left as they were, and no Event is
     * posted.
     */
    public void summaryTitle(String favoriteId) {
        isSummary = true;
        summary_tv.setText(getString(R.string.record_load));
        PZHttpManager.getInstance().summaryTitle(favoriteId, new PZHttpCallBack() {
            @Override
            public void fail(String msg) {
            }

            @Override
            public void success(String msg) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg);
                    if (jsonObject.getString("code").equals("1")) {
                        String summary = jsonObject.getString("summary");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                summary_tv.setText(summary);
                            }
                        });
                        if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1")) {
                            PZHttpManager.getInstance().updateAudioSummary(id, summary, new PZHttpCallBack() {
                                @Override
                                public void fail(String msg) {
                                }

                                @Override
                                public void success(String msg) {
                                }
                            });
                        } else {
                            saveAudioDataLocally(id, summary);
                        }
                    } else if (jsonObject.getString("code").equals("-1")) {
                        ToastUtil.showShortToast(getString(R.string.chat_abnormal));
                    } else if (jsonObject.getString("code").equals("-2")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-3")) {
                        ToastUtil.showShortToast(getString(R.string.active_code_3));
                    } else if (jsonObject.getString("code").equals("-4")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_2));
                    } else if (jsonObject.getString("code").equals("-5")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_5));
                    } else if (jsonObject.getString("code").equals("-6")) {
                        ToastUtil.showShortToast(getString(R.string.code_title_6));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
