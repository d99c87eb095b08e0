/*
 * Binds the painting screen's layout: two language blocks, an exchange image, several text labels,
 * a list and a title bar. The inflate overloads build the view tree and send its root to bind.
 * bind looks each id up beneath the root, passes the results to the private constructor, and fails
 * with the name of the first missing id. The root must be a RelativeLayout and doubles as the
 * field main. The binding only holds these references; it sets no listeners or text.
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

public final class ActivityPaintingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Identical to the object getRoot returns, since bind assigns the cast root here.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightLanguageBlock;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final RelativeLayout titleRv;

  /**
   * Private, so instances come only from bind. It passes fourteen views, one of them the root
   * again as main.
   */
  private ActivityPaintingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exchange,
      @NonNull ImageView ivBack, @NonNull ImageView ivConures,
      @NonNull RelativeLayout languageRv, @NonNull LinearLayout leftLanguageBlock,
      @NonNull RelativeLayout main, @NonNull TextView playTv, @NonNull TextView popupOtherTv,
      @NonNull TextView popupUserTv, @NonNull TextView receiveTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightLanguageBlock,
      @NonNull TextView startTv, @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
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
    this.recyclerView = recyclerView;
    this.rightLanguageBlock = rightLanguageBlock;
    this.startTv = startTv;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build the root's layout params. The explicit addView below attaches
    // the view once, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There are fourteen fields but only thirteen lookups, since main comes from the root. With
    // popup_user_tv absent, for instance, exchange through popup_other_tv are found, the block
    // ends, and id names popup_user_tv.
    missingId: {
      id = R.id.exchange;
      // A view with this id whose class is not ImageView fails with ClassCastException on this
      // assignment, not with the missing-id exception below.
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

      // The root is cast here without a lookup; a root of another type throws ClassCastException
      // before playTv is searched.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityPaintingBinding((RelativeLayout) rootView, exchange, ivBack, ivConures,
          languageRv, leftLanguageBlock, main, playTv, popupOtherTv, popupUserTv, receiveTv,
          recyclerView, rightLanguageBlock, startTv, titleRv);
    }
    // Converts the leftover id to its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
