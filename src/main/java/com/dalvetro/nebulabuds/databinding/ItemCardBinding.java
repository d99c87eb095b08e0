/*
 * Wraps the item_card layout in a holder rooted at a CardView. The holder has three TextViews
 * (cardContent, cardTitle, cradTv), an ImageView cardImg and a LinearLayout linear. Both inflate
 * overloads feed the inflated root into bind, which looks up the five children in the order
 * card_content, card_img, card_title, crad_tv, linear. bind stops at the first one absent and
 * reports it by name, so a holder exists only when all five were found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardContent;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cradTv;

  @NonNull
  public final LinearLayout linear;

  /**
   * Private, so only bind creates instances, with all five children already checked as non-null.
   */
  private ItemCardBinding(@NonNull CardView rootView, @NonNull TextView cardContent,
      @NonNull ImageView cardImg, @NonNull TextView cardTitle, @NonNull TextView cradTv,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.cradTv = cradTv;
    this.linear = linear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the card is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; the addView call below does it instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_content;
      TextView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.crad_tv;
      TextView cradTv = ViewBindings.findChildViewById(rootView, id);
      if (cradTv == null) {
        break missingId;
      }

      id = R.id.linear;
      // The generic result is cast on assignment, so a view with the linear ID that is not a
      // LinearLayout throws ClassCastException instead of being reported as missing.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root cast is unchecked, so bind works only on a view whose root is a CardView.
      return new ItemCardBinding((CardView) rootView, cardContent, cardImg, cardTitle, cradTv,
          linear);
    }
    // The id holds the lookup that failed. For example, if crad_tv and linear are both absent, the
    // message names crad_tv, because linear is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
