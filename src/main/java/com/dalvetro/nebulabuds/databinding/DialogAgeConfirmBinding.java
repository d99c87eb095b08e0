/*
 * Binds the dialog_age_confirm layout, whose FrameLayout root must contain three buttons and two
 * text views. Callers get an instance from an inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind on a root they already hold. bind resolves all five
 * children once and keeps them in final fields, so listeners set on btnAgeExit, btnAgeGuardian and
 * btnAgeOk act on views inside this same root.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogAgeConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgeExit;

  @NonNull
  public final Button btnAgeGuardian;

  @NonNull
  public final Button btnAgeOk;

  @NonNull
  public final TextView tvAgeDesc;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public static DialogAgeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // while inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_age_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DialogAgeConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgeExit,
      @NonNull Button btnAgeGuardian, @NonNull Button btnAgeOk, @NonNull TextView tvAgeDesc,
      @NonNull TextView tvAgeTitle) {
    this.rootView = rootView;
    this.btnAgeExit = btnAgeExit;
    this.btnAgeGuardian = btnAgeGuardian;
    this.btnAgeOk = btnAgeOk;
    this.tvAgeDesc = tvAgeDesc;
    this.tvAgeTitle = tvAgeTitle;
  }

  @NonNull
  public static DialogAgeConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before searching, so the labelled break carries the first missing id
    // out; e.g. if only tv_age_title is absent, the four earlier views are found and the message
    // names tv_age_title.
    missingId: {
      id = R.id.btn_age_exit;
      Button btnAgeExit = ViewBindings.findChildViewById(rootView, id);
      if (btnAgeExit == null) {
        break missingId;
      }

      id = R.id.btn_age_guardian;
      Button btnAgeGuardian = ViewBindings.findChildViewById(rootView, id);
      if (btnAgeGuardian == null) {
        break missingId;
      }

      id = R.id.btn_age_ok;
      Button btnAgeOk = ViewBindings.findChildViewById(rootView, id);
      if (btnAgeOk == null) {
        break missingId;
      }

      id = R.id.tv_age_desc;
      TextView tvAgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeDesc == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DialogAgeConfirmBinding((FrameLayout) rootView, btnAgeExit, btnAgeGuardian,
          btnAgeOk, tvAgeDesc, tvAgeTitle);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
