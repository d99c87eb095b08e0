/*
 * Binds the activity_audio layout, whose root is a RelativeLayout, to fifteen typed child-view
 * fields. inflate builds the tree unattached and optionally adds it to a parent before calling
 * bind. bind resolves each id in a fixed order and constructs the binding only when every one is
 * present. If any is absent, bind throws an exception naming the first missing id instead.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * Every field is final and assigned once by the private constructor, so a binding keeps pointing
 * at the same views for its whole life.
 */
public final class ActivityAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvDenoise;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final LinearLayout languageLv;

  /**
   * Bound as an ImageView; the layout view with id language_rv must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView languageRv;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final ImageView recordBt;

  @NonNull
  public final RelativeLayout recordBtRv;

  @NonNull
  public final TextView recordTvCn;

  @NonNull
  public final RelativeLayout simultaneousRv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView volumeItem;

  @NonNull
  public final WaveView waveView;

  /**
   * Only bind calls this, and only after all fifteen lookups succeed, so no argument reaching it
   * is null.
   */
  private ActivityAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView TvDenoise,
      @NonNull ImageView ivBack, @NonNull ImageView ivChatIcon, @NonNull LinearLayout languageLv,
      @NonNull ImageView languageRv, @NonNull TextView languageTv, @NonNull ImageView recordBt,
      @NonNull RelativeLayout recordBtRv, @NonNull TextView recordTvCn,
      @NonNull RelativeLayout simultaneousRv, @NonNull TextView timerTv,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv, @NonNull ImageView volumeItem,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.TvDenoise = TvDenoise;
    this.ivBack = ivBack;
    this.ivChatIcon = ivChatIcon;
    this.languageLv = languageLv;
    this.languageRv = languageRv;
    this.languageTv = languageTv;
    this.recordBt = recordBt;
    this.recordBtRv = recordBtRv;
    this.recordTvCn = recordTvCn;
    this.simultaneousRv = simultaneousRv;
    this.timerTv = timerTv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.volumeItem = volumeItem;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the RelativeLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while the
    // attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.activity_audio, parent, false);
    if (attachToParent) {
      // Adding here requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the throw,
    // carrying the failing id.
    missingId: {
      id = R.id.TvDenoise;
      TextView TvDenoise = ViewBindings.findChildViewById(rootView, id);
      if (TvDenoise == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.language_lv;
      LinearLayout languageLv = ViewBindings.findChildViewById(rootView, id);
      if (languageLv == null) {
        break missingId;
      }

      id = R.id.language_rv;
      ImageView languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // recordBt and recordBt_rv are separate ids; the first is resolved as an ImageView and the
      // second, just below, as a RelativeLayout.
      id = R.id.recordBt;
      ImageView recordBt = ViewBindings.findChildViewById(rootView, id);
      if (recordBt == null) {
        break missingId;
      }

      id = R.id.recordBt_rv;
      RelativeLayout recordBtRv = ViewBindings.findChildViewById(rootView, id);
      if (recordBtRv == null) {
        break missingId;
      }

      id = R.id.record_tv_cn;
      TextView recordTvCn = ViewBindings.findChildViewById(rootView, id);
      if (recordTvCn == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv;
      RelativeLayout simultaneousRv = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      // wave_view is the last lookup, so it is reported only when all fourteen earlier views were
      // found.
      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the inflated root is of
      // another type, even when every child lookup succeeded.
      return new ActivityAudioBinding((RelativeLayout) rootView, TvDenoise, ivBack, ivChatIcon,
          languageLv, languageRv, languageTv, recordBt, recordBtRv, recordTvCn, simultaneousRv,
          timerTv, titleRv, titleTv, volumeItem, waveView);
    }
    // Runs only after a break; for example, if timer_tv is the first absent id, the message ends
    // in id/timer_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
