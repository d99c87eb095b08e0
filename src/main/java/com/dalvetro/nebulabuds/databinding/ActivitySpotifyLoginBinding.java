/*
 * Gives typed access to the views of the activity_spotify_login layout: a RelativeLayout root with
 * one TextView, two ImageViews and one nested RelativeLayout. inflate creates the tree and
 * forwards it to bind; bind can also be called on an existing tree. bind looks up the four
 * children by id and throws a NullPointerException naming the first absent one, so a returned
 * binding always has every field set.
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

public final class ActivitySpotifyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView intoTv;

  @NonNull
  public final ImageView spotifyLogo;

  @NonNull
  public final ImageView spotifyLogoLcon;

  @NonNull
  public final RelativeLayout spotifyLogoRv;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private ActivitySpotifyLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView intoTv,
      @NonNull ImageView spotifyLogo, @NonNull ImageView spotifyLogoLcon,
      @NonNull RelativeLayout spotifyLogoRv) {
    this.rootView = rootView;
    this.intoTv = intoTv;
    this.spotifyLogo = spotifyLogo;
    this.spotifyLogoLcon = spotifyLogoLcon;
    this.spotifyLogoRv = spotifyLogoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, and false leaves attaching to addView below; with
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_spotify_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotifyLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in the order into_tv, spotify_logo, spotify_logo_lcon, spotify_logo_rv, so when
    // several are absent the error names the first in that order.
    missingId: {
      id = R.id.into_tv;
      TextView intoTv = ViewBindings.findChildViewById(rootView, id);
      if (intoTv == null) {
        break missingId;
      }

      id = R.id.spotify_logo;
      ImageView spotifyLogo = ViewBindings.findChildViewById(rootView, id);
      if (spotifyLogo == null) {
        break missingId;
      }

      id = R.id.spotify_logo_lcon;
      ImageView spotifyLogoLcon = ViewBindings.findChildViewById(rootView, id);
      if (spotifyLogoLcon == null) {
        break missingId;
      }

      id = R.id.spotify_logo_rv;
      RelativeLayout spotifyLogoRv = ViewBindings.findChildViewById(rootView, id);
      if (spotifyLogoRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySpotifyLoginBinding((RelativeLayout) rootView, intoTv, spotifyLogo,
          spotifyLogoLcon, spotifyLogoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
