/*
 * Wraps the item_bil_speech_translate layout in a holder rooted at a LinearLayout. It exposes the
 * same four child IDs as ItemBilSpeechTranslate2Binding: iv_play, play, speech_text_view and
 * translate. inflate delegates to bind, which resolves the children in that order and returns a
 * holder only when all four are present. When one is missing, bind throws a NullPointerException
 * naming that ID, and no holder is returned.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemBilSpeechTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout play;

  @NonNull
  public final TextView speechTextView;

  @NonNull
  public final TextView translate;

  /**
   * Private, so holders are built only by bind, after every child lookup has succeeded.
   */
  private ItemBilSpeechTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout play, @NonNull TextView speechTextView,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.play = play;
    this.speechTextView = speechTextView;
    this.translate = translate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBilSpeechTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBilSpeechTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachment is wanted, addView
    // below does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_bil_speech_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBilSpeechTranslateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.play;
      // The assignment casts the generic lookup result, so a view with this ID that is not a
      // ConstraintLayout throws ClassCastException rather than counting as missing.
      ConstraintLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.speech_text_view;
      TextView speechTextView = ViewBindings.findChildViewById(rootView, id);
      if (speechTextView == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Unlike the translate2 holder, this cast needs the root to be a LinearLayout.
      return new ItemBilSpeechTranslateBinding((LinearLayout) rootView, ivPlay, play,
          speechTextView, translate);
    }
    // The id still holds the failed lookup. For example, if iv_play is absent, the first break
    // fires, and the message names iv_play even if the other three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
