/*
 * Gives typed access to the views of the activity_ai_wallpaper layout, whose root is a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind finds twelve children by
 * ID, takes the root itself as main, and fills final fields through the private constructor.
 * Callers display getRoot and reach children through the public fields. A missing child ends
 * binding with a NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityAiWallpaperBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and also stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AddTv;

  @NonNull
  public final ImageView IvInputClear;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final EditText editEv;

  @NonNull
  public final RelativeLayout editRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout listLv;

  /**
   * Holds the root view itself rather than a child found by ID.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final RelativeLayout titleRv;

  /**
   * Comes from the ID titleRv, while titleRv comes from title_rv. These are two distinct IDs, and
   * both must exist in the layout.
   */
  @NonNull
  public final RelativeLayout titleRv1;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; only bind creates instances, and only with every view present.
   */
  private ActivityAiWallpaperBinding(@NonNull LinearLayout rootView, @NonNull TextView AddTv,
      @NonNull ImageView IvInputClear, @NonNull TextView buttonTv, @NonNull EditText editEv,
      @NonNull RelativeLayout editRv, @NonNull ImageView ivBack, @NonNull LinearLayout listLv,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TextView textCounter, @NonNull RelativeLayout titleRv,
      @NonNull RelativeLayout titleRv1, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.AddTv = AddTv;
    this.IvInputClear = IvInputClear;
    this.buttonTv = buttonTv;
    this.editEv = editEv;
    this.editRv = editRv;
    this.ivBack = ivBack;
    this.listLv = listLv;
    this.main = main;
    this.recyclerView = recyclerView;
    this.textCounter = textCounter;
    this.titleRv = titleRv;
    this.titleRv1 = titleRv1;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no container layout parameters.
   */
  @NonNull
  public static ActivityAiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested here, so the inflater returns the layout's own root, which bind
    // needs. The parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_ai_wallpaper, parent, false);
    if (attachToParent) {
      // parent is dereferenced when this flag is true, so it must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWallpaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each step records its ID in id before the search. The first view not found exits the block
    // with id still set to it.
    missingId: {
      id = R.id.AddTv;
      TextView AddTv = ViewBindings.findChildViewById(rootView, id);
      if (AddTv == null) {
        break missingId;
      }

      id = R.id.IvInputClear;
      ImageView IvInputClear = ViewBindings.findChildViewById(rootView, id);
      if (IvInputClear == null) {
        break missingId;
      }

      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.edit_ev;
      EditText editEv = ViewBindings.findChildViewById(rootView, id);
      if (editEv == null) {
        break missingId;
      }

      id = R.id.edit_rv;
      RelativeLayout editRv = ViewBindings.findChildViewById(rootView, id);
      if (editRv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listLv;
      LinearLayout listLv = ViewBindings.findChildViewById(rootView, id);
      if (listLv == null) {
        break missingId;
      }

      // The root is used directly as main. A root that is not a LinearLayout throws
      // ClassCastException here, before recyclerView and the later views are looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_counter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // Uses a different ID from the title_rv lookup above; a layout with only one of the two
      // fails binding.
      id = R.id.titleRv;
      RelativeLayout titleRv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRv1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new ActivityAiWallpaperBinding((LinearLayout) rootView, AddTv, IvInputClear, buttonTv,
          editEv, editRv, ivBack, listLv, main, recyclerView, textCounter, titleRv, titleRv1,
          titleTv);
    }
    // The numeric ID is converted to its package:type/entry name, so a missing text_counter is
    // reported with a name ending in id/text_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
