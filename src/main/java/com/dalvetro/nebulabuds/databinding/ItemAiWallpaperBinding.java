/*
 * Binds the item_ai_wallpaper layout, a RelativeLayout root holding a YLCircleImageView imgName
 * and an ImageView ivDelete. inflate builds the tree from R.layout.item_ai_wallpaper and calls
 * bind. bind resolves imgName and then ivDelete among the root's descendants and returns a binding
 * only when both are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.library.YLCircleImageView;
import com.dalvetro.nebulabuds.R;

public final class ItemAiWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YLCircleImageView imgName;

  @NonNull
  public final ImageView ivDelete;

  private ItemAiWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView imgName, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true; the flag is applied by the addView
    // below, so a null parent with true throws there.
    View root = inflater.inflate(R.layout.item_ai_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break skips construction entirely; id then holds img_name or iv_delete, whichever lookup
    // returned null first.
    missingId: {
      id = R.id.img_name;
      // The view found under img_name must be a YLCircleImageView; a plain ImageView there would
      // throw ClassCastException at this assignment rather than reaching the missing-view path.
      YLCircleImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is the last check and fails for any other root type.
      return new ItemAiWallpaperBinding((RelativeLayout) rootView, imgName, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
