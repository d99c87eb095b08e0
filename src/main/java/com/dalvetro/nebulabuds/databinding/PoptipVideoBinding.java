/*
 * Binds the poptip_video layout, exposing the same eleven child views and field names as the share
 * poptip binding, but inflated from poptip_video. inflate builds the tree and hands it to bind.
 * bind checks each id in a fixed order and calls the private constructor only after all succeed.
 * Every inflate or bind call yields a separate binding, and its fields never change after
 * construction.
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

/**
 * poptip_video 布局的视图绑定。
 */
public final class PoptipVideoBinding implements ViewBinding {
  /**
   * The cast root from bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ImageView bleIv;

  @NonNull
  public final RelativeLayout bleRv;

  @NonNull
  public final RelativeLayout bleRv2;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final RelativeLayout huiRv;

  @NonNull
  public final ImageView languageIm;

  @NonNull
  public final ImageView languageIm2;

  @NonNull
  public final TextView vipComplete;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView vipTitle;

  /**
   * Reachable only from bind, so every argument is already known to be non-null.
   */
  private PoptipVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull ImageView bleIv, @NonNull RelativeLayout bleRv, @NonNull RelativeLayout bleRv2,
      @NonNull ImageView finsIv, @NonNull RelativeLayout huiRv, @NonNull ImageView languageIm,
      @NonNull ImageView languageIm2, @NonNull TextView vipComplete, @NonNull ImageView vipIv,
      @NonNull TextView vipTitle) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the caller must add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToRoot true would return the parent, not the poptip root
    // that bind needs.
    View root = inflater.inflate(R.layout.poptip_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from bg_poptip to vip_title; the first null breaks out, and later
    // ids are not checked.
    missingId: {
      id = R.id.bg_poptip;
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

      // Throws ClassCastException if the root is not a RelativeLayout, even after every lookup
      // succeeded.
      return new PoptipVideoBinding((RelativeLayout) rootView, bgPoptip, bleIv, bleRv, bleRv2,
          finsIv, huiRv, languageIm, languageIm2, vipComplete, vipIv, vipTitle);
    }
    // id was set just before the lookup that failed. Its resource name goes into the message, e.g.
    // com.dalvetro.nebulabuds:id/vip_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception, so callers of inflate or bind need no catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
