/*
 * Binds the activity_activate_code layout, a RelativeLayout root holding a back image, a
 * RecyclerView, a title container and a title text, to typed fields, with the root exposed again
 * as main. The inflate overloads inflate without attaching, optionally add the view to the parent,
 * then hand it to bind. bind finds the four children by id in order and throws a
 * NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityActivateCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The root itself, not a child; identical to the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  private ActivityActivateCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_activate_code, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken straight from rootView because the child lookups search below the root; a root of
      // another type throws ClassCastException here, after iv_back is found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new ActivityActivateCodeBinding((RelativeLayout) rootView, ivBack, main, recyclerView,
          titleRv, titleTv);
    }
    // Only reached via break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
