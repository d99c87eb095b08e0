/*
 * Wraps the activity_wallpaper layout and holds a typed reference to each child view it names,
 * plus the RelativeLayout root. Both inflate overloads build the tree from
 * R.layout.activity_wallpaper and pass the root to bind. bind looks each child up by id and calls
 * the private constructor only when all of them are found. The root is exposed twice, through
 * getRoot and through the public field main, and both give the same object. A failed lookup ends
 * bind with a NullPointerException naming the first missing id in lookup order.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;

/**
 * A view binding for activity_wallpaper.xml.
 */
public final class ActivityWallpaperBinding implements ViewBinding {

  /**
   * This is the view bind received, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvInputClear;

  @NonNull
  public final TextView TuRvTv1;

  @NonNull
  public final TextView TuRvTv2;

  /**
   * TuRvVi1 and TuRvVi2 are typed as plain View, so a view of any class with these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View TuRvVi1;

  @NonNull
  public final View TuRvVi2;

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
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout imgRv;

  @NonNull
  public final LinearLayout imgRv2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSquareChatBox;

  @NonNull
  public final RelativeLayout titleRv;

  /**
   * Holds the LinearLayout with id titleRv. This is a different view from titleRv, which holds the
   * RelativeLayout with id title_rv.
   */
  @NonNull
  public final LinearLayout titleRv1;

  @NonNull
  public final RelativeLayout titleTuRv1;

  @NonNull
  public final RelativeLayout titleTuRv2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadingTv;

  /**
   * Private, so bind is the only way to build an instance. Each argument is stored as passed, with
   * main and rootView given the same view.
   */
  private ActivityWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvInputClear, @NonNull TextView TuRvTv1, @NonNull TextView TuRvTv2,
      @NonNull View TuRvVi1, @NonNull View TuRvVi2, @NonNull ImageView aiWallIv,
      @NonNull TextView anewTv, @NonNull TextView buttonTv, @NonNull RelativeLayout edRv,
      @NonNull EditText editEt, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout imgRv, @NonNull LinearLayout imgRv2, @NonNull ImageView ivBack,
      @NonNull ImageView ivGroup, @NonNull RelativeLayout main, @NonNull SpinKitView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSquareChatBox,
      @NonNull RelativeLayout titleRv, @NonNull LinearLayout titleRv1,
      @NonNull RelativeLayout titleTuRv1, @NonNull RelativeLayout titleTuRv2,
      @NonNull TextView titleTv, @NonNull TextView uploadingTv) {
    this.rootView = rootView;
    this.IvInputClear = IvInputClear;
    this.TuRvTv1 = TuRvTv1;
    this.TuRvTv2 = TuRvTv2;
    this.TuRvVi1 = TuRvVi1;
    this.TuRvVi2 = TuRvVi2;
    this.aiWallIv = aiWallIv;
    this.anewTv = anewTv;
    this.buttonTv = buttonTv;
    this.edRv = edRv;
    this.editEt = editEt;
    this.fragmentContainer = fragmentContainer;
    this.imgRv = imgRv;
    this.imgRv2 = imgRv2;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.main = main;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlSquareChatBox = rlSquareChatBox;
    this.titleRv = titleRv;
    this.titleRv1 = titleRv1;
    this.titleTuRv1 = titleTuRv1;
    this.titleTuRv2 = titleTuRv2;
    this.titleTv = titleTv;
    this.uploadingTv = uploadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as main. The narrowed return type spares callers a cast to
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater generates no layout params for the root, so its layout_
    // attributes take effect only once it is attached with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned, not the parent. The
    // parent is still passed so the root gets layout params built from it.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a failed lookup leaves the root already attached when the exception
    // is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    // Each lookup sets id first, then leaves the block on null. For example, if editEt is missing,
    // the nine lookups before it succeed, id stays R.id.editEt, and that id is reported below.
    missingId: {
      id = R.id.IvInputClear;
      // findChildViewById searches only below rootView, never rootView itself. Its result is cast
      // to the declared type, so a view with this id but the wrong class fails with
      // ClassCastException.
      ImageView IvInputClear = ViewBindings.findChildViewById(rootView, id);
      if (IvInputClear == null) {
        break missingId;
      }

      id = R.id.TuRvTv1;
      TextView TuRvTv1 = ViewBindings.findChildViewById(rootView, id);
      if (TuRvTv1 == null) {
        break missingId;
      }

      id = R.id.TuRvTv2;
      TextView TuRvTv2 = ViewBindings.findChildViewById(rootView, id);
      if (TuRvTv2 == null) {
        break missingId;
      }

      id = R.id.TuRvVi1;
      View TuRvVi1 = ViewBindings.findChildViewById(rootView, id);
      if (TuRvVi1 == null) {
        break missingId;
      }

      id = R.id.TuRvVi2;
      View TuRvVi2 = ViewBindings.findChildViewById(rootView, id);
      if (TuRvVi2 == null) {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgRv;
      RelativeLayout imgRv = ViewBindings.findChildViewById(rootView, id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.imgRv2;
      LinearLayout imgRv2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRv2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById never returns rootView itself, so the
      // root is taken directly. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_square_chat_box;
      RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSquareChatBox == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // R.id.titleRv is a different id from R.id.title_rv above. The view found here must be a
      // LinearLayout, while the one above must be a RelativeLayout.
      id = R.id.titleRv;
      LinearLayout titleRv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRv1 == null) {
        break missingId;
      }

      id = R.id.titleTuRv1;
      RelativeLayout titleTuRv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTuRv1 == null) {
        break missingId;
      }

      id = R.id.titleTuRv2;
      RelativeLayout titleTuRv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTuRv2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.uploading_tv;
      TextView uploadingTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadingTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, so getRoot() and main return
      // the same object.
      return new ActivityWallpaperBinding((RelativeLayout) rootView, IvInputClear, TuRvTv1, TuRvTv2,
          TuRvVi1, TuRvVi2, aiWallIv, anewTv, buttonTv, edRv, editEt, fragmentContainer, imgRv,
          imgRv2, ivBack, ivGroup, main, progressBar, recyclerView, rlSquareChatBox, titleRv,
          titleRv1, titleTuRv1, titleTuRv2, titleTv, uploadingTv);
    }
    // Builds the full resource name of the missing id, for example
    // "com.dalvetro.nebulabuds:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
