/*
 * Binds the ai_wallpaper_popup layout. A LinearLayout root holds three required
 * AppCompatTextViews: TvUpdateWellpapeClear, TvUpdateWellpapeOk and schedulsTv. inflate builds the
 * tree and passes its root to bind. bind finds the three views in that order and gives them to the
 * private constructor, or throws naming the first ID it could not find.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class AiWallpaperPopupBinding implements ViewBinding {
  /**
   * getRoot exposes this field as a LinearLayout, which bind produces by casting the view it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView TvUpdateWellpapeClear;

  @NonNull
  public final AppCompatTextView TvUpdateWellpapeOk;

  @NonNull
  public final AppCompatTextView schedulsTv;

  private AiWallpaperPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView TvUpdateWellpapeClear,
      @NonNull AppCompatTextView TvUpdateWellpapeOk, @NonNull AppCompatTextView schedulsTv) {
    this.rootView = rootView;
    this.TvUpdateWellpapeClear = TvUpdateWellpapeClear;
    this.TvUpdateWellpapeOk = TvUpdateWellpapeOk;
    this.schedulsTv = schedulsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWallpaperPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWallpaperPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the popup view is returned unattached unless attachToParent asks
    // for addView. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_wallpaper_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWallpaperPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order Clear, Ok, schedulsTv. If both Clear and schedulsTv were missing,
    // id would still equal R.id.TvUpdateWellpapeClear at the break, so only that name is reported.
    missingId: {
      id = R.id.TvUpdateWellpapeClear;
      AppCompatTextView TvUpdateWellpapeClear = ViewBindings.findChildViewById(rootView, id);
      if (TvUpdateWellpapeClear == null) {
        break missingId;
      }

      id = R.id.TvUpdateWellpapeOk;
      AppCompatTextView TvUpdateWellpapeOk = ViewBindings.findChildViewById(rootView, id);
      if (TvUpdateWellpapeOk == null) {
        break missingId;
      }

      id = R.id.schedulsTv;
      AppCompatTextView schedulsTv = ViewBindings.findChildViewById(rootView, id);
      if (schedulsTv == null) {
        break missingId;
      }

      // Reached only when all three text views were found. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-ID error.
      return new AiWallpaperPopupBinding((LinearLayout) rootView, TvUpdateWellpapeClear,
          TvUpdateWellpapeOk, schedulsTv);
    }
    // Converts the saved numeric ID into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
