/*
 * Binds the popup_record_layout tree and exposes its background container, two text labels,
 * images, the check row with its CheckBox, and the title as typed fields. inflate builds the tree,
 * with an optional parent, and hands it to bind. bind looks up all eight children by id and either
 * builds the instance or throws for the first id it cannot find. The constructor is private, so
 * bind is the only path to an instance, and every field is non-null once construction succeeds.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupRecordLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bgPoptip is looked up separately below among the root's
   * children, so it is a different view from this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleBrandText;

  @NonNull
  public final TextView bleBrandText2;

  @NonNull
  public final ImageView bleTvImg;

  @NonNull
  public final LinearLayout checkRv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final TextView title;

  private PopupRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPoptip, @NonNull TextView bleBrandText,
      @NonNull TextView bleBrandText2, @NonNull ImageView bleTvImg, @NonNull LinearLayout checkRv,
      @NonNull CheckBox checkbox, @NonNull ImageView finsIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleBrandText = bleBrandText;
    this.bleBrandText2 = bleBrandText2;
    this.bleTvImg = bleTvImg;
    this.checkRv = checkRv;
    this.checkbox = checkbox;
    this.finsIv = finsIv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the layout params come from the parent without
    // adding the view to it. When attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup and breaks out of this block on null, so control
    // reaches the throw below with id naming the missing view. For example, if checkbox and title
    // are both absent, the message names checkbox because it is checked first.
    missingId: {
      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.ble_brand_text;
      TextView bleBrandText = ViewBindings.findChildViewById(rootView, R.id.ble_brand_text);
      if (bleBrandText == null) {
        break missingId;
      }

      id = R.id.ble_brand_text2;
      TextView bleBrandText2 = ViewBindings.findChildViewById(rootView, R.id.ble_brand_text2);
      if (bleBrandText2 == null) {
        break missingId;
      }

      id = R.id.ble_tv_img;
      ImageView bleTvImg = ViewBindings.findChildViewById(rootView, R.id.ble_tv_img);
      if (bleTvImg == null) {
        break missingId;
      }

      id = R.id.check_rv;
      LinearLayout checkRv = ViewBindings.findChildViewById(rootView, R.id.check_rv);
      if (checkRv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, R.id.fins_iv);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point. The cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new PopupRecordLayoutBinding((RelativeLayout) rootView, bgPoptip, bleBrandText,
          bleBrandText2, bleTvImg, checkRv, checkbox, finsIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
