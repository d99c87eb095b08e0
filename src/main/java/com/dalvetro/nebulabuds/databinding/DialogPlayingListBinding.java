/*
 * Binds the playing list dialog layout to typed view fields: a play mode icon and its text, the
 * layoutPlayMode row, the rvPlayingList list, and two text views for the current and total played
 * items. inflate creates the tree from the layout and hands its root to bind, which resolves all
 * six children by id before building the object. Every field is final and non-null, so holders of
 * a binding can use them without checks. getRoot returns the outer LinearLayout, which is a
 * separate view from layoutPlayMode.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogPlayingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayModeIcon;

  /**
   * A nested LinearLayout found by its own id, not the root; it holds the play mode icon and text
   * in the layout.
   */
  @NonNull
  public final LinearLayout layoutPlayMode;

  @NonNull
  public final RecyclerView rvPlayingList;

  @NonNull
  public final TextView tvCurrentPlaying;

  @NonNull
  public final TextView tvPlayModeText;

  @NonNull
  public final TextView tvTotalPlayed;

  private DialogPlayingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayModeIcon, @NonNull LinearLayout layoutPlayMode,
      @NonNull RecyclerView rvPlayingList, @NonNull TextView tvCurrentPlaying,
      @NonNull TextView tvPlayModeText, @NonNull TextView tvTotalPlayed) {
    this.rootView = rootView;
    this.ivPlayModeIcon = ivPlayModeIcon;
    this.layoutPlayMode = layoutPlayMode;
    this.rvPlayingList = rvPlayingList;
    this.tvCurrentPlaying = tvCurrentPlaying;
    this.tvPlayModeText = tvPlayModeText;
    this.tvTotalPlayed = tvTotalPlayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add getRoot to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; addView below does it only on
    // request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each child is fetched in turn; a null breaks to the error path with id still naming that
    // child. For example, if tvCurrentPlaying is absent, the three earlier views are found, id is
    // left as R.id.tvCurrentPlaying, and tvPlayModeText and tvTotalPlayed are never searched.
    missingId: {
      id = R.id.ivPlayModeIcon;
      ImageView ivPlayModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayModeIcon == null) {
        break missingId;
      }

      id = R.id.layoutPlayMode;
      LinearLayout layoutPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMode == null) {
        break missingId;
      }

      id = R.id.rvPlayingList;
      RecyclerView rvPlayingList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayingList == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlaying;
      TextView tvCurrentPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlaying == null) {
        break missingId;
      }

      id = R.id.tvPlayModeText;
      TextView tvPlayModeText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayModeText == null) {
        break missingId;
      }

      id = R.id.tvTotalPlayed;
      TextView tvTotalPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlayed == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogPlayingListBinding((LinearLayout) rootView, ivPlayModeIcon, layoutPlayMode,
          rvPlayingList, tvCurrentPlaying, tvPlayModeText, tvTotalPlayed);
    }
    // Turns the numeric id into its package:id/name form, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
