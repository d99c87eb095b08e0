/*
 * Binds the activity_welcome layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up fourteen required child views by ID and hands them, with
 * the RelativeLayout root, to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The constructor is reached only after every lookup succeeds, so no field is
 * ever null; a missing view makes bind throw.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView icLauncher;

  @NonNull
  public final TextView pplAgree;

  @NonNull
  public final ImageView pplAgreeClick;

  @NonNull
  public final ImageView pplCenterLine;

  @NonNull
  public final RelativeLayout pplRead;

  @NonNull
  public final TextView pplRefuse;

  @NonNull
  public final ImageView pplRefuseClick;

  @NonNull
  public final ImageView pppCenterLine;

  @NonNull
  public final RelativeLayout privBottomRela;

  @NonNull
  public final RelativeLayout privBottomShowRela;

  @NonNull
  public final TextView privTitle;

  @NonNull
  public final WebView privateWebview;

  @NonNull
  public final RelativeLayout welPrivatePop;

  /**
   * Only bind calls this, and only after all fourteen lookups have returned non-null views, so
   * each argument here is known to be present.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView icLauncher, @NonNull TextView pplAgree, @NonNull ImageView pplAgreeClick,
      @NonNull ImageView pplCenterLine, @NonNull RelativeLayout pplRead,
      @NonNull TextView pplRefuse, @NonNull ImageView pplRefuseClick,
      @NonNull ImageView pppCenterLine, @NonNull RelativeLayout privBottomRela,
      @NonNull RelativeLayout privBottomShowRela, @NonNull TextView privTitle,
      @NonNull WebView privateWebview, @NonNull RelativeLayout welPrivatePop) {
    this.rootView = rootView;
    this.appName = appName;
    this.icLauncher = icLauncher;
    this.pplAgree = pplAgree;
    this.pplAgreeClick = pplAgreeClick;
    this.pplCenterLine = pplCenterLine;
    this.pplRead = pplRead;
    this.pplRefuse = pplRefuse;
    this.pplRefuseClick = pplRefuseClick;
    this.pppCenterLine = pppCenterLine;
    this.privBottomRela = privBottomRela;
    this.privBottomShowRela = privBottomShowRela;
    this.privTitle = privTitle;
    this.privateWebview = privateWebview;
    this.welPrivatePop = welPrivatePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root narrowed to RelativeLayout rather than plain View, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned tree is detached and no
    // parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view itself. A
    // non-null parent still gives LayoutInflater a parent from which to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing attachToParent true with a null parent
      // therefore fails with a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. After a break, id holds the ID of the first view that
    // was missing, and the code after the block reports it.
    int id;
    // The labeled block has one normal exit, the return; every failed lookup breaks out to the
    // throw. Lookups run in a fixed order, so when several views are missing only the first one
    // (appName before ic_launcher, and so on) is named.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.ic_launcher;
      ImageView icLauncher = ViewBindings.findChildViewById(rootView, id);
      if (icLauncher == null) {
        break missingId;
      }

      id = R.id.ppl_agree;
      TextView pplAgree = ViewBindings.findChildViewById(rootView, id);
      if (pplAgree == null) {
        break missingId;
      }

      id = R.id.ppl_agree_click;
      ImageView pplAgreeClick = ViewBindings.findChildViewById(rootView, id);
      if (pplAgreeClick == null) {
        break missingId;
      }

      id = R.id.ppl_center_line;
      ImageView pplCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (pplCenterLine == null) {
        break missingId;
      }

      id = R.id.ppl_read;
      RelativeLayout pplRead = ViewBindings.findChildViewById(rootView, id);
      if (pplRead == null) {
        break missingId;
      }

      id = R.id.ppl_refuse;
      TextView pplRefuse = ViewBindings.findChildViewById(rootView, id);
      if (pplRefuse == null) {
        break missingId;
      }

      id = R.id.ppl_refuse_click;
      ImageView pplRefuseClick = ViewBindings.findChildViewById(rootView, id);
      if (pplRefuseClick == null) {
        break missingId;
      }

      id = R.id.ppp_center_line;
      ImageView pppCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (pppCenterLine == null) {
        break missingId;
      }

      id = R.id.priv_bottom_rela;
      RelativeLayout privBottomRela = ViewBindings.findChildViewById(rootView, id);
      if (privBottomRela == null) {
        break missingId;
      }

      id = R.id.priv_bottom_show_rela;
      RelativeLayout privBottomShowRela = ViewBindings.findChildViewById(rootView, id);
      if (privBottomShowRela == null) {
        break missingId;
      }

      id = R.id.priv_title;
      TextView privTitle = ViewBindings.findChildViewById(rootView, id);
      if (privTitle == null) {
        break missingId;
      }

      id = R.id.private_webview;
      WebView privateWebview = ViewBindings.findChildViewById(rootView, id);
      if (privateWebview == null) {
        break missingId;
      }

      id = R.id.wel_private_pop;
      RelativeLayout welPrivatePop = ViewBindings.findChildViewById(rootView, id);
      if (welPrivatePop == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root cast is the one check not
      // guarded by the missing-ID path.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, appName, icLauncher, pplAgree,
          pplAgreeClick, pplCenterLine, pplRead, pplRefuse, pplRefuseClick, pppCenterLine,
          privBottomRela, privBottomShowRela, privTitle, privateWebview, welPrivatePop);
    }
    // Turns the numeric ID into its full resource name. For example, if ppl_agree were absent, id
    // would still equal R.id.ppl_agree and the text would end in id/ppl_agree.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
