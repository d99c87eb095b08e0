package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;

/**
 * Binds the twelve views of item_chat_left_to. All fields are final and non-null, so callers never
 * need to null-check them.
 */
public final class ItemChatLeftToBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IVChatMsgreport;

  @NonNull
  public final AppCompatTextView TvChatreport;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ConstraintLayout ivMsgRv;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RelativeLayout rlSquareChatBox;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final RelativeLayout tvMsgRv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemChatLeftToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one code path for both cases, and parent
    // still supplies layout params. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_chat_left_to, parent, false);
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

  private ItemChatLeftToBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IVChatMsgreport, @NonNull AppCompatTextView TvChatreport,
      @NonNull ImageView ivFan, @NonNull ImageView ivGroup, @NonNull ImageView ivHead,
      @NonNull ImageView ivMsg, @NonNull ConstraintLayout ivMsgRv, @NonNull SpinKitView progressBar,
      @NonNull RelativeLayout rlSquareChatBox, @NonNull TextView tvMsg,
      @NonNull RelativeLayout tvMsgRv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.IVChatMsgreport = IVChatMsgreport;
    this.TvChatreport = TvChatreport;
    this.ivFan = ivFan;
    this.ivGroup = ivGroup;
    this.ivHead = ivHead;
    this.ivMsg = ivMsg;
    this.ivMsgRv = ivMsgRv;
    this.progressBar = progressBar;
    this.rlSquareChatBox = rlSquareChatBox;
    this.tvMsg = tvMsg;
    this.tvMsgRv = tvMsgRv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemChatLeftToBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so the error names only the earliest
    // missing id. Later missing ids appear one at a time as each is added to the layout.
    missingId: {
      id = R.id.IVChatMsgreport;
      // findChildViewById returns whatever type is assigned to, so a view of another class under
      // this id fails with ClassCastException here, not with the missing-view message.
      ImageView IVChatMsgreport = ViewBindings.findChildViewById(rootView, id);
      if (IVChatMsgreport == null) {
        break missingId;
      }

      id = R.id.TvChatreport;
      AppCompatTextView TvChatreport = ViewBindings.findChildViewById(rootView, id);
      if (TvChatreport == null) {
        break missingId;
      }

      id = R.id.iv_fan;
      ImageView ivFan = ViewBindings.findChildViewById(rootView, id);
      if (ivFan == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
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

      id = R.id.iv_msg_rv;
      ConstraintLayout ivMsgRv = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The view under progress_bar must be a SpinKitView; a platform ProgressBar with this id
      // would fail the cast.
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_square_chat_box;
      RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSquareChatBox == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so the layout's root must stay a
      // RelativeLayout.
      return new ItemChatLeftToBinding((RelativeLayout) rootView, IVChatMsgreport, TvChatreport,
          ivFan, ivGroup, ivHead, ivMsg, ivMsgRv, progressBar, rlSquareChatBox, tvMsg, tvMsgRv,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
