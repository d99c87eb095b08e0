/*
 * Binds the activity_fullscreen_video layout, whose FrameLayout root holds the one VideoView this
 * class exposes. inflate creates the layout and hands the root to bind. bind needs just the view
 * with id fullscreen_video_view, checks that single lookup inline and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * 全屏视频页面的ViewBinding类
 * 对应布局文件：activity_fullscreen_video.xml
 */
public final class ActivityFullscreenVideoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id below the root, so the cast in bind requires a VideoView or a subclass under
     * fullscreen_video_view.
     */
    @NonNull
    public final VideoView fullscreenVideoView;

    private ActivityFullscreenVideoBinding(@NonNull FrameLayout rootView,
                                         @NonNull VideoView fullscreenVideoView) {
        this.rootView = rootView;
        this.fullscreenVideoView = fullscreenVideoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false so that the only attach is the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
        int id;

        // id is set before the lookup only so the failure branch can turn it into a readable
        // resource name.
        id = R.id.fullscreen_video_view;
        VideoView fullscreenVideoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
        if (fullscreenVideoView == null) {
            // Produces a message such as "Missing required view with ID:
            // com.dalvetro.nebulabuds:id/fullscreen_video_view".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityFullscreenVideoBinding((FrameLayout) rootView, fullscreenVideoView);
    }
}
