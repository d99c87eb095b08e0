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

/**
 * Binds item_description. rootItem and getRoot() return the same view object, the layout root.
 */
public final class ItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootItem;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvOriginal2;

  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params; the view is added below.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootItem,
      @NonNull TextView tvOriginal, @NonNull TextView tvOriginal2) {
    this.rootView = rootView;
    this.rootItem = rootItem;
    this.tvOriginal = tvOriginal;
    this.tvOriginal2 = tvOriginal2;
  }

  @NonNull
  public static ItemDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that isn't a RelativeLayout fails with
      // ClassCastException before any missing id can be reported. rootItem needs no null check
      // because it is the root itself.
      RelativeLayout rootItem = (RelativeLayout) rootView;

      // The first null lookup breaks out and only that id is named.
      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_original2;
      TextView tvOriginal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal2 == null) {
        break missingId;
      }

      return new ItemDescriptionBinding((RelativeLayout) rootView, rootItem, tvOriginal,
          tvOriginal2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
