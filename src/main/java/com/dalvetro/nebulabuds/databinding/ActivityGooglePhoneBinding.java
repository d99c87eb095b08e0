/*
 * Holds typed references to the views of the activity_google_phone layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves every id under that root and stores the views through the private
 * constructor. If any view is absent, binding stops with a NullPointerException that names the
 * resource, so an instance exists only when every field was found.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityGooglePhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the root view to that class,
   * and a root of any other class makes that cast throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emailItem;

  @NonNull
  public final RelativeLayout emailRv;

  @NonNull
  public final ImageView facebookItem;

  @NonNull
  public final RelativeLayout facebookRv;

  @NonNull
  public final ImageView googleItem;

  @NonNull
  public final RelativeLayout googleRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout loginTiRv;

  @NonNull
  public final TextView tiaoTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout twRv;

  @NonNull
  public final ImageView twitterItem;

  /**
   * Private, so bind is the only place instances are made; it stores the views already checked
   * there and does no lookups of its own.
   */
  private ActivityGooglePhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emailItem,
      @NonNull RelativeLayout emailRv, @NonNull ImageView facebookItem,
      @NonNull RelativeLayout facebookRv, @NonNull ImageView googleItem,
      @NonNull RelativeLayout googleRv, @NonNull ImageView ivBack,
      @NonNull RelativeLayout loginTiRv, @NonNull TextView tiaoTv,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv, @NonNull RelativeLayout twRv,
      @NonNull ImageView twitterItem) {
    this.rootView = rootView;
    this.emailItem = emailItem;
    this.emailRv = emailRv;
    this.facebookItem = facebookItem;
    this.facebookRv = facebookRv;
    this.googleItem = googleItem;
    this.googleRv = googleRv;
    this.ivBack = ivBack;
    this.loginTiRv = loginTiRv;
    this.tiaoTv = tiaoTv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.twRv = twRv;
    this.twitterItem = twitterItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from; use
    // the three-argument form when the view must fit a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: the parent only supplies layout params here, and
    // the addView below does the attaching, so root stays the inflated layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_google_phone, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a null check breaks out of this labeled
    // block, id still holds the view that was not found. Checks run in order, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.email_item;
      ImageView emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.email_rv;
      RelativeLayout emailRv = ViewBindings.findChildViewById(rootView, id);
      if (emailRv == null) {
        break missingId;
      }

      id = R.id.facebook_item;
      ImageView facebookItem = ViewBindings.findChildViewById(rootView, id);
      if (facebookItem == null) {
        break missingId;
      }

      id = R.id.facebook_rv;
      RelativeLayout facebookRv = ViewBindings.findChildViewById(rootView, id);
      if (facebookRv == null) {
        break missingId;
      }

      id = R.id.google_item;
      ImageView googleItem = ViewBindings.findChildViewById(rootView, id);
      if (googleItem == null) {
        break missingId;
      }

      id = R.id.google_rv;
      RelativeLayout googleRv = ViewBindings.findChildViewById(rootView, id);
      if (googleRv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_ti_rv;
      RelativeLayout loginTiRv = ViewBindings.findChildViewById(rootView, id);
      if (loginTiRv == null) {
        break missingId;
      }

      id = R.id.tiao_tv;
      TextView tiaoTv = ViewBindings.findChildViewById(rootView, id);
      if (tiaoTv == null) {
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

      id = R.id.tw_rv;
      RelativeLayout twRv = ViewBindings.findChildViewById(rootView, id);
      if (twRv == null) {
        break missingId;
      }

      id = R.id.twitter_item;
      ImageView twitterItem = ViewBindings.findChildViewById(rootView, id);
      if (twitterItem == null) {
        break missingId;
      }

      return new ActivityGooglePhoneBinding((RelativeLayout) rootView, emailItem, emailRv,
          facebookItem, facebookRv, googleItem, googleRv, ivBack, loginTiRv, tiaoTv, titleRv,
          titleTv, twRv, twitterItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry form. For example, an
    // absent tiao_tv yields a name ending in id/tiao_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
