/*
 * Binds the poptip_communication_set_name layout. Besides the bgPoptip container, it holds a
 * TextView, a LinearLayout, an EditText, an ImageView and two AppCompatTextViews. inflate creates
 * the tree and delegates to bind, which resolves all seven views in a fixed order. It builds the
 * instance only if none is missing, so every public field is non-null for the binding's lifetime.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipCommunicationSetNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView here, so only TextView methods are available, although the same
   * R.id.TvContext is typed as AppCompatTextView in PoptipCommunicationUserBinding.
   */
  @NonNull
  public final TextView TvContext;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final LinearLayout completeRv;

  @NonNull
  public final EditText editPoptip;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final AppCompatTextView vipClose;

  @NonNull
  public final AppCompatTextView vipComplete;

  @NonNull
  public static PoptipCommunicationSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoptipCommunicationSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, in which case it must
    // not be null.
    View root = inflater.inflate(R.layout.poptip_communication_set_name, parent, false);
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

  private PoptipCommunicationSetNameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TvContext, @NonNull RelativeLayout bgPoptip,
      @NonNull LinearLayout completeRv, @NonNull EditText editPoptip, @NonNull ImageView finsIv,
      @NonNull AppCompatTextView vipClose, @NonNull AppCompatTextView vipComplete) {
    this.rootView = rootView;
    this.TvContext = TvContext;
    this.bgPoptip = bgPoptip;
    this.completeRv = completeRv;
    this.editPoptip = editPoptip;
    this.finsIv = finsIv;
    this.vipClose = vipClose;
    this.vipComplete = vipComplete;
  }

  @NonNull
  public static PoptipCommunicationSetNameBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in constructor-parameter order. If complete_rv is missing, TvContext and
    // bg_poptip were already found, id equals R.id.complete_rv and the error names that entry.
    // edit_poptip and the lookups after it are never searched.
    missingId: {
      id = R.id.TvContext;
      TextView TvContext = ViewBindings.findChildViewById(rootView, id);
      if (TvContext == null) {
        break missingId;
      }

      id = R.id.bg_poptip;
      RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, id);
      if (bgPoptip == null) {
        break missingId;
      }

      id = R.id.complete_rv;
      LinearLayout completeRv = ViewBindings.findChildViewById(rootView, id);
      if (completeRv == null) {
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

      id = R.id.vip_close;
      AppCompatTextView vipClose = ViewBindings.findChildViewById(rootView, id);
      if (vipClose == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      AppCompatTextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast needs a RelativeLayout at the
      // top of the layout.
      return new PoptipCommunicationSetNameBinding((RelativeLayout) rootView, TvContext, bgPoptip,
          completeRv, editPoptip, finsIv, vipClose, vipComplete);
    }
    // getResourceName turns the numeric ID into its full name (package, type and entry), so the
    // exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
