/*
 * Holds typed references to the views of the activity_simultaneous_translate_title layout: a
 * RelativeLayout root, plus two RelativeLayouts, two ImageViews and two TextViews, each in a plain
 * and a "2" variant. Callers get an instance from inflate, which builds the tree and passes it to
 * bind, or they call bind on a tree they already have. bind resolves every child by id in a fixed
 * order and throws at the first one that is absent, so a returned instance never has a null field.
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

public final class ActivitySimultaneousTranslateTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatAiRv;

  @NonNull
  public final RelativeLayout chatAiRv2;

  @NonNull
  public final ImageView headsetItemIv;

  @NonNull
  public final ImageView headsetItemIv2;

  @NonNull
  public final TextView translateTitle;

  @NonNull
  public final TextView translateTitle2;

  /**
   * Private, so every instance comes from bind, after all six lookups have succeeded.
   */
  private ActivitySimultaneousTranslateTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatAiRv, @NonNull RelativeLayout chatAiRv2,
      @NonNull ImageView headsetItemIv, @NonNull ImageView headsetItemIv2,
      @NonNull TextView translateTitle, @NonNull TextView translateTitle2) {
    this.rootView = rootView;
    this.chatAiRv = chatAiRv;
    this.chatAiRv2 = chatAiRv2;
    this.headsetItemIv = headsetItemIv;
    this.headsetItemIv2 = headsetItemIv2;
    this.translateTitle = translateTitle;
    this.translateTitle2 = translateTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimultaneousTranslateTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimultaneousTranslateTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are built for that parent, and false stops the
    // inflater from attaching it; attaching is done below only on request. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_simultaneous_translate_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimultaneousTranslateTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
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

      id = R.id.translate_title;
      TextView translateTitle = ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      id = R.id.translate_title2;
      TextView translateTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (translateTitle2 == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      return new ActivitySimultaneousTranslateTitleBinding((RelativeLayout) rootView, chatAiRv,
          chatAiRv2, headsetItemIv, headsetItemIv2, translateTitle, translateTitle2);
    }
    // Reached only through a break. For example, if chat_ai_rv and chat_ai_rv2 are found but
    // headset_item_iv is not, id is R.id.headset_item_iv and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
