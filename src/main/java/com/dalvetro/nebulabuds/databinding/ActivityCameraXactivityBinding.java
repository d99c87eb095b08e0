/*
 * Binds the camera capture screen's layout, R.layout.activity_camera_xactivity, to typed fields,
 * including a CameraX PreviewView for the live camera image. inflate builds the view tree and
 * passes it to bind. bind looks up the twelve required children and throws if any is missing;
 * otherwise it builds the object through the private constructor. getRoot returns the
 * RelativeLayout at the top of the layout.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityCameraXactivityBinding implements ViewBinding {
  /**
   * The layout root. Unlike the looked-up views it has no public field, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final ImageView captureBtn;

  @NonNull
  public final TextView cellphoneTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final ImageView fins;

  @NonNull
  public final TextView headsetTv;

  @NonNull
  public final RelativeLayout languageRv;

  @NonNull
  public final RelativeLayout photographRv;

  /**
   * The CameraX view that shows the camera stream. The lookup result is assigned to this type, so
   * the layout element with this id must be a PreviewView or a subclass of it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final ImageView scanLine;

  /**
   * Private, so every instance comes from bind with all twelve views already found.
   */
  private ActivityCameraXactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumIv, @NonNull ImageView captureBtn, @NonNull TextView cellphoneTv,
      @NonNull ImageView closeIv, @NonNull ImageView exchangeItem, @NonNull ImageView fins,
      @NonNull TextView headsetTv, @NonNull RelativeLayout languageRv,
      @NonNull RelativeLayout photographRv, @NonNull PreviewView previewView,
      @NonNull ImageView resultImageView, @NonNull ImageView scanLine) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.captureBtn = captureBtn;
    this.cellphoneTv = cellphoneTv;
    this.closeIv = closeIv;
    this.exchangeItem = exchangeItem;
    this.fins = fins;
    this.headsetTv = headsetTv;
    this.languageRv = languageRv;
    this.photographRv = photographRv;
    this.previewView = previewView;
    this.resultImageView = resultImageView;
    this.scanLine = scanLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityCameraXactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, addView attaches the root afterwards,
   * so bind receives the layout root itself and not the parent.
   */
  @NonNull
  public static ActivityCameraXactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_xactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout only when the object is built, after all lookups. A missing
   * child is therefore reported before a wrong root type is detected.
   */
  @NonNull
  public static ActivityCameraXactivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.albumIv;
      ImageView albumIv = ViewBindings.findChildViewById(rootView, id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.captureBtn;
      ImageView captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      // The ids cellphone_tv, exchange_item and headset_tv use underscores, unlike their
      // camel-case fields, so look for these forms in the layout.
      id = R.id.cellphone_tv;
      TextView cellphoneTv = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.fins;
      ImageView fins = ViewBindings.findChildViewById(rootView, id);
      if (fins == null) {
        break missingId;
      }

      id = R.id.headset_tv;
      TextView headsetTv = ViewBindings.findChildViewById(rootView, id);
      if (headsetTv == null) {
        break missingId;
      }

      id = R.id.languageRv;
      RelativeLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.photographRv;
      RelativeLayout photographRv = ViewBindings.findChildViewById(rootView, id);
      if (photographRv == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.scanLine;
      ImageView scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return a view.
      return new ActivityCameraXactivityBinding((RelativeLayout) rootView, albumIv, captureBtn,
          cellphoneTv, closeIv, exchangeItem, fins, headsetTv, languageRv, photographRv, previewView,
          resultImageView, scanLine);
    }
    // id holds the failed lookup. For example, if captureBtn is absent, the block exits right
    // after that lookup with id equal to R.id.captureBtn, and the message ends with id/captureBtn.
    // cellphoneTv and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
