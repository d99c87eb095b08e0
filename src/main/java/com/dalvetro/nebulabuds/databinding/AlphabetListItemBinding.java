/*
 * Binds the alphabet_list_item layout. A LinearLayout root serves both as the binding's root and
 * as the alphabetLin field, and six required child views sit under it. inflate builds the tree and
 * hands it to bind. bind checks the children in a fixed order and throws on the first missing one;
 * otherwise it returns a binding whose fields are all non-null.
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

public final class AlphabetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child. bind fills it by casting rootView, so alphabetLin and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout alphabetLin;

  @NonNull
  public final ImageView autoDetectInfoIv;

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

  private AlphabetListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alphabetLin,
      @NonNull ImageView autoDetectInfoIv, @NonNull TextView dictYb, @NonNull TextView dictZh,
      @NonNull ImageView languageIm, @NonNull TextView tvFistletters, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.alphabetLin = alphabetLin;
    this.autoDetectInfoIv = autoDetectInfoIv;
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
  public static AlphabetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphabetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only guides layout params during inflation. The view is attached
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.alphabet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabetListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alphabetLin takes no lookup and cannot trigger the missing-ID path. A root that is not a
      // LinearLayout throws ClassCastException here, before any id has been assigned.
      LinearLayout alphabetLin = (LinearLayout) rootView;

      // From here id is set before each lookup, so a break leaves it holding the first missing ID
      // among auto_detect_info_iv, dict_yb, dict_zh, language_im, tv_fistletters and tv_info, in
      // that order.
      id = R.id.auto_detect_info_iv;
      ImageView autoDetectInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectInfoIv == null) {
        break missingId;
      }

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

      // rootView is cast a second time here. Both root arguments end up as the same LinearLayout
      // instance.
      return new AlphabetListItemBinding((LinearLayout) rootView, alphabetLin, autoDetectInfoIv,
          dictYb, dictZh, languageIm, tvFistletters, tvInfo);
    }
    // Only the six looked-up children can reach this line, so the reported name is always one of
    // their IDs and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
