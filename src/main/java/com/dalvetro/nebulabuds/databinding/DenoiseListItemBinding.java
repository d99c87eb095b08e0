/*
 * Binds the denoise_list_item layout: a RelativeLayout root holding three text views, a nested
 * RelativeLayout and an image view. bind searches for five descendants by id and treats the root
 * itself as the sixth, rv_spoken, so rvSpoken and getRoot() return the same object. The inflate
 * overloads inflate the layout and hand its root to bind. A root missing any of the five ids makes
 * bind throw rather than return a partial binding.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DenoiseListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvGain;

  @NonNull
  public final TextView listTv;

  @NonNull
  public final TextView listTvTi;

  /**
   * Same instance as rootView, so anything done to rvSpoken is done to the root of the item.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final ImageView uploadingIv;

  @NonNull
  public static DenoiseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenoiseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root even when a parent is given; parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.denoise_list_item, parent, false);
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

  private DenoiseListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView TvGain,
      @NonNull TextView listTv, @NonNull TextView listTvTi, @NonNull RelativeLayout rvSpoken,
      @NonNull RelativeLayout titleRv, @NonNull ImageView uploadingIv) {
    this.rootView = rootView;
    this.TvGain = TvGain;
    this.listTv = listTv;
    this.listTvTi = listTvTi;
    this.rvSpoken = rvSpoken;
    this.titleRv = titleRv;
    this.uploadingIv = uploadingIv;
  }

  @NonNull
  public static DenoiseListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in field order and id is set before each search, so the message names the first
      // absent view; e.g. with TvGain present and list_tv absent, list_tv is reported and the
      // later ids are not searched.
      id = R.id.TvGain;
      TextView TvGain = ViewBindings.findChildViewById(rootView, id);
      if (TvGain == null) {
        break missingId;
      }

      id = R.id.list_tv;
      TextView listTv = ViewBindings.findChildViewById(rootView, id);
      if (listTv == null) {
        break missingId;
      }

      id = R.id.list_tv_ti;
      TextView listTvTi = ViewBindings.findChildViewById(rootView, id);
      if (listTvTi == null) {
        break missingId;
      }

      // The root layout itself is the rv_spoken view.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      // rv_spoken is not looked up because findChildViewById searches only the root's descendants,
      // not the root itself; the cast just above also means a root that is not a RelativeLayout
      // throws ClassCastException before title_rv is checked.
      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.uploading_iv;
      ImageView uploadingIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingIv == null) {
        break missingId;
      }

      return new DenoiseListItemBinding((RelativeLayout) rootView, TvGain, listTv, listTvTi,
          rvSpoken, titleRv, uploadingIv);
    }
    // Reached only through a break, so id holds one of the five searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
