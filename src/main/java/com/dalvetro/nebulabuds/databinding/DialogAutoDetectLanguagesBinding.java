/*
 * Binds the dialog_auto_detect_languages layout, exposing two text views and a LinearLayout
 * container found under a LinearLayout root. An instance comes from an inflate overload or from
 * bind on an existing root; either way bind finds the three children once and keeps them in final
 * fields. autoDetectLanguageContainer is handed out as a plain LinearLayout, and this class adds
 * no children to it.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogAutoDetectLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoDetectConfirmTv;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout autoDetectLanguageContainer;

  @NonNull
  public final TextView autoDetectTitleTv;

  @NonNull
  public static DialogAutoDetectLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDetectLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_auto_detect_languages, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogAutoDetectLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoDetectConfirmTv, @NonNull LinearLayout autoDetectLanguageContainer,
      @NonNull TextView autoDetectTitleTv) {
    this.rootView = rootView;
    this.autoDetectConfirmTv = autoDetectConfirmTv;
    this.autoDetectLanguageContainer = autoDetectLanguageContainer;
    this.autoDetectTitleTv = autoDetectTitleTv;
  }

  @NonNull
  public static DialogAutoDetectLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress, so a break carries the first absent id out; e.g. with
    // auto_detect_confirm_tv present and auto_detect_language_container absent, the message names
    // the container.
    missingId: {
      id = R.id.auto_detect_confirm_tv;
      TextView autoDetectConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectConfirmTv == null) {
        break missingId;
      }

      id = R.id.auto_detect_language_container;
      LinearLayout autoDetectLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectLanguageContainer == null) {
        break missingId;
      }

      id = R.id.auto_detect_title_tv;
      TextView autoDetectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTitleTv == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found; a root of another type throws
      // ClassCastException.
      return new DialogAutoDetectLanguagesBinding((LinearLayout) rootView, autoDetectConfirmTv,
          autoDetectLanguageContainer, autoDetectTitleTv);
    }
    // getResourceName makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
