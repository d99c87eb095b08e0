/*
 * Binds the activity_music layout to a RelativeLayout root and sixteen public view fields: fifteen
 * looked up by id and one, parentLayout, that is the root itself. inflate creates the view tree
 * and always finishes in bind, which walks the ids in a fixed order and either returns a fully
 * filled instance or throws naming the first absent id. The fields are final and set only through
 * the private constructor, so the instance is tied to the one view tree it was built from.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiskBlackground;

  @NonNull
  public final ImageView musicImg;

  @NonNull
  public final RelativeLayout musicRv;

  @NonNull
  public final TextView musicText;

  @NonNull
  public final RelativeLayout musicTime;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout playControl;

  @NonNull
  public final ImageView playNext;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playPre;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvName;

  private ActivityMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentTime,
      @NonNull CircleImageView imageView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDiskBlackground, @NonNull ImageView musicImg,
      @NonNull RelativeLayout musicRv, @NonNull TextView musicText,
      @NonNull RelativeLayout musicTime, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout playControl, @NonNull ImageView playNext,
      @NonNull ImageView playOrPause, @NonNull ImageView playPre, @NonNull SeekBar seekbar,
      @NonNull TextView totalTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivDiskBlackground = ivDiskBlackground;
    this.musicImg = musicImg;
    this.musicRv = musicRv;
    this.musicText = musicText;
    this.musicTime = musicTime;
    this.parentLayout = parentLayout;
    this.playControl = playControl;
    this.playNext = playNext;
    this.playOrPause = playOrPause;
    this.playPre = playPre;
    this.seekbar = seekbar;
    this.totalTime = totalTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out with id left at that view's id; if, say, seekbar and tv_name
    // were both absent, id would hold the seekbar id, the thirteenth of the fifteen lookups, and
    // only that one would be reported.
    missingId: {
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.imageView;
      // CircleImageView comes from a separate library; the found view is cast on assignment, so a
      // plain ImageView under this id fails with ClassCastException instead of breaking out.
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDiskBlackground;
      ImageView ivDiskBlackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDiskBlackground == null) {
        break missingId;
      }

      id = R.id.music_img;
      ImageView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      id = R.id.music_rv;
      RelativeLayout musicRv = ViewBindings.findChildViewById(rootView, id);
      if (musicRv == null) {
        break missingId;
      }

      id = R.id.music_text;
      TextView musicText = ViewBindings.findChildViewById(rootView, id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.music_time;
      RelativeLayout musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      // parentLayout is not looked up: findChildViewById searches only below the root, so the
      // root's own id would not match, and the root is cast directly; parentLayout and getRoot
      // return the same object.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.play_control;
      LinearLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_next;
      ImageView playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      ImageView playOrPause = ViewBindings.findChildViewById(rootView, id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_pre;
      ImageView playPre = ViewBindings.findChildViewById(rootView, id);
      if (playPre == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast repeats the one for parentLayout; a root that is not a RelativeLayout would
      // already have thrown ClassCastException there, before the remaining seven lookups.
      return new ActivityMusicBinding((RelativeLayout) rootView, currentTime, imageView, ivBack,
          ivDiskBlackground, musicImg, musicRv, musicText, musicTime, parentLayout, playControl,
          playNext, playOrPause, playPre, seekbar, totalTime, tvName);
    }
    // Resource names come back as package:type/entry, so the message names the layout id, for
    // example ending in id/music_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
