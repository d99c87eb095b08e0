/*
 * Wraps the activity_video layout and holds a typed reference to each child view it names, plus
 * the LinearLayout root. Both inflate overloads build the view tree from R.layout.activity_video
 * and pass the root to bind. bind looks up each child by id and, only when every lookup succeeds,
 * calls the private constructor, so every field of an instance is set and non-null. bind can also
 * be called on a tree inflated elsewhere, as long as its root is a LinearLayout holding all these
 * ids. If any lookup fails, no binding is made and bind throws a NullPointerException naming the
 * first missing id in lookup order.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dalvetro.nebulabuds.R;

/**
 * A view binding for activity_video.xml.
 */
public final class ActivityVideoBinding implements ViewBinding {

  /**
   * This is the view bind received, cast to LinearLayout, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText EdCall;

  @NonNull
  public final ImageView IvCallVo;

  @NonNull
  public final AppCompatImageView IvLeftBack;

  @NonNull
  public final AppCompatImageView IvStoreRecords;

  @NonNull
  public final AppCompatTextView TvAddress;

  @NonNull
  public final AppCompatTextView TvAddressAmerica;

  @NonNull
  public final AppCompatTextView TvAddressChina;

  @NonNull
  public final AppCompatTextView TvAddressOther;

  @NonNull
  public final TextView TvCallText;

  @NonNull
  public final AppCompatTextView TvContext;

  @NonNull
  public final AppCompatTextView TvTitle;

  @NonNull
  public final ImageView exchangeItem;

  @NonNull
  public final RelativeLayout fragmentCharAiButton;

  @NonNull
  public final RelativeLayout headTitle;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RelativeLayout otherRv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RelativeLayout storeRv;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RelativeLayout userRv;

  @NonNull
  public final TabItem videoItem;

  @NonNull
  public final TabItem voiceItem;

  /**
   * Private, so bind is the only way to build an instance. Arguments arrive in the order bind
   * passes them and are stored without further checks.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText EdCall,
      @NonNull ImageView IvCallVo, @NonNull AppCompatImageView IvLeftBack,
      @NonNull AppCompatImageView IvStoreRecords, @NonNull AppCompatTextView TvAddress,
      @NonNull AppCompatTextView TvAddressAmerica, @NonNull AppCompatTextView TvAddressChina,
      @NonNull AppCompatTextView TvAddressOther, @NonNull TextView TvCallText,
      @NonNull AppCompatTextView TvContext, @NonNull AppCompatTextView TvTitle,
      @NonNull ImageView exchangeItem, @NonNull RelativeLayout fragmentCharAiButton,
      @NonNull RelativeLayout headTitle, @NonNull TextView leftTv, @NonNull RelativeLayout otherRv,
      @NonNull TextView rightTv, @NonNull RelativeLayout storeRv, @NonNull TabLayout tablayout,
      @NonNull RelativeLayout userRv, @NonNull TabItem videoItem, @NonNull TabItem voiceItem) {
    this.rootView = rootView;
    this.EdCall = EdCall;
    this.IvCallVo = IvCallVo;
    this.IvLeftBack = IvLeftBack;
    this.IvStoreRecords = IvStoreRecords;
    this.TvAddress = TvAddress;
    this.TvAddressAmerica = TvAddressAmerica;
    this.TvAddressChina = TvAddressChina;
    this.TvAddressOther = TvAddressOther;
    this.TvCallText = TvCallText;
    this.TvContext = TvContext;
    this.TvTitle = TvTitle;
    this.exchangeItem = exchangeItem;
    this.fragmentCharAiButton = fragmentCharAiButton;
    this.headTitle = headTitle;
    this.leftTv = leftTv;
    this.otherRv = otherRv;
    this.rightTv = rightTv;
    this.storeRv = storeRv;
    this.tablayout = tablayout;
    this.userRv = userRv;
    this.videoItem = videoItem;
    this.voiceItem = voiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received. The return type narrows ViewBinding's View, so
    // callers get a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML have no effect until it is attached with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent is still passed so the root
    // gets layout params generated from it. Attaching is done by hand below because with
    // attachToRoot true, inflate would return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. When
    // attachToParent is false, parent may be null and only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id, looks the view up, and leaves the block on null; reaching the return
    // means all lookups succeeded. For example, if TvAddress is absent, the first four lookups
    // succeed and id is left as R.id.TvAddress. The code after the block then reports that id.
    missingId: {
      id = R.id.EdCall;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null at once if rootView is not a ViewGroup. Its generic result is
      // cast to the local's type, so a view with this id but an unrelated class fails with
      // ClassCastException rather than null.
      AppCompatEditText EdCall = ViewBindings.findChildViewById(rootView, id);
      if (EdCall == null) {
        break missingId;
      }

      id = R.id.IvCallVo;
      ImageView IvCallVo = ViewBindings.findChildViewById(rootView, id);
      if (IvCallVo == null) {
        break missingId;
      }

      id = R.id.IvLeftBack;
      AppCompatImageView IvLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (IvLeftBack == null) {
        break missingId;
      }

      id = R.id.IvStoreRecords;
      AppCompatImageView IvStoreRecords = ViewBindings.findChildViewById(rootView, id);
      if (IvStoreRecords == null) {
        break missingId;
      }

      id = R.id.TvAddress;
      AppCompatTextView TvAddress = ViewBindings.findChildViewById(rootView, id);
      if (TvAddress == null) {
        break missingId;
      }

      id = R.id.TvAddressAmerica;
      AppCompatTextView TvAddressAmerica = ViewBindings.findChildViewById(rootView, id);
      if (TvAddressAmerica == null) {
        break missingId;
      }

      id = R.id.TvAddressChina;
      AppCompatTextView TvAddressChina = ViewBindings.findChildViewById(rootView, id);
      if (TvAddressChina == null) {
        break missingId;
      }

      id = R.id.TvAddressOther;
      AppCompatTextView TvAddressOther = ViewBindings.findChildViewById(rootView, id);
      if (TvAddressOther == null) {
        break missingId;
      }

      id = R.id.TvCallText;
      TextView TvCallText = ViewBindings.findChildViewById(rootView, id);
      if (TvCallText == null) {
        break missingId;
      }

      id = R.id.TvContext;
      AppCompatTextView TvContext = ViewBindings.findChildViewById(rootView, id);
      if (TvContext == null) {
        break missingId;
      }

      id = R.id.TvTitle;
      AppCompatTextView TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (TvTitle == null) {
        break missingId;
      }

      id = R.id.exchange_item;
      ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
      if (exchangeItem == null) {
        break missingId;
      }

      id = R.id.fragment_char_ai_button;
      RelativeLayout fragmentCharAiButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCharAiButton == null) {
        break missingId;
      }

      id = R.id.head_title;
      RelativeLayout headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.other_rv;
      RelativeLayout otherRv = ViewBindings.findChildViewById(rootView, id);
      if (otherRv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.store_rv;
      RelativeLayout storeRv = ViewBindings.findChildViewById(rootView, id);
      if (storeRv == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.user_rv;
      RelativeLayout userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.video_item;
      TabItem videoItem = ViewBindings.findChildViewById(rootView, id);
      if (videoItem == null) {
        break missingId;
      }

      id = R.id.voice_item;
      TabItem voiceItem = ViewBindings.findChildViewById(rootView, id);
      if (voiceItem == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. A root of another class can pass every lookup and
      // still fail here with ClassCastException.
      return new ActivityVideoBinding((LinearLayout) rootView, EdCall, IvCallVo, IvLeftBack,
          IvStoreRecords, TvAddress, TvAddressAmerica, TvAddressChina, TvAddressOther, TvCallText,
          TvContext, TvTitle, exchangeItem, fragmentCharAiButton, headTitle, leftTv, otherRv,
          rightTv, storeRv, tablayout, userRv, videoItem, voiceItem);
    }
    // The message uses the full resource name, for example "com.dalvetro.nebulabuds:id/EdCall", not
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it. A layout missing any of these ids fails as
    // soon as bind runs, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
