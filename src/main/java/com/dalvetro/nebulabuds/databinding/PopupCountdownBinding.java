/*
 * Binds the popup_countdown layout to typed view references. inflate creates the tree from that
 * layout and passes its root to bind. bind resolves seventeen children by ID in a fixed order and
 * takes popupOverlay from the root itself, giving eighteen public view fields. Construction
 * happens only when every lookup succeeds; otherwise bind throws a NullPointerException naming the
 * first missing ID. Any layout edit that removes or renames one of these IDs makes every bind of
 * this layout fail at runtime.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PopupCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView centerTv;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final TextView confirmPrimaryLabel;

  @NonNull
  public final TextView confirmPrimaryValue;

  @NonNull
  public final LinearLayout confirmSecondaryGroup;

  @NonNull
  public final TextView confirmSecondaryLabel;

  @NonNull
  public final TextView confirmSecondaryValue;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView denoiseTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * This is the same object as rootView; bind assigns it from the root instead of searching the
   * children for it.
   */
  @NonNull
  public final RelativeLayout popupOverlay;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that all nineteen
   * arguments are non-null.
   */
  private PopupCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView cancelButton,
      @NonNull TextView centerTv, @NonNull TextView confirmButton,
      @NonNull LinearLayout confirmContainer, @NonNull TextView confirmPrimaryLabel,
      @NonNull TextView confirmPrimaryValue, @NonNull LinearLayout confirmSecondaryGroup,
      @NonNull TextView confirmSecondaryLabel, @NonNull TextView confirmSecondaryValue,
      @NonNull LinearLayout countdownContainer, @NonNull TextView denoiseTv,
      @NonNull TextView leftTv, @NonNull LinearLayout popupContent,
      @NonNull RelativeLayout popupOverlay, @NonNull TextView rightTv, @NonNull TextView tipTv,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.cancelButton = cancelButton;
    this.centerTv = centerTv;
    this.confirmButton = confirmButton;
    this.confirmContainer = confirmContainer;
    this.confirmPrimaryLabel = confirmPrimaryLabel;
    this.confirmPrimaryValue = confirmPrimaryValue;
    this.confirmSecondaryGroup = confirmSecondaryGroup;
    this.confirmSecondaryLabel = confirmSecondaryLabel;
    this.confirmSecondaryValue = confirmSecondaryValue;
    this.countdownContainer = countdownContainer;
    this.denoiseTv = denoiseTv;
    this.leftTv = leftTv;
    this.popupContent = popupContent;
    this.popupOverlay = popupOverlay;
    this.rightTv = rightTv;
    this.tipTv = tipTv;
    this.tvCountdown = tvCountdown;
  }

  /**
   * This returns the root RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that container without
    // attaching it; addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCountdownBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order listed, and the first null breaks out with id holding that ID.
    // For example, if confirmContainer and tipTv are both absent, the search stops at
    // confirmContainer, the fifth lookup; tipTv is never searched and only confirmContainer is
    // named.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.centerTv;
      TextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmContainer;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.confirmPrimaryLabel;
      TextView confirmPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.confirmPrimaryValue;
      TextView confirmPrimaryValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmPrimaryValue == null) {
        break missingId;
      }

      id = R.id.confirmSecondaryGroup;
      LinearLayout confirmSecondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmSecondaryGroup == null) {
        break missingId;
      }

      id = R.id.confirmSecondaryLabel;
      TextView confirmSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.confirmSecondaryValue;
      TextView confirmSecondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmSecondaryValue == null) {
        break missingId;
      }

      id = R.id.countdownContainer;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.denoiseTv;
      TextView denoiseTv = ViewBindings.findChildViewById(rootView, id);
      if (denoiseTv == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.popupContent;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      // This step cannot fail and needs no ID: the root itself is cast, so its position between
      // popupContent and rightTv has no effect on which missing ID is reported.
      RelativeLayout popupOverlay = (RelativeLayout) rootView;

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Unlike the camelCase IDs above, this ID is tv_countdown; the field is still named
      // tvCountdown.
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; casting a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-ID error.
      return new PopupCountdownBinding((RelativeLayout) rootView, actionLayout, cancelButton,
          centerTv, confirmButton, confirmContainer, confirmPrimaryLabel, confirmPrimaryValue,
          confirmSecondaryGroup, confirmSecondaryLabel, confirmSecondaryValue, countdownContainer,
          denoiseTv, leftTv, popupContent, popupOverlay, rightTv, tipTv, tvCountdown);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
