/*
 * Binds the item_translate_chat_right layout: it finds the root and five named descendants once
 * and exposes them as final, non-null fields. Callers either inflate, which creates the tree and
 * hands it to bind, or call bind on a tree they already hold; bind either returns a complete
 * instance or throws, so no field can be null once construction succeeds.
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

public final class ItemTranslateChatRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final TextView translate;

  @NonNull
  public final TextView word;

  @NonNull
  public final RelativeLayout wordRv;

  private ItemTranslateChatRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull RelativeLayout play, @NonNull TextView translate, @NonNull TextView word,
      @NonNull RelativeLayout wordRv) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.play = play;
    this.translate = translate;
    this.word = word;
    this.wordRv = wordRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_translate_chat_right, parent, false);
    // When attaching, parent must be non-null; the root is added to it after inflation, and
    // binding still starts from the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateChatRightBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_play;
      // The lookup searches the children of the root, not the root itself, and returns null when
      // no descendant carries the id.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.play;
      RelativeLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.word_rv;
      RelativeLayout wordRv = ViewBindings.findChildViewById(rootView, id);
      if (wordRv == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast only now, so a missing view is reported ahead
      // of a wrong root type.
      return new ItemTranslateChatRightBinding((RelativeLayout) rootView, ivPlay, play, translate,
          word, wordRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
