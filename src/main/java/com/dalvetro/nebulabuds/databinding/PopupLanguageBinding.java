/*
 * Exposes the children of the popup_language layout as typed final fields so the popup's code
 * works with them directly. inflate creates the view tree and passes its root to bind, which can
 * also wrap a root created elsewhere from this layout. bind checks eleven child ids in a set order
 * and builds the binding only once all exist, otherwise it throws with the name of the first
 * missing id. The root doubles as popupRv, so getRoot and that field give the same view.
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

public final class PopupLanguageBinding implements ViewBinding {
  /**
   * Also held in popupRv, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Reachable only through bind, which ensures every argument is non-null before calling.
   */
  private PopupLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exchange,
      @NonNull ImageView exitIm, @NonNull RelativeLayout languageRv, @NonNull ListView listView,
      @NonNull ListView nameListview, @NonNull TextView playTv,
      @NonNull TextView popupLanguageTo, @NonNull TextView popupOtherTv,
      @NonNull RelativeLayout popupRv, @NonNull TextView popupUserTv, @NonNull TextView receiveTv,
      @NonNull SideBarView sidrbar) {
    this.rootView = rootView;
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
    // Returns the same RelativeLayout as popupRv.
    return rootView;
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without any parent, so it stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is never attached here, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.popup_language, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // When a lookup returns null, the break jumps past the return to the code that throws, and id
    // still names that lookup. For example, if play_tv is absent, the five earlier lookups pass
    // and the message names play_tv.
    missingId: {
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

      // Not looked up: popupRv is the root cast to RelativeLayout, which throws ClassCastException
      // for any other root type.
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

      // Only reached when none of the eleven lookups broke out.
      return new PopupLanguageBinding((RelativeLayout) rootView, exchange, exitIm, languageRv,
          listView, nameListview, playTv, popupLanguageTo, popupOtherTv, popupRv, popupUserTv,
          receiveTv, sidrbar);
    }
    // Turns the last tried id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
