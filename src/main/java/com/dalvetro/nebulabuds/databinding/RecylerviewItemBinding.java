package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Binding for R.layout.recylerview_item. The layout's root must be a LinearLayout holding
 * recy_item_im and recy_item_tv.
 */
public final class RecylerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recyItemIm;

  @NonNull
  public final TextView recyItemTv;

  private RecylerviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView recyItemIm,
      @NonNull TextView recyItemTv) {
    this.rootView = rootView;
    this.recyItemIm = recyItemIm;
    this.recyItemTv = recyItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still supplies layout params, then attaches here.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.recylerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    // Children are looked up in field order, so the error names the first missing ID. A root that
    // is not a LinearLayout fails the cast instead.
    missingId: {
      id = R.id.recy_item_im;
      ImageView recyItemIm = ViewBindings.findChildViewById(rootView, id);
      if (recyItemIm == null) {
        break missingId;
      }

      id = R.id.recy_item_tv;
      TextView recyItemTv = ViewBindings.findChildViewById(rootView, id);
      if (recyItemTv == null) {
        break missingId;
      }

      return new RecylerviewItemBinding((LinearLayout) rootView, recyItemIm, recyItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
