/*
 * Wraps the activity_biling_as_simultaneous layout so callers get typed references to its root
 * RelativeLayout and 39 named child views instead of repeated id lookups. The two inflate
 * overloads build the view tree and both end in bind, which finds every child by id, stops at the
 * first one that is absent, and otherwise hands all the views to the private constructor. The
 * resulting object is immutable: each reference is final and stays tied to the view tree that was
 * bound. A missing id makes bind throw a NullPointerException naming that id, so no binding is
 * ever built with a null field.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

public final class ActivityBilingAsSimultaneousBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts whatever root it receives to
   * RelativeLayout, so this always holds that same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child whose R.id matches its name, with snake_case ids
   * mapped to camelCase fields (for example, asr_setting_scroll becomes asrSettingScroll); bind
   * only stores a non-null view, so callers can use the fields without null checks.
   */
  @NonNull
  public final ImageView LvBlueCut;

  @NonNull
  public final LinearLayout LvBlueL;

  @NonNull
  public final LinearLayout LvBlueR;

  @NonNull
  public final RelativeLayout LvBlueTitle;

  @NonNull
  public final TextView TvAsrModel;

  @NonNull
  public final TextView TvAsrRegion;

  @NonNull
  public final TextView TvBlueL;

  @NonNull
  public final TextView TvBlueR;

  @NonNull
  public final TextView TvDenoise;

  @NonNull
  public final HorizontalScrollView asrSettingScroll;

  @NonNull
  public final LinearLayout asrStatusCard;

  @NonNull
  public final ImageView cellphoneItem;

  @NonNull
  public final TextView cellphoneTv;

  @NonNull
  public final TextView cellphoneTv2;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final ImageView guidebook;

  @NonNull
  public final RelativeLayout headTitle;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the view carrying headset_item in
   * the layout must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView headsetItem;

  @NonNull
  public final TextView headsetTv;

  @NonNull
  public final ImageView iconBuleSrcL;

  @NonNull
  public final ImageView iconBuleSrcR;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout languageRv;

  @NonNull
  public final ImageView leftAurisIv;

  @NonNull
  public final LinearLayout otherRv;

  @NonNull
  public final ImageView playItemIm;

  @NonNull
  public final LinearLayout playItemRv;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final ImageView recordBt;

  @NonNull
  public final RelativeLayout recordBtRv;

  /**
   * Only the RecyclerView instance is bound here; no adapter or layout manager is attached, so the
   * owner of this binding must supply both before anything is listed.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightAurisIv;

  @NonNull
  public final LinearLayout simultaneousRv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final LinearLayout userRv;

  @NonNull
  public final ImageView volumeItem;

  @NonNull
  public final RelativeLayout waveRv;

  /**
   * A custom view from the app's tool package, found by wave_view like any other child; this class
   * calls none of its methods.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Private so that instances only come from bind, which checks every view before this runs; the
   * argument order must match the call in bind exactly, since many arguments share a type and a
   * swap would still compile.
   */
  private ActivityBilingAsSimultaneousBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView LvBlueCut, @NonNull LinearLayout LvBlueL, @NonNull LinearLayout LvBlueR,
      @NonNull RelativeLayout LvBlueTitle, @NonNull TextView TvAsrModel,
      @NonNull TextView TvAsrRegion, @NonNull TextView TvBlueL, @NonNull TextView TvBlueR,
      @NonNull TextView TvDenoise, @NonNull HorizontalScrollView asrSettingScroll,
      @NonNull LinearLayout asrStatusCard, @NonNull ImageView cellphoneItem,
      @NonNull TextView cellphoneTv, @NonNull TextView cellphoneTv2,
      @NonNull ImageView exchangeItem, @NonNull ImageView guidebook,
      @NonNull RelativeLayout headTitle, @NonNull AppCompatImageView headsetItem,
      @NonNull TextView headsetTv, @NonNull ImageView iconBuleSrcL, @NonNull ImageView iconBuleSrcR,
      @NonNull ImageView ivBack, @NonNull LinearLayout languageRv, @NonNull ImageView leftAurisIv,
      @NonNull LinearLayout otherRv, @NonNull ImageView playItemIm,
      @NonNull LinearLayout playItemRv, @NonNull TextView playTv, @NonNull ImageView recordBt,
      @NonNull RelativeLayout recordBtRv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightAurisIv, @NonNull LinearLayout simultaneousRv,
      @NonNull TextView timerTv, @NonNull RelativeLayout titleRv, @NonNull LinearLayout userRv,
      @NonNull ImageView volumeItem, @NonNull RelativeLayout waveRv, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.LvBlueCut = LvBlueCut;
    this.LvBlueL = LvBlueL;
    this.LvBlueR = LvBlueR;
    this.LvBlueTitle = LvBlueTitle;
    this.TvAsrModel = TvAsrModel;
    this.TvAsrRegion = TvAsrRegion;
    this.TvBlueL = TvBlueL;
    this.TvBlueR = TvBlueR;
    this.TvDenoise = TvDenoise;
    this.asrSettingScroll = asrSettingScroll;
    this.asrStatusCard = asrStatusCard;
    this.cellphoneItem = cellphoneItem;
    this.cellphoneTv = cellphoneTv;
    this.cellphoneTv2 = cellphoneTv2;
    this.exchangeItem = exchangeItem;
    this.guidebook = guidebook;
    this.headTitle = headTitle;
    this.headsetItem = headsetItem;
    this.headsetTv = headsetTv;
    this.iconBuleSrcL = iconBuleSrcL;
    this.iconBuleSrcR = iconBuleSrcR;
    this.ivBack = ivBack;
    this.languageRv = languageRv;
    this.leftAurisIv = leftAurisIv;
    this.otherRv = otherRv;
    this.playItemIm = playItemIm;
    this.playItemRv = playItemRv;
    this.playTv = playTv;
    this.recordBt = recordBt;
    this.recordBtRv = recordBtRv;
    this.recyclerView = recyclerView;
    this.rightAurisIv = rightAurisIv;
    this.simultaneousRv = simultaneousRv;
    this.timerTv = timerTv;
    this.titleRv = titleRv;
    this.userRv = userRv;
    this.volumeItem = volumeItem;
    this.waveRv = waveRv;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBilingAsSimultaneousBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's layout_ attributes have no parent to resolve
    // against, so LayoutInflater does not apply them; use the three-argument form when a container
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBilingAsSimultaneousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; bind needs that root to cast it to RelativeLayout and to search its children.
    View root = inflater.inflate(R.layout.activity_biling_as_simultaneous, parent, false);
    // Attaching is done by hand after inflation, so the view is added only when the caller asks,
    // and is still measured with LayoutParams generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel through bind, so they share the same missing-view checks and
    // exception.
    return bind(root);
  }

  @NonNull
  public static ActivityBilingAsSimultaneousBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, skipping the constructor
    // call at the end; only a complete run of every lookup reaches the return.
    missingId: {
      id = R.id.LvBlueCut;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches; the result is cast to the declared local type, so a view of the wrong
      // class under this id fails with ClassCastException, not with the missing-view message.
      ImageView LvBlueCut = ViewBindings.findChildViewById(rootView, R.id.LvBlueCut);
      if (LvBlueCut == null) {
        break missingId;
      }

      id = R.id.LvBlueL;
      LinearLayout LvBlueL = ViewBindings.findChildViewById(rootView, R.id.LvBlueL);
      if (LvBlueL == null) {
        break missingId;
      }

      id = R.id.LvBlueR;
      LinearLayout LvBlueR = ViewBindings.findChildViewById(rootView, R.id.LvBlueR);
      if (LvBlueR == null) {
        break missingId;
      }

      id = R.id.LvBlueTitle;
      RelativeLayout LvBlueTitle = ViewBindings.findChildViewById(rootView, R.id.LvBlueTitle);
      if (LvBlueTitle == null) {
        break missingId;
      }

      id = R.id.TvAsrModel;
      TextView TvAsrModel = ViewBindings.findChildViewById(rootView, R.id.TvAsrModel);
      if (TvAsrModel == null) {
        break missingId;
      }

      id = R.id.TvAsrRegion;
      TextView TvAsrRegion = ViewBindings.findChildViewById(rootView, R.id.TvAsrRegion);
      if (TvAsrRegion == null) {
        break missingId;
      }

      id = R.id.TvBlueL;
      TextView TvBlueL = ViewBindings.findChildViewById(rootView, R.id.TvBlueL);
      if (TvBlueL == null) {
        break missingId;
      }

      id = R.id.TvBlueR;
      TextView TvBlueR = ViewBindings.findChildViewById(rootView, R.id.TvBlueR);
      if (TvBlueR == null) {
        break missingId;
      }

      id = R.id.TvDenoise;
      TextView TvDenoise = ViewBindings.findChildViewById(rootView, R.id.TvDenoise);
      if (TvDenoise == null) {
        break missingId;
      }

      // Lookups follow field declaration order, which decides which id is reported when several
      // are absent.
      id = R.id.asr_setting_scroll;
      HorizontalScrollView asrSettingScroll = ViewBindings.findChildViewById(rootView, R.id.asr_setting_scroll);
      if (asrSettingScroll == null) {
        break missingId;
      }

      id = R.id.asr_status_card;
      LinearLayout asrStatusCard = ViewBindings.findChildViewById(rootView, R.id.asr_status_card);
      if (asrStatusCard == null) {
        break missingId;
      }

      id = R.id.cellphone_item;
      ImageView cellphoneItem = ViewBindings.findChildViewById(rootView, R.id.cellphone_item);
      if (cellphoneItem == null) {
        break missingId;
      }

      id = R.id.cellphone_tv;
      TextView cellphoneTv = ViewBindings.findChildViewById(rootView, R.id.cellphone_tv);
      if (cellphoneTv == null) {
        break missingId;
      }

      id = R.id.cellphone_tv2;
      TextView cellphoneTv2 = ViewBindings.findChildViewById(rootView, R.id.cellphone_tv2);
      if (cellphoneTv2 == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, R.id.exchange_item);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.guidebook;
      ImageView guidebook = ViewBindings.findChildViewById(rootView, R.id.guidebook);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.head_title;
      RelativeLayout headTitle = ViewBindings.findChildViewById(rootView, R.id.head_title);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.headset_item;
      // This is the single lookup typed as AppCompatImageView; a plain ImageView carrying
      // headset_item would fail the cast here.
      AppCompatImageView headsetItem = ViewBindings.findChildViewById(rootView, R.id.headset_item);
      if (headsetItem == null) {
        break missingId;
      }

      id = R.id.headset_tv;
      TextView headsetTv = ViewBindings.findChildViewById(rootView, R.id.headset_tv);
      if (headsetTv == null) {
        break missingId;
      }

      id = R.id.icon_bule_src_l;
      ImageView iconBuleSrcL = ViewBindings.findChildViewById(rootView, R.id.icon_bule_src_l);
      if (iconBuleSrcL == null) {
        break missingId;
      }

      id = R.id.icon_bule_src_r;
      ImageView iconBuleSrcR = ViewBindings.findChildViewById(rootView, R.id.icon_bule_src_r);
      if (iconBuleSrcR == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.language_rv;
      LinearLayout languageRv = ViewBindings.findChildViewById(rootView, R.id.language_rv);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.left_auris_iv;
      ImageView leftAurisIv = ViewBindings.findChildViewById(rootView, R.id.left_auris_iv);
      if (leftAurisIv == null) {
        break missingId;
      }

      id = R.id.other_rv;
      LinearLayout otherRv = ViewBindings.findChildViewById(rootView, R.id.other_rv);
      if (otherRv == null) {
        break missingId;
      }

      id = R.id.play_item_im;
      ImageView playItemIm = ViewBindings.findChildViewById(rootView, R.id.play_item_im);
      if (playItemIm == null) {
        break missingId;
      }

      id = R.id.play_item_rv;
      LinearLayout playItemRv = ViewBindings.findChildViewById(rootView, R.id.play_item_rv);
      if (playItemRv == null) {
        break missingId;
      }

      id = R.id.play_tv;
      TextView playTv = ViewBindings.findChildViewById(rootView, R.id.play_tv);
      if (playTv == null) {
        break missingId;
      }

      // recordBt and recordBt_rv are separate ids: the first is an ImageView and the second its
      // RelativeLayout holder, and each has to exist on its own.
      id = R.id.recordBt;
      ImageView recordBt = ViewBindings.findChildViewById(rootView, R.id.recordBt);
      if (recordBt == null) {
        break missingId;
      }

      id = R.id.recordBt_rv;
      RelativeLayout recordBtRv = ViewBindings.findChildViewById(rootView, R.id.recordBt_rv);
      if (recordBtRv == null) {
        break missingId;
      }

      // recyclerView is both the id and the field name, so no renaming takes place for this
      // lookup.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_auris_iv;
      ImageView rightAurisIv = ViewBindings.findChildViewById(rootView, R.id.right_auris_iv);
      if (rightAurisIv == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv;
      LinearLayout simultaneousRv = ViewBindings.findChildViewById(rootView, R.id.simultaneous_rv);
      if (simultaneousRv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, R.id.timer_tv);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, R.id.title_rv);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.user_rv;
      LinearLayout userRv = ViewBindings.findChildViewById(rootView, R.id.user_rv);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, R.id.volume_item);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.wave_rv;
      RelativeLayout waveRv = ViewBindings.findChildViewById(rootView, R.id.wave_rv);
      if (waveRv == null) {
        break missingId;
      }

      // Last check; if wave_view is the only view missing, the exception is raised after 38
      // earlier lookups have already succeeded.
      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, R.id.wave_view);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null; the cast of rootView throws
      // ClassCastException if the bound root is not a RelativeLayout, for example when bind is
      // handed a child view instead of the layout's top.
      return new ActivityBilingAsSimultaneousBinding((RelativeLayout) rootView, LvBlueCut,
          LvBlueL, LvBlueR, LvBlueTitle, TvAsrModel, TvAsrRegion, TvBlueL, TvBlueR, TvDenoise,
          asrSettingScroll, asrStatusCard, cellphoneItem, cellphoneTv, cellphoneTv2, exchangeItem,
          guidebook, headTitle, headsetItem, headsetTv, iconBuleSrcL, iconBuleSrcR, ivBack,
          languageRv, leftAurisIv, otherRv, playItemIm, playItemRv, playTv, recordBt, recordBtRv,
          recyclerView, rightAurisIv, simultaneousRv, timerTv, titleRv, userRv, volumeItem, waveRv,
          waveView);
    }
    // id always comes from R.id here, so getResourceName yields a readable
    // "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the block exits at the first null: if both
    // timer_tv and wave_view were absent, the message would name timer_tv, as its lookup comes
    // earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
