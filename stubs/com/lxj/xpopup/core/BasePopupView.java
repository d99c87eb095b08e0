// Stand-in for XPopup's BasePopupView (library not served): inflates getImplLayoutId() into a Dialog window, calls onCreate once, dismisses on back/outside touch as PopupInfo says.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) { super(context); }

    /** Layout of the popup content; 0 means none. */
    protected int getImplLayoutId() { return 0; }

    protected void onCreate() { }
    protected void onShow() { }
    protected void onDismiss() { }
    protected void beforeShow() { }

    /**
     * Never read by show() in this stub, which sizes the window only from getPopupWidth and
     * getPopupHeight; XPopup caps the popup content by its max width and height.
     */
    protected int getMaxWidth() { return 0; }
    protected int getMaxHeight() { return 0; }
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }

    protected PopupAnimator getPopupAnimator() { return new PopupAnimator(getPopupContentView(), 200); }

    /** Where the window sits; subclasses override. */
    protected int getGravity() { return Gravity.CENTER; }

    public View getPopupContentView() { return getChildCount() > 0 ? getChildAt(0) : this; }

    protected void addInnerContent() {
        int layout = getImplLayoutId();
        if (layout != 0) LayoutInflater.from(getContext()).inflate(layout, this, true);
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Context ctx = getContext();
        Activity activity = findActivity(ctx);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return this;
        if (!created) {
            addInnerContent();
            created = true;
            onCreate();
        }
        beforeShow();
        dialog = new Dialog(activity != null ? activity : ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this);
        dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        dialog.setOnDismissListener(d -> { showing = false; onDismiss(); });
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(getGravity());
            int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setLayout(width, height);
            w.setDimAmount(0.5f);
        }
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.initAnimator();
        dialog.show();
        showing = true;
        if (animator != null) animator.animateShow();
        onShow();
        return this;
    }

    /**
     * Closes the dialog at once, with no dismiss animation, while XPopup runs its dismiss
     * animation first and removes the popup after it.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        showing = false;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
