/*
 * Binds the activity_across_app layout to sixteen typed references: four image views, two
 * LinearLayout blocks, seven text views, two nested RelativeLayouts and the RelativeLayout root,
 * which is exposed again as main. Instances come only from bind, reached directly or through
 * either inflate overload, which inflates without attaching and adds the view to the parent only
 * when asked. bind searches for each child in the order the fields are declared and takes main
 * from the root itself. It throws a NullPointerException naming the first missing id, so no field
 * of a returned binding is null.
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

public final class ActivityAcrossAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView AnnouncementIv;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConures;

  @NonNull
  public final RelativeLayout languageRv;

  @NonNull
  public final LinearLayout leftLanguageBlock;

  /**
   * Always the same object as rootView; it is not looked up among the children.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final TextView popupOtherTv;

  @NonNull
  public final TextView popupUserTv;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final LinearLayout rightLanguageBlock;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tipTv2;

  @NonNull
  public final RelativeLayout titleRv;

  /**
   * Private: the only caller is bind, which passes the root as both rootView and main.
   */
  private ActivityAcrossAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView AnnouncementIv, @NonNull ImageView exchange, @NonNull ImageView ivBack,
      @NonNull ImageView ivConures, @NonNull RelativeLayout languageRv,
      @NonNull LinearLayout leftLanguageBlock, @NonNull RelativeLayout main,
      @NonNull TextView playTv, @NonNull TextView popupOtherTv, @NonNull TextView popupUserTv,
      @NonNull TextView receiveTv, @NonNull LinearLayout rightLanguageBlock,
      @NonNull TextView startTv, @NonNull TextView tipTv, @NonNull TextView tipTv2,
      @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.AnnouncementIv = AnnouncementIv;
    this.exchange = exchange;
    this.ivBack = ivBack;
    this.ivConures = ivConures;
    this.languageRv = languageRv;
    this.leftLanguageBlock = leftLanguageBlock;
    this.main = main;
    this.playTv = playTv;
    this.popupOtherTv = popupOtherTv;
    this.popupUserTv = popupUserTv;
    this.receiveTv = receiveTv;
    this.rightLanguageBlock = rightLanguageBlock;
    this.startTv = startTv;
    this.tipTv = tipTv;
    this.tipTv2 = tipTv2;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcrossAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcrossAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root, which bind needs, while
    // passing the parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_across_app, parent, false);
    // attachToParent with a null parent reaches addView on null, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcrossAppBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the value being searched, which
    // is what the code after the block reports.
    missingId: {
      // findChildViewById searches the root's children rather than the root itself, which is why
      // main is taken from rootView directly instead of being looked up.
      id = R.id.AnnouncementIv;
      ImageView AnnouncementIv = ViewBindings.findChildViewById(rootView, id);
      if (AnnouncementIv == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_conures;
      ImageView ivConures = ViewBindings.findChildViewById(rootView, id);
      if (ivConures == null) {
        break missingId;
      }

      id = R.id.language_rv;
      RelativeLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.leftLanguageBlock;
      LinearLayout leftLanguageBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftLanguageBlock == null) {
        break missingId;
      }

      // The cast sits between the leftLanguageBlock and playTv lookups, so a root that is not a
      // RelativeLayout throws ClassCastException only after the first six children are found, and
      // a missing earlier child is reported first.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.playTv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.popup_other_tv;
      TextView popupOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (popupOtherTv == null) {
        break missingId;
      }

      id = R.id.popup_user_tv;
      TextView popupUserTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUserTv == null) {
        break missingId;
      }

      id = R.id.receiveTv;
      TextView receiveTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.rightLanguageBlock;
      LinearLayout rightLanguageBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightLanguageBlock == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tipTv2;
      TextView tipTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tipTv2 == null) {
        break missingId;
      }

      // Because this is the last lookup, title_rv is reported only when every other child is
      // present.
      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // The root is cast a second time here; main and the private rootView end up as the same
      // reference.
      return new ActivityAcrossAppBinding((RelativeLayout) rootView, AnnouncementIv, exchange,
          ivBack, ivConures, languageRv, leftLanguageBlock, main, playTv, popupOtherTv, popupUserTv,
          receiveTv, rightLanguageBlock, startTv, tipTv, tipTv2, titleRv);
    }
    // The message carries the full resource name, for example
    // "com.dalvetro.nebulabuds:id/title_rv", rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
