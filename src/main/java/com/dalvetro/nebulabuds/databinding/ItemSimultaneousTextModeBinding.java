/*
 * Inflates the item_simultaneous_text_mode layout and binds a divider view, a play image, a
 * LinearLayout row and two text views under a LinearLayout root. inflate delegates to bind. bind
 * checks for the five children in a set order and builds the binding only when all exist. The
 * first absent id ends the search, and its name appears in the exception.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * All five view fields are set once by the private constructor and are non-null, since bind
 * returns only after every lookup succeeds.
 */
public final class ItemSimultaneousTextModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout translatedRow;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTranslated;

  @NonNull
  public static ItemSimultaneousTextModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousTextModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout param resolution only; the root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_simultaneous_text_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemSimultaneousTextModeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivPlay, @NonNull LinearLayout translatedRow, @NonNull TextView tvOriginal,
      @NonNull TextView tvTranslated) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPlay = ivPlay;
    this.translatedRow = translatedRow;
    this.tvOriginal = tvOriginal;
    this.tvTranslated = tvTranslated;
  }

  @NonNull
  public static ItemSimultaneousTextModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow divider, iv_play, translated_row, tv_original, tv_translated. If divider
      // and iv_play exist but translated_row does not, id holds translated_row at the break and
      // the two text views are not searched.
      id = R.id.divider;
      // divider is typed as plain View, so any view class with this id is accepted here.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.translated_row;
      // Assigned to LinearLayout, so a view with this id of another class throws
      // ClassCastException rather than taking the missing-id path.
      LinearLayout translatedRow = ViewBindings.findChildViewById(rootView, R.id.translated_row);
      if (translatedRow == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, R.id.tv_original);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      TextView tvTranslated = ViewBindings.findChildViewById(rootView, R.id.tv_translated);
      if (tvTranslated == null) {
        break missingId;
      }

      return new ItemSimultaneousTextModeBinding((LinearLayout) rootView, divider, ivPlay,
          translatedRow, tvOriginal, tvTranslated);
    }
    // The resource name replaces the raw integer id so the failure points to the id name in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
