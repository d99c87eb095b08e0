/*
 * Binds the activity_music_favorite_list layout to a RelativeLayout root and four children,
 * including a RecyclerView and an emptyView LinearLayout. Both inflate overloads hand the new tree
 * to bind, which checks the four ids in turn and throws on the first missing one.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityMusicFavoriteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvFavoriteList;

  @NonNull
  public final LinearLayout topBar;

  private ActivityMusicFavoriteListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView rvFavoriteList, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.rvFavoriteList = rvFavoriteList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it happens separately, and
    // bind runs after the add, so a failed bind leaves the root already attached.
    View root = inflater.inflate(R.layout.activity_music_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // If btnBack and topBar were both absent, id would still hold btnBack's id when the block is
    // left, since the first null breaks out before later lookups run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvFavoriteList;
      RecyclerView rvFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteList == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, after all
      // four lookups have succeeded.
      return new ActivityMusicFavoriteListBinding((RelativeLayout) rootView, btnBack, emptyView,
          rvFavoriteList, topBar);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
