/*
 * Holds typed references to the 51 views of the activity_google_pay layout under a RelativeLayout
 * root, so callers reach them as fields instead of looking them up by id. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks each view up by id in
 * a fixed order and creates the binding only when every lookup succeeds. The first failed lookup
 * ends bind with a NullPointerException naming that id, so a partly filled binding is never
 * returned. The fields are final after construction, and getRoot returns the same root that bind
 * received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityGooglePayBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot; the cast in bind fixes
   * its type at RelativeLayout, so a layout whose root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the private constructor from a lookup in bind that
   * returned non-null, so code holding a binding can use the fields without null checks.
   */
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

  /**
   * vipItme1 to vipItme3 and their Tv partners are separate ids from durationVipItme1 to
   * durationVipItme3, each an ImageView paired with a TextView, so changing one group in the
   * layout does not affect lookups of the other.
   */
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

  @NonNull
  public final RelativeLayout vipRv1;

  @NonNull
  public final RelativeLayout vipRv2;

  @NonNull
  public final RelativeLayout vipRv3;

  @NonNull
  public final TextView vipTitle4;

  /**
   * Only bind calls this, passing the 51 found views in the same order as these parameters. Many
   * neighbouring parameters share a type, such as durationRv1, durationRv2 and durationRv3, which
   * are all RelativeLayout. If either list is reordered, the code still compiles but fields point
   * at the wrong views, so both lists must change together.
   */
  private ActivityGooglePayBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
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
      @NonNull TextView shiTv, @NonNull RelativeLayout squareRv,
      @NonNull RelativeLayout squareRv2, @NonNull ImageView vipItme1,
      @NonNull TextView vipItme1Tv, @NonNull ImageView vipItme2, @NonNull TextView vipItme2Tv,
      @NonNull ImageView vipItme3, @NonNull TextView vipItme3Tv, @NonNull ImageView vipIv,
      @NonNull TextView vipPriv, @NonNull RelativeLayout vipRv, @NonNull RelativeLayout vipRv1,
      @NonNull RelativeLayout vipRv2, @NonNull RelativeLayout vipRv3,
      @NonNull TextView vipTitle4) {
    // These assignments do no checks of their own; the fields are non-null only because bind
    // tested each view before calling here.
    this.rootView = rootView;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind received, already narrowed to RelativeLayout, so the call site needs
    // no cast; every field points at a view somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's width and height attributes in the XML are not applied; use the three-argument form
    // when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the new root when asked to attach, and bind needs the layout's own RelativeLayout. When a
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_google_pay, parent, false);
    if (attachToParent) {
      // Attaching here after inflation has the same effect as letting the inflater attach. parent
      // is dereferenced, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // A failure in bind propagates out of inflate, and if attachToParent was true, the inflated
    // tree is already inside parent when that happens.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that has all 51 ids somewhere beneath it, each on a view of
   * the class its local expects. The view does not have to come from inflate, so this also works
   * on a tree inflated elsewhere.
   */
  @NonNull
  public static ActivityGooglePayBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    // This is a labelled block, not a loop, and it ends with a return. Code after the block
    // therefore runs only when some lookup breaks out.
    missingId: {
      // Lookups run in the same order as the fields. Each result goes into a local, not a field,
      // so nothing is kept unless all 51 are found.
      id = R.id.duration;
      // findChildViewById casts its result to the declared type of the local. A view that has this
      // id but is another class throws ClassCastException here, not the missing-view exception
      // below.
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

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

      // huiyuan is expected as a TextView and huiyuan_rv, the next lookup, as a RelativeLayout; if
      // the layout swaps the two ids, bind throws ClassCastException at this line.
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

      // Example: a layout that lacks only iv_back passes the 26 lookups before this one, breaks
      // out here, and never runs the remaining 24, so the exception names iv_back.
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
      // The class checked here is HorizontalScrollView, not LinearLayout like pay_lin, so a layout
      // that uses a LinearLayout for pay_lin2 makes bind throw ClassCastException at this lookup.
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

      id = R.id.vip_rv1;
      RelativeLayout vipRv1 = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last lookup; control reaches the constructor call below only after it
      // succeeds.
      id = R.id.vip_title4;
      TextView vipTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle4 == null) {
        break missingId;
      }

      // The root's class is checked only at this cast. A root of another class that still contains
      // all 51 ids passes every lookup and then throws ClassCastException here, because the field
      // and getRoot require a RelativeLayout.
      return new ActivityGooglePayBinding((RelativeLayout) rootView, duration, durationItem,
          durationMoneyTv1, durationRectRv, durationRv, durationRv1, durationRv2, durationRv3,
          durationSquareRv, durationSquareRv2, durationTv1, durationTv2, durationTv3,
          durationVipItme1, durationVipItme1Tv, durationVipItme2, durationVipItme2Tv,
          durationVipItme3, durationVipItme3Tv, durationVipRv, durationVipRv1, durationVipTitle4,
          huiTv1, huiTv2, huiyuan, huiyuanRv, ivBack, memberVipRv, payBu, payLin, payLin2, payRv1,
          payRv2, rectRv, sanTv, shiTv, squareRv, squareRv2, vipItme1, vipItme1Tv, vipItme2,
          vipItme2Tv, vipItme3, vipItme3Tv, vipIv, vipPriv, vipRv, vipRv1, vipRv2, vipRv3,
          vipTitle4);
    }
    // The id still holds the lookup that failed, so the message names the first missing view in
    // the order above. For example, a layout without both pay_bu and vip_iv reports only something
    // like "com.dalvetro.nebulabuds:id/pay_bu".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return contract of bind and of
    // both inflate overloads, which return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
