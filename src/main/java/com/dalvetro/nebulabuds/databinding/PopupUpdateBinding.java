/*
 * Binds the popup_update layout: a list, a title and two text views, with the RelativeLayout root
 * also exposed as bgPoptip. bind resolves the four child ids in order and throws naming the first
 * one it cannot find. Both inflate overloads end in bind, so a returned instance has every field
 * set.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Within bind, once the local named ListView is declared, that name refers to the variable and
   * not to the widget type.
   */
  @NonNull
  public final ListView ListView;

  @NonNull
  public final TextView TvTitle;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView vipClose;

  @NonNull
  public final TextView vipComplete;

  private PopupUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ListView ListView,
      @NonNull TextView TvTitle, @NonNull RelativeLayout bgPoptip, @NonNull TextView vipClose,
      @NonNull TextView vipComplete) {
    this.rootView = rootView;
    this.ListView = ListView;
    this.TvTitle = TvTitle;
    this.bgPoptip = bgPoptip;
    this.vipClose = vipClose;
    this.vipComplete = vipComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload's path, attaching is done manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ListView;
      ListView ListView = ViewBindings.findChildViewById(rootView, R.id.ListView);
      if (ListView == null) {
        break missingId;
      }

      id = R.id.TvTitle;
      TextView TvTitle = ViewBindings.findChildViewById(rootView, R.id.TvTitle);
      if (TvTitle == null) {
        break missingId;
      }

      // bgPoptip is the root itself rather than a looked-up child, so this step has no null check.
      // id still holds TvTitle's id here, but it is overwritten before the next possible break.
      RelativeLayout bgPoptip = (RelativeLayout) rootView;
      id = R.id.vip_close;
      TextView vipClose = ViewBindings.findChildViewById(rootView, R.id.vip_close);
      if (vipClose == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, R.id.vip_complete);
      if (vipComplete == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. Both casts refer to the same object,
      // so bgPoptip and getRoot() return the same view.
      return new PopupUpdateBinding((RelativeLayout) rootView, ListView, TvTitle, bgPoptip,
          vipClose, vipComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
