/*
 * Binds the dialog_asr_picker layout: a LinearLayout root with a RecyclerView and three text
 * views. Both inflate overloads inflate the layout without attaching it, add it to the parent when
 * asked, and then go through bind, which is also the entry point for a root inflated elsewhere.
 * The RecyclerView is only located here; nothing in this class sets its adapter or layout manager.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogAsrPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView; a view of another type under rvPickerOptions makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rvPickerOptions;

  @NonNull
  public final TextView tvPickerCancel;

  @NonNull
  public final TextView tvPickerSubtitle;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public static DialogAsrPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAsrPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_asr_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogAsrPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPickerOptions, @NonNull TextView tvPickerCancel,
      @NonNull TextView tvPickerSubtitle, @NonNull TextView tvPickerTitle) {
    this.rootView = rootView;
    this.rvPickerOptions = rvPickerOptions;
    this.tvPickerCancel = tvPickerCancel;
    this.tvPickerSubtitle = tvPickerSubtitle;
    this.tvPickerTitle = tvPickerTitle;
  }

  @NonNull
  public static DialogAsrPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Searches stop at the first absent view and its id stays in id; e.g. a layout lacking
    // tvPickerSubtitle reports that id and tvPickerTitle is never searched.
    missingId: {
      id = R.id.rvPickerOptions;
      RecyclerView rvPickerOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPickerOptions == null) {
        break missingId;
      }

      id = R.id.tvPickerCancel;
      TextView tvPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerCancel == null) {
        break missingId;
      }

      id = R.id.tvPickerSubtitle;
      TextView tvPickerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPickerTitle;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all four children are found.
      return new DialogAsrPickerBinding((LinearLayout) rootView, rvPickerOptions, tvPickerCancel,
          tvPickerSubtitle, tvPickerTitle);
    }
    // Converts the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
