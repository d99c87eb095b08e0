/*
 * Binds the four required children of the poptip_ble layout to typed fields under a RelativeLayout
 * root. inflate builds the layout and delegates to bind, which checks each id in order and throws
 * a NullPointerException naming the first missing one before any binding is created.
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

public final class PoptipBleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final TextView bleTitleConnect;

  @NonNull
  public final TextView vipComplete;

  /**
   * Private, so every instance holds four non-null children found by bind.
   */
  private PoptipBleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull TextView bleTitle, @NonNull TextView bleTitleConnect,
      @NonNull TextView vipComplete) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleTitle = bleTitle;
    this.bleTitleConnect = bleTitleConnect;
    this.vipComplete = vipComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoptipBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poptip_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoptipBleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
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

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PoptipBleBinding((RelativeLayout) rootView, bgPoptip, bleTitle, bleTitleConnect,
          vipComplete);
    }
    // Example: without ble_title_connect, bgPoptip and bleTitle are found, id holds
    // R.id.ble_title_connect, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
