/*
 * Binds the item_ai_chat layout, a RelativeLayout root with a TextView tvName and a RelativeLayout
 * tvNameBg. inflate creates the tree and passes the root to bind, which looks up tvName first and
 * then tvNameBg. The binding holds both only if both exist, so callers can use the fields without
 * null checks.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemAiChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout tvNameBg;

  private ItemAiChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull RelativeLayout tvNameBg) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNameBg = tvNameBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, if requested, is the separate addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both views are missing, the message names
    // tv_name, because the search stops at the first miss.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_bg;
      // tvNameBg is typed as a RelativeLayout, so the view under tv_name_bg must be one, or the
      // assignment throws ClassCastException.
      RelativeLayout tvNameBg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBg == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root, as inflate provides.
      return new ItemAiChatBinding((RelativeLayout) rootView, tvName, tvNameBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
