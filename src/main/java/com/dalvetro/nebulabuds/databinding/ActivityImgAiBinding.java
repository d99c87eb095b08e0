/*
 * Gives typed access to the views of the activity_img_ai layout, so callers don't repeat
 * findViewById calls. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required child by id in a fixed order, and throws on the first one that is absent,
 * naming its resource. If all are found, it passes every view to the private constructor, so each
 * public field of a built instance holds a found view.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;

public final class ActivityImgAiBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting its own argument to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatBox;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final Button imgbt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RelativeLayout progressRv;

  @NonNull
  public final RelativeLayout rlSquareChatBox;

  @NonNull
  public final Button saveImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityImgAiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chatBox,
      @NonNull EditText chatEdit, @NonNull ImageView chatImg, @NonNull Button imgbt,
      @NonNull ImageView ivBack, @NonNull SpinKitView progressBar,
      @NonNull RelativeLayout progressRv, @NonNull RelativeLayout rlSquareChatBox,
      @NonNull Button saveImg, @NonNull TextView title, @NonNull RelativeLayout titleRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.chatBox = chatBox;
    this.chatEdit = chatEdit;
    this.chatImg = chatImg;
    this.imgbt = imgbt;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.progressRv = progressRv;
    this.rlSquareChatBox = rlSquareChatBox;
    this.saveImg = saveImg;
    this.title = title;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the inflated root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. attachToRoot stays
    // false so the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_img_ai, parent, false);
    // With a true flag and a null parent this fails with a NullPointerException, so attaching
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgAiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // missing. For example, if chat_img is absent, the message reports chat_img, not the
      // chat_edit checked just before it.
      id = R.id.chat_box;
      // The generic result is cast to the declared type on assignment. A view with this id but a
      // different class throws ClassCastException instead of reaching the break.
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

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_rv;
      RelativeLayout progressRv = ViewBindings.findChildViewById(rootView, id);
      if (progressRv == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout, even when
      // every child was found.
      return new ActivityImgAiBinding((RelativeLayout) rootView, chatBox, chatEdit, chatImg, imgbt,
          ivBack, progressBar, progressRv, rlSquareChatBox, saveImg, title, titleRv, titleTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
