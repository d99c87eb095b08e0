/*
 * Routes clicks from SignOutActivity views to one of five static handlers by selector: 0 to
 * onNebulaConfirmClick, 1 to onCancelClick, 2 to onBackClick and 3 to onSendCodeClick. Any other
 * value goes to onEmailConfirmClick. The activity is stored at construction and passed along with
 * the clicked view.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.view.View;

public final class SignOutClickListener implements View.OnClickListener {
 public final int selector;
 @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: SignOutActivity.onNebulaConfirmClick(activity, view); break;
            case 1: SignOutActivity.onCancelClick(activity, view); break;
            case 2: SignOutActivity.onBackClick(activity, view); break;
            case 3: SignOutActivity.onSendCodeClick(activity, view); break;
            default:SignOutActivity.onEmailConfirmClick(activity, view); break;
        }
    }
    public SignOutClickListener(SignOutActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }
    public final SignOutActivity activity;
}
