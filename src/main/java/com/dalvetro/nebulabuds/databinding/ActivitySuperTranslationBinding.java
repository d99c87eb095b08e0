/*
 * Maps the activity_super_translation layout to typed fields: a RelativeLayout root, also exposed
 * as main, with twelve named children including ImageViews, TextViews, two nested RelativeLayouts
 * and a RecyclerView. inflate builds the tree and delegates to bind, which resolves each child by
 * id in declaration order and throws at the first that is absent. main is not looked up at all;
 * bind takes it straight from the root. Every field of a returned instance is therefore non-null
 * and fixed to the views present at bind time.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivitySuperTranslationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvColse;

  @NonNull
  public final ImageView IvStare;

  @NonNull
  public final ImageView IvVoice;

  @NonNull
  public final TextView TvStop;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final RelativeLayout headRv;

  /**
   * ViewBindings.findChildViewById searches only below the given view, so the root could not be
   * found by its own id; bind assigns it directly instead, and main can never trigger the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout onckRv;

  @NonNull
  public final TextView otherTv;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final ImageView superIv;

  @NonNull
  public final TextView userTv;

  /**
   * Private, so construction goes through bind, where every argument has already passed its null
   * check.
   */
  private ActivitySuperTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvColse, @NonNull ImageView IvStare, @NonNull ImageView IvVoice,
      @NonNull TextView TvStop, @NonNull ImageView exchangeItem, @NonNull RelativeLayout headRv,
      @NonNull RelativeLayout main, @NonNull RelativeLayout onckRv, @NonNull TextView otherTv,
      @NonNull RecyclerView rvSquare, @NonNull ImageView superIv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.IvColse = IvColse;
    this.IvStare = IvStare;
    this.IvVoice = IvVoice;
    this.TvStop = TvStop;
    this.exchangeItem = exchangeItem;
    this.headRv = headRv;
    this.main = main;
    this.onckRv = onckRv;
    this.otherTv = otherTv;
    this.rvSquare = rvSquare;
    this.superIv = superIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent makes the root's layout params fit that parent, and false leaves attaching to addView
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_super_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperTranslationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Eleven children are searched, from IvColse to userTv; the first that is absent ends the
    // block, and the later ones are never looked up.
    missingId: {
      id = R.id.IvColse;
      ImageView IvColse = ViewBindings.findChildViewById(rootView, id);
      if (IvColse == null) {
        break missingId;
      }

      id = R.id.IvStare;
      ImageView IvStare = ViewBindings.findChildViewById(rootView, id);
      if (IvStare == null) {
        break missingId;
      }

      id = R.id.IvVoice;
      ImageView IvVoice = ViewBindings.findChildViewById(rootView, id);
      if (IvVoice == null) {
        break missingId;
      }

      id = R.id.TvStop;
      TextView TvStop = ViewBindings.findChildViewById(rootView, id);
      if (TvStop == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.head_rv;
      RelativeLayout headRv = ViewBindings.findChildViewById(rootView, id);
      if (headRv == null) {
        break missingId;
      }

      // The root layout itself is the "main" view.
      RelativeLayout main = (RelativeLayout) rootView;

      // Because main needs no lookup, id goes straight from R.id.head_rv to R.id.onckRv, and no
      // failure report ever names main.
      id = R.id.onckRv;
      RelativeLayout onckRv = ViewBindings.findChildViewById(rootView, id);
      if (onckRv == null) {
        break missingId;
      }

      id = R.id.otherTv;
      TextView otherTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.superIv;
      ImageView superIv = ViewBindings.findChildViewById(rootView, id);
      if (superIv == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and again as main, so getRoot() and main return the
      // same RelativeLayout.
      return new ActivitySuperTranslationBinding((RelativeLayout) rootView, IvColse, IvStare,
          IvVoice, TvStop, exchangeItem, headRv, main, onckRv, otherTv, rvSquare, superIv, userTv);
    }
    // For example, if every view up to otherTv is found but rv_square is not, id holds
    // R.id.rv_square and the exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
