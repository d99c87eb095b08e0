/*
 * Binds the ble_connect_item layout. The RelativeLayout root doubles as the rvSpoken field, and
 * five required children sit under it: one ImageView, three TextViews and a second ImageView.
 * inflate builds the tree and calls bind. bind fetches the children in order and either builds the
 * binding or throws with the first missing ID.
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

public final class BleConnectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bleConnectIv;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final TextView bleName2;

  @NonNull
  public final TextView bleName3;

  @NonNull
  public final ImageView languageIm;

  /**
   * Not looked up. bind assigns the root view here, so rvSpoken and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  private BleConnectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bleConnectIv,
      @NonNull TextView bleName, @NonNull TextView bleName2, @NonNull TextView bleName3,
      @NonNull ImageView languageIm, @NonNull RelativeLayout rvSpoken) {
    this.rootView = rootView;
    this.bleConnectIv = bleConnectIv;
    this.bleName = bleName;
    this.bleName2 = bleName2;
    this.bleName3 = bleName3;
    this.languageIm = languageIm;
    this.rvSpoken = rvSpoken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The caller's attachToParent flag alone decides whether
    // addView runs, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.ble_connect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five steps stores its ID before searching. If, say, ble_name2 and language_im
    // were both missing, the break after ble_name2 leaves id at R.id.ble_name2, and that name is
    // reported.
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

      id = R.id.ble_name2;
      TextView bleName2 = ViewBindings.findChildViewById(rootView, id);
      if (bleName2 == null) {
        break missingId;
      }

      id = R.id.ble_name3;
      TextView bleName3 = ViewBindings.findChildViewById(rootView, id);
      if (bleName3 == null) {
        break missingId;
      }

      // language_im is the last lookup, so it is reported only when the four earlier views are all
      // present.
      id = R.id.language_im;
      ImageView languageIm = ViewBindings.findChildViewById(rootView, id);
      if (languageIm == null) {
        break missingId;
      }

      // Done after the lookups, so a missing child is reported before a root of the wrong type
      // fails its cast.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      // Every argument has passed its null check, and the root appears twice, as rootView and as
      // rvSpoken.
      return new BleConnectItemBinding((RelativeLayout) rootView, bleConnectIv, bleName, bleName2,
          bleName3, languageIm, rvSpoken);
    }
    // The message names the first absent child by its full resource name, and the method throws it
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
