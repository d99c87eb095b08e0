/*
 * Binds popup_auto_detect_language_tip. An arrow image, a card, a highlight view, two column
 * layouts and a title text view are looked up by id, and the overlay root field is the root
 * itself. inflate creates the tree and delegates to bind. bind checks the ids in a fixed order and
 * calls the private constructor only after all six lookups succeed. The highlight is typed as
 * plain View, so a view of any class with that id satisfies the binding.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * popup_auto_detect_language_tip 布局的视图绑定。
 */
public final class PopupAutoDetectLanguageTipBinding implements ViewBinding {
  /**
   * The same object as autoDetectTipOverlayRoot, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView autoDetectTipArrow;

  @NonNull
  public final LinearLayout autoDetectTipCard;

  /**
   * Declared as View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View autoDetectTipHighlight;

  @NonNull
  public final LinearLayout autoDetectTipLeftColumn;

  /**
   * Assigned from the root rather than looked up, so it is identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout autoDetectTipOverlayRoot;

  @NonNull
  public final LinearLayout autoDetectTipRightColumn;

  @NonNull
  public final TextView autoDetectTipTitleTv;

  /**
   * Private; bind calls it only after every looked-up view is non-null.
   */
  private PopupAutoDetectLanguageTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView autoDetectTipArrow, @NonNull LinearLayout autoDetectTipCard,
      @NonNull View autoDetectTipHighlight, @NonNull LinearLayout autoDetectTipLeftColumn,
      @NonNull RelativeLayout autoDetectTipOverlayRoot,
      @NonNull LinearLayout autoDetectTipRightColumn, @NonNull TextView autoDetectTipTitleTv) {
    this.rootView = rootView;
    this.autoDetectTipArrow = autoDetectTipArrow;
    this.autoDetectTipCard = autoDetectTipCard;
    this.autoDetectTipHighlight = autoDetectTipHighlight;
    this.autoDetectTipLeftColumn = autoDetectTipLeftColumn;
    this.autoDetectTipOverlayRoot = autoDetectTipOverlayRoot;
    this.autoDetectTipRightColumn = autoDetectTipRightColumn;
    this.autoDetectTipTitleTv = autoDetectTipTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAutoDetectLanguageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing the overlay is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAutoDetectLanguageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent that
    // bind would otherwise search.
    View root = inflater.inflate(R.layout.popup_auto_detect_language_tip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAutoDetectLanguageTipBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups can break out. The overlay-root step between the left and right columns cannot,
    // and it leaves id unchanged, so a failure after it names the right column or the title.
    missingId: {
      id = R.id.auto_detect_tip_arrow;
      ImageView autoDetectTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipArrow == null) {
        break missingId;
      }

      id = R.id.auto_detect_tip_card;
      LinearLayout autoDetectTipCard = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipCard == null) {
        break missingId;
      }

      id = R.id.auto_detect_tip_highlight;
      View autoDetectTipHighlight = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipHighlight == null) {
        break missingId;
      }

      id = R.id.auto_detect_tip_left_column;
      LinearLayout autoDetectTipLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipLeftColumn == null) {
        break missingId;
      }

      // auto_detect_tip_overlay_root 就是根布局本身
      RelativeLayout autoDetectTipOverlayRoot = (RelativeLayout) rootView;

      id = R.id.auto_detect_tip_right_column;
      LinearLayout autoDetectTipRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipRightColumn == null) {
        break missingId;
      }

      id = R.id.auto_detect_tip_title_tv;
      TextView autoDetectTipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoDetectTipTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even with every child
      // present.
      return new PopupAutoDetectLanguageTipBinding((RelativeLayout) rootView, autoDetectTipArrow,
          autoDetectTipCard, autoDetectTipHighlight, autoDetectTipLeftColumn,
          autoDetectTipOverlayRoot, autoDetectTipRightColumn, autoDetectTipTitleTv);
    }
    // id holds the lookup that broke, e.g. com.dalvetro.nebulabuds:id/auto_detect_tip_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
