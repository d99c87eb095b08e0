/*
 * Binds the popup_share layout and exposes its title text and its RecyclerView; the root serves
 * both as the binding root and as bgPoptip. bind checks the two child ids in turn and throws
 * naming the first one absent. inflate only creates the tree, attaches it when asked and delegates
 * to bind.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupShareBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip,
      @NonNull TextView bleTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgPoptip = bgPoptip;
    this.bleTitle = bleTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    // parent must be non-null whenever attachToParent is true, because the view is added here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgPoptip is the root view itself, so it needs no lookup and cannot fail. id is first set
      // after this line, and every break below happens after id has been assigned.
      RelativeLayout bgPoptip = (RelativeLayout) rootView;
      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, R.id.ble_title);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupShareBinding((RelativeLayout) rootView, bgPoptip, bleTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
