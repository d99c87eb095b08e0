/*
 * Binds the popup_window_country_selector layout and exposes a ListView and an ImageView under a
 * RelativeLayout root. bind resolves the list first and the image second, so if both are absent
 * the exception names the list's id. inflate builds the tree, attaches it only when asked and
 * defers to bind.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupWindowCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView countryListView;

  @NonNull
  public final ImageView finsIv;

  private PopupWindowCountrySelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView countryListView, @NonNull ImageView finsIv) {
    this.rootView = rootView;
    this.countryListView = countryListView;
    this.finsIv = finsIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps attachment under this method's control. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.popup_window_country_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowCountrySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_list_view;
      ListView countryListView = ViewBindings.findChildViewById(rootView, R.id.country_list_view);
      if (countryListView == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, R.id.fins_iv);
      if (finsIv == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so both fields are set. The root cast
      // throws if the top element is not a RelativeLayout.
      return new PopupWindowCountrySelectorBinding((RelativeLayout) rootView, countryListView,
          finsIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
