/*
 * Binds the item_activate_code layout, a RelativeLayout root holding one TextView, codetv. Both
 * inflate overloads end in bind, which finds codetv among the root's descendants and builds the
 * binding. If codetv is missing, bind instead throws a NullPointerException carrying the id's
 * resource name.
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

public final class ItemActivateCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codetv;

  private ItemActivateCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView codetv) {
    this.rootView = rootView;
    this.codetv = codetv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivateCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // On a break, control jumps past the return to the error path, with id set to R.id.codetv.
    missingId: {
      id = R.id.codetv;
      TextView codetv = ViewBindings.findChildViewById(rootView, id);
      if (codetv == null) {
        break missingId;
      }

      // The returned binding reuses the given view as its root; nothing is copied.
      return new ItemActivateCodeBinding((RelativeLayout) rootView, codetv);
    }
    // getResources comes from the root view, so the name is resolved from the root's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
