/*
 * Gives typed access to a layout with a FrameLayout root holding a LinearLayout bgPoptip, a
 * ProgressBar and a TextView speakerTv. inflate builds the tree and passes the root to bind, which
 * finds the three children by ID in order. bind either returns a complete binding or throws,
 * naming the first missing view.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipHuaweiSpeakerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgPoptip;

  /**
   * Only the reference is held; this class sets no progress or visibility on it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView speakerTv;

  @NonNull
  public static PoptipHuaweiSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height are not turned into layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipHuaweiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and then it must not be
    // null.
    View root = inflater.inflate(R.layout.poptip_huawei_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private PoptipHuaweiSpeakerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bgPoptip, @NonNull ProgressBar progressBar,
      @NonNull TextView speakerTv) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.progressBar = progressBar;
    this.speakerTv = speakerTv;
  }

  @NonNull
  public static PoptipHuaweiSpeakerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // If progress_bar is missing, bg_poptip has already been found, id equals R.id.progress_bar,
    // and speaker_tv is never searched.
    missingId: {
      id = R.id.bg_poptip;
      LinearLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speaker_tv;
      TextView speakerTv = ViewBindings.findChildViewById(rootView, id);
      if (speakerTv == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; getRoot returns this same object typed as
      // FrameLayout.
      return new PoptipHuaweiSpeakerBinding((FrameLayout) rootView, bgPoptip, progressBar,
          speakerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
