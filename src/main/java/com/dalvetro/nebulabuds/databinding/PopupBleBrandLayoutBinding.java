/*
 * Binds the popup_ble_brand_layout layout to typed view references. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up seven required children by ID and keeps
 * them in public final fields next to the root. A binding is only built when every child is found;
 * otherwise bind throws and names the first missing ID. Both getRoot and the cast in bind require
 * the root to be a RelativeLayout.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupBleBrandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleBrandText;

  @NonNull
  public final ImageView bleTvImg;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final TextView textEma;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PopupBleBrandLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activateButton, @NonNull RelativeLayout bgPoptip,
      @NonNull TextView bleBrandText, @NonNull ImageView bleTvImg, @NonNull ImageView finsIv,
      @NonNull TextView textEma, @NonNull TextView title) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.bgPoptip = bgPoptip;
    this.bleBrandText = bleBrandText;
    this.bleTvImg = bleTvImg;
    this.finsIv = finsIv;
    this.textEma = textEma;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBleBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not derive layout params for the root, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBleBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_ble_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBleBrandLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID just tried.
    // For example, if ble_tv_img is absent, the first three lookups succeed and id stays at
    // R.id.ble_tv_img.
    missingId: {
      id = R.id.activate_button;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.ble_brand_text;
      TextView bleBrandText = ViewBindings.findChildViewById(rootView, id);
      if (bleBrandText == null) {
        break missingId;
      }

      id = R.id.ble_tv_img;
      ImageView bleTvImg = ViewBindings.findChildViewById(rootView, id);
      if (bleTvImg == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.text_ema;
      TextView textEma = ViewBindings.findChildViewById(rootView, id);
      if (textEma == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PopupBleBrandLayoutBinding((RelativeLayout) rootView, activateButton, bgPoptip,
          bleBrandText, bleTvImg, finsIv, textEma, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
