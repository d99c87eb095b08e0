/*
 * Binds the activity_main layout to a FrameLayout root and four child views held as final public
 * fields. Both inflate overloads end in bind, which performs every lookup, so views passed in from
 * elsewhere get the same checks. Any missing child stops construction with an exception, so an
 * instance never holds a null view.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvetro.nebulabuds.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView TvClearLog;

  @NonNull
  public final TextView TvTianLog;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView TvClearLog,
      @NonNull TextView TvTianLog, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.TvClearLog = TvClearLog;
    this.TvTianLog = TvTianLog;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attaching is
    // left to the step below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets break carry the failing id out of the block; lookups run
    // in field order, so if TvClearLog and TvTianLog are both absent, TvClearLog is reported.
    missingId: {
      id = R.id.TvClearLog;
      TextView TvClearLog = ViewBindings.findChildViewById(rootView, id);
      if (TvClearLog == null) {
        break missingId;
      }

      id = R.id.TvTianLog;
      TextView TvTianLog = ViewBindings.findChildViewById(rootView, id);
      if (TvTianLog == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, TvClearLog, TvTianLog,
          bottomNavigation, fragmentContainer);
    }
    // getResourceName gives the package:type/entry form, so a missing TvTianLog yields a message
    // ending in id/TvTianLog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
