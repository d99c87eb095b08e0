/*
 * Gives typed access to the views of the popup_language_aichat layout, built either by inflating
 * that layout or by binding a root that already exists. Both paths end in bind, which looks up ten
 * child ids in a fixed order and creates the instance only when every one resolves. The first id
 * that cannot be found stops the lookups and is reported in a NullPointerException, so callers get
 * either a fully populated binding or an exception. No state is kept besides the final view
 * fields.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class PopupLanguageAichatBinding implements ViewBinding {
  /**
   * The root layout; popupRv refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allLanguageRv;

  @NonNull
  public final ImageView exitIm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView nameListview;

  @NonNull
  public final TextView popupLanguageTo;

  @NonNull
  public final RelativeLayout popupRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBarView sidrbar;

  @NonNull
  public final RelativeLayout tilte;

  @NonNull
  public final TextView tilte1;

  @NonNull
  public final TextView tilte2;

  /**
   * Private so that instances come only from bind, which has already rejected null views.
   */
  private PopupLanguageAichatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLanguageRv, @NonNull ImageView exitIm, @NonNull ImageView ivBack,
      @NonNull ListView nameListview, @NonNull TextView popupLanguageTo,
      @NonNull RelativeLayout popupRv, @NonNull RecyclerView recyclerView,
      @NonNull SideBarView sidrbar, @NonNull RelativeLayout tilte, @NonNull TextView tilte1,
      @NonNull TextView tilte2) {
    this.rootView = rootView;
    this.allLanguageRv = allLanguageRv;
    this.exitIm = exitIm;
    this.ivBack = ivBack;
    this.nameListview = nameListview;
    this.popupLanguageTo = popupLanguageTo;
    this.popupRv = popupRv;
    this.recyclerView = recyclerView;
    this.sidrbar = sidrbar;
    this.tilte = tilte;
    this.tilte1 = tilte1;
    this.tilte2 = tilte2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same view as popupRv.
    return rootView;
  }

  @NonNull
  public static PopupLanguageAichatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageAichatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here so that the optional addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.popup_language_aichat, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageAichatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path; id then
    // holds the lookup that failed. With both iv_back and tilte2 missing, the check on iv_back
    // breaks first, so only iv_back is reported.
    missingId: {
      id = R.id.all_language_rv;
      RelativeLayout allLanguageRv = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageRv == null) {
        break missingId;
      }

      id = R.id.exit_im;
      ImageView exitIm = ViewBindings.findChildViewById(rootView, id);
      if (exitIm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.name_listview;
      ListView nameListview = ViewBindings.findChildViewById(rootView, id);
      if (nameListview == null) {
        break missingId;
      }

      id = R.id.popup_language_to;
      TextView popupLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (popupLanguageTo == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this step cannot break out; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout popupRv = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tilte;
      RelativeLayout tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      id = R.id.tilte1;
      TextView tilte1 = ViewBindings.findChildViewById(rootView, id);
      if (tilte1 == null) {
        break missingId;
      }

      id = R.id.tilte2;
      TextView tilte2 = ViewBindings.findChildViewById(rootView, id);
      if (tilte2 == null) {
        break missingId;
      }

      // Runs only when all ten lookups found a view.
      return new PopupLanguageAichatBinding((RelativeLayout) rootView, allLanguageRv, exitIm,
          ivBack, nameListview, popupLanguageTo, popupRv, recyclerView, sidrbar, tilte, tilte1,
          tilte2);
    }
    // getResourceName yields the "package:type/name" form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
