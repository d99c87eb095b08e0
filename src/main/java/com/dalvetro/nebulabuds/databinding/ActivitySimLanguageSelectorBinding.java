/*
 * Inflates the activity_sim_language_selector layout and binds nineteen descendant views plus the
 * root into one object for the screen's code. inflate passes the new root to bind, which looks up
 * each child by id in a fixed order, stops at the first one absent and throws with that id's
 * resource name. The root is cast to LinearLayout and held both privately for getRoot and publicly
 * as dialogRoot. Snake_case ids such as language_rv, popup_other_tv and popup_user_tv land in
 * camelCase fields, so a search by field name will not match the layout id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;

public final class ActivitySimLanguageSelectorBinding implements ViewBinding {
  /**
   * Same object as dialogRoot; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allLanguageRecycler;

  @NonNull
  public final RelativeLayout allRv;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from the root by a cast, not by an id lookup, since the child search never examines the
   * root.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final LinearLayout languageRv;

  @NonNull
  public final LinearLayout leftLanguageBlock;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final TextView popupOtherTv;

  @NonNull
  public final TextView popupUserTv;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final LinearLayout rightLanguageBlock;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView searchLanguageRecycler;

  @NonNull
  public final LinearLayout searchLv;

  @NonNull
  public final TextView searchTv;

  /**
   * Typed as the app's SideBarView, so the layout must declare that class or a subclass for the id
   * sidrbar, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SideBarView sidrbar;

  @NonNull
  public final LinearLayout topLv;

  @NonNull
  public static ActivitySimLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned hierarchy has no container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not
    // parent; attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_sim_language_selector, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimLanguageSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the most recent id tried, so a break leaves the failing one for the message.
    // For example, if loadingLayout is absent, the seven lookups before it succeed and the error
    // names loadingLayout.
    missingId: {
      id = R.id.allLanguageRecycler;
      // findChildViewById searches only under rootView. Its generic result is cast to RecyclerView
      // at this assignment, so a view with this id but another class throws ClassCastException
      // rather than breaking out.
      RecyclerView allLanguageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageRecycler == null) {
        break missingId;
      }

      id = R.id.allRv;
      RelativeLayout allRv = ViewBindings.findChildViewById(rootView, id);
      if (allRv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException after the first three lookups succeed and before exchange is tried, so
      // in that case no missing id after this point is ever reported.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.exchange;
      ImageView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.finsIv;
      ImageView finsIv = ViewBindings.findChildViewById(rootView, id);
      if (finsIv == null) {
        break missingId;
      }

      // The layout id is language_rv; the local and the field drop the underscore.
      id = R.id.language_rv;
      LinearLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.leftLanguageBlock;
      LinearLayout leftLanguageBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftLanguageBlock == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.playTv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      // popup_other_tv and popup_user_tv are renamed the same way, into popupOtherTv and
      // popupUserTv.
      id = R.id.popup_other_tv;
      TextView popupOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (popupOtherTv == null) {
        break missingId;
      }

      id = R.id.popup_user_tv;
      TextView popupUserTv = ViewBindings.findChildViewById(rootView, id);
      if (popupUserTv == null) {
        break missingId;
      }

      id = R.id.receiveTv;
      TextView receiveTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.rightLanguageBlock;
      LinearLayout rightLanguageBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightLanguageBlock == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLanguageRecycler;
      RecyclerView searchLanguageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguageRecycler == null) {
        break missingId;
      }

      id = R.id.searchLv;
      LinearLayout searchLv = ViewBindings.findChildViewById(rootView, id);
      if (searchLv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.topLv;
      LinearLayout topLv = ViewBindings.findChildViewById(rootView, id);
      if (topLv == null) {
        break missingId;
      }

      // The root is cast a second time here; it already passed the cast above, so this one cannot
      // fail.
      return new ActivitySimLanguageSelectorBinding((LinearLayout) rootView, allLanguageRecycler,
          allRv, contentLayout, dialogRoot, exchange, finsIv, languageRv, leftLanguageBlock,
          loadingLayout, playTv, popupOtherTv, popupUserTv, receiveTv, rightLanguageBlock,
          searchEditText, searchLanguageRecycler, searchLv, searchTv, sidrbar, topLv);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private: only bind creates instances, after confirming every view exists.
   */
  private ActivitySimLanguageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allLanguageRecycler, @NonNull RelativeLayout allRv,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout dialogRoot,
      @NonNull ImageView exchange, @NonNull ImageView finsIv, @NonNull LinearLayout languageRv,
      @NonNull LinearLayout leftLanguageBlock, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView playTv, @NonNull TextView popupOtherTv, @NonNull TextView popupUserTv,
      @NonNull TextView receiveTv, @NonNull LinearLayout rightLanguageBlock,
      @NonNull EditText searchEditText, @NonNull RecyclerView searchLanguageRecycler,
      @NonNull LinearLayout searchLv, @NonNull TextView searchTv, @NonNull SideBarView sidrbar,
      @NonNull LinearLayout topLv) {
    this.rootView = rootView;
    this.allLanguageRecycler = allLanguageRecycler;
    this.allRv = allRv;
    this.contentLayout = contentLayout;
    this.dialogRoot = dialogRoot;
    this.exchange = exchange;
    this.finsIv = finsIv;
    this.languageRv = languageRv;
    this.leftLanguageBlock = leftLanguageBlock;
    this.loadingLayout = loadingLayout;
    this.playTv = playTv;
    this.popupOtherTv = popupOtherTv;
    this.popupUserTv = popupUserTv;
    this.receiveTv = receiveTv;
    this.rightLanguageBlock = rightLanguageBlock;
    this.searchEditText = searchEditText;
    this.searchLanguageRecycler = searchLanguageRecycler;
    this.searchLv = searchLv;
    this.searchTv = searchTv;
    this.sidrbar = sidrbar;
    this.topLv = topLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
