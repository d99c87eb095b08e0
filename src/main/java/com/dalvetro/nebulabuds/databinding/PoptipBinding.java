/*
 * Holds typed references to the views of the poptip layout under its RelativeLayout root. Either
 * inflate overload inflates that layout and passes the root to bind. bind resolves twelve required
 * children in declaration order and constructs the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. Several ids here, such
 * as bg_poptip, fins_iv, hui_rv, vip_complete and vip_title, are the same R.id constants that
 * other bindings in this package use, and each lookup is scoped to the root passed to bind.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ImageView bleIv;

  @NonNull
  public final RelativeLayout bleRv;

  /**
   * Distinct from bleRv: bind looks it up by its own id, ble_rv2, and requires both.
   */
  @NonNull
  public final RelativeLayout bleRv2;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final RelativeLayout huiRv;

  @NonNull
  public final ImageView languageIm;

  /**
   * Separate from languageIm, with its own id, language_im2; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView languageIm2;

  @NonNull
  public final TextView vipComplete;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView vipTv;

  /**
   * Private; only bind creates instances, once every child reference is non-null.
   */
  private PoptipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull ImageView bleIv, @NonNull RelativeLayout bleRv, @NonNull RelativeLayout bleRv2,
      @NonNull ImageView finsIv, @NonNull RelativeLayout huiRv, @NonNull ImageView languageIm,
      @NonNull ImageView languageIm2, @NonNull TextView vipComplete, @NonNull ImageView vipIv,
      @NonNull TextView vipTitle, @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleIv = bleIv;
    this.bleRv = bleRv;
    this.bleRv2 = bleRv2;
    this.finsIv = finsIv;
    this.huiRv = huiRv;
    this.languageIm = languageIm;
    this.languageIm2 = languageIm2;
    this.vipComplete = vipComplete;
    this.vipIv = vipIv;
    this.vipTitle = vipTitle;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps inflate from attaching; addView below does it instead and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poptip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bg_poptip;
      // The same id constant is looked up in PoptipBleBinding and PoptipBleConnectBinding. Only
      // the subtree under rootView is searched, so the ids do not collide.
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.ble_iv;
      ImageView bleIv = ViewBindings.findChildViewById(rootView, id);
      if (bleIv == null) {
        break missingId;
      }

      id = R.id.ble_rv;
      RelativeLayout bleRv = ViewBindings.findChildViewById(rootView, id);
      if (bleRv == null) {
        break missingId;
      }

      id = R.id.ble_rv2;
      RelativeLayout bleRv2 = ViewBindings.findChildViewById(rootView, id);
      if (bleRv2 == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.hui_rv;
      RelativeLayout huiRv = ViewBindings.findChildViewById(rootView, id);
      if (huiRv == null) {
        break missingId;
      }

      id = R.id.language_im;
      ImageView languageIm = ViewBindings.findChildViewById(rootView, id);
      if (languageIm == null) {
        break missingId;
      }

      id = R.id.language_im2;
      ImageView languageIm2 = ViewBindings.findChildViewById(rootView, id);
      if (languageIm2 == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; another root class throws ClassCastException.
      return new PoptipBinding((RelativeLayout) rootView, bgPoptip, bleIv, bleRv, bleRv2, finsIv,
          huiRv, languageIm, languageIm2, vipComplete, vipIv, vipTitle, vipTv);
    }
    // Example: if hui_rv is missing, the five earlier lookups pass, id is R.id.hui_rv, and the
    // message carries its full resource name ending in id/hui_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
