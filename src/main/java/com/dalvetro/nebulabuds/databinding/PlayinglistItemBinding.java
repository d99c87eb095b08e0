/*
 * Holds typed references to the views of the playinglist_item layout so callers read fields
 * instead of repeating id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves seven required children by id in a fixed order and only then calls the
 * private constructor. A missing child stops construction with a NullPointerException naming that
 * child's resource. The finished binding keeps no other state, and getRoot returns the
 * LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.view.JumpingBarsView;

public final class PlayinglistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayingIndicator;

  @NonNull
  public final JumpingBarsView jumpingDots;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvExplicit;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvVipTag;

  /**
   * Private, so instances come only from bind after every child was found, and the references
   * never change afterwards.
   */
  private PlayinglistItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlayingIndicator, @NonNull JumpingBarsView jumpingDots,
      @NonNull TextView tvArtist, @NonNull TextView tvExplicit, @NonNull TextView tvMusicTitle,
      @NonNull TextView tvVipTag) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPlayingIndicator = ivPlayingIndicator;
    this.jumpingDots = jumpingDots;
    this.tvArtist = tvArtist;
    this.tvExplicit = tvExplicit;
    this.tvMusicTitle = tvMusicTitle;
    this.tvVipTag = tvVipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayinglistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayinglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets its layout params apply to the root, while the false flag leaves
    // attaching to the explicit addView. Calling with attachToParent true and a null parent throws
    // NullPointerException at that addView.
    View root = inflater.inflate(R.layout.playinglist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayinglistItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPlayingIndicator;
      ImageView ivPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.jumpingDots;
      // The result is assigned straight to JumpingBarsView, so a view with this id of another
      // class fails with ClassCastException here instead of being reported as missing.
      JumpingBarsView jumpingDots = ViewBindings.findChildViewById(rootView, id);
      if (jumpingDots == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvExplicit;
      TextView tvExplicit = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tvVipTag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new PlayinglistItemBinding((LinearLayout) rootView, ivDelete, ivPlayingIndicator,
          jumpingDots, tvArtist, tvExplicit, tvMusicTitle, tvVipTag);
    }
    // Reached only through a break. For example, without tvArtist the first three lookups succeed,
    // id stays R.id.tvArtist, and getResourceName yields a name of the form package:id/tvArtist
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
