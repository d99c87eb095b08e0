/*
 * Binds the popup_equipment layout to typed view references. inflate builds the tree and hands its
 * root to bind. bind requires five equipment rows, quit_iv, title and title_rv among the root's
 * children, and uses the root itself as popupRv. Only a complete set yields a binding; the first
 * absent ID in lookup order is reported through a NullPointerException.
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

public final class PopupEquipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * equipmentRv1 through equipmentRv5 are separate required fields, so the layout must contain all
   * five rows; a layout with four rows fails to bind at equipment_rv5.
   */
  @NonNull
  public final RelativeLayout equipmentRv1;

  @NonNull
  public final RelativeLayout equipmentRv2;

  @NonNull
  public final RelativeLayout equipmentRv3;

  @NonNull
  public final RelativeLayout equipmentRv4;

  @NonNull
  public final RelativeLayout equipmentRv5;

  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout popupRv;

  @NonNull
  public final ImageView quitIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRv;

  private PopupEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout equipmentRv1, @NonNull RelativeLayout equipmentRv2,
      @NonNull RelativeLayout equipmentRv3, @NonNull RelativeLayout equipmentRv4,
      @NonNull RelativeLayout equipmentRv5, @NonNull RelativeLayout popupRv,
      @NonNull ImageView quitIv, @NonNull TextView title, @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.equipmentRv1 = equipmentRv1;
    this.equipmentRv2 = equipmentRv2;
    this.equipmentRv3 = equipmentRv3;
    this.equipmentRv4 = equipmentRv4;
    this.equipmentRv5 = equipmentRv5;
    this.popupRv = popupRv;
    this.quitIv = quitIv;
    this.title = title;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done by addView below and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.popup_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEquipmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the failing lookup's ID. For example, with equipment_rv3 missing,
    // rv1 and rv2 pass and id stays R.id.equipment_rv3.
    missingId: {
      id = R.id.equipment_rv1;
      RelativeLayout equipmentRv1 = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRv1 == null) {
        break missingId;
      }

      id = R.id.equipment_rv2;
      RelativeLayout equipmentRv2 = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRv2 == null) {
        break missingId;
      }

      id = R.id.equipment_rv3;
      RelativeLayout equipmentRv3 = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRv3 == null) {
        break missingId;
      }

      id = R.id.equipment_rv4;
      RelativeLayout equipmentRv4 = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRv4 == null) {
        break missingId;
      }

      id = R.id.equipment_rv5;
      RelativeLayout equipmentRv5 = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRv5 == null) {
        break missingId;
      }

      // popupRv is the root cast, not a child lookup, so it can never be the missing view.
      RelativeLayout popupRv = (RelativeLayout) rootView;

      id = R.id.quit_iv;
      ImageView quitIv = ViewBindings.findChildViewById(rootView, id);
      if (quitIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title_rv is checked last, so it is reported only when every earlier lookup succeeded.
      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // The root object fills both rootView and popupRv; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PopupEquipmentBinding((RelativeLayout) rootView, equipmentRv1, equipmentRv2,
          equipmentRv3, equipmentRv4, equipmentRv5, popupRv, quitIv, title, titleRv);
    }
    // getResourceName converts the failing numeric ID into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
