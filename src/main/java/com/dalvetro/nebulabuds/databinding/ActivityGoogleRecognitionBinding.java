/*
 * Binds the activity_google_recognition layout: a LinearLayout root with two Buttons, a CheckBox,
 * an EditText and two TextViews. inflate creates the tree and hands the root to bind, which looks
 * up all six children and requires every one of them. The first one not found ends binding with a
 * NullPointerException carrying its resource name, so every field of a returned binding is
 * non-null.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityGoogleRecognitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final CheckBox cbPreferOffline;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private ActivityGoogleRecognitionBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull Button btnStop, @NonNull CheckBox cbPreferOffline, @NonNull EditText etLanguage,
      @NonNull TextView tvResult, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cbPreferOffline = cbPreferOffline;
    this.etLanguage = etLanguage;
    this.tvResult = tvResult;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens separately
    // below, which is why root is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.activity_google_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleRecognitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking from this block skips the constructor call and goes straight to the error report,
    // with id left at the view that failed.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cbPreferOffline;
      CheckBox cbPreferOffline = ViewBindings.findChildViewById(rootView, id);
      if (cbPreferOffline == null) {
        break missingId;
      }

      id = R.id.etLanguage;
      EditText etLanguage = ViewBindings.findChildViewById(rootView, id);
      if (etLanguage == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityGoogleRecognitionBinding((LinearLayout) rootView, btnStart, btnStop,
          cbPreferOffline, etLanguage, tvResult, tvStatus);
    }
    // Although it signals an absent view rather than a null dereference, the error is thrown as
    // NullPointerException, so callers catching it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
