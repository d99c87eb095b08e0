/*
 * Inflates the activity_simultaneous2 layout and binds twenty-one descendant views plus a
 * RelativeLayout root into one object. inflate hands the new root to bind, which resolves the
 * children by id in a fixed order and throws at the first one not found, naming the resource. No
 * public field holds the root, so it is reachable only through getRoot. Several ids are
 * snake_case, such as cellphone_item, recordBt_rv and wave_view, while their fields are camelCase.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

public final class ActivitySimultaneous2Binding implements ViewBinding {
  /**
   * Only reference to the root; getRoot returns it, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvDenoise;

  @NonNull
  public final ImageView cellphoneItem;

  @NonNull
  public final TextView cellphoneTv;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final ImageView guidebook;

  @NonNull
  public final RelativeLayout headTitle;

  @NonNull
  public final ImageView headsetItem;

  @NonNull
  public final TextView headsetTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout otherRv;

  @NonNull
  public final ImageView playItemIm;

  @NonNull
  public final LinearLayout playItemRv;

  /**
   * recordBt is an ImageView; the separate id recordBt_rv binds a RelativeLayout into recordBtRv,
   * and both must be present.
   */
  @NonNull
  public final ImageView recordBt;

  @NonNull
  public final RelativeLayout recordBtRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout simultaneousRv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final LinearLayout userRv;

  @NonNull
  public final ImageView volumeItem;

  /**
   * Typed as the app's WaveView, so the wave_view element must be that class or a subclass, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final WaveView waveView;

  @NonNull
  public static ActivitySimultaneous2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the result is a detached hierarchy with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimultaneous2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view rather than parent, which
    // is what bind and the RelativeLayout cast expect.
    View root = inflater.inflate(R.layout.activity_simultaneous2, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimultaneous2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so it names the failing view when a break exits. For
    // example, if timer_tv is absent, the sixteen lookups before it succeed and the message names
    // timer_tv.
    missingId: {
      id = R.id.TvDenoise;
      // findChildViewById searches only under rootView. The result is cast to TextView on
      // assignment, so a view with this id but another class throws ClassCastException rather than
      // breaking out.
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
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups. A missing id is therefore reported
      // first, and a non-RelativeLayout root with every id present fails here with
      // ClassCastException.
      return new ActivitySimultaneous2Binding((RelativeLayout) rootView, TvDenoise, cellphoneItem,
          cellphoneTv, exchangeItem, guidebook, headTitle, headsetItem, headsetTv, ivBack, otherRv,
          playItemIm, playItemRv, recordBt, recordBtRv, recyclerView, simultaneousRv, timerTv,
          titleRv, userRv, volumeItem, waveView);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySimultaneous2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView TvDenoise, @NonNull ImageView cellphoneItem,
      @NonNull TextView cellphoneTv, @NonNull ImageView exchangeItem, @NonNull ImageView guidebook,
      @NonNull RelativeLayout headTitle, @NonNull ImageView headsetItem,
      @NonNull TextView headsetTv, @NonNull ImageView ivBack, @NonNull LinearLayout otherRv,
      @NonNull ImageView playItemIm, @NonNull LinearLayout playItemRv, @NonNull ImageView recordBt,
      @NonNull RelativeLayout recordBtRv, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout simultaneousRv, @NonNull TextView timerTv,
      @NonNull RelativeLayout titleRv, @NonNull LinearLayout userRv, @NonNull ImageView volumeItem,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.TvDenoise = TvDenoise;
    this.cellphoneItem = cellphoneItem;
    this.cellphoneTv = cellphoneTv;
    this.exchangeItem = exchangeItem;
    this.guidebook = guidebook;
    this.headTitle = headTitle;
    this.headsetItem = headsetItem;
    this.headsetTv = headsetTv;
    this.ivBack = ivBack;
    this.otherRv = otherRv;
    this.playItemIm = playItemIm;
    this.playItemRv = playItemRv;
    this.recordBt = recordBt;
    this.recordBtRv = recordBtRv;
    this.recyclerView = recyclerView;
    this.simultaneousRv = simultaneousRv;
    this.timerTv = timerTv;
    this.titleRv = titleRv;
    this.userRv = userRv;
    this.volumeItem = volumeItem;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
