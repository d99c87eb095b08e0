/*
 * Gives typed access to the views of the activity_line layout: paired headset and phone groups
 * with language rows, progress bars, RecyclerViews and recognition images, plus back, swap and
 * volume controls. inflate builds the tree and passes it to bind. bind resolves each child in a
 * fixed order, throws with the name of the first id it can't find, and otherwise passes all views
 * to the private constructor. main is the root itself, so it and getRoot share one object.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityLineBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind fills it and main from the same cast argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View exchange;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView exchangeIv;

  @NonNull
  public final LinearLayout headsetLanguage;

  @NonNull
  public final ProgressBar headsetPr;

  @NonNull
  public final RecyclerView headsetReV;

  @NonNull
  public final ImageView headsetRecognition;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up as a child: bind sets it to the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout phoneLanguage;

  @NonNull
  public final ProgressBar phonePr;

  @NonNull
  public final RecyclerView phoneReV;

  @NonNull
  public final ImageView phoneRecognition;

  @NonNull
  public final TextView tvHeadsetOriginal;

  @NonNull
  public final TextView tvPhoneOriginal;

  @NonNull
  public final TextView tvTin;

  @NonNull
  public final ImageView volumeItem;

  /**
   * Private, so instances are only made by bind after every lookup has returned a view.
   */
  private ActivityLineBinding(@NonNull RelativeLayout rootView, @NonNull View exchange,
      @NonNull AppCompatImageView exchangeIv, @NonNull LinearLayout headsetLanguage,
      @NonNull ProgressBar headsetPr, @NonNull RecyclerView headsetReV,
      @NonNull ImageView headsetRecognition, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull LinearLayout phoneLanguage,
      @NonNull ProgressBar phonePr, @NonNull RecyclerView phoneReV,
      @NonNull ImageView phoneRecognition, @NonNull TextView tvHeadsetOriginal,
      @NonNull TextView tvPhoneOriginal, @NonNull TextView tvTin, @NonNull ImageView volumeItem) {
    this.rootView = rootView;
    this.exchange = exchange;
    this.exchangeIv = exchangeIv;
    this.headsetLanguage = headsetLanguage;
    this.headsetPr = headsetPr;
    this.headsetReV = headsetReV;
    this.headsetRecognition = headsetRecognition;
    this.ivBack = ivBack;
    this.main = main;
    this.phoneLanguage = phoneLanguage;
    this.phonePr = phonePr;
    this.phoneReV = phoneReV;
    this.phoneRecognition = phoneRecognition;
    this.tvHeadsetOriginal = tvHeadsetOriginal;
    this.tvPhoneOriginal = tvPhoneOriginal;
    this.tvTin = tvTin;
    this.volumeItem = volumeItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: no container-based layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; attachToRoot false makes inflate return the layout
    // root, which bind expects.
    View root = inflater.inflate(R.layout.activity_line, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Storing id before each lookup keeps it pointing at the child being checked. If headsetReV
      // is missing, the exception names headsetReV rather than headsetPr.
      id = R.id.exchange;
      View exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exchangeIv;
      // The generic return is cast on assignment, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException instead of breaking out.
      AppCompatImageView exchangeIv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIv == null) {
        break missingId;
      }

      id = R.id.headset_language;
      LinearLayout headsetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (headsetLanguage == null) {
        break missingId;
      }

      id = R.id.headsetPr;
      ProgressBar headsetPr = ViewBindings.findChildViewById(rootView, id);
      if (headsetPr == null) {
        break missingId;
      }

      id = R.id.headsetReV;
      RecyclerView headsetReV = ViewBindings.findChildViewById(rootView, id);
      if (headsetReV == null) {
        break missingId;
      }

      id = R.id.headsetRecognition;
      ImageView headsetRecognition = ViewBindings.findChildViewById(rootView, id);
      if (headsetRecognition == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is used directly instead of a child lookup, so id is left at iv_back. A root that
      // is not a RelativeLayout throws ClassCastException here, before the phone-side lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.phone_language;
      // The phone-side views are checked in the same order as the headset ones: language row,
      // progress bar, list, then recognition image.
      LinearLayout phoneLanguage = ViewBindings.findChildViewById(rootView, id);
      if (phoneLanguage == null) {
        break missingId;
      }

      id = R.id.phonePr;
      ProgressBar phonePr = ViewBindings.findChildViewById(rootView, id);
      if (phonePr == null) {
        break missingId;
      }

      id = R.id.phoneReV;
      RecyclerView phoneReV = ViewBindings.findChildViewById(rootView, id);
      if (phoneReV == null) {
        break missingId;
      }

      id = R.id.phoneRecognition;
      ImageView phoneRecognition = ViewBindings.findChildViewById(rootView, id);
      if (phoneRecognition == null) {
        break missingId;
      }

      id = R.id.tv_headset_original;
      TextView tvHeadsetOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetOriginal == null) {
        break missingId;
      }

      id = R.id.tv_phone_original;
      TextView tvPhoneOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOriginal == null) {
        break missingId;
      }

      id = R.id.tvTin;
      TextView tvTin = ViewBindings.findChildViewById(rootView, id);
      if (tvTin == null) {
        break missingId;
      }

      // Last required child; once it is found, no break is possible and the constructor runs.
      id = R.id.volume_item;
      ImageView volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      // rootView and main are passed as the same cast root, so both fields hold one view.
      return new ActivityLineBinding((RelativeLayout) rootView, exchange, exchangeIv,
          headsetLanguage, headsetPr, headsetReV, headsetRecognition, ivBack, main, phoneLanguage,
          phonePr, phoneReV, phoneRecognition, tvHeadsetOriginal, tvPhoneOriginal, tvTin,
          volumeItem);
    }
    // Reached only through a break; the last stored id becomes its package:type/name form in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
