/*
 * Wraps the item_benefit layout in a holder whose LinearLayout root has a description TextView, an
 * icon ImageView and a title TextView. Both inflate overloads end in bind, which finds the three
 * children by ID once and exposes them as final fields, so callers never repeat the lookups. A
 * layout that lacks any of the children fails inside bind rather than later, when a field is used.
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

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitDesc;

  @NonNull
  public final ImageView benefitIcon;

  @NonNull
  public final TextView benefitTitle;

  private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitDesc,
      @NonNull ImageView benefitIcon, @NonNull TextView benefitTitle) {
    this.rootView = rootView;
    this.benefitDesc = benefitDesc;
    this.benefitIcon = benefitIcon;
    this.benefitTitle = benefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; addView does that below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.benefit_desc;
      TextView benefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (benefitDesc == null) {
        break missingId;
      }

      id = R.id.benefit_icon;
      ImageView benefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitIcon == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a view whose root is a
      // LinearLayout, and it throws ClassCastException otherwise.
      return new ItemBenefitBinding((LinearLayout) rootView, benefitDesc, benefitIcon, benefitTitle
      );
    }
    // Here id still holds the ID whose lookup failed. For example, if benefit_icon and
    // benefit_title are both absent, the break at the icon check leaves id on benefit_icon, and
    // the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
