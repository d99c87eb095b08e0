/*
 * Holds typed references to the views of the pop_priv_layout layout, whose root is a
 * RelativeLayout. Either inflate overload inflates the layout and calls bind. bind looks up twelve
 * required children by id, and the private constructor stores them only when all are present. The
 * first absent id ends the lookups and is reported by resource name in a NullPointerException, so
 * later children are never checked. No state exists beyond the final view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopPrivLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pplAgree;

  @NonNull
  public final ImageView pplAgreeClick;

  @NonNull
  public final ImageView pplCenterLine;

  @NonNull
  public final RelativeLayout pplRead;

  @NonNull
  public final TextView pplRefuse;

  @NonNull
  public final ImageView pplRefuseClick;

  /**
   * A separate view from pplCenterLine: it is found through its own id, ppp_center_line, and a
   * layout lacking either one fails bind.
   */
  @NonNull
  public final ImageView pppCenterLine;

  @NonNull
  public final RelativeLayout privBottomRela;

  @NonNull
  public final RelativeLayout privBottomShowRela;

  @NonNull
  public final TextView privTitle;

  @NonNull
  public final TextView privateContent;

  /**
   * A child of the root, not the root itself, because the lookup in bind searches only below the
   * view it is given; the root is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout welPrivatePop;

  /**
   * Private and reached only from bind, after all twelve children were found.
   */
  private PopPrivLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView pplAgree,
      @NonNull ImageView pplAgreeClick, @NonNull ImageView pplCenterLine,
      @NonNull RelativeLayout pplRead, @NonNull TextView pplRefuse,
      @NonNull ImageView pplRefuseClick, @NonNull ImageView pppCenterLine,
      @NonNull RelativeLayout privBottomRela, @NonNull RelativeLayout privBottomShowRela,
      @NonNull TextView privTitle, @NonNull TextView privateContent,
      @NonNull RelativeLayout welPrivatePop) {
    this.rootView = rootView;
    this.pplAgree = pplAgree;
    this.pplAgreeClick = pplAgreeClick;
    this.pplCenterLine = pplCenterLine;
    this.pplRead = pplRead;
    this.pplRefuse = pplRefuse;
    this.pplRefuseClick = pplRefuseClick;
    this.pppCenterLine = pppCenterLine;
    this.privBottomRela = privBottomRela;
    this.privBottomShowRela = privBottomShowRela;
    this.privTitle = privTitle;
    this.privateContent = privateContent;
    this.welPrivatePop = welPrivatePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPrivLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPrivLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pop_priv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPrivLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.ppl_agree;
      // findChildViewById searches the children of rootView and their subtrees. If rootView is not
      // a ViewGroup it returns null, so this first id is the one reported.
      TextView pplAgree = ViewBindings.findChildViewById(rootView, id);
      if (pplAgree == null) {
        break missingId;
      }

      id = R.id.ppl_agree_click;
      ImageView pplAgreeClick = ViewBindings.findChildViewById(rootView, id);
      if (pplAgreeClick == null) {
        break missingId;
      }

      id = R.id.ppl_center_line;
      ImageView pplCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (pplCenterLine == null) {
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

      id = R.id.ppl_refuse_click;
      ImageView pplRefuseClick = ViewBindings.findChildViewById(rootView, id);
      if (pplRefuseClick == null) {
        break missingId;
      }

      id = R.id.ppp_center_line;
      ImageView pppCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (pppCenterLine == null) {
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

      id = R.id.private_content;
      TextView privateContent = ViewBindings.findChildViewById(rootView, id);
      if (privateContent == null) {
        break missingId;
      }

      id = R.id.wel_private_pop;
      RelativeLayout welPrivatePop = ViewBindings.findChildViewById(rootView, id);
      if (welPrivatePop == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The cast requires a RelativeLayout root and throws
      // ClassCastException for any other root class.
      return new PopPrivLayoutBinding((RelativeLayout) rootView, pplAgree, pplAgreeClick,
          pplCenterLine, pplRead, pplRefuse, pplRefuseClick, pppCenterLine, privBottomRela,
          privBottomShowRela, privTitle, privateContent, welPrivatePop);
    }
    // Example: if ppl_read is absent, the three earlier lookups pass, id is R.id.ppl_read, and the
    // message ends with the resource name id/ppl_read after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
