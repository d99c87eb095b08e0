/*
 * Gives typed access to the fifteen child views of the fragment_store layout, including a
 * TabLayout and two TabItem entries. Both inflate overloads inflate that layout and hand its root
 * to bind, which callers can also use on a view already inflated from the layout. bind resolves
 * the ids one by one in a fixed order and constructs the binding only after every lookup succeeds.
 * If any lookup fails, no instance is built and an exception names the missing id. The private
 * constructor only stores references, so bind is where every check happens.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;

public final class FragmentStoreBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; it is returned by getRoot and is the view a
   * caller places on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvCallVo;

  @NonNull
  public final ImageView IvStoreRecords;

  @NonNull
  public final TextView TvCallText;

  @NonNull
  public final LinearLayout call;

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

  /**
   * Both TabItem fields are found the same way as the other views, by searching below the root for
   * their ids.
   */
  @NonNull
  public final TabItem videoItem;

  @NonNull
  public final TabItem voiceItem;

  /**
   * Takes the root plus one argument per child view, in the same order that bind passes them.
   */
  private FragmentStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IvCallVo,
      @NonNull ImageView IvStoreRecords, @NonNull TextView TvCallText,
      @NonNull LinearLayout call, @NonNull ImageView exchangeItem,
      @NonNull RelativeLayout fragmentCharAiButton, @NonNull RelativeLayout headTitle,
      @NonNull TextView leftTv, @NonNull RelativeLayout otherRv, @NonNull TextView rightTv,
      @NonNull RelativeLayout storeRv, @NonNull TabLayout tablayout, @NonNull RelativeLayout userRv,
      @NonNull TabItem videoItem, @NonNull TabItem voiceItem) {
    this.rootView = rootView;
    this.IvCallVo = IvCallVo;
    this.IvStoreRecords = IvStoreRecords;
    this.TvCallText = TvCallText;
    this.call = call;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can come from it; the false flag keeps root as the
    // inflated layout's top view. attachToParent then calls parent.addView itself, and a null
    // parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentStoreBinding.bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with a single break. id is always set before
    // the search it belongs to, so after a break it identifies the failing view.
    missingId: {
      id = R.id.IvCallVo;
      ImageView IvCallVo = ViewBindings.findChildViewById(rootView, id);
      if (IvCallVo == null) {
        break missingId;
      }

      id = R.id.IvStoreRecords;
      ImageView IvStoreRecords = ViewBindings.findChildViewById(rootView, id);
      if (IvStoreRecords == null) {
        break missingId;
      }

      id = R.id.TvCallText;
      TextView TvCallText = ViewBindings.findChildViewById(rootView, id);
      if (TvCallText == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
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
      // The lookup is generic, so its result is cast to the declared local type. A view with this
      // id but a different class fails here with ClassCastException rather than being reported as
      // missing.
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

      // Only reached when all fifteen lookups returned non-null, which is what makes the non-null
      // annotations on the fields hold.
      return new FragmentStoreBinding((RelativeLayout) rootView, IvCallVo, IvStoreRecords,
          TvCallText, call, exchangeItem, fragmentCharAiButton, headTitle, leftTv, otherRv, rightTv,
          storeRv, tablayout, userRv, videoItem, voiceItem);
    }
    // For example, a missing voice_item gives a message ending in id/voice_item. The exception is
    // a NullPointerException even though the root view itself is not null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
