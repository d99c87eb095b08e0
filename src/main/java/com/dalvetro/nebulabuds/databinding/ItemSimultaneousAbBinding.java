/*
 * Inflates the item_simultaneous_ab layout and binds a play image, a RelativeLayout container and
 * two text views under a LinearLayout root. inflate and bind form one path: inflate builds the
 * tree and bind checks for the four children in a fixed order. bind stops at the first child it
 * cannot find and reports that id's resource name.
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

/**
 * Every view field is assigned once in the private constructor and is non-null, because bind
 * returns only after all four lookups succeed.
 */
public final class ItemSimultaneousAbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout simultaneousRv;

  @NonNull
  public final TextView speechTextView;

  @NonNull
  public final TextView translate;

  @NonNull
  public static ItemSimultaneousAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimultaneousAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachment off still lets the parent build layout params
    // for the root; addView below performs the attachment only when asked.
    View root = inflater.inflate(R.layout.item_simultaneous_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemSimultaneousAbBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull RelativeLayout simultaneousRv, @NonNull TextView speechTextView,
      @NonNull TextView translate) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.simultaneousRv = simultaneousRv;
    this.speechTextView = speechTextView;
    this.translate = translate;
  }

  @NonNull
  public static ItemSimultaneousAbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is iv_play, simultaneous_rv, speech_text_view, translate. If only translate is
      // missing, all three earlier checks pass and id ends as translate when the block breaks.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv;
      // Typed as RelativeLayout, so a view with this id of another class throws ClassCastException
      // instead of reaching the missing-id path.
      RelativeLayout simultaneousRv = ViewBindings.findChildViewById(rootView, R.id.simultaneous_rv);
      if (simultaneousRv == null) {
        break missingId;
      }

      id = R.id.speech_text_view;
      TextView speechTextView = ViewBindings.findChildViewById(rootView, R.id.speech_text_view);
      if (speechTextView == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = ViewBindings.findChildViewById(rootView, R.id.translate);
      if (translate == null) {
        break missingId;
      }

      return new ItemSimultaneousAbBinding((LinearLayout) rootView, ivPlay, simultaneousRv,
          speechTextView, translate);
    }
    // The exception is NullPointerException with the resource name appended, for example ending in
    // the translate id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
