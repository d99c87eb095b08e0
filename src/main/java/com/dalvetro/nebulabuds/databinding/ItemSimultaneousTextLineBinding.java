/*
 * Inflates the item_simultaneous_text_line layout and binds a play image and a content text view
 * under a LinearLayout root. Both inflate overloads pass through bind, which can also wrap a view
 * inflated elsewhere. Each required child is looked up in turn, and the first one missing is
 * reported by name.
 */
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
 * The root LinearLayout is kept private and reached through getRoot; only the two children are
 * public fields.
 */
public final class ItemSimultaneousTextLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public static ItemSimultaneousTextLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousTextLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards with addView rather than inside the inflater call, so
    // both paths return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_simultaneous_text_line, parent, false);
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

  private ItemSimultaneousTextLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlay, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSimultaneousTextLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_play is checked first. If both children were missing, the message would name iv_play,
      // and tv_content would never be searched.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing tv_content overrides the earlier iv_play
      // value in the error.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast is the last step; a non-LinearLayout root with both children present throws
      // ClassCastException here.
      return new ItemSimultaneousTextLineBinding((LinearLayout) rootView, ivPlay, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
