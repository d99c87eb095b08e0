/*
 * Binds the jurisdiction layout, a RelativeLayout root with two RelativeLayout groups, a
 * RecyclerView and three text views, each held in a final, non-null field. The inflate overloads
 * create the tree and hand it to bind, which resolves all six children by id in declaration order
 * and builds the object only when every one exists. Only references are stored; no listener,
 * adapter or text is set here.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class JurisdictionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final RelativeLayout completeRv;

  /**
   * Stored as found: bind gives it no adapter or layout manager, so a caller must set those before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView permissionsRecyclerView;

  @NonNull
  public final TextView vipClose;

  @NonNull
  public final TextView vipComplete;

  private JurisdictionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull TextView bleTitle, @NonNull RelativeLayout completeRv,
      @NonNull RecyclerView permissionsRecyclerView, @NonNull TextView vipClose,
      @NonNull TextView vipComplete) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleTitle = bleTitle;
    this.completeRv = completeRv;
    this.permissionsRecyclerView = permissionsRecyclerView;
    this.vipClose = vipClose;
    this.vipComplete = vipComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JurisdictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JurisdictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind needs; the
    // optional attach follows.
    View root = inflater.inflate(R.layout.jurisdiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JurisdictionBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_poptip;
      // Finds the view below the root; a null result sends control straight to the exception after
      // the block.
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.complete_rv;
      RelativeLayout completeRv = ViewBindings.findChildViewById(rootView, id);
      if (completeRv == null) {
        break missingId;
      }

      id = R.id.permissions_recycler_view;
      RecyclerView permissionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRecyclerView == null) {
        break missingId;
      }

      // With six lookups in sequence, a layout missing both vip_close and vip_complete reports
      // only vip_close, as it is checked first.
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

      // The root is cast to RelativeLayout only here, after every child lookup has passed.
      return new JurisdictionBinding((RelativeLayout) rootView, bgPoptip, bleTitle, completeRv,
          permissionsRecyclerView, vipClose, vipComplete);
    }
    // getResourceName builds a qualified name of the form package:id/entry from the saved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
