/*
 * Full-screen player for one track out of a music list that was saved earlier as JSON and is read
 * from PZInfoUtils. onCreate binds the views, requests transient audio focus and parses the stored
 * list. It then calls init for the item at the "position" extra, which loads images and lyrics and
 * starts playback through initPlayback. initPlayback prepares a MediaPlayer asynchronously, and
 * its prepared callback starts two repeating Handler tasks that update the seek bar and the
 * elapsed time. The previous and next buttons tear down the player and the Handler tasks, then
 * build new ones and call init again. Playback can also be toggled by a CommonEvent, and each
 * playback start reports to the server through musicRecord.
 */
package com.dalvetro.nebulabuds.activity.Music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Music.utlis.Music;
import com.dalvetro.nebulabuds.activity.Music.utlis.MusicResponse;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐播放
 */

public class MusicActivity extends BaseActivity {

    private ImageView imageView;
    private TextView tv_name,music_text;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;
    private SeekBar seekBar;
    private TextView start_time, end_time;
    private int subscript = -1;//下标
    private ImageView play_or_pause, iv_back,music_img,play_pre,play_next;
    private MusicResponse musicResponse;
    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;
    private String language;
    /**
     * Index into musicResponse.getMusic(). When the language extra is "all" it indexes the list
     * after prioritizeMusicList has reordered it.
     */
    private int position;
    private Handler handler; // 用于定时更新进度

    /**
     * Reposts itself every 100 ms even while paused. The loop stops only when handler callbacks
     * are removed, which happens on track change and in onDestroy. Posting through the handler
     * field means it always goes to the current Handler.
     */
    private Runnable updateSeekBarTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);
            }
            handler.postDelayed(this, 100); // 每100毫秒更新一次进度
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonEventPost(CommonEvent s) {
        // Performs the same play/pause toggle as the button for an event whose code is "07".
        // isPlaying, not the player's own state, decides which way to go.
        if (s.getCode().equals("07")) {
            if (!isPlaying) {
                play_or_pause.setImageResource(R.drawable.ic_pause); // 更新按钮图标为暂停
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    isPlaying = true;
                }
            } else {
                play_or_pause.setImageResource(R.drawable.ic_play); // 更新按钮图标为播放
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlaying = false;
                }
            }
        }
    }

    public void init(Music music) {

        

        // The user country picks which media host the icon and picture URLs are built on.
        if (Constants.User_country.contains("CN")){
            Glide.with(this).load("https://media-cn.example/images/"+music.getIcon()).into( imageView);//图标
        }else {
            Glide.with(this).load("https://cdn-global.example/image/"+music.getIcon()+"?sp=r&st=2024-08-08T07:24:18Z&se=2035-08-08T15:24:18Z&spr=https&sv=2022-11-02&sr=c&sig=YOUR_SAS_SIGNATURE").into( imageView);//图标
        }
        if (Constants.User_country.contains("CN")){
            Glide.with(this).load("https://media-cn.example/images/"+music.getImage()).into( music_img);//图片
        }else {
            Glide.with(this).load("https://cdn-global.example/image/"+music.getImage()+"?sp=r&st=2024-08-08T07:24:18Z&se=2035-08-08T15:24:18Z&spr=https&sv=2022-11-02&sr=c&sig=YOUR_SAS_SIGNATURE").into( music_img);//图片
        }

        tv_name.setText(music.getName());
        // Lyrics are stored URL-encoded. If decoding fails, decodeString yields null.
        music_text.setText(decodeString(music.getLyric()));
        initPlayback(music); // 初始化播放

        // init runs again on every track change. Setting a listener replaces the previous one, so
        // handlers do not pile up. Both listeners read the mediaPlayer field, so they act on
        // whichever player is current.
        play_or_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!isPlaying) {
                        play_or_pause.setImageResource(R.drawable.ic_pause); // 更新按钮图标为暂停
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            isPlaying = true;
                        }
                    } else {
                        play_or_pause.setImageResource(R.drawable.ic_play); // 更新按钮图标为播放
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            isPlaying = false;
                        }
                    }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The seek bar max is set to the duration in milliseconds in onPrepared, so
                    // progress is already a millisecond position and is passed to seekTo as is.
                    mediaPlayer.seekTo(progress); // 更新播放位置
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * URL解码
     *
     * @param strEncode 源字符串
     * @return 解码后字符串
     */
    private static String decodeString(String strEncode) {
        // URLDecoder turns "+" into a space and %XX escapes into characters, e.g. "a%20b+c"
        // becomes "a b c". A malformed escape throws, and the method then returns null instead of
        // the partial result.
        String strDecode = "";
        try {
            // 解码编码后的字符串(使用“UTF-8”编码)
            String strUTF8 = "UTF-8";
            strDecode = URLDecoder.decode(strEncode, strUTF8);

        }
        // 发生异常
        catch (Exception exception) {
            // 输出异常信息
            exception.printStackTrace();
            // 返回空值
            return null;
        }
        // 返回处理后字符串
        return strDecode;
    }

    private void initPlayback(Music music) {


        try {
            // Skipped while isPlaying is true. The track-change handlers clear it first so a new
            // track is always set up. reset() returns the player to its idle state, which
            // setDataSource needs.
            if (!isPlaying) {
                // Each playback setup reports to the server. The count it returns is stored and
                // later read by isPlay.
                musicRecord();
                mediaPlayer.reset();
                if (Constants.User_country.contains("CN")) {
                    music.getMp3();
                    mediaPlayer.setDataSource("https://media-cn.example/mp3/"+music.getMp3());
                } else {
                    music.getMp3();
                    mediaPlayer.setDataSource("https://cdn-global.example/mp3/"+music.getMp3()+"?sp=r&st=2024-08-08T06:01:08Z&se=2034-08-08T14:01:08Z&spr=https&sv=2022-11-02&sr=c&sig=YOUR_SAS_SIGNATURE");
                }

                // On completion only the flag and icon are reset. The repeating update tasks keep
                // running.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isPlaying = false; // 播放结束，更新按钮图标为播放
                        play_or_pause.setImageResource(R.drawable.ic_play);
                    }
                });
                // Playback starts only after asynchronous preparation finishes. The duration, seek
                // bar range and both update loops are set up here, because getDuration is valid
                // only in a prepared state.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                        isPlaying = true; // 播放开始，更新按钮图标为暂停
                        play_or_pause.setImageResource(R.drawable.ic_pause);

                        int durationMs = mediaPlayer.getDuration();

                        String formattedDuration = formatTime(durationMs);
                        end_time.setText(formattedDuration);
                        seekBar.setMax(durationMs); // 设置滑动条的最大值
                        updateSeekBar(); // 开始更新滑动条
                        start_time.setText("00:00"); // 设置初始开始时间
                        updateStartTime(); // 开始更新开始时间


                    }

                });

                // If setDataSource throws IOException this call is never reached, so the player
                // stays unprepared and nothing plays.
                mediaPlayer.prepareAsync(); // 异步准备
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateSeekBar() {
        handler.postDelayed(updateSeekBarTask, 100); // 开始定时更新
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        language = intent.getStringExtra("language");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);



        Constants.Ai_open = true;
        Constants.mdm_open = true;
        play_or_pause = findViewById(R.id.play_or_pause);
        seekBar = findViewById(R.id.seekbar);
        start_time = findViewById(R.id.current_time);
        end_time = findViewById(R.id.total_time);
        imageView = findViewById(R.id.imageView);
        music_img = findViewById(R.id.music_img);
        tv_name = findViewById(R.id.tv_name);
        music_text = findViewById(R.id.music_text);
        play_next = findViewById(R.id.play_next);
        play_pre = findViewById(R.id.play_pre);
        iv_back = findViewById(R.id.iv_back);
        handler = new Handler(); // 初始化 Handler

        mediaPlayer = new MediaPlayer(); // 初始化 MediaPlayer
        // Focus changes are routed to handleAudioFocusChange. Requesting focus before any track is
        // parsed means it is held for the whole screen.
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(focusChange -> handleAudioFocusChange(focusChange))
                .build();
        audioManager.requestAudioFocus(audioFocusRequest);
        // Also triggers the first init. runOnUiThread runs at once here because onCreate is
        // already on the main thread.
        parseMusicResponse(language);

        play_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicResponse != null) {
                    if (position>0){
                        if (mediaPlayer!=null){
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }
                        // The old player is released first, and the repeating tasks are then
                        // removed so they never call a released player. All of this runs on the
                        // main thread, so no task can run in between.
                        handler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(updateSeekBarTask);

                        // A new Handler and MediaPlayer replace the old ones. isPlaying is reset
                        // so initPlayback does not skip setup.
                        handler = new Handler(); // 重新初始化 Handler
                        mediaPlayer = new MediaPlayer(); // 重新初始化 MediaPlayer
                        isPlaying=false;
                        position-=1;
                        init(musicResponse.getMusic().get(position));
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        play_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicResponse != null) {
                    // Bounds check on the list: e.g. with 5 tracks, next works only up to position
                    // 4, and previous only down to 0.
                    if (position<musicResponse.getMusic().size()-1){
                        if (mediaPlayer!=null){
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }
                        handler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(updateSeekBarTask);

                        handler = new Handler(); // 重新初始化 Handler
                        mediaPlayer = new MediaPlayer(); // 重新初始化 MediaPlayer
                        isPlaying=false;
                        position+=1;
                        init(musicResponse.getMusic().get(position));
                    }
                }
            }
        });

    }

    private void updateStartTime() {
        // Starts one second later and then updates once a second. Its run method calls mediaPlayer
        // without a null check, so it depends on these callbacks being removed before the player
        // is set to null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    String formattedTime = formatTime(currentPosition);
                    start_time.setText(formattedTime);
                }
                handler.postDelayed(this, 1000); // 每秒更新一次
            }
        }, 1000); // 延迟1秒开始
    }

    private String formatTime(int durationMs) {
        // Integer division drops fractions, e.g. 125999 ms gives 125 s, which is "02:05". Minutes
        // are not capped at 59, so 3725000 ms gives "62:05".
        int seconds = durationMs / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    // Entry point for the focus listener class in Meditation/service
    public static void handleAudioFocusChange(MusicActivity activity, int focusChange) {
        activity.handleAudioFocusChange(focusChange);
    }

    private void handleAudioFocusChange(int focusChange) {
        // Only the two transient-loss cases are handled. Focus is then given up and playback is
        // paused, and every other focus change is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时失去焦点时放弃焦点请求
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlaying = false;
                    play_or_pause.setImageResource(R.drawable.ic_play); // 更新按钮图标为播放
                }
                break;
        }
    }

    private void parseMusicResponse(String s) {
        // Both values default to "". An empty musicData makes the JSONObject constructor throw,
        // which is caught, so no track is loaded.
        String musicData = PZInfoUtils.getInstance().getInfo(Constants.musicResponse, "");
        String languageCode = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        try {
            JSONObject jsonObject = new JSONObject(musicData);
            // The JSON is parsed twice: once as a JSONObject to check for "code" equal to "1", and
            // then in full with Gson.
            if (jsonObject.getString("code").equals("1")) {

                musicResponse = (MusicResponse) new Gson().fromJson(musicData, MusicResponse.class);
                if (musicResponse != null) {
                    if (s.equals("all")) {
                        prioritizeMusicList(languageCode);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            init(musicResponse.getMusic().get(position));
                        }

                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void prioritizeMusicList(String languageCode) {
        if (musicResponse != null) {
            // Each match is removed and reinserted at index 0, and the loop goes on at i+1, which
            // is the next unchecked item. For [A(en), B(zh), C(zh)] with "zh" the result is [C, B,
            // A], so matches end up first in reverse order.
            for (int i = 0; i < musicResponse.getMusic().size(); i++) {
                if (musicResponse.getMusic().get(i).getLanguageCode().equals(languageCode)) {
                    Music music = musicResponse.getMusic().get(i);
                    musicResponse.getMusic().remove(i);
                    musicResponse.getMusic().add(0, music);
                }
            }
        }
    }


    public boolean isPlay() {
        String num = PZInfoUtils.getInstance().getInfo(Constants.User_musicNum, "");
        String mac = PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID, "");
        String vip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        // Only when no MAC address is stored and the vip value is "0" is the stored play count
        // checked. A count of 30 or more returns false. An unparsable count is logged and the
        // result is true.
        if (mac.equals("") && vip.equals("0") ) {
            if (num != null ||  !num.isEmpty()){
                try {
                    int numberOfPlays = Integer.parseInt(num);
                    if (numberOfPlays >= 30){
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.Ai_open = false;
        Constants.mdm_open = false;
        // Releases the player, stops all Handler tasks and gives up audio focus, after resetting
        // the two shared Constants flags that onCreate set.
        if (mediaPlayer != null) {
            mediaPlayer.release(); // 释放 MediaPlayer
            mediaPlayer = null;
        }
        handler.removeCallbacksAndMessages(null); // 移除所有Handler消息
        handler.removeCallbacks(updateSeekBarTask); // 停止定时更新
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }

    public void musicRecord() {
        PZHttpManager.getInstance().musicRecord(new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The count is saved only on a "code" of "1". Failures and unparsable replies
                    // leave the stored count unchanged.
                    if (jsonObject.getString("code").equals("1")) {
                        PZInfoUtils.getInstance().saveInfo(Constants.User_musicNum, jsonObject.getString("num"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void fail(String result) {
            }
        });
    }

    public void postCommonEvent(String code) {
        // Despite the method name, it wraps the code in a BleEvent and posts that to the default
        // EventBus.
        BleEvent bleEvent = new BleEvent(code);
        EventBus.getDefault().post(bleEvent);
    }


    
}
