/*
 * Binds the eleven child views of the activity_simultaneous_title layout to typed final fields.
 * inflate builds the hierarchy and hands its root to bind, which looks up each ID in a fixed
 * order. The private constructor runs only when all of them are found. The first absent ID aborts
 * with a NullPointerException naming it, so any instance has every field non-null.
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

public final class ActivitySimultaneousTitleBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reached only through getRoot. Its type matches the RelativeLayout
   * cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatAiRv;

  @NonNull
  public final RelativeLayout chatAiRv2;

  @NonNull
  public final RelativeLayout chatRv;

  @NonNull
  public final ImageView headsetItemIv;

  @NonNull
  public final ImageView headsetItemIv2;

  @NonNull
  public final ImageView ivBack;

  /**
   * title is a RelativeLayout container; the text view on this screen is titleTv.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout title2;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to get an instance. It stores the checked views without
   * looking anything up.
   */
  private ActivitySimultaneousTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatAiRv, @NonNull RelativeLayout chatAiRv2,
      @NonNull RelativeLayout chatRv, @NonNull ImageView headsetItemIv,
      @NonNull ImageView headsetItemIv2, @NonNull ImageView ivBack, @NonNull RelativeLayout title,
      @NonNull RelativeLayout title2, @NonNull ImageView titleIv, @NonNull RelativeLayout titleRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.chatAiRv = chatAiRv;
    this.chatAiRv2 = chatAiRv2;
    this.chatRv = chatRv;
    this.headsetItemIv = headsetItemIv;
    this.headsetItemIv2 = headsetItemIv2;
    this.ivBack = ivBack;
    this.title = title;
    this.title2 = title2;
    this.titleIv = titleIv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimultaneousTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimultaneousTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, with the parent used
    // only for LayoutParams. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_simultaneous_title, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimultaneousTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's ID. Success
    // returns from inside the block.
    missingId: {
      id = R.id.chat_ai_rv;
      RelativeLayout chatAiRv = ViewBindings.findChildViewById(rootView, id);
      if (chatAiRv == null) {
        break missingId;
      }

      id = R.id.chat_ai_rv2;
      RelativeLayout chatAiRv2 = ViewBindings.findChildViewById(rootView, id);
      if (chatAiRv2 == null) {
        break missingId;
      }

      id = R.id.chat_rv;
      RelativeLayout chatRv = ViewBindings.findChildViewById(rootView, id);
      if (chatRv == null) {
        break missingId;
      }

      id = R.id.headset_item_iv;
      ImageView headsetItemIv = ViewBindings.findChildViewById(rootView, id);
      if (headsetItemIv == null) {
        break missingId;
      }

      id = R.id.headset_item_iv2;
      ImageView headsetItemIv2 = ViewBindings.findChildViewById(rootView, id);
      if (headsetItemIv2 == null) {
        break missingId;
      }

      // iv_back and title_rv are also IDs in the record layout. The search covers only the views
      // under the root passed in, so views from another inflated screen are never matched here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      RelativeLayout title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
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

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySimultaneousTitleBinding((RelativeLayout) rootView, chatAiRv, chatAiRv2,
          chatRv, headsetItemIv, headsetItemIv2, ivBack, title, title2, titleIv, titleRv, titleTv);
    }
    // The message carries the full resource name of the first ID in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
