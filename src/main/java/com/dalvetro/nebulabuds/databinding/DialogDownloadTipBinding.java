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

/**
 * A view binding class for the layout file {@code dialog_download_tip.xml}.
 */
public final class DialogDownloadTipBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  /**
   * Gets the TextView view with ID btnCancel.
   */
  public final TextView btnCancel;

  @NonNull
  /**
   * Gets the TextView view with ID btnOk.
   */
  public final TextView btnOk;

  /**
   * This is the same object as rootView. It is never looked up, so it can never be reported
   * missing.
   */
  @NonNull
  /**
   * The root LinearLayout of this layout.
   */
  public final LinearLayout root;

  @NonNull
  /**
   * Gets the TextView view with ID tvMsg.
   */
  public final TextView tvMsg;

  @NonNull
  /**
   * Gets the TextView view with ID tvTitle.
   */
  public final TextView tvTitle;

  private DialogDownloadTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout root, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.root = root;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.dialog_download_tip, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTipBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Checks run in the order btnCancel, btnOk, tvMsg, tvTitle. The first absent view ends the
    // block, and its ID is the one reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast runs only after both buttons are found. A wrong root type with a missing button
      // fails with NullPointerException. Otherwise it fails here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDownloadTipBinding((LinearLayout) rootView, btnCancel, btnOk, root, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
