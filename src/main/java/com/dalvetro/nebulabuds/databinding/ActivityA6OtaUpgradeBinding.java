/*
 * Binds the activity_a6_ota_upgrade layout, whose root is a LinearLayout, to eleven typed
 * references: a button, a back image, a progress bar and eight text views. Callers obtain an
 * instance from one of the inflate overloads or from bind on an existing view; the constructor is
 * private, so every instance has passed bind's checks. bind looks each child up by id in a fixed
 * order, stops at the first one absent and reports it by resource name in a NullPointerException.
 * No field changes after construction.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityA6OtaUpgradeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button a6OtaActionBtn;

  @NonNull
  public final ImageView a6OtaBackIv;

  @NonNull
  public final TextView a6OtaCurrentVersionTv;

  @NonNull
  public final TextView a6OtaDescriptionTv;

  @NonNull
  public final TextView a6OtaDeviceNameTv;

  @NonNull
  public final TextView a6OtaFirmwareIdTv;

  @NonNull
  public final TextView a6OtaLatestVersionTv;

  @NonNull
  public final TextView a6OtaLogTv;

  @NonNull
  public final ProgressBar a6OtaProgressBar;

  @NonNull
  public final TextView a6OtaProgressTv;

  @NonNull
  public final TextView a6OtaStatusTv;

  private ActivityA6OtaUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button a6OtaActionBtn, @NonNull ImageView a6OtaBackIv,
      @NonNull TextView a6OtaCurrentVersionTv, @NonNull TextView a6OtaDescriptionTv,
      @NonNull TextView a6OtaDeviceNameTv, @NonNull TextView a6OtaFirmwareIdTv,
      @NonNull TextView a6OtaLatestVersionTv, @NonNull TextView a6OtaLogTv,
      @NonNull ProgressBar a6OtaProgressBar, @NonNull TextView a6OtaProgressTv,
      @NonNull TextView a6OtaStatusTv) {
    this.rootView = rootView;
    this.a6OtaActionBtn = a6OtaActionBtn;
    this.a6OtaBackIv = a6OtaBackIv;
    this.a6OtaCurrentVersionTv = a6OtaCurrentVersionTv;
    this.a6OtaDescriptionTv = a6OtaDescriptionTv;
    this.a6OtaDeviceNameTv = a6OtaDeviceNameTv;
    this.a6OtaFirmwareIdTv = a6OtaFirmwareIdTv;
    this.a6OtaLatestVersionTv = a6OtaLatestVersionTv;
    this.a6OtaLogTv = a6OtaLogTv;
    this.a6OtaProgressBar = a6OtaProgressBar;
    this.a6OtaProgressTv = a6OtaProgressTv;
    this.a6OtaStatusTv = a6OtaStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityA6OtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container from which to derive
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityA6OtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself; had it been
    // true, the inflater would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_a6_ota_upgrade, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is then called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityA6OtaUpgradeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported; for
    // example, if both a6OtaLogTv and a6OtaStatusTv are missing, the message names a6OtaLogTv.
    missingId: {
      id = R.id.a6OtaActionBtn;
      Button a6OtaActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaActionBtn == null) {
        break missingId;
      }

      id = R.id.a6OtaBackIv;
      ImageView a6OtaBackIv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaBackIv == null) {
        break missingId;
      }

      id = R.id.a6OtaCurrentVersionTv;
      TextView a6OtaCurrentVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaCurrentVersionTv == null) {
        break missingId;
      }

      id = R.id.a6OtaDescriptionTv;
      TextView a6OtaDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaDescriptionTv == null) {
        break missingId;
      }

      id = R.id.a6OtaDeviceNameTv;
      TextView a6OtaDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.a6OtaFirmwareIdTv;
      TextView a6OtaFirmwareIdTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaFirmwareIdTv == null) {
        break missingId;
      }

      id = R.id.a6OtaLatestVersionTv;
      TextView a6OtaLatestVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaLatestVersionTv == null) {
        break missingId;
      }

      id = R.id.a6OtaLogTv;
      TextView a6OtaLogTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaLogTv == null) {
        break missingId;
      }

      id = R.id.a6OtaProgressBar;
      ProgressBar a6OtaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaProgressBar == null) {
        break missingId;
      }

      id = R.id.a6OtaProgressTv;
      TextView a6OtaProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaProgressTv == null) {
        break missingId;
      }

      id = R.id.a6OtaStatusTv;
      TextView a6OtaStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (a6OtaStatusTv == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with a ClassCastException instead of the NullPointerException
      // below.
      return new ActivityA6OtaUpgradeBinding((LinearLayout) rootView, a6OtaActionBtn, a6OtaBackIv,
          a6OtaCurrentVersionTv, a6OtaDescriptionTv, a6OtaDeviceNameTv, a6OtaFirmwareIdTv,
          a6OtaLatestVersionTv, a6OtaLogTv, a6OtaProgressBar, a6OtaProgressTv, a6OtaStatusTv);
    }
    // getResourceName gives the full form, for example "com.dalvetro.nebulabuds:id/a6OtaLogTv".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
