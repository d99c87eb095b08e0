/*
 * Gives typed access to the views of the fragment_page_text layout, so callers reach them without
 * repeated lookups. Either inflate overload inflates that layout and passes its root to bind; bind
 * can also be called directly on a view already inflated from the same layout. bind looks up all
 * eleven child views by id in a fixed order and builds the instance only when every one is found;
 * otherwise it throws an exception naming the first id that was missing. All fields are final, so
 * one instance stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;

public final class FragmentPageTextBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvInputClear;

  @NonNull
  public final ImageView aiWallIv;

  @NonNull
  public final TextView anewTv;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final RelativeLayout edRv;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final LinearLayout imgLV;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RelativeLayout rlSquareChatBox;

  @NonNull
  public final TextView uploadingTv;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentPageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvInputClear, @NonNull ImageView aiWallIv, @NonNull TextView anewTv,
      @NonNull TextView buttonTv, @NonNull RelativeLayout edRv, @NonNull EditText editEt,
      @NonNull LinearLayout imgLV, @NonNull ImageView ivGroup, @NonNull SpinKitView progressBar,
      @NonNull RelativeLayout rlSquareChatBox, @NonNull TextView uploadingTv) {
    this.rootView = rootView;
    this.IvInputClear = IvInputClear;
    this.aiWallIv = aiWallIv;
    this.anewTv = anewTv;
    this.buttonTv = buttonTv;
    this.edRv = edRv;
    this.editEt = editEt;
    this.imgLV = imgLV;
    this.ivGroup = ivGroup;
    this.progressBar = progressBar;
    this.rlSquareChatBox = rlSquareChatBox;
    this.uploadingTv = uploadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not parent. A non-null parent still supplies layout params. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_page_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentPageTextBinding.bind(root);
  }

  @NonNull
  public static FragmentPageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break out of this block leaves id holding
    // the first id not found. For example, if edRv is absent, id is R.id.edRv and the later
    // lookups never run.
    missingId: {
      id = R.id.IvInputClear;
      ImageView IvInputClear = ViewBindings.findChildViewById(rootView, id);
      if (IvInputClear == null) {
        break missingId;
      }

      id = R.id.aiWallIv;
      ImageView aiWallIv = ViewBindings.findChildViewById(rootView, id);
      if (aiWallIv == null) {
        break missingId;
      }

      id = R.id.anew_tv;
      TextView anewTv = ViewBindings.findChildViewById(rootView, id);
      if (anewTv == null) {
        break missingId;
      }

      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.edRv;
      RelativeLayout edRv = ViewBindings.findChildViewById(rootView, id);
      if (edRv == null) {
        break missingId;
      }

      id = R.id.editEt;
      EditText editEt = ViewBindings.findChildViewById(rootView, id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.imgLV;
      LinearLayout imgLV = ViewBindings.findChildViewById(rootView, id);
      if (imgLV == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_square_chat_box;
      RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSquareChatBox == null) {
        break missingId;
      }

      id = R.id.uploading_tv;
      TextView uploadingTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingTv == null) {
        break missingId;
      }

      return new FragmentPageTextBinding((RelativeLayout) rootView, IvInputClear, aiWallIv,
          anewTv, buttonTv, edRv, editEt, imgLV, ivGroup, progressBar, rlSquareChatBox,
          uploadingTv);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
