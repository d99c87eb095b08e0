/*
 * Holds typed references to the twelve required children of the activity_user_data layout. Most
 * are TextViews, plus an export Button, a back ImageView and a title RelativeLayout. inflate
 * creates the tree and passes it to bind, and bind can also wrap a tree built elsewhere. bind
 * resolves the ids one by one and returns a binding only when all are present; otherwise it throws
 * a NullPointerException naming the first missing id. The object holds no other state, and getRoot
 * returns the RelativeLayout root.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityUserDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activationCodeTv;

  @NonNull
  public final TextView aiToolsTv;

  @NonNull
  public final TextView deviceInfoTv;

  @NonNull
  public final TextView expireTimeTv;

  /**
   * Declared as Button, so the view with export_button must be a Button or a subclass, because
   * findChildViewById's generic result is cast when assigned in bind.
   */
  @NonNull
  public final Button exportButton;

  @NonNull
  public final TextView historyLinkTv;

  /**
   * iv_back, title_rv and title_tv share ids with the timbre layout. This does not clash, because
   * bind searches only below its own root.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView memberLevelTv;

  @NonNull
  public final TextView recordingTimeTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userIdTv;

  /**
   * Private, so callers reach it only through bind, after every argument has been found non-null.
   */
  private ActivityUserDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activationCodeTv, @NonNull TextView aiToolsTv,
      @NonNull TextView deviceInfoTv, @NonNull TextView expireTimeTv, @NonNull Button exportButton,
      @NonNull TextView historyLinkTv, @NonNull ImageView ivBack, @NonNull TextView memberLevelTv,
      @NonNull TextView recordingTimeTv, @NonNull RelativeLayout titleRv, @NonNull TextView titleTv,
      @NonNull TextView userIdTv) {
    this.rootView = rootView;
    this.activationCodeTv = activationCodeTv;
    this.aiToolsTv = aiToolsTv;
    this.deviceInfoTv = deviceInfoTv;
    this.expireTimeTv = expireTimeTv;
    this.exportButton = exportButton;
    this.historyLinkTv = historyLinkTv;
    this.ivBack = ivBack;
    this.memberLevelTv = memberLevelTv;
    this.recordingTimeTv = recordingTimeTv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.userIdTv = userIdTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the returned view is the layout root rather than the
   * parent. The parent, when given, only supplies layout parameters. addView attaches the root
   * only if attachToParent is true, and then needs a non-null parent.
   */
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Order runs from activation_code_tv to user_id_tv. If only user_id_tv is missing, the eleven
    // lookups before it succeed, then id stays at R.id.user_id_tv and control jumps past the
    // return.
    missingId: {
      id = R.id.activation_code_tv;
      TextView activationCodeTv = ViewBindings.findChildViewById(rootView, R.id.activation_code_tv);
      if (activationCodeTv == null) {
        break missingId;
      }

      id = R.id.ai_tools_tv;
      TextView aiToolsTv = ViewBindings.findChildViewById(rootView, R.id.ai_tools_tv);
      if (aiToolsTv == null) {
        break missingId;
      }

      id = R.id.device_info_tv;
      TextView deviceInfoTv = ViewBindings.findChildViewById(rootView, R.id.device_info_tv);
      if (deviceInfoTv == null) {
        break missingId;
      }

      id = R.id.expire_time_tv;
      TextView expireTimeTv = ViewBindings.findChildViewById(rootView, R.id.expire_time_tv);
      if (expireTimeTv == null) {
        break missingId;
      }

      id = R.id.export_button;
      Button exportButton = ViewBindings.findChildViewById(rootView, R.id.export_button);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.history_link_tv;
      TextView historyLinkTv = ViewBindings.findChildViewById(rootView, R.id.history_link_tv);
      if (historyLinkTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.member_level_tv;
      TextView memberLevelTv = ViewBindings.findChildViewById(rootView, R.id.member_level_tv);
      if (memberLevelTv == null) {
        break missingId;
      }

      id = R.id.recording_time_tv;
      TextView recordingTimeTv = ViewBindings.findChildViewById(rootView, R.id.recording_time_tv);
      if (recordingTimeTv == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, R.id.title_rv);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, R.id.user_id_tv);
      if (userIdTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a layout whose root is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new ActivityUserDataBinding((RelativeLayout) rootView, activationCodeTv, aiToolsTv,
          deviceInfoTv, expireTimeTv, exportButton, historyLinkTv, ivBack, memberLevelTv,
          recordingTimeTv, titleRv, titleTv, userIdTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
