/*
 * Inflates or wraps the ble_list_item layout and keeps its root and four views in final fields, so
 * callers read them without further lookups. Both inflate overloads end in bind. bind does the
 * lookups and is the only path to the private constructor. The root RelativeLayout is stored
 * twice, as rootView and as rvSpoken, because bind takes rvSpoken to be the root itself rather
 * than a child.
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

public final class BleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout rvSpoken;

  @NonNull
  public final RelativeLayout titleRv;

  private BleListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTv,
      @NonNull TextView nameTv, @NonNull RelativeLayout rvSpoken,
      @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.nameTv = nameTv;
    this.rvSpoken = rvSpoken;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attach is always
    // false here. Attaching is done by addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the first missing view.
    // With add_tv present and name_tv absent, the message names name_tv and title_rv is never
    // searched.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // No lookup and no id for rvSpoken. A root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      return new BleListItemBinding((RelativeLayout) rootView, addTv, nameTv, rvSpoken, titleRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
