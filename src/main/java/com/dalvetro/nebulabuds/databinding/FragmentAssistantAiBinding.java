/*
 * Binds the fragment_assistant_ai layout, a FrameLayout root holding two RecyclerViews with ids
 * innerRecyclerView and outerRecyclerView. Instances come only from bind, called directly or
 * through inflate, and always hold both lists. If either list is missing, binding stops with a
 * NullPointerException naming its id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class FragmentAssistantAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final RecyclerView outerRecyclerView;

  private FragmentAssistantAiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView innerRecyclerView, @NonNull RecyclerView outerRecyclerView) {
    this.rootView = rootView;
    this.innerRecyclerView = innerRecyclerView;
    this.outerRecyclerView = outerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the addView below is the only attach; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assistant_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // FragmentChatBinding also looks up the id innerRecyclerView. Each lookup stays inside its
      // own rootView, so the two layouts do not interfere.
      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      // This check runs second, so when both lists are absent the error names innerRecyclerView.
      id = R.id.outerRecyclerView;
      RecyclerView outerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (outerRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAssistantAiBinding((FrameLayout) rootView, innerRecyclerView,
          outerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
