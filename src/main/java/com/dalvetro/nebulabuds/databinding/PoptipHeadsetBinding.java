/*
 * Binds the poptip_headset layout. Its only looked-up view is an ImageView with ID bg_poptip under
 * a RelativeLayout root. inflate creates the tree and calls bind, which throws if that view is
 * missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipHeadsetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgPoptip;

  @NonNull
  public static PoptipHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poptip_headset, parent, false);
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

  private PoptipHeadsetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgPoptip) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
  }

  @NonNull
  public static PoptipHeadsetBinding bind(@NonNull View rootView) {
    // bg_poptip is typed ImageView in this layout, while the same ID resolves to RelativeLayout or
    // LinearLayout in other poptip bindings, so each field's type follows its own layout.
    int id = R.id.bg_poptip;
    ImageView bgPoptip = ViewBindings.findChildViewById(rootView, id);
    if (bgPoptip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new PoptipHeadsetBinding((RelativeLayout) rootView, bgPoptip);
  }
}
