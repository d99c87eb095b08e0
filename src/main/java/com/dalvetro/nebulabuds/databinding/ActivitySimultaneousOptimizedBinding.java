/*
 * Binds the simultaneous-translation screen layout to typed view references, so callers use fields
 * instead of repeated findViewById calls. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every required child by resource ID and hands them to the private constructor. The
 * resulting object is immutable: each field is final and set once, so it keeps pointing at the
 * same views for as long as that view hierarchy exists.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * Each public field holds the view found under one ID in activity_simultaneous_optimized, and none
 * may be null once an instance exists, because bind throws before construction if any lookup
 * fails.
 */
public final class ActivitySimultaneousOptimizedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it from
   * View, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named exactly like its ID R.id.TvDenoise, unlike the other fields, which are camel-cased from
   * snake_case IDs such as cellphone_item to cellphoneItem.
   */
  @NonNull
  public final TextView TvDenoise;

  @NonNull
  public final ImageView cellphoneItem;

  @NonNull
  public final TextView cellphoneTv;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final ImageView floatingTextButton;

  @NonNull
  public final LinearLayout headTitle;

  @NonNull
  public final ImageView headsetItem;

  @NonNull
  public final TextView headsetTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout otherRv;

  @NonNull
  public final TextView overlayCellphoneTv;

  @NonNull
  public final TextView overlayHeadsetTv;

  @NonNull
  public final ImageView playItemIm;

  @NonNull
  public final LinearLayout playItemRv;

  @NonNull
  public final RecyclerView recognizedRecyclerView;

  @NonNull
  public final ImageView recordBt;

  @NonNull
  public final RelativeLayout recordBtRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView textModeClose;

  @NonNull
  public final LinearLayout textModeContent;

  @NonNull
  public final TextView textModeEmpty;

  @NonNull
  public final FrameLayout textModeOverlay;

  @NonNull
  public final ImageView textModeVolumeItem;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final RecyclerView translatedRecyclerView;

  @NonNull
  public final LinearLayout userRv;

  @NonNull
  public final ImageView volumeItem;

  /**
   * Typed as the app's own WaveView class, so the view under wave_view must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Private, so bind is the only way to obtain an instance, which guarantees every argument has
   * already been null-checked.
   */
  private ActivitySimultaneousOptimizedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDenoise, @NonNull ImageView cellphoneItem, @NonNull TextView cellphoneTv,
      @NonNull ImageView exchangeItem, @NonNull ImageView floatingTextButton,
      @NonNull LinearLayout headTitle, @NonNull ImageView headsetItem, @NonNull TextView headsetTv,
      @NonNull ImageView ivBack, @NonNull LinearLayout otherRv, @NonNull TextView overlayCellphoneTv,
      @NonNull TextView overlayHeadsetTv, @NonNull ImageView playItemIm,
      @NonNull LinearLayout playItemRv, @NonNull RecyclerView recognizedRecyclerView,
      @NonNull ImageView recordBt, @NonNull RelativeLayout recordBtRv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView textModeClose,
      @NonNull LinearLayout textModeContent, @NonNull TextView textModeEmpty,
      @NonNull FrameLayout textModeOverlay, @NonNull ImageView textModeVolumeItem,
      @NonNull TextView timerTv, @NonNull RelativeLayout titleRv,
      @NonNull RecyclerView translatedRecyclerView, @NonNull LinearLayout userRv,
      @NonNull ImageView volumeItem, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.TvDenoise = tvDenoise;
    this.cellphoneItem = cellphoneItem;
    this.cellphoneTv = cellphoneTv;
    this.exchangeItem = exchangeItem;
    this.floatingTextButton = floatingTextButton;
    this.headTitle = headTitle;
    this.headsetItem = headsetItem;
    this.headsetTv = headsetTv;
    this.ivBack = ivBack;
    this.otherRv = otherRv;
    this.overlayCellphoneTv = overlayCellphoneTv;
    this.overlayHeadsetTv = overlayHeadsetTv;
    this.playItemIm = playItemIm;
    this.playItemRv = playItemRv;
    this.recognizedRecyclerView = recognizedRecyclerView;
    this.recordBt = recordBt;
    this.recordBtRv = recordBtRv;
    this.recyclerView = recyclerView;
    this.textModeClose = textModeClose;
    this.textModeContent = textModeContent;
    this.textModeEmpty = textModeEmpty;
    this.textModeOverlay = textModeOverlay;
    this.textModeVolumeItem = textModeVolumeItem;
    this.timerTv = timerTv;
    this.titleRv = titleRv;
    this.translatedRecyclerView = translatedRecyclerView;
    this.userRv = userRv;
    this.volumeItem = volumeItem;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance on every call; an activity would typically pass it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySimultaneousOptimizedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate LayoutParams from, so layout_
    // attributes on the layout's root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimultaneousOptimizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach set to true returns the parent
    // rather than the layout root, and bind needs the root. Passing parent still lets correct
    // LayoutParams be generated for it.
    View root = inflater.inflate(R.layout.activity_simultaneous_optimized, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached, if requested, before bind runs, so a missing-ID exception can
    // leave the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySimultaneousOptimizedBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out and is reported.
    int id;
    // The labeled block makes break jump past the final return to the error path below; falling
    // out of the block normally is impossible because it ends in a return.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the ID that
      // failed; for example, if timer_tv is absent, id equals R.id.timer_tv when control reaches
      // the exception.
      id = R.id.TvDenoise;
      // The lookup's return type is generic, so assigning it to a TextView inserts a cast. A view
      // found under this ID with an unrelated class throws ClassCastException here rather than
      // returning null.
      TextView TvDenoise = ViewBindings.findChildViewById(rootView, id);
      if (TvDenoise == null) {
        break missingId;
      }

      // The checks run in ASCII order of ID names, with the uppercase TvDenoise first. When
      // several views are missing, only the first in that order is reported, not the first in the
      // layout.
      id = R.id.cellphone_item;
      ImageView cellphoneItem = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneItem == null) {
        break missingId;
      }

      id = R.id.cellphone_tv;
      TextView cellphoneTv = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTv == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.floating_text_button;
      ImageView floatingTextButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingTextButton == null) {
        break missingId;
      }

      id = R.id.head_title;
      LinearLayout headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.headset_item;
      ImageView headsetItem = ViewBindings.findChildViewById(rootView, id);
      if (headsetItem == null) {
        break missingId;
      }

      id = R.id.headset_tv;
      TextView headsetTv = ViewBindings.findChildViewById(rootView, id);
      if (headsetTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.other_rv;
      LinearLayout otherRv = ViewBindings.findChildViewById(rootView, id);
      if (otherRv == null) {
        break missingId;
      }

      id = R.id.overlay_cellphone_tv;
      TextView overlayCellphoneTv = ViewBindings.findChildViewById(rootView, id);
      if (overlayCellphoneTv == null) {
        break missingId;
      }

      id = R.id.overlay_headset_tv;
      TextView overlayHeadsetTv = ViewBindings.findChildViewById(rootView, id);
      if (overlayHeadsetTv == null) {
        break missingId;
      }

      id = R.id.play_item_im;
      ImageView playItemIm = ViewBindings.findChildViewById(rootView, id);
      if (playItemIm == null) {
        break missingId;
      }

      id = R.id.play_item_rv;
      LinearLayout playItemRv = ViewBindings.findChildViewById(rootView, id);
      if (playItemRv == null) {
        break missingId;
      }

      id = R.id.recognized_recyclerView;
      RecyclerView recognizedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recognizedRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_mode_close;
      ImageView textModeClose = ViewBindings.findChildViewById(rootView, id);
      if (textModeClose == null) {
        break missingId;
      }

      id = R.id.text_mode_content;
      LinearLayout textModeContent = ViewBindings.findChildViewById(rootView, id);
      if (textModeContent == null) {
        break missingId;
      }

      id = R.id.text_mode_empty;
      TextView textModeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textModeEmpty == null) {
        break missingId;
      }

      id = R.id.text_mode_overlay;
      FrameLayout textModeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textModeOverlay == null) {
        break missingId;
      }

      id = R.id.text_mode_volume_item;
      ImageView textModeVolumeItem = ViewBindings.findChildViewById(rootView, id);
      if (textModeVolumeItem == null) {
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

      id = R.id.translated_recyclerView;
      RecyclerView translatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (translatedRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_rv;
      LinearLayout userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // The same implicit cast applies to the custom class: a plain View under wave_view would
      // fail with ClassCastException, not with the missing-view error below.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all 29 child lookups succeed. The FrameLayout cast is checked last, so
      // a wrong root type surfaces only when every child is present.
      return new ActivitySimultaneousOptimizedBinding((FrameLayout) rootView, TvDenoise,
          cellphoneItem, cellphoneTv, exchangeItem, floatingTextButton, headTitle, headsetItem,
          headsetTv, ivBack, otherRv, overlayCellphoneTv, overlayHeadsetTv, playItemIm, playItemRv,
          recognizedRecyclerView, recordBt, recordBtRv, recyclerView, textModeClose, textModeContent,
          textModeEmpty, textModeOverlay, textModeVolumeItem, timerTv, titleRv,
          translatedRecyclerView, userRv, volumeItem, waveView);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, for example
    // ending in id/timer_tv, so the message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning a partial binding, so a layout variant lacking any of
    // these IDs cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
