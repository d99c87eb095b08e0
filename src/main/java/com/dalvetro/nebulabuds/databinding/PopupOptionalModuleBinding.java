/*
 * Holds typed references to the views of the popup_optional_module layout, built by inflate or by
 * bind on an existing root. bind looks up five child ids in order and builds the object only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class PopupOptionalModuleBinding implements ViewBinding {
  /**
   * Same object as bgPoptip, because bind passes the cast root for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvShare;

  @NonNull
  public final TextView TvConsume;

  @NonNull
  public final RelativeLayout bgPoptip;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView vipComplete;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private PopupOptionalModuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IvShare,
      @NonNull TextView TvConsume, @NonNull RelativeLayout bgPoptip, @NonNull TextView bleTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView vipComplete) {
    this.rootView = rootView;
    this.IvShare = IvShare;
    this.TvConsume = TvConsume;
    this.bgPoptip = bgPoptip;
    this.bleTitle = bleTitle;
    this.recyclerView = recyclerView;
    this.vipComplete = vipComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionalModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionalModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.popup_optional_module, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionalModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw below with id set to that lookup; if ble_title is missing,
    // IvShare and TvConsume have already passed and ble_title is reported.
    missingId: {
      id = R.id.IvShare;
      ImageView IvShare = ViewBindings.findChildViewById(rootView, id);
      if (IvShare == null) {
        break missingId;
      }

      id = R.id.TvConsume;
      TextView TvConsume = ViewBindings.findChildViewById(rootView, id);
      if (TvConsume == null) {
        break missingId;
      }

      // bgPoptip is the root itself, so it has no lookup; the cast throws ClassCastException when
      // the root is not a RelativeLayout.
      RelativeLayout bgPoptip = (RelativeLayout) rootView;

      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vip_complete;
      TextView vipComplete = ViewBindings.findChildViewById(rootView, id);
      if (vipComplete == null) {
        break missingId;
      }

      return new PopupOptionalModuleBinding((RelativeLayout) rootView, IvShare, TvConsume, bgPoptip,
          bleTitle, recyclerView, vipComplete);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
