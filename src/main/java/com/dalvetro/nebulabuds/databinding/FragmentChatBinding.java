/*
 * Binds fragment_chat, a FrameLayout root holding a RelativeLayout back_rv, a RecyclerView
 * innerRecyclerView, an ImageView music_language and a TextView title. inflate builds the view
 * tree and hands it to bind. bind finds those four ids in that order and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout backRv;

  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final ImageView musicLanguage;

  /**
   * In this layout title is a TextView, while the same id names a LinearLayout in
   * fragment_ai_tilte. Each binding searches only its own root, so the two never conflict.
   */
  @NonNull
  public final TextView title;

  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout backRv,
      @NonNull RecyclerView innerRecyclerView, @NonNull ImageView musicLanguage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backRv = backRv;
    this.innerRecyclerView = innerRecyclerView;
    this.musicLanguage = musicLanguage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the view is attached only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back_rv;
      RelativeLayout backRv = ViewBindings.findChildViewById(rootView, id);
      if (backRv == null) {
        break missingId;
      }

      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      id = R.id.music_language;
      ImageView musicLanguage = ViewBindings.findChildViewById(rootView, id);
      if (musicLanguage == null) {
        break missingId;
      }

      // The declared type is checked at this assignment: a view under title that is not a TextView
      // throws ClassCastException, not the missing-view error.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentChatBinding((FrameLayout) rootView, backRv, innerRecyclerView,
          musicLanguage, title);
    }
    // This line is reached only by a break, with id still holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
