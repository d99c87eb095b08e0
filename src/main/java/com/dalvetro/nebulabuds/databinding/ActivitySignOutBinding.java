/*
 * Inflates the activity_sign_out layout and gathers ten child views plus the root into one object,
 * so callers reach them through fields instead of repeated id lookups. Both inflate overloads end
 * in bind. bind resolves every child by id in a fixed order, then either builds the object or
 * throws, naming the first id it did not find. The root is cast to LinearLayout and stored twice:
 * as rootView for getRoot and as the public main field.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.view.SplitEditText;

public final class ActivitySignOutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton BtnSendCode;

  @NonNull
  public final AppCompatEditText EtCode;

  @NonNull
  public final AppCompatEditText EtEmail;

  @NonNull
  public final AppCompatImageView IvBackLeftServiceNode;

  @NonNull
  public final SplitEditText SplitEdit;

  @NonNull
  public final AppCompatTextView TvClearSign;

  @NonNull
  public final AppCompatTextView TvEmailTitle;

  @NonNull
  public final AppCompatTextView TvNebulaTitle1;

  @NonNull
  public final AppCompatTextView TvNebulaTitle2;

  @NonNull
  public final AppCompatTextView TvOkSign;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() refer
   * to one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public static ActivitySignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned hierarchy has no container and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which is what bind needs. Attaching is done by hand below, and passing parent still lets it
    // supply layout params for root.
    View root = inflater.inflate(R.layout.activity_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. For example, a missing EtEmail leaves id equal to R.id.EtEmail, and the message
    // below names that entry.
    missingId: {
      id = R.id.BtnSendCode;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type on assignment, so a view with the right id but another class throws
      // ClassCastException instead of taking the missing-id path.
      AppCompatButton BtnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (BtnSendCode == null) {
        break missingId;
      }

      id = R.id.EtCode;
      AppCompatEditText EtCode = ViewBindings.findChildViewById(rootView, id);
      if (EtCode == null) {
        break missingId;
      }

      id = R.id.EtEmail;
      AppCompatEditText EtEmail = ViewBindings.findChildViewById(rootView, id);
      if (EtEmail == null) {
        break missingId;
      }

      id = R.id.IvBackLeftServiceNode;
      AppCompatImageView IvBackLeftServiceNode = ViewBindings.findChildViewById(rootView, id);
      if (IvBackLeftServiceNode == null) {
        break missingId;
      }

      id = R.id.SplitEdit;
      SplitEditText SplitEdit = ViewBindings.findChildViewById(rootView, id);
      if (SplitEdit == null) {
        break missingId;
      }

      id = R.id.TvClearSign;
      AppCompatTextView TvClearSign = ViewBindings.findChildViewById(rootView, id);
      if (TvClearSign == null) {
        break missingId;
      }

      id = R.id.TvEmailTitle;
      AppCompatTextView TvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (TvEmailTitle == null) {
        break missingId;
      }

      id = R.id.TvNebulaTitle1;
      AppCompatTextView TvNebulaTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (TvNebulaTitle1 == null) {
        break missingId;
      }

      id = R.id.TvNebulaTitle2;
      AppCompatTextView TvNebulaTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (TvNebulaTitle2 == null) {
        break missingId;
      }

      id = R.id.TvOkSign;
      AppCompatTextView TvOkSign = ViewBindings.findChildViewById(rootView, id);
      if (TvOkSign == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups above skip the root; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivitySignOutBinding((LinearLayout) rootView, BtnSendCode, EtCode, EtEmail,
          IvBackLeftServiceNode, SplitEdit, TvClearSign, TvEmailTitle, TvNebulaTitle1,
          TvNebulaTitle2, TvOkSign, main);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivitySignOutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton BtnSendCode, @NonNull AppCompatEditText EtCode,
      @NonNull AppCompatEditText EtEmail, @NonNull AppCompatImageView IvBackLeftServiceNode,
      @NonNull SplitEditText SplitEdit, @NonNull AppCompatTextView TvClearSign,
      @NonNull AppCompatTextView TvEmailTitle, @NonNull AppCompatTextView TvNebulaTitle1,
      @NonNull AppCompatTextView TvNebulaTitle2, @NonNull AppCompatTextView TvOkSign,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.BtnSendCode = BtnSendCode;
    this.EtCode = EtCode;
    this.EtEmail = EtEmail;
    this.IvBackLeftServiceNode = IvBackLeftServiceNode;
    this.SplitEdit = SplitEdit;
    this.TvClearSign = TvClearSign;
    this.TvEmailTitle = TvEmailTitle;
    this.TvNebulaTitle1 = TvNebulaTitle1;
    this.TvNebulaTitle2 = TvNebulaTitle2;
    this.TvOkSign = TvOkSign;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
