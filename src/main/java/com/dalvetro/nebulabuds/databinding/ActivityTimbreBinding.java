/*
 * Holds typed references to the views of the activity_timbre layout: a back icon, a title bar with
 * its text, a button and three RecyclerViews. Instances come from inflate, which builds the tree
 * and passes it to bind, or from bind called directly on an existing tree. bind checks each
 * required child and throws if one is absent. Once built, the object only exposes its final
 * fields, and getRoot returns the top RelativeLayout.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityTimbreBinding implements ViewBinding {
  /**
   * Same object as main; both come from the single root view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView timberButt;

  @NonNull
  public final RecyclerView timbreHeadRv;

  @NonNull
  public final RecyclerView timbrePronounceRv;

  @NonNull
  public final RecyclerView timbreUserRv;

  @NonNull
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance passes through bind, which has already rejected any missing view.
   */
  private ActivityTimbreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout main, @NonNull TextView timberButt,
      @NonNull RecyclerView timbreHeadRv, @NonNull RecyclerView timbrePronounceRv,
      @NonNull RecyclerView timbreUserRv, @NonNull RelativeLayout titleRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.timberButt = timberButt;
    this.timbreHeadRv = timbreHeadRv;
    this.timbrePronounceRv = timbrePronounceRv;
    this.timbreUserRv = timbreUserRv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout parameters
   * without adding the view. addView then attaches the root only on request, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimbreBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed view. For example,
    // if title_rv is absent, the five earlier lookups succeed and id equals R.id.title_rv.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so it can never be the missing view; the cast
      // fails if the layout root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.timber_butt;
      TextView timberButt = ViewBindings.findChildViewById(rootView, R.id.timber_butt);
      if (timberButt == null) {
        break missingId;
      }

      id = R.id.timbre_head_rv;
      RecyclerView timbreHeadRv = ViewBindings.findChildViewById(rootView, R.id.timbre_head_rv);
      if (timbreHeadRv == null) {
        break missingId;
      }

      id = R.id.timbre_pronounce_rv;
      RecyclerView timbrePronounceRv = ViewBindings.findChildViewById(rootView, R.id.timbre_pronounce_rv);
      if (timbrePronounceRv == null) {
        break missingId;
      }

      id = R.id.timbre_user_rv;
      RecyclerView timbreUserRv = ViewBindings.findChildViewById(rootView, R.id.timbre_user_rv);
      if (timbreUserRv == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, R.id.title_rv);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityTimbreBinding((RelativeLayout) rootView, ivBack, main, timberButt,
          timbreHeadRv, timbrePronounceRv, timbreUserRv, titleRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
