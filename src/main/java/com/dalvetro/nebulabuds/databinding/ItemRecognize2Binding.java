/*
 * Inflates the item_recognize2 layout and binds its root LinearLayout and the tv_original text
 * view. inflate always routes through bind, and bind also accepts a view that has already been
 * inflated. The rootItem field and getRoot refer to the same object, so either can be used to
 * reach the row container.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemRecognize2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public static ItemRecognize2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognize2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recognize2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemRecognize2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootItem,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.rootItem = rootItem;
    this.tvOriginal = tvOriginal;
  }

  @NonNull
  public static ItemRecognize2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is recorded, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout rootItem = (LinearLayout) rootView;

      // Setting id first means a failed lookup reports tv_original by its resource name.
      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, R.id.tv_original);
      if (tvOriginal == null) {
        break missingId;
      }

      return new ItemRecognize2Binding((LinearLayout) rootView, rootItem, tvOriginal);
    }
    // getResourceName gives the package:type/name form of the id, which makes the message readable
    // in crash logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
