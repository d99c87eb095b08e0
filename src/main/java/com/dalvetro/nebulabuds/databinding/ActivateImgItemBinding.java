/*
 * Gives typed access to the views of the activate_img_item layout: two image views and a text view
 * found by id, plus the RelativeLayout root, which is also exposed as rvSpoken. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. It checks each
 * required child in turn and throws a NullPointerException naming the first id it cannot find, so
 * a returned binding never holds a null reference.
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

public final class ActivateImgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bleConnectIv;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final ImageView languageIm;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root view itself rather
   * than searching for it among the children.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  private ActivateImgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bleConnectIv, @NonNull TextView bleName, @NonNull ImageView languageIm,
      @NonNull RelativeLayout rvSpoken) {
    this.rootView = rootView;
    this.bleConnectIv = bleConnectIv;
    this.bleName = bleName;
    this.languageIm = languageIm;
    this.rvSpoken = rvSpoken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activate_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateImgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ble_connect_iv;
      ImageView bleConnectIv = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectIv == null) {
        break missingId;
      }

      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.language_im;
      ImageView languageIm = ViewBindings.findChildViewById(rootView, id);
      if (languageIm == null) {
        break missingId;
      }

      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      return new ActivateImgItemBinding((RelativeLayout) rootView, bleConnectIv, bleName,
          languageIm, rvSpoken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
