/*
 * Inflates the item_recognize layout and exposes its root LinearLayout, as rootItem, together with
 * the tv_original text view. The structure matches ItemRecognize2Binding; only the inflated layout
 * differs, so both bindings find a view with the same id name. A view missing tv_original fails in
 * bind with that id's name.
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

public final class ItemRecognizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public static ItemRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no container to resolve
    // against, so the root is returned without those layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recognize, parent, false);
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

  private ItemRecognizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootItem,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.rootItem = rootItem;
    this.tvOriginal = tvOriginal;
  }

  @NonNull
  public static ItemRecognizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as rootItem without a search; a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.tv_original;
      // The generic lookup is cast to TextView when assigned, so a view with this id of another
      // type throws ClassCastException instead of the null path.
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, R.id.tv_original);
      if (tvOriginal == null) {
        break missingId;
      }

      return new ItemRecognizeBinding((LinearLayout) rootView, rootItem, tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
