/*
 * Finds the music player layout's views by id and keeps them in public final fields, so callers
 * read widgets directly instead of searching the tree each time. Both inflate overloads build the
 * layout and pass its root to bind. bind is the one place that resolves ids and calls the private
 * constructor. The binding holds no state beyond these references. A layout lacking any of the
 * twenty looked-up ids makes bind throw at once rather than return a binding with a null field.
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

public final class ActivityMusicPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to RelativeLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnTimer;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivCover;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout musicPlayerLayout;

  @NonNull
  public final RelativeLayout musicTime;

  @NonNull
  public final LinearLayout playControl;

  @NonNull
  public final ImageView playMode;

  @NonNull
  public final ImageView playNext;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playPre;

  @NonNull
  public final ImageView playingList;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout timerHint;

  /**
   * A nested binding for the timer panel rather than a plain view; reach the panel's widgets
   * through that binding's own fields.
   */
  @NonNull
  public final DialogTimerBinding timerPanel;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimerHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityMusicPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnTimer, @NonNull TextView currentTime,
      @NonNull ImageView ivBlurBg, @NonNull ImageView ivCover,
      @NonNull RelativeLayout musicPlayerLayout, @NonNull RelativeLayout musicTime,
      @NonNull LinearLayout playControl, @NonNull ImageView playMode, @NonNull ImageView playNext,
      @NonNull ImageView playOrPause, @NonNull ImageView playPre, @NonNull ImageView playingList,
      @NonNull SeekBar seekbar, @NonNull LinearLayout timerHint,
      @NonNull DialogTimerBinding timerPanel, @NonNull TextView totalTime,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTimerHint, @NonNull TextView tvTitle) {
    // Only bind calls this, and only after every lookup has succeeded, so each stored reference is
    // non-null as the annotations state.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnTimer = btnTimer;
    this.currentTime = currentTime;
    this.ivBlurBg = ivBlurBg;
    this.ivCover = ivCover;
    this.musicPlayerLayout = musicPlayerLayout;
    this.musicTime = musicTime;
    this.playControl = playControl;
    this.playMode = playMode;
    this.playNext = playNext;
    this.playOrPause = playOrPause;
    this.playPre = playPre;
    this.playingList = playingList;
    this.seekbar = seekbar;
    this.timerHint = timerHint;
    this.timerPanel = timerPanel;
    this.totalTime = totalTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTimerHint = tvTimerHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, so the view is added once, below, and only on request. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field declaration order, and each stores its id before searching. If both
    // play_next and seekbar were absent, the block would end at play_next, and the message would
    // name only that id.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      ImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so no id is checked for it. A root of any other layout type
      // throws ClassCastException here.
      RelativeLayout musicPlayerLayout = (RelativeLayout) rootView;

      id = R.id.music_time;
      RelativeLayout musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.play_control;
      LinearLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_mode;
      ImageView playMode = ViewBindings.findChildViewById(rootView, id);
      if (playMode == null) {
        break missingId;
      }

      id = R.id.play_next;
      ImageView playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      // The typed local casts whatever view carries this id. A view of another class under the id
      // fails with ClassCastException, not with the missing-id exception below.
      ImageView playOrPause = ViewBindings.findChildViewById(rootView, id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_pre;
      ImageView playPre = ViewBindings.findChildViewById(rootView, id);
      if (playPre == null) {
        break missingId;
      }

      id = R.id.playing_list;
      ImageView playingList = ViewBindings.findChildViewById(rootView, id);
      if (playingList == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.timerHint;
      LinearLayout timerHint = ViewBindings.findChildViewById(rootView, id);
      if (timerHint == null) {
        break missingId;
      }

      id = R.id.timerPanel;
      // The panel is kept as a plain View because it is handed to DialogTimerBinding.bind. That
      // call maps the panel's inner views into their own binding before the remaining lookups
      // continue.
      View timerPanel = ViewBindings.findChildViewById(rootView, id);
      if (timerPanel == null) {
        break missingId;
      }
      DialogTimerBinding binding_timerPanel = DialogTimerBinding.bind(timerPanel);

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTimerHint;
      TextView tvTimerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is passed twice, as rootView and as
      // musicPlayerLayout.
      return new ActivityMusicPlayerBinding((RelativeLayout) rootView, btnBack, btnFavorite,
          btnTimer, currentTime, ivBlurBg, ivCover, musicPlayerLayout, musicTime, playControl,
          playMode, playNext, playOrPause, playPre, playingList, seekbar, timerHint,
          binding_timerPanel, totalTime, tvSubtitle, tvTimerHint, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into a readable name such as
    // com.dalvetro.nebulabuds:id/seekbar, so the message shows which layout id is absent. An id
    // with no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
