/*
 * Wraps the google_priv_layout view tree so callers reach its ten named child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the tree from
 * R.layout.google_priv_layout and hands the root to bind. bind looks up each child id in a fixed
 * order and passes all of them, with the root cast to RelativeLayout, to the private constructor.
 * A binding exists only once every required child has been found; otherwise bind throws before any
 * object is made.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class GooglePrivLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot, whose narrower return type lets
   * callers use it as a RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pplAgree;

  @NonNull
  public final ImageView pplCenterLine;

  @NonNull
  public final TextView pplOk;

  @NonNull
  public final RelativeLayout pplRead;

  @NonNull
  public final TextView pplRefuse;

  @NonNull
  public final RelativeLayout privBottomRela;

  @NonNull
  public final RelativeLayout privBottomShowRela;

  @NonNull
  public final TextView privTitle;

  @NonNull
  public final WebView privateWebview;

  @NonNull
  public final RelativeLayout welPrivatePop;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * exactly once and never holds null.
   */
  private GooglePrivLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView pplAgree,
      @NonNull ImageView pplCenterLine, @NonNull TextView pplOk, @NonNull RelativeLayout pplRead,
      @NonNull TextView pplRefuse, @NonNull RelativeLayout privBottomRela,
      @NonNull RelativeLayout privBottomShowRela, @NonNull TextView privTitle,
      @NonNull WebView privateWebview, @NonNull RelativeLayout welPrivatePop) {
    this.rootView = rootView;
    this.pplAgree = pplAgree;
    this.pplCenterLine = pplCenterLine;
    this.pplOk = pplOk;
    this.pplRead = pplRead;
    this.pplRefuse = pplRefuse;
    this.privBottomRela = privBottomRela;
    this.privBottomShowRela = privBottomShowRela;
    this.privTitle = privTitle;
    this.privateWebview = privateWebview;
    this.welPrivatePop = welPrivatePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePrivLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent the root gets no parent-derived layout params and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePrivLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the root's layout params are
    // built from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.google_priv_layout, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePrivLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup. For example, if ppl_agree
    // and ppl_center_line are found but ppl_ok is not, the search stops there, the seven later ids
    // are never tried, and the message names ppl_ok.
    missingId: {
      id = R.id.ppl_agree;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView pplAgree = ViewBindings.findChildViewById(rootView, id);
      if (pplAgree == null) {
        break missingId;
      }

      id = R.id.ppl_center_line;
      ImageView pplCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (pplCenterLine == null) {
        break missingId;
      }

      id = R.id.ppl_ok;
      TextView pplOk = ViewBindings.findChildViewById(rootView, id);
      if (pplOk == null) {
        break missingId;
      }

      id = R.id.ppl_read;
      RelativeLayout pplRead = ViewBindings.findChildViewById(rootView, id);
      if (pplRead == null) {
        break missingId;
      }

      id = R.id.ppl_refuse;
      TextView pplRefuse = ViewBindings.findChildViewById(rootView, id);
      if (pplRefuse == null) {
        break missingId;
      }

      id = R.id.priv_bottom_rela;
      RelativeLayout privBottomRela = ViewBindings.findChildViewById(rootView, id);
      if (privBottomRela == null) {
        break missingId;
      }

      id = R.id.priv_bottom_show_rela;
      RelativeLayout privBottomShowRela = ViewBindings.findChildViewById(rootView, id);
      if (privBottomShowRela == null) {
        break missingId;
      }

      id = R.id.priv_title;
      TextView privTitle = ViewBindings.findChildViewById(rootView, id);
      if (privTitle == null) {
        break missingId;
      }

      id = R.id.private_webview;
      WebView privateWebview = ViewBindings.findChildViewById(rootView, id);
      if (privateWebview == null) {
        break missingId;
      }

      id = R.id.wel_private_pop;
      RelativeLayout welPrivatePop = ViewBindings.findChildViewById(rootView, id);
      if (welPrivatePop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view is a RelativeLayout, so bind must
      // receive the root of this layout rather than any view.
      return new GooglePrivLayoutBinding((RelativeLayout) rootView, pplAgree, pplCenterLine, pplOk,
          pplRead, pplRefuse, privBottomRela, privBottomShowRela, privTitle, privateWebview,
          welPrivatePop);
    }
    // Converts the numeric id into its package:type/entry name, so the message ends with something
    // like id/ppl_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
