/*
 * Wraps the view tree of the activity_biling_simultaneous layout so callers reach its child views
 * through typed public fields instead of repeated id lookups. Callers usually start at inflate,
 * which builds the tree from the layout and hands its root to bind; bind can also be called
 * directly on a tree that already exists. bind resolves every required child in one pass and
 * either returns a fully populated instance or throws, so no instance holds a missing view. Apart
 * from its final view references the class keeps no state, and getRoot returns the RelativeLayout
 * root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

public final class ActivityBilingSimultaneousBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and is reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor and cannot be reassigned, so a reference
   * read from it stays the same for the life of this binding. If the view found for a field's id
   * has another type, the typed assignment in bind fails with a ClassCastException.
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
  public final TextView TvBlueL;

  @NonNull
  public final TextView TvBlueR;

  @NonNull
  public final TextView TvDenoise;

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
   * Declared as AppCompatImageView rather than plain ImageView, so the layout element with this id
   * must be that class or a subclass of it for bind to succeed.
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
   * Stored exactly as found; bind sets no adapter or layout manager on it.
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
   * Typed as the app's own WaveView class, so the layout element with this id must be a WaveView
   * for the typed assignment in bind to succeed at run time.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself just stores the references.
   */
  private ActivityBilingSimultaneousBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView LvBlueCut, @NonNull LinearLayout LvBlueL, @NonNull LinearLayout LvBlueR,
      @NonNull RelativeLayout LvBlueTitle, @NonNull TextView TvBlueL, @NonNull TextView TvBlueR,
      @NonNull TextView TvDenoise, @NonNull ImageView cellphoneItem, @NonNull TextView cellphoneTv,
      @NonNull TextView cellphoneTv2, @NonNull ImageView exchangeItem,
      @NonNull ImageView guidebook, @NonNull RelativeLayout headTitle,
      @NonNull AppCompatImageView headsetItem, @NonNull TextView headsetTv,
      @NonNull ImageView iconBuleSrcL, @NonNull ImageView iconBuleSrcR, @NonNull ImageView ivBack,
      @NonNull LinearLayout languageRv, @NonNull ImageView leftAurisIv,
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
    this.TvBlueL = TvBlueL;
    this.TvBlueR = TvBlueR;
    this.TvDenoise = TvDenoise;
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

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast, and returns the
   * same root object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBilingSimultaneousBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout params from a parent and stays detached,
    // ready for the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBilingSimultaneousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets the inflater use the parent only to
    // build matching layout params. With true the inflater would return the parent instead of the
    // new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_biling_simultaneous, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all required ids. findChildViewById
   * searches the root's descendants but not the root view itself.
   */
  @NonNull
  public static ActivityBilingSimultaneousBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break. The
    // success return stays inside the block, where every local is definitely assigned.
    missingId: {
      // Lookups run in a fixed order, and only the first failure is reported; if both TvDenoise
      // and wave_view are absent, the error names TvDenoise because it is checked earlier.
      id = R.id.LvBlueCut;
      ImageView LvBlueCut = ViewBindings.findChildViewById(rootView, id);
      if (LvBlueCut == null) {
        break missingId;
      }

      id = R.id.LvBlueL;
      LinearLayout LvBlueL = ViewBindings.findChildViewById(rootView, id);
      if (LvBlueL == null) {
        break missingId;
      }

      id = R.id.LvBlueR;
      LinearLayout LvBlueR = ViewBindings.findChildViewById(rootView, id);
      if (LvBlueR == null) {
        break missingId;
      }

      id = R.id.LvBlueTitle;
      RelativeLayout LvBlueTitle = ViewBindings.findChildViewById(rootView, id);
      if (LvBlueTitle == null) {
        break missingId;
      }

      id = R.id.TvBlueL;
      TextView TvBlueL = ViewBindings.findChildViewById(rootView, id);
      if (TvBlueL == null) {
        break missingId;
      }

      id = R.id.TvBlueR;
      TextView TvBlueR = ViewBindings.findChildViewById(rootView, id);
      if (TvBlueR == null) {
        break missingId;
      }

      id = R.id.TvDenoise;
      TextView TvDenoise = ViewBindings.findChildViewById(rootView, id);
      if (TvDenoise == null) {
        break missingId;
      }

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

      id = R.id.cellphone_tv2;
      TextView cellphoneTv2 = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTv2 == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.guidebook;
      ImageView guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.head_title;
      RelativeLayout headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.headset_item;
      AppCompatImageView headsetItem = ViewBindings.findChildViewById(rootView, id);
      if (headsetItem == null) {
        break missingId;
      }

      id = R.id.headset_tv;
      TextView headsetTv = ViewBindings.findChildViewById(rootView, id);
      if (headsetTv == null) {
        break missingId;
      }

      id = R.id.icon_bule_src_l;
      ImageView iconBuleSrcL = ViewBindings.findChildViewById(rootView, id);
      if (iconBuleSrcL == null) {
        break missingId;
      }

      id = R.id.icon_bule_src_r;
      ImageView iconBuleSrcR = ViewBindings.findChildViewById(rootView, id);
      if (iconBuleSrcR == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.language_rv;
      LinearLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.left_auris_iv;
      ImageView leftAurisIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAurisIv == null) {
        break missingId;
      }

      id = R.id.other_rv;
      LinearLayout otherRv = ViewBindings.findChildViewById(rootView, id);
      if (otherRv == null) {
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

      id = R.id.play_tv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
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

      id = R.id.right_auris_iv;
      ImageView rightAurisIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAurisIv == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv;
      LinearLayout simultaneousRv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.wave_rv;
      RelativeLayout waveRv = ViewBindings.findChildViewById(rootView, id);
      if (waveRv == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new ActivityBilingSimultaneousBinding((RelativeLayout) rootView, LvBlueCut, LvBlueL,
          LvBlueR, LvBlueTitle, TvBlueL, TvBlueR, TvDenoise, cellphoneItem, cellphoneTv,
          cellphoneTv2, exchangeItem, guidebook, headTitle, headsetItem, headsetTv, iconBuleSrcL,
          iconBuleSrcR, ivBack, languageRv, leftAurisIv, otherRv, playItemIm, playItemRv, playTv,
          recordBt, recordBtRv, recyclerView, rightAurisIv, simultaneousRv, timerTv, titleRv,
          userRv, volumeItem, waveRv, waveView);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into package:type/entry form, so an absent wave_view gives a name ending in id/wave_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name instead of returning null, so callers never receive a binding
    // with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
