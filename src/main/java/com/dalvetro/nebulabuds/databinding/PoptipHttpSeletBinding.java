/*
 * Binds the poptip_http_selet layout, whose LinearLayout root holds a RecyclerView and an
 * AppCompatImageView. bind looks up RvServiceNode and ble_close by ID, then reuses the root itself
 * as the main field. As a result, main and getRoot() return the same object.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipHttpSeletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RvServiceNode;

  @NonNull
  public final AppCompatImageView bleClose;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public static PoptipHttpSeletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipHttpSeletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.poptip_http_selet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PoptipHttpSeletBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RvServiceNode, @NonNull AppCompatImageView bleClose,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.RvServiceNode = RvServiceNode;
    this.bleClose = bleClose;
    this.main = main;
  }

  @NonNull
  public static PoptipHttpSeletBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Only two IDs are searched because main needs no lookup, so the block can exit only with id
    // set to R.id.RvServiceNode or R.id.ble_close.
    missingId: {
      id = R.id.RvServiceNode;
      RecyclerView RvServiceNode = ViewBindings.findChildViewById(rootView, id);
      if (RvServiceNode == null) {
        break missingId;
      }

      id = R.id.ble_close;
      AppCompatImageView bleClose = ViewBindings.findChildViewById(rootView, id);
      if (bleClose == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, not a separate child. The cast throws
      // ClassCastException if the layout's root is another type, and the same cast is repeated for
      // the rootView argument below.
      LinearLayout main = (LinearLayout) rootView;

      return new PoptipHttpSeletBinding((LinearLayout) rootView, RvServiceNode, bleClose, main);
    }
    // Turns the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
