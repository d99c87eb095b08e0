/*
 * Binds the poptip_update layout, turning a background container and four text views into final
 * typed fields. inflate builds the tree and delegates to bind. bind resolves bg_poptip, ble_title,
 * ble_title_connect, vip_close and vip_complete in that order, and runs the constructor only when
 * all five are found, so no field is ever null. A missing id ends in an exception that names it.
 */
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
 * poptip_update 布局的视图绑定。
 */
public final class PoptipUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final TextView bleTitleConnect;

  @NonNull
  public final TextView vipClose;

  @NonNull
  public final TextView vipComplete;

  /**
   * Private; bind is the only caller.
   */
  private PoptipUpdateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull TextView bleTitle, @NonNull TextView bleTitleConnect, @NonNull TextView vipClose,
      @NonNull TextView vipComplete) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleTitle = bleTitle;
    this.bleTitleConnect = bleTitleConnect;
    this.vipClose = vipClose;
    this.vipComplete = vipComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With it true, the inflater would return the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.poptip_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed; the return at its
    // end is the only normal exit.
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.ble_title_connect;
      TextView bleTitleConnect = ViewBindings.findChildViewById(rootView, id);
      if (bleTitleConnect == null) {
        break missingId;
      }

      id = R.id.vip_close;
      TextView vipClose = ViewBindings.findChildViewById(rootView, id);
      if (vipClose == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new PoptipUpdateBinding((RelativeLayout) rootView, bgPoptip, bleTitle, bleTitleConnect,
          vipClose, vipComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message names com.dalvetro.nebulabuds:id/vip_close when that view is the
    // first absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
