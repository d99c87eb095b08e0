/*
 * Holds typed references to the children of the popup_language_aichat2 layout so callers need no
 * id lookups of their own. inflate builds the view tree and forwards its root to bind; bind can
 * also be called on an existing view from this layout. bind tries six child ids in order and
 * builds the object only when all are found, otherwise it throws and names the first id that was
 * missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class PopupLanguageAichat2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allLanguageRv;

  @NonNull
  public final ImageView exitIm;

  @NonNull
  public final ListView nameListview;

  /**
   * Points at the root layout, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout popupRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBarView sidrbar;

  @NonNull
  public final RelativeLayout tilte;

  /**
   * Only bind calls this constructor, after confirming each view is non-null.
   */
  private PopupLanguageAichat2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLanguageRv, @NonNull ImageView exitIm,
      @NonNull ListView nameListview, @NonNull RelativeLayout popupRv,
      @NonNull RecyclerView recyclerView, @NonNull SideBarView sidrbar,
      @NonNull RelativeLayout tilte) {
    this.rootView = rootView;
    this.allLanguageRv = allLanguageRv;
    this.exitIm = exitIm;
    this.nameListview = nameListview;
    this.popupRv = popupRv;
    this.recyclerView = recyclerView;
    this.sidrbar = sidrbar;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLanguageAichat2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageAichat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the root happens in the next step
    // when asked.
    View root = inflater.inflate(R.layout.popup_language_aichat2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageAichat2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id naming that lookup. If
    // tilte alone is missing, the five earlier lookups succeed and the message reports tilte.
    missingId: {
      id = R.id.all_language_rv;
      RelativeLayout allLanguageRv = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageRv == null) {
        break missingId;
      }

      id = R.id.exit_im;
      ImageView exitIm = ViewBindings.findChildViewById(rootView, id);
      if (exitIm == null) {
        break missingId;
      }

      id = R.id.name_listview;
      ListView nameListview = ViewBindings.findChildViewById(rootView, id);
      if (nameListview == null) {
        break missingId;
      }

      // No lookup for popupRv: it is the root cast to RelativeLayout, and that cast fails with
      // ClassCastException for any other root type.
      RelativeLayout popupRv = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tilte;
      RelativeLayout tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      return new PopupLanguageAichat2Binding((RelativeLayout) rootView, allLanguageRv, exitIm,
          nameListview, popupRv, recyclerView, sidrbar, tilte);
    }
    // Converts the failed id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
