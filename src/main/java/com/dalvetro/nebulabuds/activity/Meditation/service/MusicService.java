/*
 * Plays a queue of Music tracks on one MediaPlayer for bound clients. onBind returns a
 * MusicServiceBinder whose methods forward to private *Inner methods, all sharing the queue, the
 * current track and the playback flags. Every track change sets isNeedReload and calls playInner,
 * which requests audio focus and then either prepares the source asynchronously or resumes the
 * player. On completion, playMode chooses the next track, and VIP tracks are skipped unless
 * isUserVip returns true. Registered listeners receive onPlay, onPause and a progress update about
 * once per second.
 */
package com.dalvetro.nebulabuds.activity.Meditation.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//Service的组件其他组建之间也是通过匿名内部类的形式来进行实现，通过内部的一个方法进行操作service，通过其他的组建调用这个方法实现操作service。
 public class MusicService extends Service {
    //Service的内部类，通过这个类的对象来操作service
    private   MusicServiceBinder binder;
    //播放器
      private   MediaPlayer player;
      //所有的监听器的集合
    private  List<OnStateChangeListenr> listenrList;
    //当前的播放的播放列表
    private List<Music> playingMusicList;
    //当前的音乐播放模式
    private   int playMode;
    //当前的音乐
    private Music currentMusic;
    /**
     * Obtained in onCreate. playInner requests focus through it with audioFocusListener, and
     * onDestroy abandons focus with the same listener.
     */
    private AudioManager audioManager;
    
    // 播放器状态标志：防止在 prepare/reset 过程中调用播放/停止等操作导致异常
    private boolean isPreparing = false; // 是否正在准备播放（prepareAsync进行中）
    /**
     * isPreparing is true from prepareToPlay until the prepared callback, and it is the only thing
     * isPlayerReady checks. This flag decides whether that callback starts playback: each load
     * sets it to true, and playOrPause flips it during preparation, so a second press cancels the
     * first.
     */
    private boolean shouldStartAfterPrepare = false; // 准备完成后是否应该开始播放
    
    // 跟踪是否需要重新加载音乐源（当音乐改变时设置为true）
    private boolean isNeedReload = true;
    // 是否因短暂失去音频焦点而暂停
    private boolean pausedByFocusLoss = false;

    //Service好像只要启动就开启了初始化的方法，执行的是onCreate方法。
    @Override
    public void onCreate() {
        super.onCreate();
        listenrList=new ArrayList<>();
        playingMusicList=new ArrayList<>();
        player=new MediaPlayer();
        // Registered once here. The prepared listener, by contrast, is replaced on every
        // prepareToPlay call.
        player.setOnCompletionListener(onCompletionListener);
         binder=new MusicServiceBinder();
         audioManager= (AudioManager)getSystemService(AUDIO_SERVICE);
        // 默认顺序播放
        playMode= 4212;
        // initPlayList only sets isNeedReload, so the queue starts empty and the first play has to
        // load a source.
        initPlayList();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**播放监听器，当前曲目播放完成时触发*/
    //这个监听器集成了MediaPlayer.OnCompletionListener接口
    private final MediaPlayer.OnCompletionListener onCompletionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            switch (playMode) {
                // 顺序播放
                case 4212: {
                    playNextInner();
                    break;
                }
                // 单曲循环
                case 4313: {
                    isNeedReload = true; // 循环播放需要重新加载
                    // Because isNeedReload is set, playInner prepares the same currentMusic again
                    // from its source rather than restarting the finished player.
                    playInner();
                    break;
                }
                // 随机播放
                case 4414: {
                    // 随机播放模式：如果播放列表不为空随机播放一首歌
                    if (!playingMusicList.isEmpty()) {
                        // The loop allows up to twice the list size in independent draws, so 3
                        // tracks allow 6. The finished track can be drawn again. If no draw passes
                        // the VIP check, nothing further plays.
                        Random random = new Random();
                        // 尝试找到一个可播放的歌曲（非VIP或用户是VIP）
                        for (int i = 0; i < playingMusicList.size() * 2; i++) {
                            int idx = random.nextInt(playingMusicList.size());
                            Music tmp = playingMusicList.get(idx);
                            if (tmp.isVip == false || isUserVip()) {
                                currentMusic = tmp;
                                isNeedReload = true; // 随机播放需要重新加载
                                playInner();
                                break;
                            }
                        }
                    }
                } break;
                default: {
                    playNextInner();
                    break;
                }
            }
        }
    };
    

    //创建类的内部类，
    //同时集成了Binder的类的父类和接口，相当于继承了类，从而拥有了父类的所有属性和功能，
    // 同时实现了接口，表示这个类可以与Android系统的IPC机制进行通信。
    public class MusicServiceBinder extends Binder {

        /**将列表添加到播放模块中，执行播放*/
        //public表示某个元素可以被任何其他类访问和使用。声明一个方法没有返回值，
        public void playMusicListAtIndex(List<Music> musicList, int position) {
            // Replaces the whole queue. A null or empty list leaves both the queue and playback
            // untouched.
            playMusicListAtIndexInner(musicList, position);
        }

        /**将歌曲添加到播放模块中，执行播放*/
        public void playMusicAtIndex(Music music) {
            // 查找目标音乐在当前播放列表中的位置
            boolean found = false;
            for (Music m : playingMusicList) {
                // Tracks are matched by non-null title. Storing the queue's own instance lets
                // later indexOf calls find its position.
                if (m.title != null && m.title.equals(music.title)) {
                    // 找到匹配的音乐，更新currentMusic并播放
                    currentMusic = m;
                    found = true;
                    break;
                }
            }
            
            // 如果没找到，将currentMusic设置为新音乐
            if (!found) {
                // A track missing from the queue still plays, but indexOf then returns -1. As a
                // result, playNextInner continues at index 0 and playPreInner at the last index.
                currentMusic = music;
                // 不修改playingMusicList
            }
            
            // 标记需要重新加载
            isNeedReload = true;
            // 调用播放函数
            playInner();
        }

        /**播放或者暂停*/
        public void playOrPause() {
            //这里如果这个判断疑问句，就是判断是否在播放，
            if (player != null && isPlayerReady() && player.isPlaying())
                pauseInner();
            else if (isPreparing)
                shouldStartAfterPrepare = !shouldStartAfterPrepare;
            else
                playInner();
        }
//播放下一首
        public void playNext() {
            playNextInner();
        }
//播放上一首
        public void playPre() {
            playPreInner();
        }
        //音乐播放的跳转
        public void seekTo(int ms) {
            seekToInner(ms);
        }
        //添加播放列表
        public void addPlayList(List<Music> musicList) {
            addPlayListInner(musicList);
        }
        //添加音乐
        public void addPlayList(Music music) {
            addPlayListInner(music);
        }
       //获取正在播放音乐的列表
        public List<Music> getPlayingList() {
            // Returns the service's own list object, so any change the caller makes alters the
            // live queue.
            return playingMusicList;
        }
//设置当前的音乐播放的背景的模式
        public void setPlayMode(int mode) {
            // This value is read only when a track completes, so a change affects the next
            // transition, not the current track.
            playMode = mode;
        }
//获取当前的播放模式
        public int getPlayMode() {
            return playMode;
        }
//是否正在播放
        public boolean isPlaying() {
            return player != null && isPlayerReady() && player.isPlaying();
        }
//获取当前播放的曲目
        public Music getCurrentMusic() {
            return currentMusic;
        }
//从播放列表中移除指定位置的音乐
        public void removeMusic(int position) {
            // Removes only the queue entry; currentMusic and any playback in progress stay as they
            // are.
            removeMusicInner(position);
        }
//播放的回调函数
        public void registerOnStateChangeListener(OnStateChangeListenr listenr) {
            // Listeners are kept in a plain list, so registering the same object twice makes it
            // receive every event twice.
            listenrList.add(listenr);
        }
//取消播放的回调函数
        public void unregisterOnStateChangeChange(OnStateChangeListenr listenr) {
            listenrList.remove(listenr);
        }
    }

    /**
     * 初始化播放列表
     */
    private void initPlayList() {
        isNeedReload = true;
    }
    
    /**
     * 检查用户是否为VIP
     */
    private boolean isUserVip() {
        try {
            // Only a stored value of "1" counts as VIP. Any other value, or an exception from the
            // lookup, gives false. The next, previous and random loops call this once per
            // candidate track.
            String isPayStr = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
            return "1".equals(isPayStr);
        } catch (Exception e) {
            return false;
        }
    }
//点击播放音乐章节
    private void playMusicListAtIndexInner(List<Music> musicList, int position) {
        if (musicList != null&&!musicList.isEmpty()) {
            playingMusicList.clear();
            playingMusicList.addAll(musicList);
            
            // 确保position在有效范围内
            int safePosition = Math.max(0, Math.min(position, playingMusicList.size() - 1));
            // The position was clamped into the range 0 to size-1: with 3 tracks, 7 becomes 2 and
            // -4 becomes 0.
            currentMusic = playingMusicList.get(safePosition);
            
            // 确保currentMusic状态更新后再播放
            isNeedReload = true;
            
            playInner();
        }
    }

    private void removeMusicInner(int position) {
        if(position>=0&&position<playingMusicList.size())
            playingMusicList.remove(position);
    }

    //把音乐添加到播放列表里面
    private void addPlayListInner(List<Music> musicList) {
        // With an empty list, the queue is cleared and then get(0) throws
        // IndexOutOfBoundsException, so nothing plays and the queue stays empty.
        playingMusicList.clear();
        playingMusicList.addAll(musicList);
        // 在设置currentMusic前，确保数据已更新
        currentMusic = playingMusicList.get(0);
        isNeedReload = true; // 新列表需要重新加载
        playInner();
    }

    /**
     * The queue becomes this single track, so next and previous afterwards both return to this
     * same track.
     */
    private void addPlayListInner(Music music) {
        playingMusicList.clear();
        playingMusicList.add(music);
        currentMusic=music;
        isNeedReload = true; // 新音乐需要重新加载
        playInner();
    }

    private void seekToInner(int ms) {
        player.seekTo(ms);
    }

    /**
     * 上一首
     */
    private void playPreInner() {
        // 查找上一首可播放的歌曲（跳过VIP歌曲，只有VIP用户可以播放）
        if (playingMusicList.isEmpty()) return;
        // indexOf uses Music.equals, which compares titles only, so the first track with the same
        // title sets the position. Each step moves back and wraps from 0 to the end: with 3 tracks
        // and current index 0, the order tried is 2, 1, 0.
        int index = playingMusicList.indexOf(currentMusic);
        int attempts = 0;
        do {
            if (index > 0)
                index--;
            else {
                index = playingMusicList.size() - 1;
            }
            currentMusic = playingMusicList.get(index);
            // Counting attempts up to the list size visits each track at most once. The loop
            // therefore ends even when every track is VIP and the user is not.
            attempts++;
            // 如果歌曲不是VIP歌曲，或者用户是VIP，则可以播放
            if (!currentMusic.isVip || isUserVip()) {
                isNeedReload = true; // 切换歌曲需要重新加载
                playInner();
                return;
            }
        } while (attempts < playingMusicList.size());
        
        // 如果所有歌曲都是VIP歌曲且用户不是VIP，则不播放任何歌曲
    }

    private void pauseInner() {
        try {
            // Pauses only while the player is playing and no prepare is pending. Otherwise no flag
            // changes and listeners hear nothing.
            if (player != null && isPlayerReady() && player.isPlaying()){
                player.pause();
                // This flag is cleared so that a later focus gain does not resume a pause the user
                // chose. The transient-loss handler sets it again after this call.
                pausedByFocusLoss = false;
                shouldStartAfterPrepare = false; // 暂停时清除准备后开始播放的标志
                notifyPause();
            }
        } catch (IllegalStateException e) {
            // 忽略播放器状态异常
        }
    }

    /**
     * 下一首，遍历播放列表，如果遇到VIP歌曲且用户不是VIP，则跳过
     */
    private void playNextInner() {
        // 查找下一首可播放的歌曲（跳过VIP歌曲，只有VIP用户可以播放）
        if (playingMusicList.isEmpty()) return;
        // Uses the same title-based lookup as playPreInner; a current track missing from the queue
        // gives -1, so the search starts at index 0.
        int index = playingMusicList.indexOf(currentMusic);
        // An empty list is ignored. With 3 tracks and
        // current index 1 the order is 2, 0, 1.
        int attempts = 0;
        do {
            if (index < playingMusicList.size() - 1)
                index++;
            else
                index = 0;
            currentMusic = playingMusicList.get(index);
            attempts++;
            // 如果歌曲不是VIP歌曲，或者用户是VIP，则可以播放
            if (!currentMusic.isVip || isUserVip()) {
                isNeedReload = true; // 切换歌曲需要重新加载
                playInner();
                return;
            }
        } while (attempts < playingMusicList.size());
        
        // 如果所有歌曲都是VIP歌曲且用户不是VIP，则不播放任何歌曲
    }

    private void playInner() {
        try{
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // With no current track, the first queued track is used. With an empty queue,
            // currentMusic stays null, and prepareToPlay ignores a null track.
            if(currentMusic==null&&!playingMusicList.isEmpty()){
                currentMusic=playingMusicList.get(0);
                // 如果音乐改变了，需要重新加载
                isNeedReload = true;
            }
            
            // isNeedReload chooses between loading the source and resuming the loaded one. A
            // resume attempted while a prepare is pending does nothing here, because the prepared
            // callback decides whether to start.
            if(isNeedReload){
                prepareToPlay(currentMusic);
            } else if(player != null){
                // 如果MediaPlayer已经准备好，直接播放
                if(isPlayerReady() && !player.isPlaying()){
                    player.start();
                    notifyPlay(currentMusic);
                    startProgressUpdate();
                }
            }
        }catch(IllegalStateException e){
            // 忽略播放器状态异常
        }

    }

    /**
     * reset returns the player to the idle state, which MediaPlayer requires before setDataSource.
     * Preparation then runs asynchronously, and the prepared callback starts playback only if
     * shouldStartAfterPrepare is still true.
     */
    private void prepareToPlay(Music music) {
        if(music!=null) {
            music.toString();
            try {
                // 重置播放器
                player.reset();
                
                // 设置准备状态
                isPreparing = true;
                shouldStartAfterPrepare = true;
                
                // An online track passes songUrl to the player as a path or URL string. A local
                // track is parsed into a Uri and resolved with the service as the Context.
                if (music.isOnlineMusic) {
                    player.setDataSource(music.songUrl);
                } else {
                    player.setDataSource(this, Uri.parse(music.songUrl));
                }
                // 设置准备监听，准备后开始播放
                player.setOnPreparedListener(mp -> {
                    // Clearing isNeedReload here lets later playInner calls resume this source
                    // instead of loading it again.
                    isPreparing = false;
                    isNeedReload = false; // 标记已加载完成
                    if(shouldStartAfterPrepare) {
                        mp.start();
                        notifyPlay(music);
                        startProgressUpdate();
                    }
                });
                player.prepareAsync();
            } catch (Exception e) {
                // On failure, both flags are cleared and listeners get onPause. isNeedReload stays
                // true, so the next playInner tries to load the source again.
                e.printStackTrace();
                isPreparing = false;
                shouldStartAfterPrepare = false;
                notifyPause();
            }
        }

    }

    /**
     * 每秒通知一次播放进度
     */
    @SuppressLint("HandlerLeak")
    private final  Handler handler=new Handler(){
        // Message 66 posts itself again one second later only while the player is playing. The
        // ticks therefore stop on their own after a pause or completion, and startProgressUpdate
        // restarts them.
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==66){
                // 检查播放器状态和是否真的在播放
                if(player!=null && isPlayerReady() && player.isPlaying()){
                    long progress= player.getCurrentPosition();
                    long duration=player.getDuration();
                    for (OnStateChangeListenr listenr:listenrList){
                        listenr.onPlayProgressChange(progress,duration);
                    }
                    sendEmptyMessageDelayed(66, 1000);
                }
            }
        }
    };
    
    /**
     * 检查MediaPlayer是否处于准备好的状态（不在准备中）
     */
    private boolean isPlayerReady() {
        try {
            return !isPreparing;
        } catch (Exception e) {
            return false;
        }
    }

    private void startProgressUpdate(){
        // Queued ticks are removed first so only one chain of message 66 exists; repeated starts
        // do not multiply progress callbacks.
        handler.removeMessages(66);
        handler.sendEmptyMessage(66);
    }
    private void notifyPause() {
        for(OnStateChangeListenr listenr:listenrList){
            listenr.onPause();
        }
    }
     private void notifyPlay(Music music) {
        for(OnStateChangeListenr listenr:listenrList){
            listenr.onPlay(music);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress chain is stopped before the player is released, so no tick reads a released
        // player.
        handler.removeMessages(66);
        audioManager.abandonAudioFocus(audioFocusListener);
        if(player!=null){
            if(player.isPlaying())
                player.stop();
            player.release();
        }
        listenrList.clear();
        playingMusicList.clear();
    }

    private final  AudioManager.OnAudioFocusChangeListener audioFocusListener=new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only gain, loss and transient loss are handled. Any other focus change, such as a
            // duck request, reaches the default branch and changes nothing.
            switch (focusChange){
                case AudioManager.AUDIOFOCUS_GAIN :{
                    // 检查播放器状态和是否准备好
                    if(pausedByFocusLoss && player!=null && isPlayerReady() && !player.isPlaying()){
                        playInner();
                    }
                    pausedByFocusLoss = false;
                }break;
                case AudioManager.AUDIOFOCUS_LOSS :{
                    pauseInner();
                }break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT :{
                    // The playing state is sampled before pausing because pauseInner resets
                    // pausedByFocusLoss. The flag is then set only if music was actually playing.
                    boolean wasPlaying = player!=null && isPlayerReady() && player.isPlaying();
                    pauseInner();
                    pausedByFocusLoss = wasPlaying;
                }break;
                default:break;
            }

        }
    };

    /**
     * onPlay fires when a loaded track starts or a paused one resumes. onPause fires on a pause or
     * a failed load. onPlayProgressChange reports position and duration in milliseconds about once
     * per second while playing.
     */
    public interface OnStateChangeListenr{
        void onPause();
        void onPlay(Music music);
        void onPlayProgressChange(long ms,long max);
    }
}
