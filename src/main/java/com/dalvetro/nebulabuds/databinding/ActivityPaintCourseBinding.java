/*
 * Holds the paint course layout's back image, media player view and title bar, found by id beneath
 * a RelativeLayout root that doubles as main. Callers either inflate the layout or pass an
 * existing root to bind. bind resolves the ids in order and throws on the first one absent, so a
 * returned binding has all four references set.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityPaintCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id iv_back; the name differs from the id spelling.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout titleRv;

  private ActivityPaintCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull PlayerView playerView,
      @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.playerView = playerView;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params only; addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.activity_paint_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // main is the root cast, so a root that is not a RelativeLayout throws ClassCastException
      // before player_view is searched.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.player_view;
      // The found view must be a media3 PlayerView. A different view class under this id fails the
      // assignment with ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      return new ActivityPaintCourseBinding((RelativeLayout) rootView, ivBack, main, playerView,
          titleRv);
    }
    // Here id holds whichever of iv_back, player_view or title_rv was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
