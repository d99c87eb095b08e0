/*
 * Inflates the item_outer layout and keeps typed references to its blue line view, name text and
 * root RelativeLayout. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind checks that each required child is present and fails with the name of the first
 * one absent. The outerRv field and getRoot return the same root object.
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

public final class ItemOuterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View LinkBlueLine;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RelativeLayout outerRv;

  @NonNull
  public static ItemOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that attaching happens only through the addView step below, while a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemOuterBinding(@NonNull RelativeLayout rootView, @NonNull View LinkBlueLine,
      @NonNull TextView nameTextView, @NonNull RelativeLayout outerRv) {
    this.rootView = rootView;
    this.LinkBlueLine = LinkBlueLine;
    this.nameTextView = nameTextView;
    this.outerRv = outerRv;
  }

  @NonNull
  public static ItemOuterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view for the message after the block.
    missingId: {
      id = R.id.Link_blueLine;
      // findChildViewById searches only the root's children and their subtrees, and returns null
      // when no view has this id.
      View LinkBlueLine = ViewBindings.findChildViewById(rootView, R.id.Link_blueLine);
      if (LinkBlueLine == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.nameTextView);
      if (nameTextView == null) {
        break missingId;
      }

      // The root itself serves as outerRv, so there is no lookup; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout outerRv = (RelativeLayout) rootView;

      return new ItemOuterBinding((RelativeLayout) rootView, LinkBlueLine, nameTextView, outerRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
