/*
 * Binds the mine-list item layout, a RelativeLayout root with text views, a title container and an
 * image, to typed fields. Both inflate overloads inflate mine_list_item and pass its root to bind.
 * bind resolves each child by resource id and throws on the first one missing. The root itself is
 * exposed twice, through getRoot and through rvSpoken.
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

public final class MineListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView listTv;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rvSpoken;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final ImageView uploadingIv;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public static MineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private MineListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView emailTv,
      @NonNull TextView listTv, @NonNull RelativeLayout rvSpoken, @NonNull RelativeLayout titleRv,
      @NonNull ImageView uploadingIv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.emailTv = emailTv;
    this.listTv = listTv;
    this.rvSpoken = rvSpoken;
    this.titleRv = titleRv;
    this.uploadingIv = uploadingIv;
    this.versionTv = versionTv;
  }

  @NonNull
  public static MineListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Children are checked in this order: email_tv, list_tv, title_rv, uploading_iv, version_tv;
    // the first absent one is the one reported, and later ones are not checked.
    missingId: {
      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.list_tv;
      TextView listTv = ViewBindings.findChildViewById(rootView, id);
      if (listTv == null) {
        break missingId;
      }

      // No id lookup here: rvSpoken is the root view, so this cast also requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise, after email_tv and list_tv were
      // already found.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.uploading_iv;
      ImageView uploadingIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingIv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // rvSpoken is passed twice, as the root and as the rvSpoken field, so getRoot() and rvSpoken
      // return the same view.
      return new MineListItemBinding(rvSpoken, emailTv, listTv, rvSpoken, titleRv, uploadingIv,
              versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
