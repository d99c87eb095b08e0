/*
 * Binds the activity_demo layout to eleven typed child views: two buttons, an editable text field,
 * a back image, a scroll view and six text views. inflate builds the tree and passes its root to
 * bind. bind looks up the children by id in declaration order, stops at the first missing one and
 * throws with its resource name. Otherwise the private constructor stores all eleven along with
 * the root cast to LinearLayout.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Instances are immutable and come only from bind, so each public field is non-null from
 * construction on.
 */
public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnStartListening;

  @NonNull
  public final AppCompatButton btnStopListening;

  @NonNull
  public final EditText etModelName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView svLog;

  @NonNull
  public final TextView tvClearLog;

  @NonNull
  public final TextView tvLastKeyword;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvModelPath;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind once all eleven lookups are non-null; the argument order must match the
   * field order used there.
   */
  private ActivityDemoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnStartListening, @NonNull AppCompatButton btnStopListening,
      @NonNull EditText etModelName, @NonNull ImageView ivBack, @NonNull ScrollView svLog,
      @NonNull TextView tvClearLog, @NonNull TextView tvLastKeyword, @NonNull TextView tvLog,
      @NonNull TextView tvModelPath, @NonNull TextView tvRegion, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnStartListening = btnStartListening;
    this.btnStopListening = btnStopListening;
    this.etModelName = etModelName;
    this.ivBack = ivBack;
    this.svLog = svLog;
    this.tvClearLog = tvClearLog;
    this.tvLastKeyword = tvLastKeyword;
    this.tvLog = tvLog;
    this.tvModelPath = tvModelPath;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the root's layout_ attributes then stay unresolved
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attaching is left to the branch below, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and the first missing id ends the search; success
   * returns a binding with every field set.
   */
  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start_listening;
      AppCompatButton btnStartListening = ViewBindings.findChildViewById(rootView, id);
      if (btnStartListening == null) {
        break missingId;
      }

      id = R.id.btn_stop_listening;
      AppCompatButton btnStopListening = ViewBindings.findChildViewById(rootView, id);
      if (btnStopListening == null) {
        break missingId;
      }

      id = R.id.et_model_name;
      EditText etModelName = ViewBindings.findChildViewById(rootView, id);
      if (etModelName == null) {
        break missingId;
      }

      // R.id.iv_back is the same constant the chat binding looks up, but the search is scoped to
      // this rootView, so it returns only the view in this tree.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sv_log;
      ScrollView svLog = ViewBindings.findChildViewById(rootView, id);
      if (svLog == null) {
        break missingId;
      }

      id = R.id.tv_clear_log;
      TextView tvClearLog = ViewBindings.findChildViewById(rootView, id);
      if (tvClearLog == null) {
        break missingId;
      }

      id = R.id.tv_last_keyword;
      TextView tvLastKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvLastKeyword == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_model_path;
      TextView tvModelPath = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPath == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; any other class throws ClassCastException
      // here, after all the children were found.
      return new ActivityDemoBinding((LinearLayout) rootView, btnStartListening, btnStopListening,
          etModelName, ivBack, svLog, tvClearLog, tvLastKeyword, tvLog, tvModelPath, tvRegion,
          tvStatus);
    }
    // id still holds the failed lookup. For example, if tv_region is missing, the nine lookups
    // before it succeed, tv_status is never tried, and the message ends in id/tv_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
