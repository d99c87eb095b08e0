/*
 * Wraps the dialog_update_support_info layout, a LinearLayout root holding one Button and two
 * TextViews, in typed public fields. inflate builds the view tree and hands its root to bind, or a
 * caller can call bind on a view already inflated from this layout. bind finds every child by id
 * before it builds the object, so any instance it returns holds all three views.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogUpdateSupportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateSupportOk;

  @NonNull
  public final TextView tvUpdateSupportContent;

  @NonNull
  public final TextView tvUpdateSupportTitle;

  /**
   * Private, so instances exist only through bind, which passes views it has already checked for
   * null.
   */
  private DialogUpdateSupportInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateSupportOk, @NonNull TextView tvUpdateSupportContent,
      @NonNull TextView tvUpdateSupportTitle) {
    this.rootView = rootView;
    this.btnUpdateSupportOk = btnUpdateSupportOk;
    this.tvUpdateSupportContent = tvUpdateSupportContent;
    this.tvUpdateSupportTitle = tvUpdateSupportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so parent only supplies layout parameters and the explicit
   * addView below is the only attach. When attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static DialogUpdateSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_support_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSupportInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so leaving the block at the first null view leaves that id for
    // the message below. For example, if the button is found but tv_update_support_content is not,
    // the exception names that text view's resource.
    missingId: {
      id = R.id.btn_update_support_ok;
      Button btnUpdateSupportOk = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSupportOk == null) {
        break missingId;
      }

      id = R.id.tv_update_support_content;
      TextView tvUpdateSupportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSupportContent == null) {
        break missingId;
      }

      id = R.id.tv_update_support_title;
      TextView tvUpdateSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSupportTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new DialogUpdateSupportInfoBinding((LinearLayout) rootView, btnUpdateSupportOk,
          tvUpdateSupportContent, tvUpdateSupportTitle);
    }
    // This line is reached only through a break, and getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
