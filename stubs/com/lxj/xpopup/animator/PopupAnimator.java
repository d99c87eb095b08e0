// Stand-in for XPopup's PopupAnimator (library not served): fades the popup content in.
package com.lxj.xpopup.animator;

import android.view.View;

public class PopupAnimator {
    public View targetView;
    public int animationDuration = 200;

    public PopupAnimator() { }

    public PopupAnimator(View target, int duration) { this.targetView = target; this.animationDuration = duration; }

    public void initAnimator() { if (targetView != null) targetView.setAlpha(0f); }

    public void animateShow() {
        if (targetView != null) targetView.animate().alpha(1f).setDuration(animationDuration).start();
    }

}
