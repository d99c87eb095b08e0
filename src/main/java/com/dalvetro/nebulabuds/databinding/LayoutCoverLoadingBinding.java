/*
 * Wraps the inflated cover-loading layout, a FrameLayout root holding one ProgressBar, and gives
 * typed access to both. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks the ProgressBar up by id and throws if it is absent, so each instance it returns
 * holds non-null views.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class LayoutCoverLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar coverLoading;

  @NonNull
  public static LayoutCoverLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand below, so parent must be non-null when attachToParent is true or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_cover_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LayoutCoverLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar coverLoading) {
    this.rootView = rootView;
    this.coverLoading = coverLoading;
  }

  @NonNull
  public static LayoutCoverLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cover_loading;
      ProgressBar coverLoading = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the block and skips the return; the message then ends with the full
      // resource name, of the form package:id/cover_loading.
      if (coverLoading == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new LayoutCoverLoadingBinding((FrameLayout) rootView, coverLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
