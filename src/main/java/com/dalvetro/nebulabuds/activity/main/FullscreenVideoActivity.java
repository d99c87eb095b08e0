/*
 * Plays a video in a loop on a full-screen view, building its address by appending the "video_url"
 * extra to a fixed base address.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvetro.nebulabuds.R;

public class FullscreenVideoActivity extends AppCompatActivity {
    private VideoView fullscreenVideoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video);

        fullscreenVideoView = findViewById(R.id.fullscreen_video_view);

        String videoUrl = getIntent().getStringExtra("video_url");
        // Without the extra no source is set, and the view stays empty.
        if (videoUrl != null) {
            Uri videoUri = Uri.parse("https://cdn.videos.example/audio/static/" + videoUrl);
            fullscreenVideoView.setVideoURI(videoUri);

            // Playback starts only once the player is prepared, and looping is set on that player
            // so the clip repeats.
            fullscreenVideoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                fullscreenVideoView.start();
            });
        }
    }
}
