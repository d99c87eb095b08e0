/*
 * Binds mine_up_item, a LinearLayout root holding text views and image views, to typed fields.
 * inflate produces the tree and calls bind. bind resolves each child by id in field order and
 * either returns a fully populated binding or throws naming the first missing id. alphabetLin is
 * not a child but the root itself, so it and getRoot refer to the same LinearLayout.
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

public final class MineUpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly like the id R.id.ChangeTv it is looked up by, capital letter included.
   */
  @NonNull
  public final TextView ChangeTv;

  @NonNull
  public final LinearLayout alphabetLin;

  @NonNull
  public final ImageView arrowsIv;

  @NonNull
  public final TextView arrowsNTv;

  @NonNull
  public final ImageView arrowsSpokenIv;

  @NonNull
  public final TextView arrowsTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public static MineUpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_up_item, parent, false);
    // attachToParent true needs a non-null parent; inflating with the parent but attaching here
    // lets the root take its layout params from it.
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

  private MineUpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ChangeTv,
      @NonNull LinearLayout alphabetLin, @NonNull ImageView arrowsIv, @NonNull TextView arrowsNTv,
      @NonNull ImageView arrowsSpokenIv, @NonNull TextView arrowsTv, @NonNull TextView nameTv,
      @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.ChangeTv = ChangeTv;
    this.alphabetLin = alphabetLin;
    this.arrowsIv = arrowsIv;
    this.arrowsNTv = arrowsNTv;
    this.arrowsSpokenIv = arrowsSpokenIv;
    this.arrowsTv = arrowsTv;
    this.nameTv = nameTv;
    this.titleIv = titleIv;
  }

  @NonNull
  public static MineUpItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Seven ids are checked in order; for example, if arrowsIv and nameTv were both absent, the
    // block is left at arrowsIv, nameTv is never checked, and only arrowsIv is named in the
    // message.
    missingId: {
      id = R.id.ChangeTv;
      TextView ChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ChangeTv == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because alphabetLin is the root; a root of any other type
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout alphabetLin = (LinearLayout) rootView;

      id = R.id.arrowsIv;
      ImageView arrowsIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowsIv == null) {
        break missingId;
      }

      id = R.id.arrowsNTv;
      TextView arrowsNTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowsNTv == null) {
        break missingId;
      }

      id = R.id.arrowsSpokenIv;
      ImageView arrowsSpokenIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowsSpokenIv == null) {
        break missingId;
      }

      id = R.id.arrowsTv;
      TextView arrowsTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowsTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the result is the same object already held in
      // alphabetLin.
      return new MineUpItemBinding((LinearLayout) rootView, ChangeTv, alphabetLin, arrowsIv,
              arrowsNTv, arrowsSpokenIv, arrowsTv, nameTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
