/*
 * Gives typed access to the views of the email change screen, R.layout.activity_change_email.
 * These are an old and a new email field, each with a code field and a send-code button, plus a
 * confirm button and a title bar with a back icon. inflate builds the view tree and passes it to
 * bind. bind resolves every id and then either builds the object or throws, naming the first
 * missing view. getRoot returns the top RelativeLayout.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmChangeButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText newEmailCodeEdit;

  @NonNull
  public final EditText newEmailEdit;

  @NonNull
  public final Button newEmailSendCodeButton;

  @NonNull
  public final EditText oldEmailCodeEdit;

  @NonNull
  public final EditText oldEmailEdit;

  @NonNull
  public final Button oldEmailSendCodeButton;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance comes from bind with all ten views already found.
   */
  private ActivityChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmChangeButton, @NonNull ImageView ivBack,
      @NonNull EditText newEmailCodeEdit, @NonNull EditText newEmailEdit,
      @NonNull Button newEmailSendCodeButton, @NonNull EditText oldEmailCodeEdit,
      @NonNull EditText oldEmailEdit, @NonNull Button oldEmailSendCodeButton,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmChangeButton = confirmChangeButton;
    this.ivBack = ivBack;
    this.newEmailCodeEdit = newEmailCodeEdit;
    this.newEmailEdit = newEmailEdit;
    this.newEmailSendCodeButton = newEmailSendCodeButton;
    this.oldEmailCodeEdit = oldEmailCodeEdit;
    this.oldEmailEdit = oldEmailEdit;
    this.oldEmailSendCodeButton = oldEmailSendCodeButton;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching happens through
   * addView afterwards, so bind always receives the layout root rather than the parent.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in a fixed order and stops at the first missing one. The root must be a
   * RelativeLayout, because it is cast when the object is built.
   */
  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The ids are written with underscores, while the fields use camel case.
      id = R.id.confirm_change_button;
      Button confirmChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmChangeButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.new_email_code_edit;
      EditText newEmailCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEmailCodeEdit == null) {
        break missingId;
      }

      id = R.id.new_email_edit;
      EditText newEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEmailEdit == null) {
        break missingId;
      }

      id = R.id.new_email_send_code_button;
      Button newEmailSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (newEmailSendCodeButton == null) {
        break missingId;
      }

      id = R.id.old_email_code_edit;
      EditText oldEmailCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldEmailCodeEdit == null) {
        break missingId;
      }

      id = R.id.old_email_edit;
      EditText oldEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldEmailEdit == null) {
        break missingId;
      }

      id = R.id.old_email_send_code_button;
      Button oldEmailSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (oldEmailSendCodeButton == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups return a view.
      return new ActivityChangeEmailBinding((RelativeLayout) rootView, confirmChangeButton, ivBack,
          newEmailCodeEdit, newEmailEdit, newEmailSendCodeButton, oldEmailCodeEdit, oldEmailEdit,
          oldEmailSendCodeButton, titleRv, titleTv);
    }
    // id holds the lookup that failed. For example, if new_email_edit is absent, id equals
    // R.id.new_email_edit, and the message ends with id/new_email_edit. The views after it, such
    // as new_email_send_code_button, are never checked, so fixing one missing id can reveal the
    // next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
