/*
 * Gives typed access to the twenty-two child views of the fragment_up_mine layout, whose root is a
 * FrameLayout. Six of the bound views are RecyclerViews, and the rest are text views, image views
 * and layout containers. Each inflate overload inflates the layout and delegates to bind. bind
 * looks up every id in a fixed order, builds the instance only when all of them are found, and
 * otherwise throws with the name of the first id that was not found. Each field is final and is
 * set once by the private constructor.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;

public final class FragmentUpMineBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the received view to FrameLayout, so binding a view tree
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  @NonNull
  public final TextView huiyuan;

  @NonNull
  public final RelativeLayout huiyuanRc;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final RecyclerView mRev1;

  @NonNull
  public final RecyclerView mRev2;

  @NonNull
  public final RecyclerView mRev3;

  @NonNull
  public final RecyclerView mRev4;

  @NonNull
  public final RecyclerView mRev5;

  @NonNull
  public final TextView mTv4;

  @NonNull
  public final ImageView mineItem;

  @NonNull
  public final RelativeLayout mineTitleRv1;

  /**
   * Typed as LinearLayout. The lookup result is cast to this type, so the view with this id in the
   * layout must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout mineTitleRv2;

  @NonNull
  public final TextView mineTitleVipTv;

  @NonNull
  public final LinearLayout mineUpLv;

  @NonNull
  public final RelativeLayout mineUpRv;

  @NonNull
  public final ImageView phoneCopyIm;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be of that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView phoneTv;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView vipTimeTv;

  /**
   * Argument order matches the order of lookups in bind, which passes each found view straight
   * through.
   */
  private FragmentUpMineBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView benefitsRecyclerView, @NonNull TextView huiyuan,
      @NonNull RelativeLayout huiyuanRc, @NonNull ImageView img1, @NonNull ImageView img3,
      @NonNull RecyclerView mRev1, @NonNull RecyclerView mRev2, @NonNull RecyclerView mRev3,
      @NonNull RecyclerView mRev4, @NonNull RecyclerView mRev5, @NonNull TextView mTv4,
      @NonNull ImageView mineItem, @NonNull RelativeLayout mineTitleRv1,
      @NonNull LinearLayout mineTitleRv2, @NonNull TextView mineTitleVipTv,
      @NonNull LinearLayout mineUpLv, @NonNull RelativeLayout mineUpRv,
      @NonNull ImageView phoneCopyIm, @NonNull AppCompatTextView phoneTv, @NonNull TextView tvVip,
      @NonNull ImageView vipIv, @NonNull TextView vipTimeTv) {
    this.rootView = rootView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.huiyuan = huiyuan;
    this.huiyuanRc = huiyuanRc;
    this.img1 = img1;
    this.img3 = img3;
    this.mRev1 = mRev1;
    this.mRev2 = mRev2;
    this.mRev3 = mRev3;
    this.mRev4 = mRev4;
    this.mRev5 = mRev5;
    this.mTv4 = mTv4;
    this.mineItem = mineItem;
    this.mineTitleRv1 = mineTitleRv1;
    this.mineTitleRv2 = mineTitleRv2;
    this.mineTitleVipTv = mineTitleVipTv;
    this.mineUpLv = mineUpLv;
    this.mineUpRv = mineUpRv;
    this.phoneCopyIm = phoneCopyIm;
    this.phoneTv = phoneTv;
    this.tvVip = tvVip;
    this.vipIv = vipIv;
    this.vipTimeTv = vipTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the root is added to parent just
    // after, which needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_up_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentUpMineBinding.bind(root);
  }

  @NonNull
  public static FragmentUpMineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run strictly in order and stop at the first null. If, for example, both mRev3
    // and phoneTv were absent, only mRev3 would be named, because id is overwritten only as each
    // lookup begins.
    missingId: {
      id = R.id.benefitsRecyclerView;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.huiyuan;
      TextView huiyuan = ViewBindings.findChildViewById(rootView, id);
      if (huiyuan == null) {
        break missingId;
      }

      id = R.id.huiyuan_rc;
      RelativeLayout huiyuanRc = ViewBindings.findChildViewById(rootView, id);
      if (huiyuanRc == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.mRev1;
      RecyclerView mRev1 = ViewBindings.findChildViewById(rootView, id);
      if (mRev1 == null) {
        break missingId;
      }

      id = R.id.mRev2;
      RecyclerView mRev2 = ViewBindings.findChildViewById(rootView, id);
      if (mRev2 == null) {
        break missingId;
      }

      id = R.id.mRev3;
      RecyclerView mRev3 = ViewBindings.findChildViewById(rootView, id);
      if (mRev3 == null) {
        break missingId;
      }

      id = R.id.mRev4;
      RecyclerView mRev4 = ViewBindings.findChildViewById(rootView, id);
      if (mRev4 == null) {
        break missingId;
      }

      id = R.id.mRev5;
      RecyclerView mRev5 = ViewBindings.findChildViewById(rootView, id);
      if (mRev5 == null) {
        break missingId;
      }

      id = R.id.mTv4;
      TextView mTv4 = ViewBindings.findChildViewById(rootView, id);
      if (mTv4 == null) {
        break missingId;
      }

      id = R.id.mine_item;
      ImageView mineItem = ViewBindings.findChildViewById(rootView, id);
      if (mineItem == null) {
        break missingId;
      }

      id = R.id.mine_title_rv1;
      RelativeLayout mineTitleRv1 = ViewBindings.findChildViewById(rootView, id);
      if (mineTitleRv1 == null) {
        break missingId;
      }

      id = R.id.mine_title_rv2;
      LinearLayout mineTitleRv2 = ViewBindings.findChildViewById(rootView, id);
      if (mineTitleRv2 == null) {
        break missingId;
      }

      id = R.id.mineTitleVipTv;
      TextView mineTitleVipTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTitleVipTv == null) {
        break missingId;
      }

      id = R.id.mineUpLv;
      LinearLayout mineUpLv = ViewBindings.findChildViewById(rootView, id);
      if (mineUpLv == null) {
        break missingId;
      }

      id = R.id.mineUpRv;
      RelativeLayout mineUpRv = ViewBindings.findChildViewById(rootView, id);
      if (mineUpRv == null) {
        break missingId;
      }

      id = R.id.phoneCopyIm;
      ImageView phoneCopyIm = ViewBindings.findChildViewById(rootView, id);
      if (phoneCopyIm == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      // findChildViewById is generic, so assigning to AppCompatTextView inserts a cast. A view
      // with this id of another class throws ClassCastException here instead of taking the
      // missing-view path.
      AppCompatTextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vipTimeTv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      // Built only after all twenty-two checks pass; the FrameLayout cast is the last point where
      // binding can fail.
      return new FragmentUpMineBinding((FrameLayout) rootView, benefitsRecyclerView, huiyuan,
          huiyuanRc, img1, img3, mRev1, mRev2, mRev3, mRev4, mRev5, mTv4, mineItem, mineTitleRv1,
          mineTitleRv2, mineTitleVipTv, mineUpLv, mineUpRv, phoneCopyIm, phoneTv, tvVip, vipIv,
          vipTimeTv);
    }
    // Only a break reaches this point; id still holds the id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
