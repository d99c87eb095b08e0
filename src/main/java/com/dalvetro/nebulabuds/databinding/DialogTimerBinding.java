/*
 * Binds the timer dialog layout, a LinearLayout holding eight text views whose ids run timer5
 * through timer90, to final fields. inflate builds the tree and passes its root to bind, which
 * fetches each child by id in a fixed order and builds the binding only when all eight exist.
 * Callers reach each option through its field and the whole dialog through getRoot.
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

public final class DialogTimerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timer10;

  @NonNull
  public final TextView timer15;

  @NonNull
  public final TextView timer20;

  @NonNull
  public final TextView timer30;

  @NonNull
  public final TextView timer45;

  /**
   * Declared and looked up after timer45, not first, so the fields and lookups follow the listed
   * order, not numeric order.
   */
  @NonNull
  public final TextView timer5;

  @NonNull
  public final TextView timer60;

  @NonNull
  public final TextView timer90;

  private DialogTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView timer10,
      @NonNull TextView timer15, @NonNull TextView timer20, @NonNull TextView timer30,
      @NonNull TextView timer45, @NonNull TextView timer5, @NonNull TextView timer60,
      @NonNull TextView timer90) {
    this.rootView = rootView;
    this.timer10 = timer10;
    this.timer15 = timer15;
    this.timer20 = timer20;
    this.timer30 = timer30;
    this.timer45 = timer45;
    this.timer5 = timer5;
    this.timer60 = timer60;
    this.timer90 = timer90;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent for layout parameters and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Checks run timer10, timer15, timer20, timer30, timer45, timer5, timer60, timer90. For
    // example, if timer5 and timer60 are both missing, the first five succeed, the break happens
    // at timer5, and the message names timer5 only; timer60 and timer90 are never searched.
    missingId: {
      id = R.id.timer10;
      TextView timer10 = ViewBindings.findChildViewById(rootView, id);
      if (timer10 == null) {
        break missingId;
      }

      id = R.id.timer15;
      TextView timer15 = ViewBindings.findChildViewById(rootView, id);
      if (timer15 == null) {
        break missingId;
      }

      id = R.id.timer20;
      TextView timer20 = ViewBindings.findChildViewById(rootView, id);
      if (timer20 == null) {
        break missingId;
      }

      id = R.id.timer30;
      TextView timer30 = ViewBindings.findChildViewById(rootView, id);
      if (timer30 == null) {
        break missingId;
      }

      id = R.id.timer45;
      TextView timer45 = ViewBindings.findChildViewById(rootView, id);
      if (timer45 == null) {
        break missingId;
      }

      id = R.id.timer5;
      TextView timer5 = ViewBindings.findChildViewById(rootView, id);
      if (timer5 == null) {
        break missingId;
      }

      id = R.id.timer60;
      TextView timer60 = ViewBindings.findChildViewById(rootView, id);
      if (timer60 == null) {
        break missingId;
      }

      id = R.id.timer90;
      TextView timer90 = ViewBindings.findChildViewById(rootView, id);
      if (timer90 == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast needs a LinearLayout root, otherwise
      // a ClassCastException is thrown.
      return new DialogTimerBinding((LinearLayout) rootView, timer10, timer15, timer20, timer30,
          timer45, timer5, timer60, timer90);
    }
    // id is left at the failing lookup, so its resource name, in package:id/timer30 form for a
    // missing timer30, identifies the view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
