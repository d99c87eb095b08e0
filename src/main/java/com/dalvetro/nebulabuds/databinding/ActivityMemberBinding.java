/*
 * Binds the views of the activity_member layout to typed fields, so callers can reach each child
 * without their own findViewById calls. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing root to bind. Both paths end in bind, which looks up each
 * required id in a fixed order and passes the results to the private constructor. The resulting
 * object holds only final references and shares no other state. If a required view is absent, bind
 * throws instead of returning a partly filled binding, so every public field of a returned
 * instance is non-null.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Instances can only come from bind, because the constructor is private, so the layout must
 * contain every listed id with a matching view type before any field can be read. Nothing here
 * changes after construction, so one instance stays tied to the view tree it was built from.
 * Binding a new tree means calling bind or inflate again.
 */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding contract requires. bind fills it
   * by casting the view it was given, so it is the same object as RlMember.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView IvCheck;

  @NonNull
  public final AppCompatImageView IvMemberImage;

  @NonNull
  public final RelativeLayout RlCenter;

  /**
   * Not a separate child: bind passes the root itself here, so RlMember and getRoot() refer to one
   * object, and changes made through either affect the whole layout.
   */
  @NonNull
  public final RelativeLayout RlMember;

  @NonNull
  public final AppCompatTextView TvMemberAi;

  @NonNull
  public final AppCompatTextView TvMemberTitle;

  @NonNull
  public final TextView VipTv1;

  @NonNull
  public final TextView VipTv2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView durationItem;

  @NonNull
  public final TextView durationMoneyTv1;

  @NonNull
  public final RelativeLayout durationRectRv;

  @NonNull
  public final RelativeLayout durationRv;

  @NonNull
  public final RelativeLayout durationRv1;

  @NonNull
  public final RelativeLayout durationRv2;

  @NonNull
  public final RelativeLayout durationRv3;

  @NonNull
  public final RelativeLayout durationSquareRv;

  @NonNull
  public final RelativeLayout durationSquareRv2;

  @NonNull
  public final TextView durationTv1;

  @NonNull
  public final TextView durationTv2;

  @NonNull
  public final TextView durationTv3;

  @NonNull
  public final ImageView durationVipItme1;

  @NonNull
  public final TextView durationVipItme1Tv;

  @NonNull
  public final ImageView durationVipItme2;

  @NonNull
  public final TextView durationVipItme2Tv;

  @NonNull
  public final ImageView durationVipItme3;

  @NonNull
  public final TextView durationVipItme3Tv;

  @NonNull
  public final RelativeLayout durationVipRv;

  @NonNull
  public final RelativeLayout durationVipRv1;

  @NonNull
  public final TextView durationVipTitle4;

  @NonNull
  public final TextView huiTv1;

  @NonNull
  public final TextView huiTv2;

  @NonNull
  public final TextView huiyuan;

  @NonNull
  public final RelativeLayout huiyuanRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout memberVipRv;

  @NonNull
  public final TextView payBu;

  @NonNull
  public final LinearLayout payLin;

  /**
   * Despite its name, this field holds a HorizontalScrollView, and bind requires the view with id
   * pay_lin2 to be one. Changing that view's type in the layout means changing this field's type
   * and its lookup too.
   */
  @NonNull
  public final HorizontalScrollView payLin2;

  @NonNull
  public final RelativeLayout payRv1;

  @NonNull
  public final RelativeLayout payRv2;

  @NonNull
  public final RelativeLayout rectRv;

  @NonNull
  public final TextView sanTv;

  @NonNull
  public final TextView shiTv;

  @NonNull
  public final RelativeLayout squareRv;

  @NonNull
  public final RelativeLayout squareRv2;

  @NonNull
  public final ImageView vipItme1;

  @NonNull
  public final TextView vipItme1Tv;

  @NonNull
  public final ImageView vipItme2;

  @NonNull
  public final TextView vipItme2Tv;

  @NonNull
  public final ImageView vipItme3;

  @NonNull
  public final TextView vipItme3Tv;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView vipPriv;

  @NonNull
  public final RelativeLayout vipRv;

  /**
   * Unlike the other Rv fields, this one is a ConstraintLayout, matching the type that bind
   * requests for id vip_rv1.
   */
  @NonNull
  public final ConstraintLayout vipRv1;

  @NonNull
  public final RelativeLayout vipRv2;

  @NonNull
  public final RelativeLayout vipRv3;

  @NonNull
  public final TextView vipTitle4;

  /**
   * Stores each reference unchanged; bind has already checked every argument for null, so the
   * constructor does no checks of its own. The argument order must match bind's call exactly: many
   * neighbouring parameters share a type, so a swap would still compile and would silently bind
   * the wrong view to a field.
   */
  private ActivityMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView IvCheck, @NonNull AppCompatImageView IvMemberImage,
      @NonNull RelativeLayout RlCenter, @NonNull RelativeLayout RlMember,
      @NonNull AppCompatTextView TvMemberAi, @NonNull AppCompatTextView TvMemberTitle,
      @NonNull TextView VipTv1, @NonNull TextView VipTv2, @NonNull TextView duration,
      @NonNull ImageView durationItem, @NonNull TextView durationMoneyTv1,
      @NonNull RelativeLayout durationRectRv, @NonNull RelativeLayout durationRv,
      @NonNull RelativeLayout durationRv1, @NonNull RelativeLayout durationRv2,
      @NonNull RelativeLayout durationRv3, @NonNull RelativeLayout durationSquareRv,
      @NonNull RelativeLayout durationSquareRv2, @NonNull TextView durationTv1,
      @NonNull TextView durationTv2, @NonNull TextView durationTv3,
      @NonNull ImageView durationVipItme1, @NonNull TextView durationVipItme1Tv,
      @NonNull ImageView durationVipItme2, @NonNull TextView durationVipItme2Tv,
      @NonNull ImageView durationVipItme3, @NonNull TextView durationVipItme3Tv,
      @NonNull RelativeLayout durationVipRv, @NonNull RelativeLayout durationVipRv1,
      @NonNull TextView durationVipTitle4, @NonNull TextView huiTv1, @NonNull TextView huiTv2,
      @NonNull TextView huiyuan, @NonNull RelativeLayout huiyuanRv, @NonNull ImageView ivBack,
      @NonNull RelativeLayout memberVipRv, @NonNull TextView payBu, @NonNull LinearLayout payLin,
      @NonNull HorizontalScrollView payLin2, @NonNull RelativeLayout payRv1,
      @NonNull RelativeLayout payRv2, @NonNull RelativeLayout rectRv, @NonNull TextView sanTv,
      @NonNull TextView shiTv, @NonNull RelativeLayout squareRv, @NonNull RelativeLayout squareRv2,
      @NonNull ImageView vipItme1, @NonNull TextView vipItme1Tv, @NonNull ImageView vipItme2,
      @NonNull TextView vipItme2Tv, @NonNull ImageView vipItme3, @NonNull TextView vipItme3Tv,
      @NonNull ImageView vipIv, @NonNull TextView vipPriv, @NonNull RelativeLayout vipRv,
      @NonNull ConstraintLayout vipRv1, @NonNull RelativeLayout vipRv2,
      @NonNull RelativeLayout vipRv3, @NonNull TextView vipTitle4) {
    this.rootView = rootView;
    this.IvCheck = IvCheck;
    this.IvMemberImage = IvMemberImage;
    this.RlCenter = RlCenter;
    this.RlMember = RlMember;
    this.TvMemberAi = TvMemberAi;
    this.TvMemberTitle = TvMemberTitle;
    this.VipTv1 = VipTv1;
    this.VipTv2 = VipTv2;
    this.duration = duration;
    this.durationItem = durationItem;
    this.durationMoneyTv1 = durationMoneyTv1;
    this.durationRectRv = durationRectRv;
    this.durationRv = durationRv;
    this.durationRv1 = durationRv1;
    this.durationRv2 = durationRv2;
    this.durationRv3 = durationRv3;
    this.durationSquareRv = durationSquareRv;
    this.durationSquareRv2 = durationSquareRv2;
    this.durationTv1 = durationTv1;
    this.durationTv2 = durationTv2;
    this.durationTv3 = durationTv3;
    this.durationVipItme1 = durationVipItme1;
    this.durationVipItme1Tv = durationVipItme1Tv;
    this.durationVipItme2 = durationVipItme2;
    this.durationVipItme2Tv = durationVipItme2Tv;
    this.durationVipItme3 = durationVipItme3;
    this.durationVipItme3Tv = durationVipItme3Tv;
    this.durationVipRv = durationVipRv;
    this.durationVipRv1 = durationVipRv1;
    this.durationVipTitle4 = durationVipTitle4;
    this.huiTv1 = huiTv1;
    this.huiTv2 = huiTv2;
    this.huiyuan = huiyuan;
    this.huiyuanRv = huiyuanRv;
    this.ivBack = ivBack;
    this.memberVipRv = memberVipRv;
    this.payBu = payBu;
    this.payLin = payLin;
    this.payLin2 = payLin2;
    this.payRv1 = payRv1;
    this.payRv2 = payRv2;
    this.rectRv = rectRv;
    this.sanTv = sanTv;
    this.shiTv = shiTv;
    this.squareRv = squareRv;
    this.squareRv2 = squareRv2;
    this.vipItme1 = vipItme1;
    this.vipItme1Tv = vipItme1Tv;
    this.vipItme2 = vipItme2;
    this.vipItme2Tv = vipItme2Tv;
    this.vipItme3 = vipItme3;
    this.vipItme3Tv = vipItme3Tv;
    this.vipIv = vipIv;
    this.vipPriv = vipPriv;
    this.vipRv = vipRv;
    this.vipRv1 = vipRv1;
    this.vipRv2 = vipRv2;
    this.vipRv3 = vipRv3;
    this.vipTitle4 = vipTitle4;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which holds because bind has
   * already cast the root to RelativeLayout before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For when no parent is available: it forwards null and false, so the root is neither attached
   * to anything nor given layout parameters derived from a parent.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so that inflate returns the layout's own root rather than
    // the parent. Passing the parent still lets LayoutInflater create layout parameters suited to
    // it. When attachment is requested, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. A null parent combined with true throws NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding the required children, whether
   * it came from inflate or from elsewhere. Lookups run in the order listed, from IvCheck to
   * vipTitle4. The first one that returns null ends the search, so when several ids are absent
   * only the earliest is reported.
   */
  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a single failure exit. Each null check uses break missingId to
    // jump past the return to the exception code below, while success returns from inside the
    // block and never reaches that code.
    missingId: {
      // id is set before each lookup because the break after a failed lookup reads it outside the
      // block. Moving an assignment below its null check would make a failure report the previous
      // id instead.
      id = R.id.IvCheck;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type at this assignment, so a view that exists under this id but has
      // another type throws ClassCastException here rather than taking the missing-view path.
      AppCompatImageView IvCheck = ViewBindings.findChildViewById(rootView, id);
      if (IvCheck == null) {
        break missingId;
      }

      id = R.id.IvMemberImage;
      AppCompatImageView IvMemberImage = ViewBindings.findChildViewById(rootView, id);
      if (IvMemberImage == null) {
        break missingId;
      }

      id = R.id.RlCenter;
      RelativeLayout RlCenter = ViewBindings.findChildViewById(rootView, id);
      if (RlCenter == null) {
        break missingId;
      }

      // RlMember needs no lookup and no id update because it is the root. The cast only requires
      // that the view given to bind be a RelativeLayout; any other root type throws
      // ClassCastException here, after the three checks above have already passed.
      RelativeLayout RlMember = (RelativeLayout) rootView;

      id = R.id.TvMemberAi;
      AppCompatTextView TvMemberAi = ViewBindings.findChildViewById(rootView, id);
      if (TvMemberAi == null) {
        break missingId;
      }

      id = R.id.TvMemberTitle;
      AppCompatTextView TvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (TvMemberTitle == null) {
        break missingId;
      }

      id = R.id.VipTv1;
      TextView VipTv1 = ViewBindings.findChildViewById(rootView, id);
      if (VipTv1 == null) {
        break missingId;
      }

      id = R.id.VipTv2;
      TextView VipTv2 = ViewBindings.findChildViewById(rootView, id);
      if (VipTv2 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // From here on, ids use underscores while fields join the same words in camel case; for
      // example, duration_item becomes durationItem. That mapping lets a maintainer find the
      // layout id for any field.
      id = R.id.duration_item;
      ImageView durationItem = ViewBindings.findChildViewById(rootView, id);
      if (durationItem == null) {
        break missingId;
      }

      id = R.id.duration_money_tv1;
      TextView durationMoneyTv1 = ViewBindings.findChildViewById(rootView, id);
      if (durationMoneyTv1 == null) {
        break missingId;
      }

      id = R.id.duration_rect_rv;
      RelativeLayout durationRectRv = ViewBindings.findChildViewById(rootView, id);
      if (durationRectRv == null) {
        break missingId;
      }

      id = R.id.duration_rv;
      RelativeLayout durationRv = ViewBindings.findChildViewById(rootView, id);
      if (durationRv == null) {
        break missingId;
      }

      id = R.id.duration_rv1;
      RelativeLayout durationRv1 = ViewBindings.findChildViewById(rootView, id);
      if (durationRv1 == null) {
        break missingId;
      }

      id = R.id.duration_rv2;
      RelativeLayout durationRv2 = ViewBindings.findChildViewById(rootView, id);
      if (durationRv2 == null) {
        break missingId;
      }

      id = R.id.duration_rv3;
      RelativeLayout durationRv3 = ViewBindings.findChildViewById(rootView, id);
      if (durationRv3 == null) {
        break missingId;
      }

      id = R.id.duration_square_rv;
      RelativeLayout durationSquareRv = ViewBindings.findChildViewById(rootView, id);
      if (durationSquareRv == null) {
        break missingId;
      }

      id = R.id.duration_square_rv2;
      RelativeLayout durationSquareRv2 = ViewBindings.findChildViewById(rootView, id);
      if (durationSquareRv2 == null) {
        break missingId;
      }

      id = R.id.duration_tv1;
      TextView durationTv1 = ViewBindings.findChildViewById(rootView, id);
      if (durationTv1 == null) {
        break missingId;
      }

      id = R.id.duration_tv2;
      TextView durationTv2 = ViewBindings.findChildViewById(rootView, id);
      if (durationTv2 == null) {
        break missingId;
      }

      id = R.id.duration_tv3;
      TextView durationTv3 = ViewBindings.findChildViewById(rootView, id);
      if (durationTv3 == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme1;
      ImageView durationVipItme1 = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme1 == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme1_tv;
      TextView durationVipItme1Tv = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme1Tv == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme2;
      ImageView durationVipItme2 = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme2 == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme2_tv;
      TextView durationVipItme2Tv = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme2Tv == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme3;
      ImageView durationVipItme3 = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme3 == null) {
        break missingId;
      }

      id = R.id.duration_vip_itme3_tv;
      TextView durationVipItme3Tv = ViewBindings.findChildViewById(rootView, id);
      if (durationVipItme3Tv == null) {
        break missingId;
      }

      id = R.id.duration_vip_rv;
      RelativeLayout durationVipRv = ViewBindings.findChildViewById(rootView, id);
      if (durationVipRv == null) {
        break missingId;
      }

      id = R.id.duration_vip_rv1;
      RelativeLayout durationVipRv1 = ViewBindings.findChildViewById(rootView, id);
      if (durationVipRv1 == null) {
        break missingId;
      }

      id = R.id.duration_vip_title4;
      TextView durationVipTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (durationVipTitle4 == null) {
        break missingId;
      }

      id = R.id.hui_tv1;
      TextView huiTv1 = ViewBindings.findChildViewById(rootView, id);
      if (huiTv1 == null) {
        break missingId;
      }

      id = R.id.hui_tv2;
      TextView huiTv2 = ViewBindings.findChildViewById(rootView, id);
      if (huiTv2 == null) {
        break missingId;
      }

      id = R.id.huiyuan;
      TextView huiyuan = ViewBindings.findChildViewById(rootView, id);
      if (huiyuan == null) {
        break missingId;
      }

      id = R.id.huiyuan_rv;
      RelativeLayout huiyuanRv = ViewBindings.findChildViewById(rootView, id);
      if (huiyuanRv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.member_vip_rv;
      RelativeLayout memberVipRv = ViewBindings.findChildViewById(rootView, id);
      if (memberVipRv == null) {
        break missingId;
      }

      id = R.id.pay_bu;
      TextView payBu = ViewBindings.findChildViewById(rootView, id);
      if (payBu == null) {
        break missingId;
      }

      id = R.id.pay_lin;
      LinearLayout payLin = ViewBindings.findChildViewById(rootView, id);
      if (payLin == null) {
        break missingId;
      }

      id = R.id.pay_lin2;
      HorizontalScrollView payLin2 = ViewBindings.findChildViewById(rootView, id);
      if (payLin2 == null) {
        break missingId;
      }

      id = R.id.pay_rv1;
      RelativeLayout payRv1 = ViewBindings.findChildViewById(rootView, id);
      if (payRv1 == null) {
        break missingId;
      }

      id = R.id.pay_rv2;
      RelativeLayout payRv2 = ViewBindings.findChildViewById(rootView, id);
      if (payRv2 == null) {
        break missingId;
      }

      id = R.id.rect_rv;
      RelativeLayout rectRv = ViewBindings.findChildViewById(rootView, id);
      if (rectRv == null) {
        break missingId;
      }

      id = R.id.san_tv;
      TextView sanTv = ViewBindings.findChildViewById(rootView, id);
      if (sanTv == null) {
        break missingId;
      }

      id = R.id.shi_tv;
      TextView shiTv = ViewBindings.findChildViewById(rootView, id);
      if (shiTv == null) {
        break missingId;
      }

      id = R.id.square_rv;
      RelativeLayout squareRv = ViewBindings.findChildViewById(rootView, id);
      if (squareRv == null) {
        break missingId;
      }

      id = R.id.square_rv2;
      RelativeLayout squareRv2 = ViewBindings.findChildViewById(rootView, id);
      if (squareRv2 == null) {
        break missingId;
      }

      id = R.id.vip_itme1;
      ImageView vipItme1 = ViewBindings.findChildViewById(rootView, id);
      if (vipItme1 == null) {
        break missingId;
      }

      id = R.id.vip_itme1_tv;
      TextView vipItme1Tv = ViewBindings.findChildViewById(rootView, id);
      if (vipItme1Tv == null) {
        break missingId;
      }

      id = R.id.vip_itme2;
      ImageView vipItme2 = ViewBindings.findChildViewById(rootView, id);
      if (vipItme2 == null) {
        break missingId;
      }

      id = R.id.vip_itme2_tv;
      TextView vipItme2Tv = ViewBindings.findChildViewById(rootView, id);
      if (vipItme2Tv == null) {
        break missingId;
      }

      id = R.id.vip_itme3;
      ImageView vipItme3 = ViewBindings.findChildViewById(rootView, id);
      if (vipItme3 == null) {
        break missingId;
      }

      id = R.id.vip_itme3_tv;
      TextView vipItme3Tv = ViewBindings.findChildViewById(rootView, id);
      if (vipItme3Tv == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vip_priv;
      TextView vipPriv = ViewBindings.findChildViewById(rootView, id);
      if (vipPriv == null) {
        break missingId;
      }

      id = R.id.vip_rv;
      RelativeLayout vipRv = ViewBindings.findChildViewById(rootView, id);
      if (vipRv == null) {
        break missingId;
      }

      // The only ConstraintLayout lookup: if vip_rv1 became a RelativeLayout like its siblings in
      // the layout, this assignment would throw ClassCastException.
      id = R.id.vip_rv1;
      ConstraintLayout vipRv1 = ViewBindings.findChildViewById(rootView, id);
      if (vipRv1 == null) {
        break missingId;
      }

      id = R.id.vip_rv2;
      RelativeLayout vipRv2 = ViewBindings.findChildViewById(rootView, id);
      if (vipRv2 == null) {
        break missingId;
      }

      id = R.id.vip_rv3;
      RelativeLayout vipRv3 = ViewBindings.findChildViewById(rootView, id);
      if (vipRv3 == null) {
        break missingId;
      }

      // Last required view: passing this check means every looked-up reference is non-null.
      id = R.id.vip_title4;
      TextView vipTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle4 == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The argument list follows the constructor's parameter
      // order one for one, so adding a view means changing the fields, the constructor and this
      // call together.
      return new ActivityMemberBinding((RelativeLayout) rootView, IvCheck, IvMemberImage, RlCenter,
          RlMember, TvMemberAi, TvMemberTitle, VipTv1, VipTv2, duration, durationItem,
          durationMoneyTv1, durationRectRv, durationRv, durationRv1, durationRv2, durationRv3,
          durationSquareRv, durationSquareRv2, durationTv1, durationTv2, durationTv3,
          durationVipItme1, durationVipItme1Tv, durationVipItme2, durationVipItme2Tv,
          durationVipItme3, durationVipItme3Tv, durationVipRv, durationVipRv1, durationVipTitle4,
          huiTv1, huiTv2, huiyuan, huiyuanRv, ivBack, memberVipRv, payBu, payLin, payLin2, payRv1,
          payRv2, rectRv, sanTv, shiTv, squareRv, squareRv2, vipItme1, vipItme1Tv, vipItme2,
          vipItme2Tv, vipItme3, vipItme3Tv, vipIv, vipPriv, vipRv, vipRv1, vipRv2, vipRv3,
          vipTitle4);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null, and
    // getResourceName turns that integer back into a readable name. This local String shares its
    // name with the block label, but Java keeps labels and variables in separate namespaces, so
    // the two are unrelated.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without vip_title4 gives the message "Missing required view with ID:
    // com.dalvetro.nebulabuds:id/vip_title4". The package:type/entry form comes from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
