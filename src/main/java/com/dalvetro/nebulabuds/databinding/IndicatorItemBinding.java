/*
 * Gives typed access to the single ImageView in the indicator_item layout, whose root is a
 * LinearLayout. inflate builds the tree and delegates to bind, which finds indicatorImageView
 * under the root and throws a NullPointerException naming the id if it is absent.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class IndicatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorImageView;

  private IndicatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorImageView) {
    this.rootView = rootView;
    this.indicatorImageView = indicatorImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the parent, when given, only supplies
    // layout params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // With only one lookup, a break always reports indicatorImageView.
    missingId: {
      id = R.id.indicatorImageView;
      // The match must be a descendant of the root and must be an ImageView; a view of another
      // type under this id fails with ClassCastException at this assignment.
      ImageView indicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails unless bind was given this layout's root.
      return new IndicatorItemBinding((LinearLayout) rootView, indicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
