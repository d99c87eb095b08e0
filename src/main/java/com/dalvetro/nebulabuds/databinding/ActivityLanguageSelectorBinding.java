/*
 * Gives typed access to the views of the activity_language_selector layout, including two
 * RecyclerViews, a search field and a SideBarView. inflate builds the tree and calls bind. bind
 * checks each required child in a fixed order and throws, naming the first id it cannot find. The
 * root LinearLayout itself fills dialogRoot, so that field and getRoot return the same object.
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
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class ActivityLanguageSelectorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also stored as dialogRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allLanguageRecycler;

  @NonNull
  public final RelativeLayout allRv;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final TextView pitchTv;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView searchLanguageRecycler;

  @NonNull
  public final LinearLayout searchLv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SideBarView sidrbar;

  @NonNull
  public final LinearLayout topLv;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityLanguageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allLanguageRecycler, @NonNull RelativeLayout allRv,
      @NonNull LinearLayout dialogRoot, @NonNull ImageView finsIv, @NonNull TextView pitchTv,
      @NonNull EditText searchEditText, @NonNull RecyclerView searchLanguageRecycler,
      @NonNull LinearLayout searchLv, @NonNull TextView searchTv, @NonNull SideBarView sidrbar,
      @NonNull LinearLayout topLv) {
    this.rootView = rootView;
    this.allLanguageRecycler = allLanguageRecycler;
    this.allRv = allRv;
    this.dialogRoot = dialogRoot;
    this.finsIv = finsIv;
    this.pitchTv = pitchTv;
    this.searchEditText = searchEditText;
    this.searchLanguageRecycler = searchLanguageRecycler;
    this.searchLv = searchLv;
    this.searchTv = searchTv;
    this.sidrbar = sidrbar;
    this.topLv = topLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so layout params fit it; attachToRoot is false so the returned view
    // is the layout root itself.
    View root = inflater.inflate(R.layout.activity_language_selector, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Every lookup first stores its id, so the message after a break names exactly the child
      // that was absent.
      id = R.id.allLanguageRecycler;
      // The result is cast to RecyclerView on assignment, so a view of another class with this id
      // throws ClassCastException rather than breaking out.
      RecyclerView allLanguageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageRecycler == null) {
        break missingId;
      }

      id = R.id.allRv;
      RelativeLayout allRv = ViewBindings.findChildViewById(rootView, id);
      if (allRv == null) {
        break missingId;
      }

      // dialogRoot is the root cast, not a child lookup, so it can't fail the null check and
      // leaves id unchanged. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.finsIv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.pitchTv;
      TextView pitchTv = ViewBindings.findChildViewById(rootView, id);
      if (pitchTv == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLanguageRecycler;
      RecyclerView searchLanguageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguageRecycler == null) {
        break missingId;
      }

      id = R.id.searchLv;
      LinearLayout searchLv = ViewBindings.findChildViewById(rootView, id);
      if (searchLv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      // Same pattern with the project's SideBarView type: the id must exist and the view must be
      // of that class.
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.topLv;
      LinearLayout topLv = ViewBindings.findChildViewById(rootView, id);
      if (topLv == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and dialogRoot end up as one object.
      return new ActivityLanguageSelectorBinding((LinearLayout) rootView, allLanguageRecycler, allRv,
          dialogRoot, finsIv, pitchTv, searchEditText, searchLanguageRecycler, searchLv, searchTv,
          sidrbar, topLv);
    }
    // Runs only after a break, turning the last stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
