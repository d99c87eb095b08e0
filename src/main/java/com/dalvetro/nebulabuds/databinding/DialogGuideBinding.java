package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalvetro.nebulabuds.R;

/**
 * A view binding class for the layout file {@code dialog_guide.xml}.
 */
public final class DialogGuideBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the ID's leading capital, PrevRv, instead of the usual lower camel case.
   */
  @NonNull
  /**
   * Gets the RelativeLayout view with ID PrevRv.
   */
  public final RelativeLayout PrevRv;

  @NonNull
  /**
   * Gets the TextView view with ID btnNext.
   */
  public final TextView btnNext;

  @NonNull
  /**
   * Gets the TextView view with ID btnPrev.
   */
  public final TextView btnPrev;

  @NonNull
  /**
   * Gets the TextView view with ID descList.
   */
  public final TextView descList;

  @NonNull
  /**
   * Gets the ImageView view with ID iv_back.
   */
  public final ImageView ivBack;

  @NonNull
  /**
   * Gets the ImageView view with ID player_cover.
   */
  public final ImageView playerCover;

  @NonNull
  /**
   * Gets the FrameLayout view with ID player_fl.
   */
  public final FrameLayout playerFl;

  @NonNull
  /**
   * Gets the PlayerView view with ID player_view.
   */
  public final PlayerView playerView;

  @NonNull
  /**
   * Gets the TabLayout view with ID tabLayout.
   */
  public final TabLayout tabLayout;

  @NonNull
  /**
   * Gets the RelativeLayout view with ID titleRv.
   */
  public final RelativeLayout titleRv;

  @NonNull
  /**
   * Gets the TextView view with ID titleTv.
   */
  public final TextView titleTv;

  @NonNull
  /**
   * Gets the ViewPager2 view with ID viewPager.
   */
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match both the field list and the argument order in bind. Swapping
   * two views of the same type would compile but bind the wrong views.
   */
  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout PrevRv,
      @NonNull TextView btnNext, @NonNull TextView btnPrev, @NonNull TextView descList,
      @NonNull ImageView ivBack, @NonNull ImageView playerCover, @NonNull FrameLayout playerFl,
      @NonNull PlayerView playerView, @NonNull TabLayout tabLayout, @NonNull RelativeLayout titleRv,
      @NonNull TextView titleTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.PrevRv = PrevRv;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.descList = descList;
    this.ivBack = ivBack;
    this.playerCover = playerCover;
    this.playerFl = playerFl;
    this.playerView = playerView;
    this.tabLayout = tabLayout;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the returned view is the layout's
    // RelativeLayout root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Twelve lookups run in alphabetical order of ID, not in layout position. The exception names
    // the first missing ID in that order, even when later ones are also absent.
    missingId: {
      id = R.id.PrevRv;
      RelativeLayout PrevRv = ViewBindings.findChildViewById(rootView, id);
      if (PrevRv == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.descList;
      TextView descList = ViewBindings.findChildViewById(rootView, id);
      if (descList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player_cover;
      ImageView playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.player_fl;
      FrameLayout playerFl = ViewBindings.findChildViewById(rootView, id);
      if (playerFl == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The result type is inferred from the assignment. A view with ID player_view that is not a
      // PlayerView throws ClassCastException here, not the missing-view exception.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The same applies here: a view with this ID that is not a TabLayout fails with
      // ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleRv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all twelve
      // lookups succeed.
      return new DialogGuideBinding((RelativeLayout) rootView, PrevRv, btnNext, btnPrev, descList,
          ivBack, playerCover, playerFl, playerView, tabLayout, titleRv, titleTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
