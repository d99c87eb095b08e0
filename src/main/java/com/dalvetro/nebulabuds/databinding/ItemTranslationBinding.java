/*
 * Binds the item_translation layout, whose LinearLayout root holds two text views and a divider
 * view, exposing each through a final field. The inflate overloads create the tree and pass it to
 * bind, which resolves the three children by id in a fixed order and fails on the first one
 * absent.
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

public final class ItemTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget type may carry the divider id in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTranslated;

  private ItemTranslationBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvOriginal, @NonNull TextView tvTranslated) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvOriginal = tvOriginal;
    this.tvTranslated = tvTranslated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because adding the view is done
    // separately and inflate would otherwise return the parent.
    View root = inflater.inflate(R.layout.item_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_translated;
      TextView tvTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslated == null) {
        break missingId;
      }

      // Reached once all three children are found; the root must be a LinearLayout or this cast
      // throws.
      return new ItemTranslationBinding((LinearLayout) rootView, divider, tvOriginal, tvTranslated);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
