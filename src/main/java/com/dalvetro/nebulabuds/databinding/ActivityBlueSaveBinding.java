/*
 * Binds the activity_blue_save layout, a RelativeLayout root that contains ivBack, titleRv with
 * titleTv, shareLv and timberButt. bind checks each required child in a fixed order and throws an
 * error naming the first one that is absent. inflate only creates the tree and passes it to bind.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityBlueSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout shareLv;

  @NonNull
  public final TextView timberButt;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  private ActivityBlueSaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull LinearLayout shareLv, @NonNull TextView timberButt,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.shareLv = shareLv;
    this.timberButt = timberButt;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blue_save, parent, false);
    // When attaching, the view is added to parent before bind runs, so a missing child still
    // throws after the view has been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueSaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it identifies the view that
      // was not found.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a search, so this step cannot reach the
      // missing-view path; a root of another type throws ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.shareLv;
      LinearLayout shareLv = ViewBindings.findChildViewById(rootView, id);
      if (shareLv == null) {
        break missingId;
      }

      id = R.id.timber_butt;
      TextView timberButt = ViewBindings.findChildViewById(rootView, id);
      if (timberButt == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityBlueSaveBinding((RelativeLayout) rootView, ivBack, main, shareLv,
          timberButt, titleRv, titleTv);
    }
    // Example: if ivBack, shareLv and timberButt resolve but title_rv does not, id is still
    // R.id.title_rv here, and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
