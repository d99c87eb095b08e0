/*
 * Binds the item_vip_benefit layout: a LinearLayout root with one title text view and two image
 * views, held in final fields for direct access. Inflating creates the tree and delegates to bind;
 * bind looks up the title first and then both images, and constructs the instance only when all
 * three exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemVipBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned; it lies somewhere below the view that
   * getRoot returns.
   */
  @NonNull
  public final TextView benefitTitle;

  @NonNull
  public final ImageView stampSeason;

  @NonNull
  public final ImageView stampYear;

  private ItemVipBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitTitle,
      @NonNull ImageView stampSeason, @NonNull ImageView stampYear) {
    this.rootView = rootView;
    this.benefitTitle = benefitTitle;
    this.stampSeason = stampSeason;
    this.stampYear = stampYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the item itself; with attachToParent true
    // the caller's parent must exist to receive it.
    View root = inflater.inflate(R.layout.item_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBenefitBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.benefitTitle;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      id = R.id.stampSeason;
      ImageView stampSeason = ViewBindings.findChildViewById(rootView, id);
      if (stampSeason == null) {
        break missingId;
      }

      id = R.id.stampYear;
      ImageView stampYear = ViewBindings.findChildViewById(rootView, id);
      if (stampYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so absent children are
      // reported before a mismatched root type.
      return new ItemVipBenefitBinding((LinearLayout) rootView, benefitTitle, stampSeason,
          stampYear);
    }
    // Here id names the first lookup that returned null, e.g. stampSeason when the title exists
    // but that image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
