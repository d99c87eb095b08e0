/*
 * Binds the activity_http_node layout: a LinearLayout root holding a RecyclerView and an
 * AppCompatImageView. bind looks up those two children and requires both. It does not look up
 * main: main is the root view itself, cast directly. So main and getRoot return the same object,
 * and only the two looked-up children can be reported missing.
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

public final class ActivityHttpNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RvServiceNode;

  @NonNull
  public final AppCompatImageView bleClose;

  /**
   * Holds the same object as rootView, so changes made through main also apply to the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityHttpNodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RvServiceNode, @NonNull AppCompatImageView bleClose,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.RvServiceNode = RvServiceNode;
    this.bleClose = bleClose;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHttpNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHttpNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout itself; the parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_http_node, parent, false);
    // If attachToParent is true, the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHttpNodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // No lookup is used because main is the root, and the child lookups below the root would not
      // match it. It can never be missing once the cast succeeds.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityHttpNodeBinding((LinearLayout) rootView, RvServiceNode, bleClose, main);
    }
    // Reached only via a break, when RvServiceNode or ble_close was not found; id holds whichever
    // one failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
