/*
 * Binds the experience-expired dialog layout, turning a title, a message and yes and no buttons
 * into typed, non-null fields. inflate creates the view tree from the layout resource and
 * delegates to bind. bind finds each child below the given root by id and either returns a filled
 * instance or throws, naming the first absent view. Callers work through the fields and use
 * getRoot as the content view.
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
 * A view binding class for the layout file {@code dialog_experience_expired.xml}.
 */
public final class DialogExperienceExpiredBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  /**
   * Gets the Button view with ID btn_no.
   */
  public final Button btnNo;

  @NonNull
  /**
   * Gets the Button view with ID btn_yes.
   */
  public final Button btnYes;

  @NonNull
  /**
   * Gets the TextView view with ID tv_message.
   */
  public final TextView tvMessage;

  @NonNull
  /**
   * Gets the TextView view with ID tv_title.
   */
  public final TextView tvTitle;

  private DialogExperienceExpiredBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExperienceExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and with attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExperienceExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag. When a parent is given, it only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_experience_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExperienceExpiredBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // The checks run btn_no, btn_yes, tv_message, tv_title. When several views are absent, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExperienceExpiredBinding((LinearLayout) rootView, btnNo, btnYes, tvMessage,
          tvTitle);
    }
    // The message is the fixed prefix followed by the full resource name, for example
    // com.dalvetro.nebulabuds:id/tv_message when the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
