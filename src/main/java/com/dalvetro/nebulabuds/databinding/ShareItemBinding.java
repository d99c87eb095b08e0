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
 * Binding for R.layout.share_item. The root must be a LinearLayout.
 */
public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvCon;

  @NonNull
  public final LinearLayout LvYour;

  @NonNull
  public final TextView textView;

  private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvCon,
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
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent-derived layout params still apply. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    // IvCon is checked before textView, so when both are missing the error names IvCon.
    missingId: {
      id = R.id.IvCon;
      ImageView IvCon = ViewBindings.findChildViewById(rootView, id);
      if (IvCon == null) {
        break missingId;
      }

      // LvYour is the root view itself, not a looked-up child, so LvYour and getRoot() return the
      // same LinearLayout.
      LinearLayout LvYour = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ShareItemBinding((LinearLayout) rootView, IvCon, LvYour, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
