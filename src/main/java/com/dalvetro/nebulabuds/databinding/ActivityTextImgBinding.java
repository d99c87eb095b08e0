/*
 * Gives typed access to the activity_text_img layout: a RelativeLayout root and fifteen children,
 * among them an EditText, a ProgressBar, two Buttons, three ImageViews, three TextViews and four
 * nested RelativeLayouts. inflate creates the tree and forwards it to bind; bind can also be
 * called on a tree built some other way. bind resolves the fifteen ids one after another and stops
 * at the first one missing, throwing a NullPointerException with that resource's name. A returned
 * binding therefore has all fields non-null, each bound to the view found at bind time.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityTextImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artworkMaster;

  @NonNull
  public final RelativeLayout chatBox;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final TextView imgText;

  @NonNull
  public final RelativeLayout imgTo;

  @NonNull
  public final Button imgbt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RelativeLayout mast;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSquareChatBox;

  @NonNull
  public final Button saveImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * Private, so every instance has passed all fifteen null checks in bind.
   */
  private ActivityTextImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artworkMaster, @NonNull RelativeLayout chatBox,
      @NonNull EditText chatEdit, @NonNull ImageView chatImg, @NonNull TextView imgText,
      @NonNull RelativeLayout imgTo, @NonNull Button imgbt, @NonNull ImageView ivBack,
      @NonNull ImageView ivHint, @NonNull RelativeLayout mast, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlSquareChatBox, @NonNull Button saveImg, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.artworkMaster = artworkMaster;
    this.chatBox = chatBox;
    this.chatEdit = chatEdit;
    this.chatImg = chatImg;
    this.imgText = imgText;
    this.imgTo = imgTo;
    this.imgbt = imgbt;
    this.ivBack = ivBack;
    this.ivHint = ivHint;
    this.mast = mast;
    this.progressBar = progressBar;
    this.rlSquareChatBox = rlSquareChatBox;
    this.saveImg = saveImg;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params fit that parent, while false leaves attaching
    // to addView below; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_text_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups follow declaration order, from artwork_master to title2; each success moves id to
    // the next resource, so on a break it names exactly the absent view.
    missingId: {
      id = R.id.artwork_master;
      ImageView artworkMaster = ViewBindings.findChildViewById(rootView, id);
      if (artworkMaster == null) {
        break missingId;
      }

      id = R.id.chat_box;
      RelativeLayout chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_img;
      ImageView chatImg = ViewBindings.findChildViewById(rootView, id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.img_text;
      TextView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.img_to;
      RelativeLayout imgTo = ViewBindings.findChildViewById(rootView, id);
      if (imgTo == null) {
        break missingId;
      }

      id = R.id.imgbt;
      Button imgbt = ViewBindings.findChildViewById(rootView, id);
      if (imgbt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.mast;
      RelativeLayout mast = ViewBindings.findChildViewById(rootView, id);
      if (mast == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_square_chat_box;
      RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSquareChatBox == null) {
        break missingId;
      }

      id = R.id.save_img;
      Button saveImg = ViewBindings.findChildViewById(rootView, id);
      if (saveImg == null) {
        break missingId;
      }

      // title and title2 are distinct ids, each checked on its own; finding one says nothing about
      // the other.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the fifteen found children follow in constructor
      // order.
      return new ActivityTextImgBinding((RelativeLayout) rootView, artworkMaster, chatBox, chatEdit,
          chatImg, imgText, imgTo, imgbt, ivBack, ivHint, mast, progressBar, rlSquareChatBox,
          saveImg, title, title2);
    }
    // For example, if all views up to mast are found but progress_bar is not, id holds
    // R.id.progress_bar, and the lookups for rl_square_chat_box, save_img, title and title2 never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
