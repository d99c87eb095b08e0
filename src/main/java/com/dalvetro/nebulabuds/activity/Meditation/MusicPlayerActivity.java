/*
 * Runs the meditation music player screen, a front end to a bound MusicService that does the
 * actual playback. Launch extras may carry a category list as JSON; the list is turned into Music
 * objects and handed to the service once the service is bound. The binder is also what the play
 * controls, seek bar and play-mode buttons act on. The service pushes play, pause and progress
 * events back through a registered listener that updates the views. A sleep timer on a main-thread
 * Handler counts down once a second and pauses playback when it runs out. Track changes are
 * reported to the server by id.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.PlayingMusicAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.service.MusicService;
import com.dalvetro.nebulabuds.activity.Meditation.util.Utils;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity keeps the UI and the service in step in both directions: clicks call the binder,
 * and the state listener repaints the views.
 */
public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {
    // Play modes used by the service: 4212 list loop, 4313 single loop, 4414 random

    // UI views
    private TextView musicTitleView;
    private TextView musicSubtitleView;
    private TextView nowTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    private ImageView musicImgView;
    private ImageView btnPlayOrPause, btnPlayNext, btnPlayPre, btnPlayMode, btnPlayingList, btnTimer;
    private ImageView btnBack, btnFavorite;
    private View timerPanel;
    private View timerHint;
    private TextView tvTimerHint;

    // Sleep timer
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable;
    /**
     * Zero means no timer is running; showTimerDialog tests for a value above zero, and
     * cancelTimer and the expiry branch both reset it to zero.
     */
    private long timerEndTime = 0;

    /**
     * Null until onServiceConnected runs, so every click path that uses it checks for null first.
     */
    private MusicService.MusicServiceBinder serviceBinder;
    /**
     * True while the user drags the seek bar, so service progress events don't move the thumb away
     * from the finger.
     */
    private boolean isSeekBarTracking = false;

    // Category music list
    private List<MusicItem> categoryMusicList;
    /**
     * Playlist waiting to be handed to the service, kept here because the binder may not exist yet
     * when the launch extras are read.
     */
    private List<Music> pendingPlayList;
    /**
     * Requested start index; -1 means none was given, and applyIncomingPlaylistIfReady clamps it
     * to a valid index.
     */
    private int pendingPlayPosition = -1;
    /**
     * Set only when the launch intent also has a "music_url" extra; cleared after the list has
     * been pushed once.
     */
    private boolean shouldApplyIncomingPlaylist = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_music_player);
        // Views and the service binding must be set up before the extras are handled. Binding
        // finishes asynchronously, so handleIncomingMusic may still find serviceBinder null.
        initActivity();
        handleIncomingMusic();
    }

    /**
     * Reads the "music_list_json" extra into categoryMusicList, turns each MusicItem into a Music
     * marked as online, and queues the list with the "current_position" extra (default 0). Parse
     * errors are caught, and categoryMusicList is left as it was.
     */
    private void handleIncomingMusic() {
        // Category music list passed as JSON
        Intent intent = getIntent();
        boolean hasMusicUrlParam = intent != null && intent.hasExtra("music_url");
        String musicListJson = intent.getStringExtra("music_list_json");
        if(musicListJson != null) {
            try {
                Gson gson = new Gson();
                // A TypeToken is needed so Gson can rebuild a List<MusicItem> despite generic type
                // erasure.
                Type type = new TypeToken<List<MusicItem>>() {}.getType();
                categoryMusicList = gson.fromJson(musicListJson, type);
                
                if (categoryMusicList != null) {
                    int size = categoryMusicList.size();
                }
                
                // Prepare the category list as the pending playlist for the service
                if(categoryMusicList != null && !categoryMusicList.isEmpty()) {
                    List<Music> categoryPlayList = new ArrayList<>();
                    for(MusicItem item : categoryMusicList) {
                        // Every item is flagged online (the true argument), so the views load its
                        // cover from imgUrl through Glide rather than from the content resolver.
                        Music music = new Music(
                            item.getId(),
                            item.getAudioUrl(),
                            item.getTitle(),
                            item.getArtist(),
                            item.getCoverImage(),
                            item.getIntroduction(),
                            true, // online music
                            item.isVip()
                        );
                        categoryPlayList.add(music);
                    }
                    
                    // Position to start playing from
                    int currentPosition = intent.getIntExtra("current_position", 0);
                    
                    // Only queue here; applyIncomingPlaylistIfReady does nothing unless the binder
                    // exists, and onServiceConnected calls it again, so the list is applied by
                    // whichever call comes second.
                    pendingPlayList = categoryPlayList;
                    pendingPlayPosition = currentPosition;
                    shouldApplyIncomingPlaylist = hasMusicUrlParam;
                    applyIncomingPlaylistIfReady();
                }
            } catch (Exception e) {
            }
        }
        
        // Single music extras
        if(hasMusicUrlParam) {
            String musicUrl = intent.getStringExtra("music_url");
            String musicTitle = intent.getStringExtra("music_title");
            String musicArtist = intent.getStringExtra("music_artist");
            String musicCover = intent.getStringExtra("music_cover");
            String introduction = intent.getStringExtra("introduction");
            boolean isOnlineMusic = intent.getBooleanExtra("is_online", true);
        }
    }
    /**
     * Looks up all views, binds MusicService with BIND_AUTO_CREATE so the service is created if
     * needed, wires every button to onClick, and sets up the seek bar and the timer panel.
     */
    private void initActivity() {
        // UI views
        musicTitleView = findViewById(R.id.tvTitle);
        musicSubtitleView = findViewById(R.id.tvSubtitle);
        musicImgView = findViewById(R.id.ivCover);
        btnPlayMode = findViewById(R.id.play_mode);
        btnPlayOrPause = findViewById(R.id.play_or_pause);
        btnPlayPre = findViewById(R.id.play_pre);
        btnPlayNext = findViewById(R.id.play_next);
        btnPlayingList = findViewById(R.id.playing_list);
        btnTimer = findViewById(R.id.btnTimer);
        btnBack = findViewById(R.id.btnBack);
        btnFavorite = findViewById(R.id.btnFavorite);
        seekBar = findViewById(R.id.seekbar);
        nowTimeView = findViewById(R.id.current_time);
        totalTimeView = findViewById(R.id.total_time);
        
        timerPanel = findViewById(R.id.timerPanel);
        timerHint = findViewById(R.id.timerHint);
        tvTimerHint = findViewById(R.id.tvTimerHint);

        // Bind to the music service
        Intent intent = new Intent(this, MusicService.class);
        // The connection object is released again in onDestroy by unbindService.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        btnPlayMode.setOnClickListener(this);
        btnPlayPre.setOnClickListener(this);
        btnPlayOrPause.setOnClickListener(this);
        btnPlayNext.setOnClickListener(this);
        btnPlayingList.setOnClickListener(this);
        btnTimer.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);

        // Seek bar progress is in whatever units the service reports in onPlayProgressChange,
        // because the listener sets the bar's max to that duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            private boolean isUserSeeking = false;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the label here; progress set by the service already
                // updates the label in onPlayProgressChange.
                if (fromUser) {
                    // While the user drags, show the dragged time
                    nowTimeView.setText(Utils.formatTime(progress));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserSeeking = true;
                isSeekBarTracking = true;
            }

            // The seek happens once, on release, not on every drag step; clearing
            // isSeekBarTracking afterwards lets service progress drive the thumb again.
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek the service to the chosen position
                int progress = seekBar.getProgress();
                if (serviceBinder != null) {
                    serviceBinder.seekTo(progress);
                }
                isUserSeeking = false;
                isSeekBarTracking = false;
            }
        });
        
        // Needs timerPanel, so it runs after the findViewById calls above.
        initTimerPanel();
    }

    /**
     * Once connected, this syncs the whole screen to whatever the service is already doing, since
     * the service can outlive this activity.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MusicService.MusicServiceBinder) service;
            // After this call, play, pause and progress events reach the views through listenr.
            serviceBinder.registerOnStateChangeListener(listenr);

            // Second chance to push a queued launch playlist; it only acts if handleIncomingMusic
            // has already queued one.
            applyIncomingPlaylistIfReady();
            
            // With no current track the seek bar is disabled. The playing and paused branches
            // differ only in the play/pause icon.
            Music currentMusic = serviceBinder.getCurrentMusic();
            if (currentMusic == null) {
                seekBar.setEnabled(false);
            } else if (serviceBinder.isPlaying()) {
                // Currently playing
                seekBar.setEnabled(true);
                musicTitleView.setText(currentMusic.title);
                musicSubtitleView.setText(currentMusic.introduction);
                btnPlayOrPause.setImageResource(R.drawable.ic_pause);

                // Online tracks load the cover from the imgUrl string; local tracks first read a
                // Bitmap through the content resolver using imgUrl. Both use the same placeholder
                // and error image.
                if(currentMusic.isOnlineMusic){
                    Glide.with(getApplicationContext())
                            .load(currentMusic.imgUrl).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                            .into(musicImgView);
                }else {
                    Bitmap localMusicBmp = Utils.getLocalMusicBmp(MusicPlayerActivity.this.getContentResolver(),
                            currentMusic.imgUrl);
                    Glide.with(getApplicationContext())
                            .load(localMusicBmp).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                            .into(musicImgView);
                }
            } else {
                seekBar.setEnabled(true);
                musicTitleView.setText(currentMusic.title);
                musicSubtitleView.setText(currentMusic.introduction);
                btnPlayOrPause.setImageResource(R.drawable.ic_play);

                if(currentMusic.isOnlineMusic){
                    Glide.with(getApplicationContext())
                            .load(currentMusic.imgUrl).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                            .into(musicImgView);
                }else {
                    Bitmap localMusicBmp = Utils.getLocalMusicBmp(MusicPlayerActivity.this.getContentResolver(),
                            currentMusic.imgUrl);
                    Glide.with(getApplicationContext())
                            .load(localMusicBmp).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                            .into(musicImgView);
                }
            }
            // Any mode other than the three known values leaves the button with whatever icon it
            // already has.
            int playMode = serviceBinder.getPlayMode();
            switch (playMode) {
                case 4212:
                    btnPlayMode.setImageResource(R.drawable.ic_playrecycler);
                    break;
                case 4313:
                    btnPlayMode.setImageResource(R.drawable.ic_singlerecycler);
                    break;
                case 4414:
                    btnPlayMode.setImageResource(R.drawable.ic_random);
                    break;
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeChange(listenr);
        }
    };

    /**
     * Service callbacks that keep the screen up to date; onPlay repeats the title, subtitle, icon
     * and cover logic of the connection handler.
     */
    private MusicService.OnStateChangeListenr listenr = new MusicService.OnStateChangeListenr() {
        @Override
        public void onPlay(Music music) {
            seekBar.setEnabled(true);
            musicTitleView.setText(music.title);
            musicSubtitleView.setText(music.introduction);
            btnPlayOrPause.setImageResource(R.drawable.ic_pause);

            if(music.isOnlineMusic){
                Glide.with(getApplicationContext())
                        .load(music.imgUrl).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                        .into(musicImgView);
            }else {
                Bitmap localMusicBmp = Utils.getLocalMusicBmp(MusicPlayerActivity.this.getContentResolver(),
                        music.imgUrl);
                Glide.with(getApplicationContext())
                        .load(localMusicBmp).placeholder(R.drawable.img_ai_bg).error(R.drawable.img_ai_bg)
                        .into(musicImgView);
            }
        }

        @Override
        public void onPause() {
            btnPlayOrPause.setImageResource(R.drawable.ic_play);
        }

        @Override
        public void onPlayProgressChange(long current, long duration) {

            // The max and total time are set before the tracking check, so a change of duration is
            // shown even while the user is dragging.
            seekBar.setMax((int) duration);
            totalTimeView.setText(Utils.formatTime(duration));
            // Skipping here keeps the thumb and the time label at the dragged position until
            // onStopTrackingTouch seeks.
            if (isSeekBarTracking) {
                return;
            }
            nowTimeView.setText(Utils.formatTime(current));
            seekBar.setProgress((int) current);
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The timer is cancelled so its Runnable stops rescheduling itself on the Handler. The
     * listener is unregistered before unbinding so the service stops calling into this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeChange(listenr);
        }
        unbindService(mServiceConnection);
    }

    @Override
    public void onClick(View v) {
        // Every button that uses the binder returns early while the service is not yet connected.
        switch (v.getId()) {
            case R.id.play_mode:
                if (serviceBinder == null) {
                    return;
                }

                // Cycle the play mode
                int playMode = serviceBinder.getPlayMode();
                // Cycles 4212 → 4313 → 4414 → 4212 and sets the icon to match; an unknown mode is
                // left unchanged.
                switch (playMode) {
                    case 4212:
                        serviceBinder.setPlayMode(4313);
                        btnPlayMode.setImageResource(R.drawable.ic_singlerecycler);
                        break;
                    case 4313:
                        serviceBinder.setPlayMode(4414);
                        btnPlayMode.setImageResource(R.drawable.ic_random);
                        break;
                    case 4414:
                        serviceBinder.setPlayMode(4212);
                        btnPlayMode.setImageResource(R.drawable.ic_playrecycler);
                        break;
                }
                break;
            case R.id.play_pre:
                if (serviceBinder == null) {
                    return;
                }
                serviceBinder.playPre();
                // Reported after a delay, because the service needs time to switch tracks before
                // getCurrentMusic shows the new one.
                reportCurrentMusicPlay();
                break;
            case R.id.play_or_pause:
                if (serviceBinder == null) {
                    return;
                }
                // Toggles only. The icon changes later through the onPlay or onPause callback, not
                // here.
                serviceBinder.playOrPause();
                break;
            case R.id.play_next:
                if (serviceBinder == null) {
                    return;
                }
                serviceBinder.playNext();
                reportCurrentMusicPlay();
                break;
            case R.id.playing_list:
                showPlayList();
                break;
            case R.id.btnTimer:
                showTimerDialog();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnFavorite:
                // Open the favorites list
                Intent favoriteIntent = new Intent(this, MusicFavoriteListActivity.class);
                startActivity(favoriteIntent);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the playing list.
     */
    private void showPlayList() {
        // Shows the category list in a bottom sheet, with the current track, the item count, a
        // play-mode toggle and clickable rows. Nothing opens without a category list or a bound
        // service.
        if (categoryMusicList == null || categoryMusicList.isEmpty()) {
            // Nothing to show without a category list
            return;
        }
        if (serviceBinder == null) {
            return;
        }


        // A new dialog and view are built on each call, so the rows reflect the list and the mode
        // at the moment it opens.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_playing_list, null);
        bottomSheetDialog.setContentView(contentView);
        
        TextView tvCurrentPlaying = contentView.findViewById(R.id.tvCurrentPlaying);
        TextView tvTotalPlayed = contentView.findViewById(R.id.tvTotalPlayed);
        LinearLayout layoutPlayMode = contentView.findViewById(R.id.layoutPlayMode);
        TextView tvPlayModeText = contentView.findViewById(R.id.tvPlayModeText);
        RecyclerView rvPlayingList = contentView.findViewById(R.id.rvPlayingList);
        
        // Currently playing
        Music currentMusic = serviceBinder.getCurrentMusic();
        if (currentMusic != null) {
            tvCurrentPlaying.setText(getString(R.string.meditation_ti5) + currentMusic.title);
        } else {
            tvCurrentPlaying.setText(getString(R.string.meditation_ti6));
        }
        
        // Number of items in the list
        tvTotalPlayed.setText("\u5df2\u64ad\u97f3\u9891 " + categoryMusicList.size());
        
        // Play mode
        int currentMode = serviceBinder.getPlayMode();
        ImageView ivPlayModeIcon = contentView.findViewById(R.id.ivPlayModeIcon);
        updatePlayModeUI(currentMode, tvPlayModeText, ivPlayModeIcon);
        
        // Cycle the play mode on click
        layoutPlayMode.setOnClickListener(v -> {
            int newMode;
            int playMode = serviceBinder.getPlayMode();
            if(playMode == 4212) {
                newMode = 4313;
            }else if(playMode == 4313) {
                newMode = 4414;
            }else {
                newMode = 4212;
            }
            serviceBinder.setPlayMode(newMode);
            updatePlayModeUI(newMode, tvPlayModeText, ivPlayModeIcon);
            
            String modeText = getModeText(newMode);
        });
        
        // RecyclerView
        List<MusicItem> musics = categoryMusicList;
        // The category list is turned into Music objects again, in the same order, so an adapter
        // position indexes musicList directly.
        List<Music> musicList = new ArrayList<>();
        for(MusicItem musicItem : musics){
            musicList.add(new Music(
                    musicItem.getId(),
                    musicItem.getAudioUrl(),
                    musicItem.getTitle(),
                    musicItem.getArtist(),
                    musicItem.getCoverImage(),
                    musicItem.getIntroduction(),
                    true, // online music
                    musicItem.isVip()
            ));
        }
        
        rvPlayingList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the rebuilt list; setCurrentPlayingMusic lets it mark the row of
        // the current track.
        PlayingMusicAdapter playingAdapter = new PlayingMusicAdapter(this, musicList);
        
        // Mark the current music
        if (currentMusic != null) {
            playingAdapter.setCurrentPlayingMusic(currentMusic);
        }
        
        rvPlayingList.setAdapter(playingAdapter);
        
        // Item clicks
        playingAdapter.setOnDeleteButtonListener(new PlayingMusicAdapter.onDeleteButtonListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, which was built from musicList, so this
                // lookup matches the tapped row.
                Music clickedMusic = musicList.get(position);
                
                // VIP check
                if (clickedMusic.isVip) {
                    // The stored User_Pay value defaults to "", so a user with no stored value is
                    // treated as not paying. Only "1" unlocks VIP tracks; otherwise a toast is
                    // shown and nothing plays.
                    String userPay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
                    
                    if(!userPay.equals("1")) {
                        ToastUtil.showShortToast(MusicPlayerActivity.this.getString(R.string.meditation_ti1));
                        return;
                    }
                }
                
                // Play the chosen music
                serviceBinder.playMusicAtIndex(clickedMusic);
                
                playingAdapter.setCurrentPlayingMusic(clickedMusic);

                // Report the play
                if (clickedMusic.id > 0) {
                    reportMusicPlay(clickedMusic.id);
                }
            }

            @Override
            public void onClick(int position) {
            }
        });
        
        bottomSheetDialog.show();
    }
    
    /**
     * Updates the play mode text and icon.
     */
    private void updatePlayModeUI(int mode, TextView modeText, ImageView modeIcon) {
        switch (mode) {
            case 4212:
                modeText.setText(getString(R.string.meditation_ti7));
                if (modeIcon != null) {
                    modeIcon.setImageResource(R.drawable.ic_playrecycler);
                }
                break;
            case 4313:
                modeText.setText(getString(R.string.meditation_ti8));
                if (modeIcon != null) {
                    modeIcon.setImageResource(R.drawable.ic_singlerecycler);
                }
                break;
            case 4414:
                modeText.setText(getString(R.string.meditation_ti9));
                if (modeIcon != null) {
                    modeIcon.setImageResource(R.drawable.ic_random);
                }
                break;
            default:
                modeText.setText(getString(R.string.meditation_ti7));
                if (modeIcon != null) {
                    modeIcon.setImageResource(R.drawable.ic_playrecycler);
                }
                break;
        }
    }
    
    /**
     * Returns the text for a play mode.
     */
    private String getModeText(int mode) {
        switch (mode) {
            case 4212:
                return getString(R.string.meditation_ti7);
            case 4313:
                return getString(R.string.meditation_ti8);
            case 4414:
                return getString(R.string.meditation_ti9);
            default:
                return getString(R.string.meditation_ti7);
        }
    }

    /**
     * Toggles the timer panel, or cancels a running timer.
     */
    private void showTimerDialog() {
        // A running timer is cancelled on click
        if (timerEndTime > 0) {
            // While a timer runs, the button cancels it instead of opening the panel; the user can
            // pick a new time on the next tap.
            cancelTimer();
            return;
        }

        // Toggle the timer panel
        if (timerPanel != null) {
            if (timerPanel.getVisibility() == View.VISIBLE) {
                hideTimerPanel();
            } else {
                timerPanel.setVisibility(View.VISIBLE);
                // Fade in
                timerPanel.setAlpha(0f);
                // Alpha is reset to 0 first so the fade always starts from transparent, whatever
                // hideTimerPanel left behind.
                timerPanel.animate().alpha(1f).setDuration(200).start();
            }
        }
    }
    
    /**
     * Sets up the timer panel options.
     */
    private void initTimerPanel() {
        // Attaches one click listener per duration option; each click starts the timer and closes
        // the panel.
        if (timerPanel == null) return;

        // This array and minutes are parallel, matched by index (timer5 ↔ 5, …, timer90 ↔ 90), so
        // an option added to one must be added to the other at the same index.
        int[] timerIds = {R.id.timer5, R.id.timer10, R.id.timer15, R.id.timer20, 
                          R.id.timer30, R.id.timer45, R.id.timer60, R.id.timer90};
        int[] minutes = {5, 10, 15, 20, 30, 45, 60, 90};
        
        for (int i = 0; i < timerIds.length; i++) {
            TextView timerOption = timerPanel.findViewById(timerIds[i]);
            final int min = minutes[i];
            if (timerOption != null) {
                // min is captured per iteration, so each option starts its own duration; options
                // missing from the layout are skipped.
                timerOption.setOnClickListener(v -> {
                    startTimer(min);
                    hideTimerPanel();
                });
            }
        }

    }
    
    /**
     * Hides the timer panel.
     */
    private void hideTimerPanel() {
        if (timerPanel != null && timerPanel.getVisibility() == View.VISIBLE) {
            // Fade out
            timerPanel.animate().alpha(0f).setDuration(200).withEndAction(() -> {
                // GONE is set only when the fade ends, so the panel stays visible while it fades
                // out.
                timerPanel.setVisibility(View.GONE);
            }).start();
        }
    }

    /**
     * Starts the sleep timer.
     */
    private void startTimer(int minutes) {
        // Cancel a running timer first
        cancelTimer();

        // Timer end time
        timerEndTime = System.currentTimeMillis() + minutes * 60 * 1000;

        // timerEndTime now holds the wall-clock deadline; for 15 minutes that is now + 15·60·1000
        // = 900000 ms. Even the 90-minute option (5400000) fits easily in an int.
        showTimerHint();

        // Show the active timer icon
        if (btnTimer != null) {
            btnTimer.setImageResource(R.mipmap.music_player_iocn_timer2);
        }

        // Countdown task
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // The remaining time is recomputed from the deadline on each tick, not counted
                // down, so late Handler runs don't add up to drift.
                long remaining = timerEndTime - System.currentTimeMillis();
                if (remaining <= 0) {
                    // Time is up, pause playback
                    if (serviceBinder != null && serviceBinder.isPlaying()) {
                        // playOrPause toggles, so it is only called while playing; otherwise the
                        // expiring timer would start playback instead of stopping it.
                        serviceBinder.playOrPause();
                    }
                    timerEndTime = 0;

                    hideTimerHint();

                    // Reset the timer icon
                    if (btnTimer != null) {
                        btnTimer.setImageResource(R.mipmap.music_player_iocn_timer);
                    }

                } else {
                    // Update the countdown
                    updateTimerHint(remaining);
                    // Reschedules itself every second until the deadline passes; cancelTimer
                    // breaks the chain by removing this Runnable.
                    timerHandler.postDelayed(this, 1000);
                }
            }
        };

        // The first run is posted at once, so the countdown text appears right away instead of
        // after a one-second gap.
        timerHandler.post(timerRunnable);
    }

    /**
     * Cancels the sleep timer.
     */
    private void cancelTimer() {
        // Removing the callbacks stops any queued tick; without it an old countdown would keep
        // running next to a new one started by startTimer.
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
        // Resetting to zero also switches showTimerDialog back to opening the panel.
        timerEndTime = 0;
        
        hideTimerHint();
        
        // Reset the timer icon
        if (btnTimer != null) {
            btnTimer.setImageResource(R.mipmap.music_player_iocn_timer);
        }
    }

    /**
     * Shows the timer hint.
     */
    private void showTimerHint() {
        if (timerHint != null) {
            timerHint.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Hides the timer hint.
     */
    private void hideTimerHint() {
        if (timerHint != null) {
            timerHint.setVisibility(View.GONE);
        }
    }
    
    /**
     * Updates the timer hint text.
     */
    private void updateTimerHint(long remainingMillis) {
        if (tvTimerHint != null) {
            // Whole seconds are split into minutes and seconds; for example 125400 ms → 125 s → 2
            // minutes and 5 seconds → "02:05".
            long minutes = (remainingMillis / 1000) / 60;
            long seconds = (remainingMillis / 1000) % 60;
            String timeText = String.format("%02d:%02d", minutes, seconds);
            tvTimerHint.setText(getString(R.string.meditation_ti10) + timeText);
        }
    }


    /**
     * Pushes the queued launch playlist to the service once both the flag and a non-empty list are
     * present and the binder is bound. Otherwise it does nothing, so it can be called from both
     * startup paths.
     */
    private void applyIncomingPlaylistIfReady() {
        if (!shouldApplyIncomingPlaylist) {
            return;
        }

        if (serviceBinder == null || pendingPlayList == null || pendingPlayList.isEmpty()) {
            return;
        }

        // The requested index is clamped into range; for a list of 5 items, 7 becomes min(7, 4) =
        // 4, and -1 becomes max(0, -1) = 0.
        int safePosition = Math.max(0, Math.min(pendingPlayPosition, pendingPlayList.size() - 1));
        String initialTitle = pendingPlayList.get(safePosition).title;

        serviceBinder.playMusicListAtIndex(pendingPlayList, safePosition);
        // Cleared after one push, so a later reconnect of the service does not restart the list.
        shouldApplyIncomingPlaylist = false;
    }
    
    /**
     * Reports the current music play after a short delay.
     */
    private void reportCurrentMusicPlay() {
        // Delay 500 ms so the service has switched to the new music
        new Handler().postDelayed(() -> {
            // The binder is checked again, because the activity may have lost the service during
            // the 500 ms wait.
            if (serviceBinder != null) {
                Music currentMusic = serviceBinder.getCurrentMusic();
                if (currentMusic != null && currentMusic.id > 0) {
                    reportMusicPlay(currentMusic.id);
                }
            }
        }, 500);
    }
    
    /**
     * Reports a music play to the server.
     * @param musicId music id
     */
    private void reportMusicPlay(int musicId) {

        // Sends a play report for musicId through PZHttpManager. The response does not change the
        // UI, and both failure paths do nothing.
        PZHttpManager.getInstance().musicPlayReport(musicId,new PZHttpCallBack() {
            @Override
            public void success(String info) {
                try {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(info, JsonObject.class);
                    // Reads the "code" field of the JSON reply; a missing field or a body that
                    // isn't JSON throws, and the catch below absorbs it.
                    int code = jsonObject.get("code").getAsInt();
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String error) {
            }
        });

    }
}
