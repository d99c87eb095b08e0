/*
 * Binds the feedback screen's layout. The inflate overloads build the layout and pass its root to
 * bind. bind finds the two text inputs, the back image, the list, the title bar and the title text
 * by id and stores them in final fields. The root must be a RelativeLayout and is also stored as
 * main. A missing id makes bind throw rather than return a partly filled binding.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityOpinionFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final EditText editEt2;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the root, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  private ActivityOpinionFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editEt, @NonNull EditText editEt2, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.editEt = editEt;
    this.editEt2 = editEt2;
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
  public static ActivityOpinionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_opinion_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent id ends the block with id still set to it. For example, if iv_back is
    // missing, editEt and editEt2 are found first, and the exception names iv_back.
    missingId: {
      id = R.id.editEt;
      // A view under this id that is not an EditText fails this assignment with
      // ClassCastException.
      EditText editEt = ViewBindings.findChildViewById(rootView, id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.editEt2;
      EditText editEt2 = ViewBindings.findChildViewById(rootView, id);
      if (editEt2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other layout type; no id check applies to
      // the root.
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

      return new ActivityOpinionFeedbackBinding((RelativeLayout) rootView, editEt, editEt2, ivBack,
          main, recyclerView, titleRv, titleTv);
    }
    // Resource name of the id left by the break, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
