/*
 * Screen that plays one remote tutorial video in a PlayerView through ExoPlayer, choosing between
 * two video URIs by the stored language setting. onCreate binds the views, sets the picture to
 * scale to fit, and starts playback. The back icon finishes the activity. onDestroy then detaches
 * and releases the player.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

public class PaintCourseActivity extends BaseActivity {

    ExoPlayer player;
    PlayerView playerView;
    ImageView iv_back;

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_paint_course);
        playerView = findViewById(R.id.player_view);
        iv_back = findViewById(R.id.iv_back);
        // 设置播放器显示适配方式为按比例适应
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        //播放视频
        initPlayerAndPlay();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which is where the player is released.
                finish();
            }
        });
    }

    //播放视频
    private void initPlayerAndPlay() {
        //创建播放器
        player = new ExoPlayer.Builder(this).build();
        //通过PlayerView的player属性关联播放器
        playerView.setPlayer(player);
        // The first URI is kept only when the stored language is exactly "zh-CN". Any other value,
        // including the empty default when nothing is stored, switches to the second URI.
        Uri uri = Uri.parse("https://cdn.example/audio/static/pip_zh_an.mp4");
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        if (!language.equals("zh-CN")) {
            uri = Uri.parse("https://cdn.example/audio/static/pip_en_an.mp4");
        }
        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        // prepare begins loading the media, and setPlayWhenReady(true) makes playback start on its
        // own once enough is buffered.
        player.prepare();
        player.setPlayWhenReady(true);
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is set to null after release, so this guard stops a second release if it was
        // never created or is already gone.
        if (player != null) {
            // The view is detached before release so it no longer holds a player that has been
            // shut down.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
