/*
 * Wraps the popup_options layout so callers reach its two option rows, their labels and their
 * icons through typed fields instead of repeated id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by id in a fixed order, then either returns
 * a fully populated instance or throws naming the first absent id. The fields are final and set
 * once in the private constructor, so an instance refers to the same views for its whole lifetime.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupOptionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOption1Icon;

  @NonNull
  public final ImageView ivOption2Icon;

  @NonNull
  public final TextView option1;

  @NonNull
  public final RelativeLayout option1Rv;

  @NonNull
  public final TextView option2;

  @NonNull
  public final RelativeLayout option2Rv;

  private PopupOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOption1Icon,
      @NonNull ImageView ivOption2Icon, @NonNull TextView option1, @NonNull RelativeLayout option1Rv,
      @NonNull TextView option2, @NonNull RelativeLayout option2Rv) {
    this.rootView = rootView;
    this.ivOption1Icon = ivOption1Icon;
    this.ivOption2Icon = ivOption2Icon;
    this.option1 = option1;
    this.option1Rv = option1Rv;
    this.option2 = option2;
    this.option2Rv = option2Rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the returned root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params and attaching is done by hand on the next line. If attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.popup_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that a break out of the labeled block leaves the
    // message naming exactly the absent view. When several views are absent, the first one in this
    // order is reported.
    int id;
    missingId: {
      id = R.id.iv_option1_icon;
      ImageView ivOption1Icon = ViewBindings.findChildViewById(rootView, R.id.iv_option1_icon);
      if (ivOption1Icon == null) {
        break missingId;
      }

      id = R.id.iv_option2_icon;
      ImageView ivOption2Icon = ViewBindings.findChildViewById(rootView, R.id.iv_option2_icon);
      if (ivOption2Icon == null) {
        break missingId;
      }

      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, R.id.option1);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option1_rv;
      RelativeLayout option1Rv = ViewBindings.findChildViewById(rootView, R.id.option1_rv);
      if (option1Rv == null) {
        break missingId;
      }

      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, R.id.option2);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option2_rv;
      RelativeLayout option2Rv = ViewBindings.findChildViewById(rootView, R.id.option2_rv);
      if (option2Rv == null) {
        break missingId;
      }

      return new PopupOptionsBinding((LinearLayout) rootView, ivOption1Icon, ivOption2Icon, option1,
          option1Rv, option2, option2Rv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
