/*
 * Binds the item_ai_wallpaper_header layout, whose root LinearLayout is itself the only bound
 * view. inflate builds the tree and calls bind. bind needs no child lookup: it checks the root for
 * null and stores it both as the root and as LlyAddWallpaper.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvetro.nebulabuds.R;

public final class ItemAiWallpaperHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LlyAddWallpaper;

  private ItemAiWallpaperHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LlyAddWallpaper) {
    this.rootView = rootView;
    this.LlyAddWallpaper = LlyAddWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_ai_wallpaper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWallpaperHeaderBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but an explicit check still gives a named
    // NullPointerException instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is this view, so LlyAddWallpaper and getRoot return the
    // same object; a non-LinearLayout root throws ClassCastException here.
    LinearLayout LlyAddWallpaper = (LinearLayout) rootView;

    return new ItemAiWallpaperHeaderBinding((LinearLayout) rootView, LlyAddWallpaper);
  }
}
