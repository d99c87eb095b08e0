/*
 * Binds the popup_volume_layout tree under a RelativeLayout root and exposes four of its children:
 * a background container, an image, a VerticalSeekBar from the app's own view package, and a
 * TextView. inflate creates the tree and optionally attaches it. bind then looks up the four ids
 * in order and throws a NullPointerException naming the first absent one.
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
import com.dalvetro.nebulabuds.tool.view.VerticalSeekBar;

public final class PopupVolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ImageView finsIv;

  /**
   * The lookup result is assigned to VerticalSeekBar, so a view with this id that is of a
   * different class fails at that assignment with ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar seekbarNormal;

  @NonNull
  public final TextView seekbarNum;

  private PopupVolumeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPoptip, @NonNull ImageView finsIv,
      @NonNull VerticalSeekBar seekbarNormal, @NonNull TextView seekbarNum) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.finsIv = finsIv;
    this.seekbarNormal = seekbarNormal;
    this.seekbarNum = seekbarNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here. When attachToParent is true it must be
    // non-null, because the view is added to it on the next step.
    View root = inflater.inflate(R.layout.popup_volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVolumeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgPoptip is searched for among the root's children rather than taken from the root, so if
      // it is absent the message names the bg_poptip id.
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, R.id.fins_iv);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.seekbar_normal;
      VerticalSeekBar seekbarNormal = ViewBindings.findChildViewById(rootView, R.id.seekbar_normal);
      if (seekbarNormal == null) {
        break missingId;
      }

      id = R.id.seekbar_num;
      TextView seekbarNum = ViewBindings.findChildViewById(rootView, R.id.seekbar_num);
      if (seekbarNum == null) {
        break missingId;
      }

      return new PopupVolumeLayoutBinding((RelativeLayout) rootView, bgPoptip, finsIv, seekbarNormal,
          seekbarNum);
    }
    // Reached only after a break, so id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
