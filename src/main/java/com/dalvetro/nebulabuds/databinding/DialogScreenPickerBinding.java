/*
 * Binds the screen picker dialog layout, whose root is a FrameLayout holding cardRoot and the
 * optionHeadset and optionPhone entries, all three LinearLayouts. inflate builds the tree and bind
 * finds each child by id, throwing on the first one not found. Unlike the LinearLayout roots bound
 * elsewhere in this package, getRoot here returns the FrameLayout, so code placing it must expect
 * that type.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogScreenPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout inside the FrameLayout root, kept apart from it so the card and its outer frame
   * can be handled separately.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout optionHeadset;

  @NonNull
  public final LinearLayout optionPhone;

  private DialogScreenPickerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout optionHeadset,
      @NonNull LinearLayout optionPhone) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.optionHeadset = optionHeadset;
    this.optionPhone = optionPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_screen_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenPickerBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // cardRoot is found first, then the two options; if cardRoot is missing, the option views are
    // never searched.
    missingId: {
      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.optionHeadset;
      LinearLayout optionHeadset = ViewBindings.findChildViewById(rootView, id);
      if (optionHeadset == null) {
        break missingId;
      }

      id = R.id.optionPhone;
      LinearLayout optionPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionPhone == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with any other top view type throws
      // ClassCastException here.
      return new DialogScreenPickerBinding((FrameLayout) rootView, cardRoot, optionHeadset,
          optionPhone);
    }
    // Only reached by a break, with id naming the missing child, for example
    // package:id/optionPhone when only that option is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
