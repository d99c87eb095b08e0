/*
 * Holds typed references to the thirteen required children of the activity_time_chat layout, among
 * them a RecyclerView, a TimeChatWaveView and several ImageViews and RelativeLayouts. inflate
 * builds the view tree from the layout and hands it to bind, and bind may also be called on a tree
 * that already exists. bind looks up each child by id in a fixed order. It either returns a
 * binding holding all of them or throws, naming the first one absent. The resulting object only
 * exposes final fields, and getRoot returns the top RelativeLayout.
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
import com.dalvetro.nebulabuds.tool.VoiceUtils.TimeChatWaveView;

public final class ActivityTimeChatBinding implements ViewBinding {
  /**
   * The layout root is not looked up by id; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiWen;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final RelativeLayout btnStartRv;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final ImageView guidebook;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final RelativeLayout headRv;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final ImageView languageIv;

  @NonNull
  public final TextView languageRv;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final ImageView volumeItem;

  /**
   * Typed as TimeChatWaveView, so the view carrying wave_view must be of that class or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final TimeChatWaveView waveView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityTimeChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiWen,
      @NonNull ImageView btnStart, @NonNull RelativeLayout btnStartRv, @NonNull ImageView finsIv,
      @NonNull ImageView guidebook, @NonNull ImageView headIv, @NonNull RelativeLayout headRv,
      @NonNull ImageView ivFan, @NonNull ImageView languageIv, @NonNull TextView languageRv,
      @NonNull RecyclerView rvSquare, @NonNull ImageView volumeItem,
      @NonNull TimeChatWaveView waveView) {
    this.rootView = rootView;
    this.aiWen = aiWen;
    this.btnStart = btnStart;
    this.btnStartRv = btnStartRv;
    this.finsIv = finsIv;
    this.guidebook = guidebook;
    this.headIv = headIv;
    this.headRv = headRv;
    this.ivFan = ivFan;
    this.languageIv = languageIv;
    this.languageRv = languageRv;
    this.rvSquare = rvSquare;
    this.volumeItem = volumeItem;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a tree with no container, so the root's layout parameters are
    // not built against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so bind always receives the inflated
    // root itself rather than the parent. Adding it to parent happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_time_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeChatBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Lookups run from ai_wen to wave_view and stop at the first miss. For example, if rv_square
    // is absent, the ten views before it are found, id is left at R.id.rv_square, and the
    // exception names that id.
    missingId: {
      id = R.id.ai_wen;
      ImageView aiWen = ViewBindings.findChildViewById(rootView, R.id.ai_wen);
      if (aiWen == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, R.id.btnStart);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStart_rv;
      RelativeLayout btnStartRv = ViewBindings.findChildViewById(rootView, R.id.btnStart_rv);
      if (btnStartRv == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, R.id.fins_iv);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.guidebook;
      ImageView guidebook = ViewBindings.findChildViewById(rootView, R.id.guidebook);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, R.id.head_iv);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_rv;
      RelativeLayout headRv = ViewBindings.findChildViewById(rootView, R.id.head_rv);
      if (headRv == null) {
        break missingId;
      }

      id = R.id.iv_fan;
      ImageView ivFan = ViewBindings.findChildViewById(rootView, R.id.iv_fan);
      if (ivFan == null) {
        break missingId;
      }

      id = R.id.languageIv;
      ImageView languageIv = ViewBindings.findChildViewById(rootView, R.id.languageIv);
      if (languageIv == null) {
        break missingId;
      }

      id = R.id.language_rv;
      TextView languageRv = ViewBindings.findChildViewById(rootView, R.id.language_rv);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, R.id.rv_square);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, R.id.volume_item);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.wave_view;
      TimeChatWaveView waveView = ViewBindings.findChildViewById(rootView, R.id.wave_view);
      if (waveView == null) {
        break missingId;
      }

      return new ActivityTimeChatBinding((RelativeLayout) rootView, aiWen, btnStart, btnStartRv,
          finsIv, guidebook, headIv, headRv, ivFan, languageIv, languageRv, rvSquare, volumeItem,
          waveView);
    }
    // getResourceName gives the package:type/entry form, so the message names the id, such as
    // com.dalvetro.nebulabuds:id/rv_square, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
