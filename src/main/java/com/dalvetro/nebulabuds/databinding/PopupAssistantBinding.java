/*
 * Binds popup_assistant. Three text views and an exit image are looked up by id, while popupRv is
 * the root view itself. inflate builds the tree and passes it to bind. bind checks the four ids in
 * order and creates the binding only when all of them exist.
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

/**
 * popup_assistant 布局的视图绑定。
 */
public final class PopupAssistantBinding implements ViewBinding {
  /**
   * The same object as popupRv, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assistantAccess;

  @NonNull
  public final TextView assistantTip;

  @NonNull
  public final TextView assistantTitle;

  @NonNull
  public final ImageView exit;

  /**
   * Not found by id: bind assigns the root view, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout popupRv;

  private PopupAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assistantAccess, @NonNull TextView assistantTip,
      @NonNull TextView assistantTitle, @NonNull ImageView exit, @NonNull RelativeLayout popupRv) {
    this.rootView = rootView;
    this.assistantAccess = assistantAccess;
    this.assistantTip = assistantTip;
    this.assistantTitle = assistantTitle;
    this.exit = exit;
    this.popupRv = popupRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching, so the root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; attaching would make the inflater return the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.popup_assistant, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Only the four lookups can break out; the popup_rv step below does no lookup and cannot fail
    // this way.
    missingId: {
      id = R.id.assistant_access;
      TextView assistantAccess = ViewBindings.findChildViewById(rootView, id);
      if (assistantAccess == null) {
        break missingId;
      }

      id = R.id.assistant_tip;
      TextView assistantTip = ViewBindings.findChildViewById(rootView, id);
      if (assistantTip == null) {
        break missingId;
      }

      id = R.id.assistant_title;
      TextView assistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (assistantTitle == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // popup_rv 就是根布局本身
      RelativeLayout popupRv = (RelativeLayout) rootView;

      // The cast root is used for both the first and last arguments; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new PopupAssistantBinding((RelativeLayout) rootView, assistantAccess, assistantTip,
          assistantTitle, exit, popupRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the first of assistant_access, assistant_tip, assistant_title or exit that was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
