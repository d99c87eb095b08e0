/*
 * Gives typed access to the views of the activity_google_login layout through final fields, so
 * callers look each view up once instead of repeatedly. A caller either inflates the layout with
 * one of the two inflate overloads, both of which end in bind, or passes an already inflated tree
 * to bind directly. bind resolves each required child by id in a fixed order and stops at the
 * first absent one, naming its resource in a NullPointerException. The constructed object only
 * holds references: the root ConstraintLayout and every child, none of them reassigned afterwards.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is already
 * checked to be non-null by the time a caller sees it.
 */
public final class ActivityGoogleLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, kept separately from the public root field so getRoot can return it;
   * both refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final LinearLayout btnLoginX;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView errTime;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout googleErrRv;

  @NonNull
  public final ImageView googleLoginError;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout lvName;

  /**
   * Not looked up by id: bind sets it by casting the bound root view itself, so it is always the
   * same instance as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tabLogin;

  @NonNull
  public final TextView tabRegister;

  @NonNull
  public final TextView tvGoogleErr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references bind has already resolved; the argument order must match the call
   * at the end of bind exactly, since many parameters share a type and a swap would still compile.
   */
  private ActivityGoogleLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull LinearLayout btnLoginGoogle, @NonNull LinearLayout btnLoginX,
      @NonNull TextView btnSendCode, @NonNull CardView cardContainer, @NonNull TextView errTime,
      @NonNull EditText etCode, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull RelativeLayout googleErrRv, @NonNull ImageView googleLoginError,
      @NonNull LinearLayout layoutTabs, @NonNull LinearLayout lvName, @NonNull ConstraintLayout root,
      @NonNull TextView tabLogin, @NonNull TextView tabRegister, @NonNull TextView tvGoogleErr,
      @NonNull TextView tvName, @NonNull TextView tvPolicy, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginX = btnLoginX;
    this.btnSendCode = btnSendCode;
    this.cardContainer = cardContainer;
    this.errTime = errTime;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etName = etName;
    this.googleErrRv = googleErrRv;
    this.googleLoginError = googleLoginError;
    this.layoutTabs = layoutTabs;
    this.lvName = lvName;
    this.root = root;
    this.tabLogin = tabLogin;
    this.tabRegister = tabRegister;
    this.tvGoogleErr = tvGoogleErr;
    this.tvName = tvName;
    this.tvPolicy = tvPolicy;
    this.tvPrivacy = tvPrivacy;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top of the bound tree, which is what an activity would pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the layout's root gets no parent-derived layout
   * parameters and is attached nowhere.
   */
  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching even when parent is given, so parent only
    // supplies layout parameters here, and adding happens explicitly below, keeping the returned
    // root equal to the inflated layout rather than to parent.
    View root = inflater.inflate(R.layout.activity_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view costs one findChildViewById call, checked right away; the ids are tried in
   * the listed order, so when several are absent only the first one in that order is reported.
   */
  @NonNull
  public static ActivityGoogleLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it still names the view that was
    // missing, which is what the error message reports.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and falling through
    // to the exception below; reaching the end of the block normally is impossible because it
    // returns.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_x;
      LinearLayout btnLoginX = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginX == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.err_time;
      TextView errTime = ViewBindings.findChildViewById(rootView, id);
      if (errTime == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.google_err_rv;
      RelativeLayout googleErrRv = ViewBindings.findChildViewById(rootView, id);
      if (googleErrRv == null) {
        break missingId;
      }

      id = R.id.google_login_error;
      ImageView googleLoginError = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginError == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.lv_name;
      LinearLayout lvName = ViewBindings.findChildViewById(rootView, id);
      if (lvName == null) {
        break missingId;
      }

      // The cast is needed because bind accepts any View; if the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, after the first thirteen lookups have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tab_login;
      TextView tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.tab_register;
      TextView tabRegister = ViewBindings.findChildViewById(rootView, id);
      if (tabRegister == null) {
        break missingId;
      }

      id = R.id.tv_google_err;
      TextView tvGoogleErr = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleErr == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one child lookups returned non-null views.
      return new ActivityGoogleLoginBinding((ConstraintLayout) rootView, btnLogin, btnLoginGoogle,
          btnLoginX, btnSendCode, cardContainer, errTime, etCode, etEmail, etName, googleErrRv,
          googleLoginError, layoutTabs, lvName, root, tabLogin, tabRegister, tvGoogleErr, tvName,
          tvPolicy, tvPrivacy, tvSubtitle, tvTitle);
    }
    // Turns the numeric id into its full resource name, for example the package-qualified name of
    // et_email, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
