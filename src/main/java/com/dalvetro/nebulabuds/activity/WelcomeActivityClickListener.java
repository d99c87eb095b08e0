/*
 * Routes a click to WelcomeActivity's refuse or agree handler by mode: 0 refuses and any other
 * value agrees. It also passes a RelativeLayout captured at construction so the handler can act on
 * it.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;
import android.widget.RelativeLayout;

public final class WelcomeActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final WelcomeActivity activity;
    /**
     * The same layout reaches the handler on every click.
     */
    public final RelativeLayout layout;

    public WelcomeActivityClickListener(WelcomeActivity welcomeActivity, RelativeLayout relativeLayout, int mode) {
        this.mode = mode;
        this.activity = welcomeActivity;
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WelcomeActivity.onPrivacyRefused(this.activity, this.layout, view);
                return;
            default:
                WelcomeActivity.onPrivacyAgreed(this.activity, this.layout, view);
                return;
        }
    }
}
