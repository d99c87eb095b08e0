/*
 * Binds the language_list_item layout, a RelativeLayout root with an image and a text view. bind
 * finds those two children by id and then reuses the root itself, without a lookup, as rvSpoken.
 * The resulting instance holds the same root object in both rootView and rvSpoken.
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

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView languageIm;

  @NonNull
  public final TextView languageTv;

  /**
   * Identical to the object getRoot returns; changing either reference changes the one root view.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  private LanguageListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView languageIm,
      @NonNull TextView languageTv, @NonNull RelativeLayout rvSpoken) {
    this.rootView = rootView;
    this.languageIm = languageIm;
    this.languageTv = languageTv;
    this.rvSpoken = rvSpoken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached afterwards when asked,
    // so bind receives the item root.
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.language_im;
      ImageView languageIm = ViewBindings.findChildViewById(rootView, id);
      if (languageIm == null) {
        break missingId;
      }

      id = R.id.language_tv;
      // A null result from either lookup leaves id on that view and jumps past the return to the
      // exception.
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // The root view doubles as rvSpoken.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      // The root is cast to the same type twice, once as rvSpoken and once here; both casts come
      // after the lookups, so missing children are reported before a wrong root type.
      return new LanguageListItemBinding((RelativeLayout) rootView, languageIm, languageTv,
          rvSpoken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
