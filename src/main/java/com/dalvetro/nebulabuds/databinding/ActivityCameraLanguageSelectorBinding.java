/*
 * Holds typed references to the views of the camera language selector layout, so callers do not
 * repeat id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_camera_language_selector and passes the result to bind, or calls bind directly
 * on a view that is already inflated. bind looks up each required id under the root, and the
 * private constructor stores the found views in public final fields. getRoot exposes the layout
 * root. A missing view makes bind throw rather than return a partly filled object.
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
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.CameraSideBarView;

public final class ActivityCameraLanguageSelectorBinding implements ViewBinding {
  /**
   * The inflated top-level view. dialogRoot points to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allLanguageRecycler;

  @NonNull
  public final RelativeLayout allRv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final ImageView exchange;

  @NonNull
  public final ImageView finsIv;

  @NonNull
  public final RelativeLayout languageRv;

  @NonNull
  public final LinearLayout leftLanguageBlock;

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

  @NonNull
  public final CameraSideBarView sidrbar;

  @NonNull
  public final LinearLayout topLv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The values are stored as given.
   */
  private ActivityCameraLanguageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allLanguageRecycler, @NonNull RelativeLayout allRv,
      @NonNull LinearLayout dialogRoot, @NonNull ImageView exchange, @NonNull ImageView finsIv,
      @NonNull RelativeLayout languageRv, @NonNull LinearLayout leftLanguageBlock,
      @NonNull TextView playTv, @NonNull TextView popupOtherTv, @NonNull TextView popupUserTv,
      @NonNull TextView receiveTv, @NonNull LinearLayout rightLanguageBlock,
      @NonNull EditText searchEditText, @NonNull RecyclerView searchLanguageRecycler,
      @NonNull LinearLayout searchLv, @NonNull TextView searchTv, @NonNull CameraSideBarView sidrbar,
      @NonNull LinearLayout topLv) {
    this.rootView = rootView;
    this.allLanguageRecycler = allLanguageRecycler;
    this.allRv = allRv;
    this.dialogRoot = dialogRoot;
    this.exchange = exchange;
    this.finsIv = finsIv;
    this.languageRv = languageRv;
    this.leftLanguageBlock = leftLanguageBlock;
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

  /**
   * Returns the outermost view of the layout, the one to place on screen or in a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCameraLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are created from it.
   * Inflation always uses false for attaching, and addView does the attaching afterwards. This way
   * bind always gets the layout root rather than the parent the inflater would otherwise return.
   */
  @NonNull
  public static ActivityCameraLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent. The root must
   * be a LinearLayout, because it is cast for both dialogRoot and rootView; any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public static ActivityCameraLanguageSelectorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.allLanguageRecycler;
      RecyclerView allLanguageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageRecycler == null) {
        break missingId;
      }

      id = R.id.allRv;
      RelativeLayout allRv = ViewBindings.findChildViewById(rootView, id);
      if (allRv == null) {
        break missingId;
      }

      // The root itself serves as dialogRoot, so it needs no lookup or null check. This cast runs
      // only after the first two lookups succeed.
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

      // The resource id uses underscores while the field uses camel case, so searching the layout
      // file for "languageRv" will not find this view.
      id = R.id.language_rv;
      RelativeLayout languageRv = ViewBindings.findChildViewById(rootView, id);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.leftLanguageBlock;
      LinearLayout leftLanguageBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftLanguageBlock == null) {
        break missingId;
      }

      id = R.id.playTv;
      TextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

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
      CameraSideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.topLv;
      LinearLayout topLv = ViewBindings.findChildViewById(rootView, id);
      if (topLv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups return a view.
      return new ActivityCameraLanguageSelectorBinding((LinearLayout) rootView,
          allLanguageRecycler, allRv, dialogRoot, exchange, finsIv, languageRv, leftLanguageBlock,
          playTv, popupOtherTv, popupUserTv, receiveTv, rightLanguageBlock, searchEditText,
          searchLanguageRecycler, searchLv, searchTv, sidrbar, topLv);
    }
    // id still holds the lookup that failed. For example, if the popup_user_tv view is absent, id
    // equals R.id.popup_user_tv, getResourceName returns a name ending in id/popup_user_tv, and
    // that name is appended to the exception message. The views after it in the order are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
