/*
 * Binds the language_sort_list_item layout: a LinearLayout root, kept both as rootView and as
 * alphabetLin, holding four text views and an image view, all in final fields. bind casts the root
 * first, then looks up the five children one after another; the first null ends the lookups and
 * raises an exception naming that id. The two inflate overloads only create the tree and possibly
 * attach it before delegating to bind.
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

public final class LanguageSortListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root and does not look it up by id.
   */
  @NonNull
  public final LinearLayout alphabetLin;

  @NonNull
  public final TextView dictYb;

  @NonNull
  public final TextView dictZh;

  @NonNull
  public final ImageView languageIm;

  @NonNull
  public final TextView tvFistletters;

  @NonNull
  public final TextView tvInfo;

  private LanguageSortListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alphabetLin, @NonNull TextView dictYb, @NonNull TextView dictZh,
      @NonNull ImageView languageIm, @NonNull TextView tvFistletters, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.alphabetLin = alphabetLin;
    this.dictYb = dictYb;
    this.dictZh = dictZh;
    this.languageIm = languageIm;
    this.tvFistletters = tvFistletters;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSortListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSortListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so that bind is given
    // the item root.
    View root = inflater.inflate(R.layout.language_sort_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout throws a ClassCastException at the first cast, before any
   * child lookup.
   */
  @NonNull
  public static LanguageSortListItemBinding bind(@NonNull View rootView) {
    // The root view doubles as alphabetLin.
    LinearLayout alphabetLin = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.dict_yb;
      TextView dictYb = ViewBindings.findChildViewById(rootView, id);
      if (dictYb == null) {
        break missingId;
      }

      id = R.id.dict_zh;
      TextView dictZh = ViewBindings.findChildViewById(rootView, id);
      if (dictZh == null) {
        break missingId;
      }

      id = R.id.language_im;
      ImageView languageIm = ViewBindings.findChildViewById(rootView, id);
      if (languageIm == null) {
        break missingId;
      }

      // Fourth of five lookups: if it fails, the three earlier children were found and tv_info is
      // never checked.
      id = R.id.tv_fistletters;
      TextView tvFistletters = ViewBindings.findChildViewById(rootView, id);
      if (tvFistletters == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // alphabetLin and the cast root passed first are the same object, so the instance holds it
      // in two fields.
      return new LanguageSortListItemBinding((LinearLayout) rootView, alphabetLin, dictYb, dictZh,
          languageIm, tvFistletters, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
