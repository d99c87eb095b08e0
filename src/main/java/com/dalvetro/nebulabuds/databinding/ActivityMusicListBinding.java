/*
 * Binds the activity_music_list layout to a RelativeLayout root and ten child views, among them
 * two RecyclerViews and several RelativeLayout and ImageView children. inflate creates the tree
 * and passes it to bind, which resolves the ten ids one after another and constructs the binding
 * only when every one is present. On the first absent id it stops and throws with that id's
 * resource name, leaving no half-filled instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backRv;

  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final RecyclerView innerRecyclerView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView musicLanguage;

  @NonNull
  public final RelativeLayout musicListRv;

  @NonNull
  public final ImageView spotifyRefresh;

  @NonNull
  public final RelativeLayout tilte;

  @NonNull
  public final TextView tilte1;

  @NonNull
  public final TextView tilte2;

  private ActivityMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backRv, @NonNull RecyclerView innerRecyclerView,
      @NonNull RecyclerView innerRecyclerView2, @NonNull ImageView ivBack,
      @NonNull ImageView musicLanguage, @NonNull RelativeLayout musicListRv,
      @NonNull ImageView spotifyRefresh, @NonNull RelativeLayout tilte, @NonNull TextView tilte1,
      @NonNull TextView tilte2) {
    this.rootView = rootView;
    this.backRv = backRv;
    this.innerRecyclerView = innerRecyclerView;
    this.innerRecyclerView2 = innerRecyclerView2;
    this.ivBack = ivBack;
    this.musicLanguage = musicLanguage;
    this.musicListRv = musicListRv;
    this.spotifyRefresh = spotifyRefresh;
    this.tilte = tilte;
    this.tilte1 = tilte1;
    this.tilte2 = tilte2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to build layout params from, so attributes such
    // as layout_width on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by hand, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so the shared error path below can report whichever view
    // was missing; with ten lookups, a missing tilte2 is found only after the other nine succeed.
    missingId: {
      id = R.id.back_rv;
      RelativeLayout backRv = ViewBindings.findChildViewById(rootView, id);
      if (backRv == null) {
        break missingId;
      }

      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      id = R.id.innerRecyclerView2;
      RecyclerView innerRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView2 == null) {
        break missingId;
      }

      // iv_back is also looked up by ActivityMusicBinding; since each bind searches only under the
      // root it is given, the same id in two layouts does not collide.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.music_language;
      ImageView musicLanguage = ViewBindings.findChildViewById(rootView, id);
      if (musicLanguage == null) {
        break missingId;
      }

      id = R.id.music_list_rv;
      RelativeLayout musicListRv = ViewBindings.findChildViewById(rootView, id);
      if (musicListRv == null) {
        break missingId;
      }

      id = R.id.spotify_refresh;
      ImageView spotifyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spotifyRefresh == null) {
        break missingId;
      }

      // tilte, tilte1 and tilte2 are separate ids with different types: tilte is taken as a
      // RelativeLayout and the other two as TextViews, so a type mix-up fails with
      // ClassCastException.
      id = R.id.tilte;
      RelativeLayout tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      id = R.id.tilte1;
      TextView tilte1 = ViewBindings.findChildViewById(rootView, id);
      if (tilte1 == null) {
        break missingId;
      }

      id = R.id.tilte2;
      TextView tilte2 = ViewBindings.findChildViewById(rootView, id);
      if (tilte2 == null) {
        break missingId;
      }

      return new ActivityMusicListBinding((RelativeLayout) rootView, backRv, innerRecyclerView,
          innerRecyclerView2, ivBack, musicLanguage, musicListRv, spotifyRefresh, tilte, tilte1,
          tilte2);
    }
    // The resource name, such as one ending in id/spotify_refresh, is appended to the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
