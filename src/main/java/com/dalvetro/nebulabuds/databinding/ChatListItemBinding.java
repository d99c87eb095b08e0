/*
 * Wraps the chat_list_item layout: a RelativeLayout root taken as rvSpoken, a TextView chatListTv
 * and a child RelativeLayout titleRv1. Both inflate overloads end in bind. bind finds the two
 * children, reuses the root for rvSpoken and builds the instance, or throws naming the missing id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ChatListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatListTv;

  @NonNull
  public final RelativeLayout rvSpoken;

  @NonNull
  public final RelativeLayout titleRv1;

  private ChatListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatListTv,
      @NonNull RelativeLayout rvSpoken, @NonNull RelativeLayout titleRv1) {
    this.rootView = rootView;
    this.chatListTv = chatListTv;
    this.rvSpoken = rvSpoken;
    this.titleRv1 = titleRv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always gets the inflated layout's own root.
    View root = inflater.inflate(R.layout.chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // chat_list_tv is checked first, so if both children are missing the message names only
    // chat_list_tv.
    missingId: {
      id = R.id.chat_list_tv;
      TextView chatListTv = ViewBindings.findChildViewById(rootView, id);
      if (chatListTv == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      id = R.id.title_rv_1;
      RelativeLayout titleRv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRv1 == null) {
        break missingId;
      }

      return new ChatListItemBinding((RelativeLayout) rootView, chatListTv, rvSpoken, titleRv1);
    }
    // The exception thrown is a NullPointerException carrying the resource name, not an exception
    // type specific to the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
