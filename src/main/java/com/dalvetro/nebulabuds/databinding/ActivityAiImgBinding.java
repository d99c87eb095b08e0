/*
 * Gives typed access to the views of the activity_ai_img layout. inflate builds the tree from that
 * layout and passes its root to bind, which finds thirteen children by ID. bind also takes the
 * root itself as the main field, then stores everything in final fields. getRoot supplies the view
 * to display, and the public fields reach the children. Binding stops with a NullPointerException
 * that names the first ID it could not find.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityAiImgBinding implements ViewBinding {
  /**
   * Refers to the same object as main, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView IvAiClear;

  @NonNull
  public final LinearLayout WideRv;

  @NonNull
  public final LinearLayout addLing;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView chatEditSend;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final LinearLayout hua;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it duplicates rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout rectRv;

  @NonNull
  public final LinearLayout squareRv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout uploadingRv;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ActivityAiImgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView IvAiClear, @NonNull LinearLayout WideRv,
      @NonNull LinearLayout addLing, @NonNull EditText chatEdit, @NonNull ImageView chatEditSend,
      @NonNull ImageView chatImg, @NonNull LinearLayout hua, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull LinearLayout rectRv, @NonNull LinearLayout squareRv,
      @NonNull RelativeLayout titleRv, @NonNull TextView titleTv,
      @NonNull RelativeLayout uploadingRv) {
    this.rootView = rootView;
    this.IvAiClear = IvAiClear;
    this.WideRv = WideRv;
    this.addLing = addLing;
    this.chatEdit = chatEdit;
    this.chatEditSend = chatEditSend;
    this.chatImg = chatImg;
    this.hua = hua;
    this.ivBack = ivBack;
    this.main = main;
    this.rectRv = rectRv;
    this.squareRv = squareRv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.uploadingRv = uploadingRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityAiImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below. With attach set, the inflater would return the parent,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_ai_img, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // id is set before each lookup, so on the first null result the block ends with id naming that
    // view. Lookups after it are skipped.
    missingId: {
      id = R.id.IvAiClear;
      // findChildViewById searches below rootView for the ID and gives null on no match.
      AppCompatImageView IvAiClear = ViewBindings.findChildViewById(rootView, id);
      if (IvAiClear == null) {
        break missingId;
      }

      id = R.id.Wide_rv;
      LinearLayout WideRv = ViewBindings.findChildViewById(rootView, id);
      if (WideRv == null) {
        break missingId;
      }

      id = R.id.add_ling;
      LinearLayout addLing = ViewBindings.findChildViewById(rootView, id);
      if (addLing == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_edit_send;
      ImageView chatEditSend = ViewBindings.findChildViewById(rootView, id);
      if (chatEditSend == null) {
        break missingId;
      }

      id = R.id.chat_img;
      ImageView chatImg = ViewBindings.findChildViewById(rootView, id);
      if (chatImg == null) {
        break missingId;
      }

      id = R.id.hua;
      LinearLayout hua = ViewBindings.findChildViewById(rootView, id);
      if (hua == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root serves as main without a lookup, so this step never breaks out of the block. A
      // root of another type fails here with ClassCastException before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rect_rv;
      LinearLayout rectRv = ViewBindings.findChildViewById(rootView, id);
      if (rectRv == null) {
        break missingId;
      }

      id = R.id.square_rv;
      LinearLayout squareRv = ViewBindings.findChildViewById(rootView, id);
      if (squareRv == null) {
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

      id = R.id.uploading_rv;
      RelativeLayout uploadingRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingRv == null) {
        break missingId;
      }

      // Runs once all thirteen lookups have found their views. The root is cast again to fill
      // rootView.
      return new ActivityAiImgBinding((RelativeLayout) rootView, IvAiClear, WideRv, addLing,
          chatEdit, chatEditSend, chatImg, hua, ivBack, main, rectRv, squareRv, titleRv, titleTv,
          uploadingRv);
    }
    // For example, if chat_edit is absent, the message is the fixed prefix followed by the full
    // resource name ending in id/chat_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
