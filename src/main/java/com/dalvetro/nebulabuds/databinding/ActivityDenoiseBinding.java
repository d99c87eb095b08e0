/*
 * Holds typed references to the views of the activity_denoise layout so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the layout and
 * hands its root to bind, or they call bind directly on a root that is already inflated. bind
 * resolves each required view by id in a fixed sequence and throws a NullPointerException naming
 * the first id it cannot find, so a returned instance has every field set. All fields are final
 * and assigned only in the private constructor, so the references never change after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityDenoiseBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated layout; getRoot returns it, and it is the same
   * object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvUploading1;

  @NonNull
  public final ImageView IvUploading2;

  @NonNull
  public final ImageView IvUploading3;

  @NonNull
  public final TextView TvRecord;

  @NonNull
  public final TextView TvSize;

  @NonNull
  public final TextView TvSpeed;

  @NonNull
  public final TextView TvUploading4;

  @NonNull
  public final RelativeLayout denoiseRv;

  @NonNull
  public final TextView denoiseTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() are one
   * view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mineRTv;

  @NonNull
  public final RelativeLayout reductionRv;

  @NonNull
  public final TextView reductionTv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView volumeIv;

  @NonNull
  public final RelativeLayout volumeRv;

  @NonNull
  public final TextView volumeTv;

  private ActivityDenoiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvUploading1,
      @NonNull ImageView IvUploading2, @NonNull ImageView IvUploading3,
      @NonNull TextView TvRecord, @NonNull TextView TvSize, @NonNull TextView TvSpeed,
      @NonNull TextView TvUploading4, @NonNull RelativeLayout denoiseRv,
      @NonNull TextView denoiseTitle, @NonNull ImageView ivBack, @NonNull LinearLayout main,
      @NonNull TextView mineRTv, @NonNull RelativeLayout reductionRv,
      @NonNull TextView reductionTv, @NonNull RelativeLayout titleRv, @NonNull TextView titleTv,
      @NonNull ImageView volumeIv, @NonNull RelativeLayout volumeRv, @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.IvUploading1 = IvUploading1;
    this.IvUploading2 = IvUploading2;
    this.IvUploading3 = IvUploading3;
    this.TvRecord = TvRecord;
    this.TvSize = TvSize;
    this.TvSpeed = TvSpeed;
    this.TvUploading4 = TvUploading4;
    this.denoiseRv = denoiseRv;
    this.denoiseTitle = denoiseTitle;
    this.ivBack = ivBack;
    this.main = main;
    this.mineRTv = mineRTv;
    this.reductionRv = reductionRv;
    this.reductionTv = reductionTv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.volumeIv = volumeIv;
    this.volumeRv = volumeRv;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view stays detached until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityDenoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDenoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, while
    // attachToRoot stays false so the view is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_denoise, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDenoiseBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break out of the labeled block
    // the error path below knows which view was absent.
    int id;
    missingId: {
      id = R.id.IvUploading1;
      // findChildViewById returns null when no view below rootView carries the id; a view with the
      // id but of another class makes the cast throw ClassCastException instead.
      ImageView IvUploading1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (IvUploading1 == null) {
        break missingId;
      }
      id = R.id.IvUploading2;
      ImageView IvUploading2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (IvUploading2 == null) {
        break missingId;
      }
      id = R.id.IvUploading3;
      ImageView IvUploading3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (IvUploading3 == null) {
        break missingId;
      }
      id = R.id.TvRecord;
      TextView TvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TvRecord == null) {
        break missingId;
      }
      id = R.id.TvSize;
      TextView TvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TvSize == null) {
        break missingId;
      }
      id = R.id.TvSpeed;
      TextView TvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TvSpeed == null) {
        break missingId;
      }
      id = R.id.TvUploading4;
      TextView TvUploading4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TvUploading4 == null) {
        break missingId;
      }
      id = R.id.denoiseRv;
      RelativeLayout denoiseRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (denoiseRv == null) {
        break missingId;
      }
      id = R.id.denoise_title;
      TextView denoiseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (denoiseTitle == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;
      id = R.id.mine_r_tv;
      TextView mineRTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mineRTv == null) {
        break missingId;
      }
      id = R.id.reductionRv;
      RelativeLayout reductionRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reductionRv == null) {
        break missingId;
      }
      id = R.id.reductionTv;
      TextView reductionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reductionTv == null) {
        break missingId;
      }
      id = R.id.title_rv;
      RelativeLayout titleRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.volumeIv;
      ImageView volumeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeIv == null) {
        break missingId;
      }
      id = R.id.volumeRv;
      RelativeLayout volumeRv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeRv == null) {
        break missingId;
      }
      id = R.id.volume_tv;
      TextView volumeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ActivityDenoiseBinding((LinearLayout) rootView, IvUploading1, IvUploading2,
          IvUploading3, TvRecord, TvSize, TvSpeed, TvUploading4, denoiseRv, denoiseTitle, ivBack,
          main, mineRTv, reductionRv, reductionTv, titleRv, titleTv, volumeIv, volumeRv, volumeTv);
    }
    // getResourceName turns the numeric id into its full package:id/name form; a missing iv_back
    // yields "Missing required view with ID: com.dalvetro.nebulabuds:id/iv_back". Only the first
    // missing id in lookup order is reported: if TvSize and volume_tv were both absent, the
    // message names TvSize and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
