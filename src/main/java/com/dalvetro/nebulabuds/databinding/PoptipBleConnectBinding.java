/*
 * Binds the views of the poptip_ble_connect layout, including a RecyclerView, to typed fields
 * under a RelativeLayout root. Inflation goes through bind, which resolves six required children
 * in a fixed order. bind throws a NullPointerException naming the first absent id, so a binding
 * never exists with a missing view. bind only looks the RecyclerView up; nothing here sets its
 * adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipBleConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final RelativeLayout huiRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView vipComplete;

  @NonNull
  public final TextView vipTitle;

  /**
   * Private; bind is the only caller and passes six non-null children.
   */
  private PoptipBleConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPoptip, @NonNull ImageView finsIv, @NonNull RelativeLayout huiRv,
      @NonNull RecyclerView recyclerView, @NonNull TextView vipComplete,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.finsIv = finsIv;
    this.huiRv = huiRv;
    this.recyclerView = recyclerView;
    this.vipComplete = vipComplete;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches afterwards and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.poptip_ble_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipBleConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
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

      id = R.id.recyclerView;
      // Assigned straight to RecyclerView, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new PoptipBleConnectBinding((RelativeLayout) rootView, bgPoptip, finsIv, huiRv,
          recyclerView, vipComplete, vipTitle);
    }
    // Example: if recyclerView is missing, the first three lookups pass, id is R.id.recyclerView,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
