/*
 * Holds typed, non-null references to the root and five descendants of the
 * item_translate_chat_left_to layout, so callers can reach them without repeated id searches. Both
 * inflate overloads end in bind, which looks up each required view and stops at the first one that
 * is absent; otherwise it builds the instance through the private constructor. All fields are
 * final, so one instance stays tied to one inflated tree.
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

public final class ItemTranslateChatLeftToBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a layout whose top
   * element has another type fails with a ClassCastException.
   */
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

  private ItemTranslateChatLeftToBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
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
  public static ItemTranslateChatLeftToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateChatLeftToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it; attaching is done
    // by hand below, so bind gets the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_translate_chat_left_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateChatLeftToBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        // Leaving the labeled block skips every later lookup, so only the first missing view is
        // reported and the order of these steps decides which one.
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

      return new ItemTranslateChatLeftToBinding((RelativeLayout) rootView, ivPlay, play, translate,
          word, wordRv);
    }
    // Reached only through a break, because the block ends in a return; id still holds the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
