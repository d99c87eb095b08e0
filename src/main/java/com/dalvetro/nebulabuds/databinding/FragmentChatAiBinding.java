/*
 * Binds fragment_chat_ai, a FrameLayout root with two RelativeLayouts (chat_ai_rv and
 * chat_ai_rv2), a RelativeLayout and an ImageView under fragment_char_ai_button and
 * fragment_char_ai_button_item, and a ListView. inflate builds the view tree and calls bind. bind
 * checks the five ids in the order of the fields and returns an instance only when all of them
 * resolve.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class FragmentChatAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout chatAiRv;

  @NonNull
  public final RelativeLayout chatAiRv2;

  /**
   * fragmentCharAiButton and fragmentCharAiButtonItem are separate lookups of separate ids, and
   * each must be present on its own for bind to succeed.
   */
  @NonNull
  public final RelativeLayout fragmentCharAiButton;

  @NonNull
  public final ImageView fragmentCharAiButtonItem;

  /**
   * This is a ListView rather than a RecyclerView, so it is filled through a ListAdapter.
   */
  @NonNull
  public final ListView listView;

  private FragmentChatAiBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout chatAiRv,
      @NonNull RelativeLayout chatAiRv2, @NonNull RelativeLayout fragmentCharAiButton,
      @NonNull ImageView fragmentCharAiButtonItem, @NonNull ListView listView) {
    this.rootView = rootView;
    this.chatAiRv = chatAiRv;
    this.chatAiRv2 = chatAiRv2;
    this.fragmentCharAiButton = fragmentCharAiButton;
    this.fragmentCharAiButtonItem = fragmentCharAiButtonItem;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that parent only supplies layout parameters; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if only listView is missing, the four earlier checks pass and id holds
    // R.id.listView when the block exits, so the message names listView.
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

      id = R.id.fragment_char_ai_button;
      RelativeLayout fragmentCharAiButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCharAiButton == null) {
        break missingId;
      }

      id = R.id.fragment_char_ai_button_item;
      ImageView fragmentCharAiButtonItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCharAiButtonItem == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type fails here with a
      // ClassCastException and not the missing-view error.
      return new FragmentChatAiBinding((FrameLayout) rootView, chatAiRv, chatAiRv2,
          fragmentCharAiButton, fragmentCharAiButtonItem, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
