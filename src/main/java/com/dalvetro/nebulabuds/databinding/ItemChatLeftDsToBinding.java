/*
 * Wraps the item_chat_left_ds_to layout in a holder rooted at a RelativeLayout, with twelve
 * children: six ImageViews, three TextViews, two nested RelativeLayouts and one LinearLayout. Both
 * inflate overloads end in bind, which checks the twelve IDs one at a time, in the same order as
 * the constructor's parameters. bind builds the holder only after every lookup succeeds. The first
 * ID found absent is turned into its resource name and thrown as a NullPointerException, so at
 * most one missing view is reported per call, however many are absent.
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

public final class ItemChatLeftDsToBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final ImageView fanIv;

  @NonNull
  public final RelativeLayout finalRv;

  @NonNull
  public final LinearLayout functionLv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView shuaxinIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDsMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final RelativeLayout tvMsgRv;

  @NonNull
  public final ImageView xiaIv;

  /**
   * Private, and its parameters follow the order of the lookups in bind, so each local is passed
   * in the position of the field it fills.
   */
  private ItemChatLeftDsToBinding(@NonNull RelativeLayout rootView, @NonNull ImageView copyIv,
      @NonNull ImageView fanIv, @NonNull RelativeLayout finalRv, @NonNull LinearLayout functionLv,
      @NonNull ImageView ivHead, @NonNull ImageView ivMsg, @NonNull ImageView shuaxinIv,
      @NonNull TextView title, @NonNull TextView tvDsMsg, @NonNull TextView tvMsg,
      @NonNull RelativeLayout tvMsgRv, @NonNull ImageView xiaIv) {
    this.rootView = rootView;
    this.copyIv = copyIv;
    this.fanIv = fanIv;
    this.finalRv = finalRv;
    this.functionLv = functionLv;
    this.ivHead = ivHead;
    this.ivMsg = ivMsg;
    this.shuaxinIv = shuaxinIv;
    this.title = title;
    this.tvDsMsg = tvDsMsg;
    this.tvMsg = tvMsg;
    this.tvMsgRv = tvMsgRv;
    this.xiaIv = xiaIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftDsToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftDsToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is left to addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_left_ds_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftDsToBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.fanIv;
      ImageView fanIv = ViewBindings.findChildViewById(rootView, id);
      if (fanIv == null) {
        break missingId;
      }

      id = R.id.final_rv;
      // The generic lookup result is cast to RelativeLayout on assignment, so a view with this ID
      // of another class throws ClassCastException instead of taking the missing-view path. The
      // same holds for each typed lookup here.
      RelativeLayout finalRv = ViewBindings.findChildViewById(rootView, id);
      if (finalRv == null) {
        break missingId;
      }

      id = R.id.functionLv;
      LinearLayout functionLv = ViewBindings.findChildViewById(rootView, id);
      if (functionLv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.shuaxinIv;
      ImageView shuaxinIv = ViewBindings.findChildViewById(rootView, id);
      if (shuaxinIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ds_msg;
      TextView tvDsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDsMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_rv;
      RelativeLayout tvMsgRv = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRv == null) {
        break missingId;
      }

      id = R.id.xiaIv;
      ImageView xiaIv = ViewBindings.findChildViewById(rootView, id);
      if (xiaIv == null) {
        break missingId;
      }

      // The unchecked root cast requires a RelativeLayout root, and the argument order must match
      // the constructor's parameter list.
      return new ItemChatLeftDsToBinding((RelativeLayout) rootView, copyIv, fanIv, finalRv,
          functionLv, ivHead, ivMsg, shuaxinIv, title, tvDsMsg, tvMsg, tvMsgRv, xiaIv);
    }
    // The id still holds the last ID set before the break. For example, if tv_msg and xiaIv are
    // both absent, the tv_msg check breaks first, so the message names tv_msg and the remaining
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
