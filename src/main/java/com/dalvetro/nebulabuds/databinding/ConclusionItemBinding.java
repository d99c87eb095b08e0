/*
 * Wraps the conclusion_item layout, a LinearLayout root also exposed as LvYour, with an ImageView
 * IvCon and a TextView textView. Both inflate overloads end in bind. bind finds the two children,
 * reuses the root for LvYour and builds the instance, or throws naming the first missing id.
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

public final class ConclusionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvCon;

  @NonNull
  public final LinearLayout LvYour;

  @NonNull
  public final TextView textView;

  private ConclusionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvCon,
      @NonNull LinearLayout LvYour, @NonNull TextView textView) {
    this.rootView = rootView;
    this.IvCon = IvCon;
    this.LvYour = LvYour;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConclusionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConclusionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, then added by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.conclusion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConclusionItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.IvCon;
      ImageView IvCon = ViewBindings.findChildViewById(rootView, id);
      if (IvCon == null) {
        break missingId;
      }

      // LvYour is the root itself, so it has no id to report. If IvCon is found but textView is
      // not, the message names textView.
      LinearLayout LvYour = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and LvYour end up as the same LinearLayout.
      return new ConclusionItemBinding((LinearLayout) rootView, IvCon, LvYour, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
