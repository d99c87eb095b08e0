/*
 * Binds the poptip_speaker layout, exposing its background container, progress bar and text view
 * as typed fields. inflate creates the view tree and passes it to bind. bind looks up the three
 * ids in order and builds the binding only when all are present.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * poptip_speaker 布局的视图绑定。
 */
public final class PoptipSpeakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView speakerTv;

  /**
   * Called only from bind, after each view has been null-checked.
   */
  private PoptipSpeakerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull ProgressBar progressBar, @NonNull TextView speakerTv) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.progressBar = progressBar;
    this.speakerTv = speakerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.poptip_speaker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and id keeps the value set just before it; for example, it
    // is speaker_tv if only the text view is absent.
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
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

      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new PoptipSpeakerBinding((RelativeLayout) rootView, bgPoptip, progressBar, speakerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
