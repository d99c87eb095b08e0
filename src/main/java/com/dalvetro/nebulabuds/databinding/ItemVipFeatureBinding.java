/*
 * Binds the item_vip_feature layout: a ConstraintLayout root that also serves as the card, a
 * framed icon and two text views. bind casts the root up front, then finds the frame, icon and
 * both texts by id. The constructor stores the same root object twice, once as the value returned
 * by getRoot and once as cardView. The inflate overloads only create or attach the tree and defer
 * to bind.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemVipFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so layout or listener changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final FrameLayout iconWrap;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemVipFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull FrameLayout iconWrap, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconWrap = iconWrap;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes before any lookup, so a root of another type fails with a ClassCastException
   * before missing children are checked.
   */
  @NonNull
  public static ItemVipFeatureBinding bind(@NonNull View rootView) {
    // The root view doubles as the card view.
    ConstraintLayout cardView = (ConstraintLayout) rootView;

    // Set before each lookup and read after the block, where it names the first child not found.
    int id;
    missingId: {
      id = R.id.icon_wrap;
      FrameLayout iconWrap = ViewBindings.findChildViewById(rootView, id);
      if (iconWrap == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // ivIcon is looked up from the root like the others, not from iconWrap, so it need only be
      // somewhere below the root.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipFeatureBinding((ConstraintLayout) rootView, cardView, iconWrap, ivIcon,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
