/*
 * Gives typed access to the two views of the activity_log layout: a clear button and a text view
 * for the log. inflate builds the tree and passes it to bind. bind looks up both children by id
 * and throws, naming the first one missing, before anything is constructed.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityLogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button TvClearLog;

  @NonNull
  public final TextView logTextView;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull Button TvClearLog,
      @NonNull TextView logTextView) {
    this.rootView = rootView;
    this.TvClearLog = TvClearLog;
    this.logTextView = logTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot false returns the layout root, and
    // attachment below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is stored first so a break reports this exact child; if only logTextView is absent, its
      // name appears instead.
      id = R.id.TvClearLog;
      Button TvClearLog = ViewBindings.findChildViewById(rootView, id);
      if (TvClearLog == null) {
        break missingId;
      }

      id = R.id.logTextView;
      TextView logTextView = ViewBindings.findChildViewById(rootView, id);
      if (logTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though both
      // children were found.
      return new ActivityLogBinding((LinearLayout) rootView, TvClearLog, logTextView);
    }
    // Runs only after a break and builds the message from the resource name of the last stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
