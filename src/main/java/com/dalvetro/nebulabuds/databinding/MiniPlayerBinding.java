/*
 * Binds the mini player layout: a LinearLayout root with next and play/pause ImageViews, a cover
 * image and artist and title text views. inflate creates the tree from mini_player and passes it
 * to bind, which finds each child by id and stops at the first missing one. miniPlayer is the root
 * itself, so it and getRoot give the same LinearLayout.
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

public final class MiniPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMiniNext;

  @NonNull
  public final ImageView btnMiniPlayPause;

  @NonNull
  public final ImageView ivMiniCover;

  /**
   * Same object as rootView; bind fills it by casting the root, with no id lookup.
   */
  @NonNull
  public final LinearLayout miniPlayer;

  @NonNull
  public final TextView tvMiniArtist;

  @NonNull
  public final TextView tvMiniTitle;

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_player, parent, false);
    // Needs a non-null parent when true; the root is added after inflation so it still gets layout
    // params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MiniPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMiniNext,
      @NonNull ImageView btnMiniPlayPause, @NonNull ImageView ivMiniCover,
      @NonNull LinearLayout miniPlayer, @NonNull TextView tvMiniArtist,
      @NonNull TextView tvMiniTitle) {
    this.rootView = rootView;
    this.btnMiniNext = btnMiniNext;
    this.btnMiniPlayPause = btnMiniPlayPause;
    this.ivMiniCover = ivMiniCover;
    this.miniPlayer = miniPlayer;
    this.tvMiniArtist = tvMiniArtist;
    this.tvMiniTitle = tvMiniTitle;
  }

  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Lookup order is btnMiniNext, btnMiniPlayPause, ivMiniCover, tvMiniArtist, tvMiniTitle; the
    // id reported is the first one that finds nothing.
    missingId: {
      id = R.id.btnMiniNext;
      ImageView btnMiniNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniNext == null) {
        break missingId;
      }

      id = R.id.btnMiniPlayPause;
      ImageView btnMiniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniPlayPause == null) {
        break missingId;
      }

      id = R.id.ivMiniCover;
      ImageView ivMiniCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniCover == null) {
        break missingId;
      }

      // No lookup: the root is the miniPlayer view, so a root that is not a LinearLayout throws
      // ClassCastException here, once the first three lookups have passed.
      LinearLayout miniPlayer = (LinearLayout) rootView;

      id = R.id.tvMiniArtist;
      TextView tvMiniArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniArtist == null) {
        break missingId;
      }

      id = R.id.tvMiniTitle;
      TextView tvMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as miniPlayer.
      return new MiniPlayerBinding((LinearLayout) rootView, btnMiniNext, btnMiniPlayPause,
              ivMiniCover, miniPlayer, tvMiniArtist, tvMiniTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
