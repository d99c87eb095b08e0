/*
 * Wraps the camera_alphabet_list_item layout and exposes its LinearLayout root, four TextViews and
 * one ImageView in final fields. Both inflate overloads end in bind. bind takes alphabetLin as the
 * root itself, then looks up the five children in order and throws at the first one missing. The
 * root is held twice, as rootView and as alphabetLin, and both are the same object.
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

public final class CameraAlphabetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private CameraAlphabetListItemBinding(@NonNull LinearLayout rootView,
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
  public static CameraAlphabetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlphabetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent only shapes the layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.camera_alphabet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlphabetListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // alphabetLin needs no lookup and no id, so it can never trigger the missing-view path. Only a
    // root that is not a LinearLayout stops it, with ClassCastException.
    missingId: {
      LinearLayout alphabetLin = (LinearLayout) rootView;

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

      // rootView is cast again here, so rootView and alphabetLin refer to one LinearLayout, and
      // changes made through either field affect the same view.
      return new CameraAlphabetListItemBinding((LinearLayout) rootView, alphabetLin, dictYb,
          dictZh, languageIm, tvFistletters, tvInfo);
    }
    // If dict_yb is found but dict_zh is not, id is R.id.dict_zh and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
