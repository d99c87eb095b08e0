package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Binding for R.layout.time_bre_poptip. The root must be a RelativeLayout holding all six child
 * views.
 */
public final class TimeBrePoptipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final RelativeLayout huiRv;

  @NonNull
  public final TextView timberTv;

  @NonNull
  public final TextView vipCancel;

  @NonNull
  public final TextView vipComplete;

  @NonNull
  public final TextView vipTitle;

  private TimeBrePoptipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull RelativeLayout huiRv, @NonNull TextView timberTv, @NonNull TextView vipCancel,
      @NonNull TextView vipComplete, @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.huiRv = huiRv;
    this.timberTv = timberTv;
    this.vipCancel = vipCancel;
    this.vipComplete = vipComplete;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBrePoptipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBrePoptipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from the parent. attachToParent true needs a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.time_bre_poptip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBrePoptipBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so the exception names only that ID
    // and later views are not checked. Every child is required, so a layout lacking any of them
    // cannot be bound.
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.hui_rv;
      RelativeLayout huiRv = ViewBindings.findChildViewById(rootView, id);
      if (huiRv == null) {
        break missingId;
      }

      id = R.id.timber_tv;
      TextView timberTv = ViewBindings.findChildViewById(rootView, id);
      if (timberTv == null) {
        break missingId;
      }

      id = R.id.vip_cancel;
      TextView vipCancel = ViewBindings.findChildViewById(rootView, id);
      if (vipCancel == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new TimeBrePoptipBinding((RelativeLayout) rootView, bgPoptip, huiRv, timberTv,
          vipCancel, vipComplete, vipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
