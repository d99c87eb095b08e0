/*
 * Binds the ble_brand_list_item layout to a RelativeLayout root and three required children.
 * inflate builds the tree and passes it to bind. bind looks up the three children in order, then
 * adds the root itself as the rvSpoken field, or throws naming the first missing ID.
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

public final class BleBrandListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever view carries ai_assistant_blueLine satisfies the lookup
   * without a narrower type.
   */
  @NonNull
  public final View aiAssistantBlueLine;

  @NonNull
  public final ImageView nameIv;

  @NonNull
  public final TextView nameTv;

  /**
   * The same object as rootView, since bind takes it from the root rather than looking it up by
   * ID.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  private BleBrandListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View aiAssistantBlueLine, @NonNull ImageView nameIv, @NonNull TextView nameTv,
      @NonNull RelativeLayout rvSpoken) {
    this.rootView = rootView;
    this.aiAssistantBlueLine = aiAssistantBlueLine;
    this.nameIv = nameIv;
    this.nameTv = nameTv;
    this.rvSpoken = rvSpoken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleBrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below runs only when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ble_brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleBrandListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order ai_assistant_blueLine, name_iv, name_tv. A break leaves id at the
      // first of these that was absent.
      id = R.id.ai_assistant_blueLine;
      View aiAssistantBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantBlueLine == null) {
        break missingId;
      }

      id = R.id.name_iv;
      ImageView nameIv = ViewBindings.findChildViewById(rootView, id);
      if (nameIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rvSpoken is cast only after all three lookups pass. A missing child is therefore reported
      // before a wrong root type would surface as ClassCastException.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      return new BleBrandListItemBinding((RelativeLayout) rootView, aiAssistantBlueLine, nameIv,
          nameTv, rvSpoken);
    }
    // Turns the saved ID into its full resource name, so the exception names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
