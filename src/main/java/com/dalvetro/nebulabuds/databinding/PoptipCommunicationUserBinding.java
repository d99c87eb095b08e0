/*
 * Binds the poptip_communication_user layout, resolving nine views: an AppCompatImageView, an
 * AppCompatTextView, two TextViews, a RelativeLayout, two ImageViews, an EditText and a Button.
 * inflate creates the view tree and passes its root to bind, which looks each view up by ID. bind
 * builds the binding only when all nine are present; otherwise it throws before any instance
 * exists, so the fields never need null checks.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipCommunicationUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView IvCopy;

  /**
   * The layout must declare an AppCompatTextView, or a subclass of it, under this ID. Otherwise
   * the generic result of findChildViewById fails its implicit cast with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatTextView TvContext;

  @NonNull
  public final TextView TvMyId;

  @NonNull
  public final TextView TvNoApp;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final ImageView communicationShare;

  @NonNull
  public final EditText editPoptip;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final Button fragmentCharAiButton;

  @NonNull
  public static PoptipCommunicationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipCommunicationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and then it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.poptip_communication_user, parent, false);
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

  private PoptipCommunicationUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView IvCopy, @NonNull AppCompatTextView TvContext,
      @NonNull TextView TvMyId, @NonNull TextView TvNoApp, @NonNull RelativeLayout bgPoptip,
      @NonNull ImageView communicationShare, @NonNull EditText editPoptip,
      @NonNull ImageView finsIv, @NonNull Button fragmentCharAiButton) {
    this.rootView = rootView;
    this.IvCopy = IvCopy;
    this.TvContext = TvContext;
    this.TvMyId = TvMyId;
    this.TvNoApp = TvNoApp;
    this.bgPoptip = bgPoptip;
    this.communicationShare = communicationShare;
    this.editPoptip = editPoptip;
    this.finsIv = finsIv;
    this.fragmentCharAiButton = fragmentCharAiButton;
  }

  @NonNull
  public static PoptipCommunicationUserBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Nine lookups run in a fixed order, and the first null ends the block with id still set to
    // that view's ID. For example, if TvNoApp is missing, IvCopy, TvContext and TvMyId have
    // already been found, id is R.id.TvNoApp, and bg_poptip onward are skipped.
    missingId: {
      id = R.id.IvCopy;
      AppCompatImageView IvCopy = ViewBindings.findChildViewById(rootView, id);
      if (IvCopy == null) {
        break missingId;
      }

      id = R.id.TvContext;
      AppCompatTextView TvContext = ViewBindings.findChildViewById(rootView, id);
      if (TvContext == null) {
        break missingId;
      }

      id = R.id.TvMyId;
      TextView TvMyId = ViewBindings.findChildViewById(rootView, id);
      if (TvMyId == null) {
        break missingId;
      }

      id = R.id.TvNoApp;
      TextView TvNoApp = ViewBindings.findChildViewById(rootView, id);
      if (TvNoApp == null) {
        break missingId;
      }

      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.communication_share;
      ImageView communicationShare = ViewBindings.findChildViewById(rootView, id);
      if (communicationShare == null) {
        break missingId;
      }

      id = R.id.edit_poptip;
      EditText editPoptip = ViewBindings.findChildViewById(rootView, id);
      if (editPoptip == null) {
        break missingId;
      }

      id = R.id.fins_iv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      id = R.id.fragment_char_ai_button;
      Button fragmentCharAiButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCharAiButton == null) {
        break missingId;
      }

      // Several parameters share a type (two TextViews, two ImageViews), so swapping arguments
      // here would still compile but would bind the wrong views to the fields.
      return new PoptipCommunicationUserBinding((RelativeLayout) rootView, IvCopy, TvContext,
          TvMyId, TvNoApp, bgPoptip, communicationShare, editPoptip, finsIv, fragmentCharAiButton);
    }
    // Only reached through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
