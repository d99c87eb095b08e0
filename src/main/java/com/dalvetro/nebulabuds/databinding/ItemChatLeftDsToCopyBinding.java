/*
 * Wraps the item_chat_left_ds_to_copy layout in a holder rooted at a LinearLayout. The holder has
 * an ImageView ivMsg, a LinearLayout shareLv, two TextViews (tvDs, tvProblem) and a RelativeLayout
 * tvMsgRv. The iv_msg and tv_msg_rv IDs are also used by ItemChatLeftDsToBinding, but each holder
 * resolves them only inside its own root. inflate always ends in bind, which checks the five IDs
 * in order and builds the holder only when all are present.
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

public final class ItemChatLeftDsToCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final LinearLayout shareLv;

  @NonNull
  public final TextView tvDs;

  @NonNull
  public final RelativeLayout tvMsgRv;

  @NonNull
  public final TextView tvProblem;

  /**
   * Private, so only bind creates instances, after confirming that each child exists.
   */
  private ItemChatLeftDsToCopyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMsg,
      @NonNull LinearLayout shareLv, @NonNull TextView tvDs, @NonNull RelativeLayout tvMsgRv,
      @NonNull TextView tvProblem) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.shareLv = shareLv;
    this.tvDs = tvDs;
    this.tvMsgRv = tvMsgRv;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftDsToCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftDsToCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_chat_left_ds_to_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftDsToCopyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.shareLv;
      LinearLayout shareLv = ViewBindings.findChildViewById(rootView, id);
      if (shareLv == null) {
        break missingId;
      }

      id = R.id.tv_ds;
      TextView tvDs = ViewBindings.findChildViewById(rootView, id);
      if (tvDs == null) {
        break missingId;
      }

      id = R.id.tv_msg_rv;
      // The assignment casts the generic result, so a tv_msg_rv view that is not a RelativeLayout
      // throws ClassCastException rather than being reported as missing.
      RelativeLayout tvMsgRv = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRv == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind expects a LinearLayout root.
      return new ItemChatLeftDsToCopyBinding((LinearLayout) rootView, ivMsg, shareLv, tvDs,
          tvMsgRv, tvProblem);
    }
    // The id is left on the failing lookup. For example, if shareLv is absent, the second check
    // breaks and the message names shareLv, even when tv_ds, tv_msg_rv and tv_problem also exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
