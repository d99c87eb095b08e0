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

/**
 * Binds the two text views of item_country_option, whose root is a LinearLayout rather than a
 * RelativeLayout.
 */
public final class ItemCountryOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecondary;

  @NonNull
  public static ItemCountryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params; the view is added below. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_country_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemCountryOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrimary,
      @NonNull TextView tvSecondary) {
    this.rootView = rootView;
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
  }

  @NonNull
  public static ItemCountryOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first missing id breaks out, and only that one is named in the exception.
    missingId: {
      id = R.id.tvPrimary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tvSecondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both text views are found; a different root type
      // fails here.
      return new ItemCountryOptionBinding((LinearLayout) rootView, tvPrimary, tvSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
