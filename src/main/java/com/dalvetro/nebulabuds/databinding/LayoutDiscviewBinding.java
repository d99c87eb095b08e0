/*
 * Binds the disc-view layout, a RelativeLayout root with a circular image and a background
 * ImageView, to typed fields. inflate builds the view tree and defers to bind. bind looks up both
 * children in turn and constructs the binding only when each is found, so callers never see a null
 * field.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutDiscviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView ivDiskBlackground;

  @NonNull
  public static LayoutDiscviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching afterwards lets the root take its layout params from
    // that parent without being added twice.
    View root = inflater.inflate(R.layout.layout_discview, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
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

  private LayoutDiscviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ImageView ivDiskBlackground) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivDiskBlackground = ivDiskBlackground;
  }

  @NonNull
  public static LayoutDiscviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in order and stop at the first miss, so if both children were absent only
    // imageView's id would appear in the message and ivDiskBlackground would never be searched
    // for.
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDiskBlackground;
      ImageView ivDiskBlackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDiskBlackground == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutDiscviewBinding((RelativeLayout) rootView, imageView, ivDiskBlackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
