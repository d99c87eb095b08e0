/*
 * Inflates the item_service_node layout and binds its root LinearLayout and the single
 * TvServiceNode text view, an AppCompatTextView. Inflation always ends in bind, which needs that
 * child to exist somewhere below the root. If it is absent, the thrown message names it.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemServiceNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView TvServiceNode;

  @NonNull
  public static ItemServiceNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_* attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemServiceNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView TvServiceNode) {
    this.rootView = rootView;
    this.TvServiceNode = TvServiceNode;
  }

  @NonNull
  public static ItemServiceNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.TvServiceNode;
      // The generic result is cast to AppCompatTextView, so a plain TextView with this id would
      // throw ClassCastException.
      AppCompatTextView TvServiceNode = ViewBindings.findChildViewById(rootView, R.id.TvServiceNode);
      if (TvServiceNode == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a root that is not a LinearLayout fails only
      // once TvServiceNode has been found.
      return new ItemServiceNodeBinding((LinearLayout) rootView, TvServiceNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
