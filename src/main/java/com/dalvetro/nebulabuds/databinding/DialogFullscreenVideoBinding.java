/*
 * Binds the fullscreen video dialog layout, exposing its close image, its video view and the root
 * frame. inflate builds the tree from the layout resource and passes it to bind. bind finds the
 * close button and the video view among the root's descendants and throws if either is absent. The
 * fullscreenRoot field is not looked up by id: it is the root view itself cast to FrameLayout, so
 * it and getRoot return the same object.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * A view binding class for the layout file {@code dialog_fullscreen_video.xml}.
 */
public final class DialogFullscreenVideoBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  /**
   * Gets the ImageView view with ID btn_close.
   */
  public final ImageView btnClose;

  @NonNull
  /**
   * The root FrameLayout of this layout.
   */
  public final FrameLayout fullscreenRoot;

  @NonNull
  /**
   * Gets the VideoView view with ID fullscreen_video_view.
   */
  public final VideoView fullscreenVideoView;

  private DialogFullscreenVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout fullscreenRoot, @NonNull VideoView fullscreenVideoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fullscreenRoot = fullscreenRoot;
    this.fullscreenVideoView = fullscreenVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fullscreen_video, parent, false);
    // A true flag with a null parent fails here, so only a call that supplies a parent can attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenVideoBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    missingId: {
      // This view is checked first, so if both children are missing, the close button's id is the
      // one reported.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root needs no null check because it is the view passed in. A root that is not a
      // FrameLayout fails this cast with ClassCastException before the video view is searched.
      FrameLayout fullscreenRoot = (FrameLayout) rootView;

      id = R.id.fullscreen_video_view;
      VideoView fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      // rootView and fullscreenRoot are passed as the same reference.
      return new DialogFullscreenVideoBinding((FrameLayout) rootView, btnClose, fullscreenRoot,
          fullscreenVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
