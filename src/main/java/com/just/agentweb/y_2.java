/*
 * Turns WebView events into on-screen UI for a host activity. It shows messages in a reused toast,
 * handles script confirm and prompt dialogs, swaps an error container into a WebParentLayout, and
 * builds two dialogs wired to a q_2 callback. a must be called first, because it stores the
 * activity, layout and resources that the other methods read. The dialog methods show anything
 * only while that activity is set and neither finishing nor destroyed; when e or f stop early,
 * they cancel the result they were given. The confirm, prompt and leave dialogs are built on first
 * use, kept in fields and reshown with fresh text.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public class y_2
  extends a_2
{
  /**
   * This is the confirm dialog for e. It is created once and given each new message before it is
   * shown.
   */
  public AlertDialog d_3;
  public Activity h_3;
  public WebParentLayout i;
  /**
   * e and f hold the latest prompt and confirm results. This object is handed to the v_2, t_2 and
   * u_2 listeners built below.
   */
  public JsPromptResult e = null;
  public JsResult f = null;
  public AlertDialog g_2 = null;
  public AlertDialog j = null;
  public Resources k = null;
  /**
   * The prompt dialog's input box is kept so that each later prompt can reset it to its own
   * default value.
   */
  private EditText m = null;

  /**
   * Cancels the result only when one is given; e uses this whenever it cannot show its dialog.
   */
  public static void l(JsResult jsResult)
  {
    if (jsResult != null) {
      jsResult.cancel();
    }
  }
  
  @Override
  public void a(WebParentLayout parentLayout, Activity activity)
  {
    // Every method here except d reads h_3, i or k, so this must run first.
    this.h_3 = activity;
    this.i = parentLayout;
    this.k = activity.getResources();
  }
  
  @Override
  public void c(String url, q_2 callback)
  {
    Activity localActivity = this.h_3;
    if ((localActivity != null) && (!localActivity.isFinishing()))
    {
      if (localActivity.isDestroyed()) {
        return;
      }
      // This dialog is built fresh on every call. Its negative button, labeled agentweb_download,
      // gets w_2(callback, 2), and its positive button, labeled agentweb_cancel, gets an x_2.
      new AlertDialog.Builder(localActivity).setTitle(this.k.getString(R.string.agentweb_tips)).setMessage(this.k.getString(R.string.agentweb_honeycomblow)).setNegativeButton(this.k.getString(R.string.agentweb_download), new w_2(callback, 2)).setPositiveButton(this.k.getString(R.string.agentweb_cancel), new x_2()).create().show();
    }
  }
  
  @Override
  public void d(WebView webView, String url, String message)
  {
    Context context = webView.getContext().getApplicationContext();
    // a single shared toast is reused for all messages
    Toast toast = d.d;
    if (toast == null) {
      // The first message creates the toast from the application context with duration 0, which is
      // Toast.LENGTH_SHORT. Later messages only change its text.
      d.d = Toast.makeText(context.getApplicationContext(), message, 0);
    } else {
      toast.setText(message);
    }
    d.d.show();
  }
  
  @Override
  public void e(WebView view, String url, String message, JsResult result)
  {
    this.h_3.hashCode();
    String tag = g.a;
    Activity activity = this.h_3;
    if ((activity != null) && (!activity.isFinishing()))
    {
      // A destroyed activity cannot host the dialog, so the result is cancelled at once. The same
      // happens below when the activity is missing or finishing.
      if (activity.isDestroyed()) {
        l(result);
        return;
      }
      if (this.d_3 == null) {
        this.d_3 = new AlertDialog.Builder(activity).setMessage(message).setNegativeButton(android.R.string.cancel, new v_2(this, 2)).setPositiveButton(android.R.string.ok, new v_2(this, 1)).setOnCancelListener(new t_2(this, 1)).create();
      }
      this.d_3.setMessage(message);
      // f is replaced on every call, so it always holds the result of the most recent confirm that
      // was shown.
      this.f = result;
      this.d_3.show();
      return;
    }
    l(result);
  }
  
  @Override
  public void f(WebView webView, String url, String hint, String defaultValue, JsPromptResult jsPromptResult)
  {
    Activity activity = this.h_3;
    if ((activity != null) && (!activity.isFinishing()))
    {
      if (activity.isDestroyed())
      {
        jsPromptResult.cancel();
        return;
      }
      // Built only on the first prompt; its title and starting text are set again below on every call.
      if (this.g_2 == null)
      {
        EditText editText = new EditText(activity);
        this.m = editText;
        editText.setText(defaultValue);
        this.g_2 = new AlertDialog.Builder(activity).setView(editText).setTitle(hint).setNegativeButton(android.R.string.cancel, new v_2(this, 0)).setPositiveButton(android.R.string.ok, new u_2(this, editText)).setOnCancelListener(new t_2(this, 0)).create();
      }
      this.g_2.setTitle(hint);
      // Resetting the shared EditText keeps text typed in an earlier prompt from carrying over. e
      // then points at this call's result.
      this.m.setText(defaultValue);
      this.e = jsPromptResult;
      this.g_2.show();
      return;
    }
    jsPromptResult.cancel();
  }
  
  @Override
  public final void g(WebView view, int errorCode, String description, String failingUrl)
  {
    Objects.toString(this.i);
    String tag = g.a;
    WebParentLayout localWebParentLayout = this.i;
    if (localWebParentLayout == null) {
      return;
    }
    // Example: on the first error, f is null, so the container is built below. A second error
    // finds f set and only makes it visible again.
    View localView1 = localWebParentLayout.f;
    if (localView1 != null)
    {
      localView1.setVisibility(0);
    }
    else
    {
      // build the error container in place of the error view stub
      FrameLayout layout = new FrameLayout(localWebParentLayout.getContext());
      layout.setBackgroundColor(-1);
      layout.setId(R.id.mainframe_error_container_id);
      // The content is the view in d when one is set; otherwise the layout resource b is inflated
      // straight into the container.
      View localView2 = localWebParentLayout.d;
      if (localView2 == null) {
        LayoutInflater.from(localWebParentLayout.getContext()).inflate(localWebParentLayout.b, layout, true);
      } else {
        layout.addView(localView2);
      }
      ViewStub localView3 = (ViewStub) localWebParentLayout.findViewById(R.id.mainframe_error_viewsub_id);
      // The container takes the stub's index, so it sits where the stub stood among the children.
      // The WebParentLayout's own layout params are passed when it has any.
      int k = localWebParentLayout.indexOfChild(localView3);
      localWebParentLayout.removeViewInLayout(localView3);
      ViewGroup.LayoutParams localLayoutParams = localWebParentLayout.getLayoutParams();
      if (localLayoutParams != null)
      {
        localWebParentLayout.f = layout;
        localWebParentLayout.addView(layout, k, localLayoutParams);
      }
      else
      {
        localWebParentLayout.f = layout;
        localWebParentLayout.addView(layout, k);
      }
      layout.setVisibility(0);
      int j = localWebParentLayout.c;
      View clickView;
      // A c of -1 means no specific view. Otherwise the view with id c gets the click listener,
      // and the whole container gets it when that id is not found.
      if ((j != -1) && ((clickView = layout.findViewById(j)) != null)) {
        clickView.setOnClickListener(new e0_2(localWebParentLayout, clickView, 0));
      } else {
        layout.setOnClickListener(new e0_2(localWebParentLayout, layout, 1));
      }
      localView1 = localWebParentLayout.f;
    }
    // This runs on both paths, so after every error either the view with id c or the whole
    // container is clickable.
    int k = localWebParentLayout.c;
    if (k != -1)
    {
      View localView4 = localView1.findViewById(k);
      if (localView4 != null)
      {
        localView4.setClickable(true);
        return;
      }
    }
    localView1.setClickable(true);
  }
  
  @Override
  public final void h(WebView view, String url, q_2 callback)
  {
    String tag = g.a;
    Activity localActivity = this.h_3;
    if ((localActivity != null) && (!localActivity.isFinishing()))
    {
      if (localActivity.isDestroyed()) {
        return;
      }
      // Built once; its buttons are wired again below to this call's callback.
      if (this.j == null)
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(localActivity);
        Resources resources = this.k;
        int messageId = R.string.agentweb_leave_app_and_go_other_page;
        ApplicationInfo info = null;
        PackageManager manager = null;
        try
        {
          // The app's label is looked up from its own package name and filled into the
          // agentweb_leave_app_and_go_other_page message.
          manager = localActivity.getApplicationContext().getPackageManager();
          info = manager.getApplicationInfo(localActivity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {}
        this.j = builder.setMessage(resources.getString(messageId, (String) manager.getApplicationLabel(info))).setTitle(this.k.getString(R.string.agentweb_tips)).setNegativeButton(android.R.string.cancel, new w_2(callback, 1)).setPositiveButton(this.k.getString(R.string.agentweb_leave), new w_2(callback, 0)).create();
      }
      this.j.setButton(DialogInterface.BUTTON_NEGATIVE, localActivity.getString(android.R.string.cancel), new w_2(callback, 1));
      this.j.setButton(DialogInterface.BUTTON_POSITIVE, this.k.getString(R.string.agentweb_leave), new w_2(callback, 0));
      this.j.show();
      return;
    }
  }
  
  @Override
  public final void i(String url, String action, String[] permissions) {}
  
  @Override
  public final void j()
  {
    View localView = this.i;
    if (localView == null) {
      return;
    }
    // The container is found only by its id, so this does nothing when no error has been shown yet
    // or a was never called.
    localView = localView.findViewById(R.id.mainframe_error_container_id);
    if (localView == null) {
      return;
    }
    localView.setVisibility(8);
  }
  
  @Override
  public void k(String message)
  {
    TextUtils.isEmpty("preDownload");
    // Uses the same shared toast as d, but takes the context from the activity set in a instead of
    // from a WebView.
    Context context = this.h_3.getApplicationContext();
    Toast toast = d.d;
    if (toast == null) {
      d.d = Toast.makeText(context.getApplicationContext(), message, 0);
    } else {
      toast.setText(message);
    }
    d.d.show();
  }
}
