/*
 * Wraps the activity_particulars layout so callers reach its back icon, list and title bar through
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which searches
 * the root for each required view and builds the object through the private constructor only once
 * all of them are found. A missing view stops construction with an exception naming its id, so an
 * instance never holds a null field. The fields are final, so a binding always points at the views
 * found when bind ran.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityParticularsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; the public field main refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public static ActivityParticularsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticularsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters here
    // and the view is added by hand below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_particulars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityParticularsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleRv = titleRv;
  }

  @NonNull
  public static ActivityParticularsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than searched for among the children; a root
      // that is not a RelativeLayout fails here with ClassCastException, before the recyclerView
      // and title_rv checks run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      return new ActivityParticularsBinding((RelativeLayout) rootView, ivBack, main, recyclerView,
          titleRv);
    }
    // getResourceName returns the full package:type/entry name, so a missing back icon gives a
    // message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
