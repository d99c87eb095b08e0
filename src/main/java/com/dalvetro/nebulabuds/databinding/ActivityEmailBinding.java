/*
 * Binds the views of the activity_email layout to final fields so a screen can use them directly.
 * inflate builds the layout under an optional parent and passes the root to bind. bind looks up
 * eight required views in a fixed order and throws a NullPointerException naming the first one
 * absent, so any returned instance is complete. The root must be a RelativeLayout, because bind
 * casts it to that type when it builds the instance.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind casts the view with id iv_send_phone_code to Button, so the layout must declare a Button
   * or a subclass there, or binding fails with ClassCastException.
   */
  @NonNull
  public final Button ivSendPhoneCode;

  @NonNull
  public final LinearLayout phoneLv;

  @NonNull
  public final Button registerCodeButton;

  @NonNull
  public final EditText registerCodeEdit;

  @NonNull
  public final EditText registerPhoneEdit;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  private ActivityEmailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull Button ivSendPhoneCode, @NonNull LinearLayout phoneLv,
      @NonNull Button registerCodeButton, @NonNull EditText registerCodeEdit,
      @NonNull EditText registerPhoneEdit, @NonNull RelativeLayout titleRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSendPhoneCode = ivSendPhoneCode;
    this.phoneLv = phoneLv;
    this.registerCodeButton = registerCodeButton;
    this.registerCodeEdit = registerCodeEdit;
    this.registerPhoneEdit = registerPhoneEdit;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is added only through the explicit addView below,
    // never twice; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a lookup fails and breaks out of the labeled
    // block it still names that failed lookup.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_send_phone_code;
      Button ivSendPhoneCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ivSendPhoneCode == null) {
        break missingId;
      }
      id = R.id.phone_lv;
      LinearLayout phoneLv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLv == null) {
        break missingId;
      }
      id = R.id.register_code_button;
      Button registerCodeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerCodeButton == null) {
        break missingId;
      }
      id = R.id.register_code_edit;
      EditText registerCodeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (registerCodeEdit == null) {
        break missingId;
      }
      id = R.id.register_phone_edit;
      EditText registerPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEdit == null) {
        break missingId;
      }
      id = R.id.title_rv;
      RelativeLayout titleRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityEmailBinding((RelativeLayout) rootView, ivBack, ivSendPhoneCode, phoneLv,
          registerCodeButton, registerCodeEdit, registerPhoneEdit, titleRv, titleTv);
    }
    // If register_code_edit is absent, the message ends with
    // com.dalvetro.nebulabuds:id/register_code_edit, and title_rv and title_tv are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
