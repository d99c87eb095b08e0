/*
 * Binds the activity_ble_text layout: a LinearLayout root holding a ListView, a ScrollView and a
 * status TextView. inflate builds the tree and delegates to bind. bind looks up each child by id
 * and throws as soon as one is absent, so any binding it returns has all three fields set.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityBleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView deviceListView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusTextView;

  private ActivityBleTextBinding(@NonNull LinearLayout rootView,
      @NonNull ListView deviceListView, @NonNull ScrollView scrollView,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.deviceListView = deviceListView;
    this.scrollView = scrollView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ble_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first view
    // not found, and later lookups are skipped. For example, if deviceListView is found but
    // scrollView is not, the error names scrollView and statusTextView is never searched.
    missingId: {
      id = R.id.deviceListView;
      // Searches only the views under rootView, not rootView itself.
      ListView deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new ActivityBleTextBinding((LinearLayout) rootView, deviceListView, scrollView,
          statusTextView);
    }
    // getResourceName turns the numeric id into its resource name, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
