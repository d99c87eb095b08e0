/*
 * Gives typed access to the views of the activity_assistant layout. inflate builds that tree and
 * passes the root to bind, which finds five children by ID, including two separate RecyclerViews.
 * bind uses the root itself as main. A missing child ends binding with a NullPointerException
 * naming its resource.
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

public final class ActivityAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Filled with the root view, not a looked-up child, so it matches getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView outerRecyclerView;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ActivityAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView innerRecyclerView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull RecyclerView outerRecyclerView,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.innerRecyclerView = innerRecyclerView;
    this.ivBack = ivBack;
    this.main = main;
    this.outerRecyclerView = outerRecyclerView;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_assistant, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // id always names the view most recently searched for, so the first missing one is what gets
    // reported.
    missingId: {
      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before
      // outerRecyclerView is searched.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.outerRecyclerView;
      RecyclerView outerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (outerRecyclerView == null) {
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

      // Reached only when both RecyclerViews and the title views were found.
      return new ActivityAssistantBinding((RelativeLayout) rootView, innerRecyclerView, ivBack,
          main, outerRecyclerView, titleRv, titleTv);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing iv_back
    // yields a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
