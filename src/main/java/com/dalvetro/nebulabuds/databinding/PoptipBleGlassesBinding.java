/*
 * Binds the poptip_ble_glasses layout to typed references. inflate builds the view tree and hands
 * its root to bind, which finds bgPoptip, timberButt and titleTv by ID and wraps them with the
 * root in a new instance. An instance exists only when all three views were found, so callers can
 * use every field without null checks.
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

public final class PoptipBleGlassesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView timberButt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static PoptipBleGlassesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipBleGlassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand afterwards. This lets the
    // parent supply layout params while the layout's own root is still returned. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poptip_ble_glasses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PoptipBleGlassesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPoptip, @NonNull TextView timberButt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.timberButt = timberButt;
    this.titleTv = titleTv;
  }

  @NonNull
  public static PoptipBleGlassesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before it searches. On the first missing view, the break leaves id
    // naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.timber_butt;
      TextView timberButt = ViewBindings.findChildViewById(rootView, id);
      if (timberButt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PoptipBleGlassesBinding((RelativeLayout) rootView, bgPoptip, timberButt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
