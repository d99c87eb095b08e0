/*
 * Binds the activity_meditation layout to a LinearLayout root and eight child views, among them
 * two RecyclerViews and a SwipeRefreshLayout. inflate builds the view tree from the layout and
 * hands it to bind, and bind can also be called directly on a tree inflated elsewhere. bind checks
 * each child in a fixed order and returns an instance only when all eight are found, so callers
 * may use any field without a null check.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityMeditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPlayer;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imgNowPlaying;

  @NonNull
  public final RecyclerView recyclerAudios;

  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNowPlayingDesc;

  @NonNull
  public final TextView tvNowPlayingTitle;

  private ActivityMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPlayer, @NonNull ImageView btnPlay,
      @NonNull ImageView imgNowPlaying, @NonNull RecyclerView recyclerAudios,
      @NonNull RecyclerView recyclerCategories, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNowPlayingDesc, @NonNull TextView tvNowPlayingTitle) {
    this.rootView = rootView;
    this.bottomPlayer = bottomPlayer;
    this.btnPlay = btnPlay;
    this.imgNowPlaying = imgNowPlaying;
    this.recyclerAudios = recyclerAudios;
    this.recyclerCategories = recyclerCategories;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNowPlayingDesc = tvNowPlayingDesc;
    this.tvNowPlayingTitle = tvNowPlayingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped; use the three-argument overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent before bind
    // runs, so a missing child still throws after the root is already attached.
    View root = inflater.inflate(R.layout.activity_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failures: each null result breaks out with id
    // still set to the view that was not found, and the eight lookups run in the order of the
    // fields.
    missingId: {
      id = R.id.bottomPlayer;
      LinearLayout bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.imgNowPlaying;
      ImageView imgNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imgNowPlaying == null) {
        break missingId;
      }

      id = R.id.recyclerAudios;
      RecyclerView recyclerAudios = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAudios == null) {
        break missingId;
      }

      id = R.id.recyclerCategories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The generic lookup is cast to the declared type, so a view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException here rather than breaking out.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNowPlayingDesc;
      TextView tvNowPlayingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlayingDesc == null) {
        break missingId;
      }

      id = R.id.tvNowPlayingTitle;
      TextView tvNowPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlayingTitle == null) {
        break missingId;
      }

      return new ActivityMeditationBinding((LinearLayout) rootView, bottomPlayer, btnPlay,
          imgNowPlaying, recyclerAudios, recyclerCategories, swipeRefreshLayout, tvNowPlayingDesc,
          tvNowPlayingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
