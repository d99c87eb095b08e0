/*
 * Wraps the activity_language_picker layout, whose only bound view is its ConstraintLayout root.
 * inflate builds the tree and bind wraps it without looking up any children.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvetro.nebulabuds.R;

public final class ActivityLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make matching layout params. Keeping attachToRoot false
    // returns the layout root, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagePickerBinding bind(@NonNull View rootView) {
    // There is no child to look up, so a null argument is the only failure checked before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the "main" layout.
    ConstraintLayout main = (ConstraintLayout) rootView;
    // The same object fills both fields, so getRoot() and main always refer to one view.
    return new ActivityLanguagePickerBinding(main, main);
  }
}
