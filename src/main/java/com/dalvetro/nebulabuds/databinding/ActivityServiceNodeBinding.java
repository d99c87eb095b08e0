/*
 * Binds the activity_service_node layout, exposing a button, a back image, a RecyclerView and the
 * LinearLayout root as main. Both inflate overloads route through bind, which looks up the three
 * child ids in order and builds the object only when all are present, throwing with the first
 * missing id otherwise. The public field names keep the capitalisation of their layout ids, so
 * BtnWakeWordDemo, for example, matches R.id.BtnWakeWordDemo.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityServiceNodeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; main below refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton BtnWakeWordDemo;

  @NonNull
  public final AppCompatImageView IvBackLeftServiceNode;

  @NonNull
  public final RecyclerView RvServiceNode;

  /**
   * Not looked up by id: bind fills it with the root, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public static ActivityServiceNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, this method adds the view and parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_service_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityServiceNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton BtnWakeWordDemo,
      @NonNull AppCompatImageView IvBackLeftServiceNode, @NonNull RecyclerView RvServiceNode,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.BtnWakeWordDemo = BtnWakeWordDemo;
    this.IvBackLeftServiceNode = IvBackLeftServiceNode;
    this.RvServiceNode = RvServiceNode;
    this.main = main;
  }

  @NonNull
  public static ActivityServiceNodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.BtnWakeWordDemo;
      // Typed as AppCompatButton, so a plain view with this id that is not one fails the cast here
      // instead of reporting a missing id.
      AppCompatButton BtnWakeWordDemo = ViewBindings.findChildViewById(rootView, id);
      if (BtnWakeWordDemo == null) {
        break missingId;
      }

      id = R.id.IvBackLeftServiceNode;
      AppCompatImageView IvBackLeftServiceNode = ViewBindings.findChildViewById(rootView, id);
      if (IvBackLeftServiceNode == null) {
        break missingId;
      }

      id = R.id.RvServiceNode;
      RecyclerView RvServiceNode = ViewBindings.findChildViewById(rootView, id);
      if (RvServiceNode == null) {
        break missingId;
      }

      // The root is cast after the three lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException once every child check has passed.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityServiceNodeBinding((LinearLayout) rootView, BtnWakeWordDemo,
          IvBackLeftServiceNode, RvServiceNode, main);
    }
    // Only the three child lookups can reach this point, so the message always names
    // BtnWakeWordDemo, IvBackLeftServiceNode or RvServiceNode, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
