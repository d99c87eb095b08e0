/*
 * Binds the item_audio layout, a LinearLayout root with two ImageViews and four TextViews. inflate
 * creates the tree from R.layout.item_audio and passes the root to bind. bind resolves the six
 * children in order (btnFavorite, imgCover, tvDesc, tvDuration, tvTitle, tvVip) and builds the
 * binding only when all six are present. The first absent one stops the search and is named in a
 * NullPointerException.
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

/**
 * ItemAudioCardBinding looks up the same first five ids in item_audio_card; this class adds tvVip,
 * so the two are not interchangeable.
 */
public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Called only from bind once every lookup has succeeded, so all six child fields are non-null.
   */
  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFavorite,
      @NonNull ImageView imgCover, @NonNull TextView tvDesc, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgCover = imgCover;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment is the explicit addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break jumps to the error path with id naming the failed lookup; for instance, a layout
    // lacking only tvVip passes five lookups and then reports tvVip.
    missingId: {
      id = R.id.btnFavorite;
      // Lookups search the root's descendants, and a view of the wrong class under an id throws
      // ClassCastException instead of the missing-view exception.
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVip;
      // tvVip is the only id here not also required by ItemAudioCardBinding, so a layout built for
      // cards fails at this step.
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The LinearLayout cast on the root fails for any other root type.
      return new ItemAudioBinding((LinearLayout) rootView, btnFavorite, imgCover, tvDesc,
          tvDuration, tvTitle, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
