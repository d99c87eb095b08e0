/*
 * Wraps the brand_buds_inner layout, a RelativeLayout root holding a plain View, an ImageView and
 * a TextView, in final fields. Both inflate overloads end in bind. bind finds the three children
 * and builds the instance through the private constructor, or throws naming the first child it
 * could not find.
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

public final class BrandBudsInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View aiAssistantBlueLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private BrandBudsInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull View aiAssistantBlueLine, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.aiAssistantBlueLine = aiAssistantBlueLine;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBudsInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBudsInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by addView when asked. This requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.brand_buds_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBudsInnerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in the order ai_assistant_blueLine, iv_icon, tv_name. A view found under the
    // right id but of another type fails the assignment with ClassCastException rather than
    // reaching the missing-view path.
    missingId: {
      id = R.id.ai_assistant_blueLine;
      View aiAssistantBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantBlueLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BrandBudsInnerBinding((RelativeLayout) rootView, aiAssistantBlueLine, ivIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
