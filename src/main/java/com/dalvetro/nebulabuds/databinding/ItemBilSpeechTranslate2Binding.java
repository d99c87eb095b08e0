/*
 * Wraps the item_bil_speech_translate2 layout in a holder rooted at a RelativeLayout, with an
 * ImageView ivPlay, a ConstraintLayout play and two TextViews, speechTextView and translate.
 * inflate always ends in bind, which resolves the four children in a fixed order and builds the
 * holder only when all of them exist. If one is missing, bind throws a NullPointerException that
 * names the ID by its resource name, and no holder is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemBilSpeechTranslate2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout play;

  @NonNull
  public final TextView speechTextView;

  @NonNull
  public final TextView translate;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemBilSpeechTranslate2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ConstraintLayout play, @NonNull TextView speechTextView,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.play = play;
    this.speechTextView = speechTextView;
    this.translate = translate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBilSpeechTranslate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBilSpeechTranslate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never passed to the inflater; it is done by the addView call below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_bil_speech_translate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBilSpeechTranslate2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.play;
      // The result of the generic lookup is cast to ConstraintLayout when assigned, so a view with
      // this ID of another class throws ClassCastException instead of taking the missing-view
      // path.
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

      // The unchecked cast means bind needs a RelativeLayout root.
      return new ItemBilSpeechTranslate2Binding((RelativeLayout) rootView, ivPlay, play,
          speechTextView, translate);
    }
    // The id set just before the failing check is still held here. For example, if only
    // speech_text_view is absent, the message names speech_text_view and translate is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
