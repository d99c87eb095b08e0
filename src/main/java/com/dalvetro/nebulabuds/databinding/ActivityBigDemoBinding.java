/*
 * Binds the activity_big_demo layout: inflate builds it, and bind looks up four child views by id
 * and wraps them with the root in a new instance. The root LinearLayout is exposed twice, through
 * getRoot and through the field main.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityBigDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText EdDemo;

  @NonNull
  public final TextView TvBigText;

  @NonNull
  public final AppCompatTextView TvMyText;

  @NonNull
  public final AppCompatTextView TvSend;

  /**
   * Refers to the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityBigDemoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText EdDemo,
      @NonNull TextView TvBigText, @NonNull AppCompatTextView TvMyText,
      @NonNull AppCompatTextView TvSend, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.EdDemo = EdDemo;
    this.TvBigText = TvBigText;
    this.TvMyText = TvMyText;
    this.TvSend = TvSend;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; the flag below decides attachment, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_big_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw with id set to the failing id; success returns from
    // inside the block.
    missingId: {
      id = R.id.EdDemo;
      AppCompatEditText EdDemo = ViewBindings.findChildViewById(rootView, id);
      if (EdDemo == null) {
        break missingId;
      }

      id = R.id.TvBigText;
      TextView TvBigText = ViewBindings.findChildViewById(rootView, id);
      if (TvBigText == null) {
        break missingId;
      }

      id = R.id.TvMyText;
      AppCompatTextView TvMyText = ViewBindings.findChildViewById(rootView, id);
      if (TvMyText == null) {
        break missingId;
      }

      id = R.id.TvSend;
      AppCompatTextView TvSend = ViewBindings.findChildViewById(rootView, id);
      if (TvSend == null) {
        break missingId;
      }

      // main needs no lookup because the root is reused, so this step cannot produce the
      // missing-view error, only ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityBigDemoBinding((LinearLayout) rootView, EdDemo, TvBigText, TvMyText,
          TvSend, main);
    }
    // Reached only after a break; if TvSend is the first absent view, the message names id/TvSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
