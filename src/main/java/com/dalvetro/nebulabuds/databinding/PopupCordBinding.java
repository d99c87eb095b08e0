/*
 * Binds the popup_cord layout. inflate builds the tree and hands its root to bind, which requires
 * exit_im and title among the root's children. popupRv is the root view itself, so the binding
 * holds three views plus the root.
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

public final class PopupCordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exitIm;

  @NonNull
  public final RelativeLayout popupRv;

  @NonNull
  public final TextView title;

  private PopupCordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exitIm,
      @NonNull RelativeLayout popupRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.exitIm = exitIm;
    this.popupRv = popupRv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_cord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // When exit_im is missing, the title lookup is never reached, so only exit_im is reported.
    missingId: {
      id = R.id.exit_im;
      ImageView exitIm = ViewBindings.findChildViewById(rootView, id);
      if (exitIm == null) {
        break missingId;
      }

      // There is no lookup here: popupRv is the root cast to RelativeLayout, so it cannot be
      // missing and is the same object that getRoot returns.
      RelativeLayout popupRv = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as popupRv.
      return new PopupCordBinding((RelativeLayout) rootView, exitIm, popupRv, title);
    }
    // After a break, id is whichever of exit_im or title failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
