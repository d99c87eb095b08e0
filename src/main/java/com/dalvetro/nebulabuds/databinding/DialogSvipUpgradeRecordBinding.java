/*
 * Binds the SVIP upgrade record dialog layout: a LinearLayout root with not-now and upgrade
 * buttons plus title and content text views. inflate builds the views and hands the root to bind,
 * which resolves each child by its snake_case id and stores it in a camelCase field. The
 * constructor is private, so a binding with a missing view can never exist; bind throws first.
 * Callers show getRoot and attach handlers to the two buttons.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class DialogSvipUpgradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.btn_svip_upgrade_not_now; the two buttons are separate fields so each can
   * have its own click handling.
   */
  @NonNull
  public final Button btnSvipUpgradeNotNow;

  @NonNull
  public final Button btnSvipUpgradeUpgrade;

  @NonNull
  public final TextView tvSvipUpgradeContent;

  @NonNull
  public final TextView tvSvipUpgradeTitle;

  private DialogSvipUpgradeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSvipUpgradeNotNow, @NonNull Button btnSvipUpgradeUpgrade,
      @NonNull TextView tvSvipUpgradeContent, @NonNull TextView tvSvipUpgradeTitle) {
    this.rootView = rootView;
    this.btnSvipUpgradeNotNow = btnSvipUpgradeNotNow;
    this.btnSvipUpgradeUpgrade = btnSvipUpgradeUpgrade;
    this.tvSvipUpgradeContent = tvSvipUpgradeContent;
    this.tvSvipUpgradeTitle = tvSvipUpgradeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned view is the layout root itself; attachToParent
    // true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_svip_upgrade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipUpgradeRecordBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Both buttons are looked up before either text view. If the upgrade button and the title are
    // both missing, id stops at btn_svip_upgrade_upgrade, so only that view is reported and the
    // title is never checked.
    missingId: {
      id = R.id.btn_svip_upgrade_not_now;
      Button btnSvipUpgradeNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSvipUpgradeNotNow == null) {
        break missingId;
      }

      id = R.id.btn_svip_upgrade_upgrade;
      Button btnSvipUpgradeUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnSvipUpgradeUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_svip_upgrade_content;
      TextView tvSvipUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_svip_upgrade_title;
      TextView tvSvipUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipUpgradeTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's top view to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new DialogSvipUpgradeRecordBinding((LinearLayout) rootView, btnSvipUpgradeNotNow,
          btnSvipUpgradeUpgrade, tvSvipUpgradeContent, tvSvipUpgradeTitle);
    }
    // The message carries the resource name in package:id/entry form, so a missing content view
    // shows as tv_svip_upgrade_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
