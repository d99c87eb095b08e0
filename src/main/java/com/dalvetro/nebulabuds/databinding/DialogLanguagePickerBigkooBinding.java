/*
 * Binds the language picker dialog layout, giving typed fields for a done text view, an image view
 * and a frame container. inflate creates the tree from the layout resource and always ends in
 * bind. bind looks up each of the three children under the root by id and constructs the binding
 * only when all are present. The root must be a LinearLayout, and getRoot returns it as the
 * content to display.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * A view binding class for the layout file {@code dialog_language_picker_bigkoo.xml}.
 */
public final class DialogLanguagePickerBigkooBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  /**
   * Gets the TextView view with ID btnDone.
   */
  public final TextView btnDone;

  @NonNull
  /**
   * Gets the FrameLayout view with ID pickerContainer.
   */
  public final FrameLayout pickerContainer;

  @NonNull
  /**
   * Gets the ImageView view with ID superIv.
   */
  public final ImageView superIv;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * known to be non-null.
   */
  private DialogLanguagePickerBigkooBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDone, @NonNull FrameLayout pickerContainer, @NonNull ImageView superIv) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.pickerContainer = pickerContainer;
    this.superIv = superIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguagePickerBigkooBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguagePickerBigkooBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, a given parent is used only for layout parameters, and adding
    // to the parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_language_picker_bigkoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguagePickerBigkooBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Lookups run btnDone, pickerContainer, superIv. A missing pickerContainer, for example,
    // leaves id at R.id.pickerContainer and skips the superIv search.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      FrameLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.superIv;
      ImageView superIv = ViewBindings.findChildViewById(rootView, id);
      if (superIv == null) {
        break missingId;
      }

      return new DialogLanguagePickerBigkooBinding((LinearLayout) rootView, btnDone, pickerContainer,
          superIv);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
