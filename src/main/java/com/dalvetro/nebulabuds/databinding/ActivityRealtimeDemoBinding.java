/*
 * Binds the activity_realtime_demo layout, whose FrameLayout root holds one required child, the
 * btn_send_text button. Either inflate overload ends in bind, which builds the object only if that
 * button is found under the root and otherwise throws with its id. The binding is the single point
 * through which callers reach the button.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityRealtimeDemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendText;

  @NonNull
  public static ActivityRealtimeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtimeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent makes this method call
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_realtime_demo, parent, false);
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

  private ActivityRealtimeDemoBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendText) {
    this.rootView = rootView;
    this.btnSendText = btnSendText;
  }

  @NonNull
  public static ActivityRealtimeDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send_text;
      Button btnSendText = ViewBindings.findChildViewById(rootView, id);
      if (btnSendText == null) {
        break missingId;
      }

      // The cast runs after the button check, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ActivityRealtimeDemoBinding((FrameLayout) rootView, btnSendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
