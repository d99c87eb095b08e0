/*
 * Wraps the views of the popup_language2 layout so callers reach its children through typed final
 * fields instead of repeated id lookups. A caller either uses inflate, which builds the hierarchy
 * and passes its root to bind, or calls bind on a view already inflated from this layout. bind
 * resolves the children in a fixed order and constructs the object only after all twelve lookups
 * succeed, so a built instance never holds a null field. Instances keep no state beyond these view
 * references.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class PopupLanguage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView BilingCn;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final ImageView exitIm;

  @NonNull
  public final RelativeLayout languageRv;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView nameListview;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final TextView popupLanguageTo;

  @NonNull
  public final TextView popupOtherTv;

  @NonNull
  public final RelativeLayout popupRv;

  @NonNull
  public final TextView popupUserTv;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final SideBarView sidrbar;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checks
   * and relies on bind's null tests having passed.
   */
  private PopupLanguage2Binding(@NonNull RelativeLayout rootView, @NonNull TextView BilingCn,
      @NonNull ImageView exchange, @NonNull ImageView exitIm, @NonNull RelativeLayout languageRv,
      @NonNull ListView listView, @NonNull ListView nameListview, @NonNull TextView playTv,
      @NonNull TextView popupLanguageTo, @NonNull TextView popupOtherTv,
      @NonNull RelativeLayout popupRv, @NonNull TextView popupUserTv, @NonNull TextView receiveTv,
      @NonNull SideBarView sidrbar) {
    this.rootView = rootView;
    this.BilingCn = BilingCn;
    this.exchange = exchange;
    this.exitIm = exitIm;
    this.languageRv = languageRv;
    this.listView = listView;
    this.nameListview = nameListview;
    this.playTv = playTv;
    this.popupLanguageTo = popupLanguageTo;
    this.popupOtherTv = popupOtherTv;
    this.popupRv = popupRv;
    this.popupUserTv = popupUserTv;
    this.receiveTv = receiveTv;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root layout, which callers can also reach as popupRv.
    return rootView;
  }

  @NonNull
  public static PopupLanguage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // the attach step is left to the check below.
    View root = inflater.inflate(R.layout.popup_language2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguage2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this labeled block, skipping the return and reaching the error path with id
    // still set to the lookup that failed. For example, if exit_im is absent, id equals
    // R.id.exit_im there, and later ids are never tried.
    missingId: {
      id = R.id.Biling_cn;
      TextView BilingCn = ViewBindings.findChildViewById(rootView, id);
      if (BilingCn == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exit_im;
      ImageView exitIm = ViewBindings.findChildViewById(rootView, id);
      if (exitIm == null) {
        break missingId;
      }

      id = R.id.language_rv;
      RelativeLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name_listview;
      ListView nameListview = ViewBindings.findChildViewById(rootView, id);
      if (nameListview == null) {
        break missingId;
      }

      id = R.id.play_tv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.popup_language_to;
      TextView popupLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (popupLanguageTo == null) {
        break missingId;
      }

      id = R.id.popup_other_tv;
      TextView popupOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (popupOtherTv == null) {
        break missingId;
      }

      // popupRv is the root itself rather than a looked-up child, so it needs no null check; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout popupRv = (RelativeLayout) rootView;

      id = R.id.popup_user_tv;
      TextView popupUserTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUserTv == null) {
        break missingId;
      }

      id = R.id.receive_tv;
      TextView receiveTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view.
      return new PopupLanguage2Binding((RelativeLayout) rootView, BilingCn, exchange, exitIm,
          languageRv, listView, nameListview, playTv, popupLanguageTo, popupOtherTv, popupRv,
          popupUserTv, receiveTv, sidrbar);
    }
    // getResourceName turns the numeric id into its "package:type/name" form so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
