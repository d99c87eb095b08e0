/*
 * Binds the email copy dialog layout to typed fields for its cancel and confirm buttons and the
 * text view that shows the email. Both inflate overloads funnel into bind, which resolves each
 * child by id under the root and passes them to the private constructor. Instances therefore exist
 * only after every required view has been found. The root view is cast to LinearLayout, and
 * getRoot hands that same object back for use as the dialog content.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * A view binding class for the layout file {@code dialog_email_copy.xml}.
 */
public final class DialogEmailCopyBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  /**
   * Gets the Button view with ID cancelButton.
   */
  public final Button cancelButton;

  @NonNull
  /**
   * Gets the Button view with ID confirmButton.
   */
  public final Button confirmButton;

  @NonNull
  /**
   * Gets the TextView view with ID emailText.
   */
  public final TextView emailText;

  private DialogEmailCopyBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emailText = emailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is returned detached, and bind still runs over
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailCopyBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the missing view. For
    // example, a layout lacking confirmButton stops with id = R.id.confirmButton, and emailText is
    // never looked up.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // three children were found.
      return new DialogEmailCopyBinding((LinearLayout) rootView, cancelButton, confirmButton,
          emailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying its resource name, rather
    // than as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
