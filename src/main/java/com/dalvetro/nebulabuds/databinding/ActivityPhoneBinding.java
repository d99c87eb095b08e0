/*
 * Gives typed access to the views of the activity_phone layout: fourteen child views plus the
 * RelativeLayout root. A caller inflates or binds once and then uses the public fields directly.
 * bind checks each id in a fixed order and constructs the object only after every view is found,
 * so no field is ever null; the first absent view ends the search with an exception naming its id.
 * Inflation and binding both touch views, so they belong on the thread that owns the view tree.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is not one of the fourteen looked-up views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final ImageView googleIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button ivSendPhoneCode;

  @NonNull
  public final TextView loginPhoneTv;

  @NonNull
  public final LinearLayout phoneLv;

  @NonNull
  public final RelativeLayout privacyRv;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final EditText registerCodeEdit;

  @NonNull
  public final Button registerCodeTv;

  @NonNull
  public final EditText registerPhoneEdit;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout parameters
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true, the
    // addView call below does the attaching, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityPhoneBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView emailIv, @NonNull ImageView googleIv, @NonNull ImageView ivBack,
      @NonNull Button ivSendPhoneCode, @NonNull TextView loginPhoneTv,
      @NonNull LinearLayout phoneLv, @NonNull RelativeLayout privacyRv,
      @NonNull TextView privacyTitle, @NonNull EditText registerCodeEdit,
      @NonNull Button registerCodeTv, @NonNull EditText registerPhoneEdit,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.emailIv = emailIv;
    this.googleIv = googleIv;
    this.ivBack = ivBack;
    this.ivSendPhoneCode = ivSendPhoneCode;
    this.loginPhoneTv = loginPhoneTv;
    this.phoneLv = phoneLv;
    this.privacyRv = privacyRv;
    this.privacyTitle = privacyTitle;
    this.registerCodeEdit = registerCodeEdit;
    this.registerCodeTv = registerCodeTv;
    this.registerPhoneEdit = registerPhoneEdit;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order of their ids, and that order decides which view is reported: if
    // both email_iv and title_tv are absent, only email_iv is named, because the first break
    // leaves the block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.google_iv;
      ImageView googleIv = ViewBindings.findChildViewById(rootView, id);
      if (googleIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_send_phone_code;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id that is not a Button fails with ClassCastException, not with the
      // missing-view message.
      Button ivSendPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPhoneCode == null) {
        break missingId;
      }

      id = R.id.login_phone_tv;
      TextView loginPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTv == null) {
        break missingId;
      }

      id = R.id.phone_lv;
      LinearLayout phoneLv = ViewBindings.findChildViewById(rootView, id);
      if (phoneLv == null) {
        break missingId;
      }

      id = R.id.privacy_rv;
      RelativeLayout privacyRv = ViewBindings.findChildViewById(rootView, id);
      if (privacyRv == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.register_code_edit;
      EditText registerCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeEdit == null) {
        break missingId;
      }

      id = R.id.register_code_tv;
      Button registerCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeTv == null) {
        break missingId;
      }

      id = R.id.register_phone_edit;
      EditText registerPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEdit == null) {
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

      // The root is cast only now, after all fourteen lookups, so a non-RelativeLayout root still
      // gets every child checked before failing with ClassCastException.
      return new ActivityPhoneBinding((RelativeLayout) rootView, checkbox, emailIv, googleIv, ivBack,
          ivSendPhoneCode, loginPhoneTv, phoneLv, privacyRv, privacyTitle, registerCodeEdit,
          registerCodeTv, registerPhoneEdit, titleRv, titleTv);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
