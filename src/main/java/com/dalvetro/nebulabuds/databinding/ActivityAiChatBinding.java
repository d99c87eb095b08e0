/*
 * Gives typed access to the views of the activity_ai_chat layout. inflate builds the view tree and
 * hands its root to bind, which looks up fourteen child views by ID and stores them with the root
 * in final fields. Callers use getRoot as the content view and the public fields to reach the
 * children. A child that cannot be found stops binding with a NullPointerException naming its ID,
 * so an instance never holds a null view.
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
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView2;
import com.dalvetro.nebulabuds.tool.view.RippleEffectView;

public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * The top of the bound tree, reachable only through getRoot; bind fills it by casting the view
   * it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleEffectView aiVoiceIv2;

  @NonNull
  public final RelativeLayout aiVoiceRv;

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
  public final TextView languageRv;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final RelativeLayout suspendIv;

  @NonNull
  public final RelativeLayout viewRv;

  @NonNull
  public final ImageView volumeItem;

  @NonNull
  public final WaveView2 waveView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityAiChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleEffectView aiVoiceIv2, @NonNull RelativeLayout aiVoiceRv,
      @NonNull ImageView aiWen, @NonNull ImageView btnStart, @NonNull RelativeLayout btnStartRv,
      @NonNull ImageView finsIv, @NonNull ImageView guidebook, @NonNull TextView languageRv,
      @NonNull RecyclerView rvSquare, @NonNull TextView stateTv, @NonNull RelativeLayout suspendIv,
      @NonNull RelativeLayout viewRv, @NonNull ImageView volumeItem, @NonNull WaveView2 waveView) {
    this.rootView = rootView;
    this.aiVoiceIv2 = aiVoiceIv2;
    this.aiVoiceRv = aiVoiceRv;
    this.aiWen = aiWen;
    this.btnStart = btnStart;
    this.btnStartRv = btnStartRv;
    this.finsIv = finsIv;
    this.guidebook = guidebook;
    this.languageRv = languageRv;
    this.rvSquare = rvSquare;
    this.stateTv = stateTv;
    this.suspendIv = suspendIv;
    this.viewRv = viewRv;
    this.volumeItem = volumeItem;
    this.waveView = waveView;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies layout
    // parameters for the root. Attaching by hand below keeps bind working on the layout's own
    // root, because inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each lookup sets id first and leaves the block on the first null result. When several views
    // are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.ai_voice_iv2;
      // findChildViewById looks for this ID among the views under rootView and yields null when
      // none matches.
      RippleEffectView aiVoiceIv2 = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceIv2 == null) {
        break missingId;
      }

      id = R.id.ai_voice_rv;
      RelativeLayout aiVoiceRv = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceRv == null) {
        break missingId;
      }

      id = R.id.ai_wen;
      ImageView aiWen = ViewBindings.findChildViewById(rootView, id);
      if (aiWen == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStart_rv;
      RelativeLayout btnStartRv = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRv == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.guidebook;
      ImageView guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.language_rv;
      TextView languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.suspend_iv;
      RelativeLayout suspendIv = ViewBindings.findChildViewById(rootView, id);
      if (suspendIv == null) {
        break missingId;
      }

      id = R.id.view_rv;
      RelativeLayout viewRv = ViewBindings.findChildViewById(rootView, id);
      if (viewRv == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView2 waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the tree's root is not a RelativeLayout.
      return new ActivityAiChatBinding((RelativeLayout) rootView, aiVoiceIv2, aiVoiceRv, aiWen,
          btnStart, btnStartRv, finsIv, guidebook, languageRv, rvSquare, stateTv, suspendIv,
          viewRv, volumeItem, waveView);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form. For
    // example, a missing ai_wen view yields a message ending in id/ai_wen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
