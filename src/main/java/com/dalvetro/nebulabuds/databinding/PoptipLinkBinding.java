/*
 * Binds the poptip_link layout, a RelativeLayout root containing a LinearLayout bgPoptip and two
 * RelativeLayouts, activateInfo and homeInfo. inflate builds the tree and hands the root to bind,
 * which resolves the three views by ID. bind returns a binding only if each of them is present and
 * otherwise throws, naming the first one missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * activateInfo and homeInfo share the RelativeLayout type, so only the ID they were found under
   * tells them apart.
   */
  @NonNull
  public final RelativeLayout activateInfo;

  @NonNull
  public final LinearLayout bgPoptip;

  @NonNull
  public final RelativeLayout homeInfo;

  @NonNull
  public static PoptipLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and then it must be
    // non-null.
    View root = inflater.inflate(R.layout.poptip_link, parent, false);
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

  private PoptipLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activateInfo, @NonNull LinearLayout bgPoptip,
      @NonNull RelativeLayout homeInfo) {
    this.rootView = rootView;
    this.activateInfo = activateInfo;
    this.bgPoptip = bgPoptip;
    this.homeInfo = homeInfo;
  }

  @NonNull
  public static PoptipLinkBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first miss. If home_info is missing, activate_info and bg_poptip have
    // already been found, and the exception names home_info.
    missingId: {
      id = R.id.activate_info;
      RelativeLayout activateInfo = ViewBindings.findChildViewById(rootView, id);
      if (activateInfo == null) {
        break missingId;
      }

      id = R.id.bg_poptip;
      LinearLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.home_info;
      RelativeLayout homeInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeInfo == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, or it throws ClassCastException.
      return new PoptipLinkBinding((RelativeLayout) rootView, activateInfo, bgPoptip, homeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in the form package:id/entry, naming the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
