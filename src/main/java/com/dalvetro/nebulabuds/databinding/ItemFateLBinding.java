package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Binds item_fate_l. It has the same fields and lookup order as ItemFateRBinding and differs only
 * in the layout it inflates, so a view added to one layout needs adding here too.
 */
public final class ItemFateLBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final TextView speechTextView;

  @NonNull
  public final TextView translate;

  @NonNull
  public final View translationDivider;

  @NonNull
  public final RelativeLayout translationRow;

  @NonNull
  public static ItemFateLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFateLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params; the view is added below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fate_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemFateLBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout play, @NonNull TextView speechTextView, @NonNull TextView translate,
      @NonNull View translationDivider, @NonNull RelativeLayout translationRow) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.play = play;
    this.speechTextView = speechTextView;
    this.translate = translate;
    this.translationDivider = translationDivider;
    this.translationRow = translationRow;
  }

  @NonNull
  public static ItemFateLBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, so the exception names only the earliest missing id in field
    // order.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.speech_text_view;
      TextView speechTextView = ViewBindings.findChildViewById(rootView, id);
      if (speechTextView == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.translation_divider;
      // Typed as plain View, so any view class under translation_divider passes; the other lookups
      // fail with ClassCastException if the view's class changes.
      View translationDivider = ViewBindings.findChildViewById(rootView, id);
      if (translationDivider == null) {
        break missingId;
      }

      id = R.id.translation_row;
      RelativeLayout translationRow = ViewBindings.findChildViewById(rootView, id);
      if (translationRow == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all six children are found; the layout root must stay a
      // FrameLayout.
      return new ItemFateLBinding((FrameLayout) rootView, ivPlay, play, speechTextView, translate,
          translationDivider, translationRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
